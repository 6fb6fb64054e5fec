/*
 * Binds the six view fields of VideoCategoryFragment from a root view and sets them back to null
 * on unbind. These are a second-level channel radio group, its horizontal scroller, a category
 * RecyclerView, a SmartRefreshLayout, an outer linear layout and a no-data panel.
 */
package com.welvato.diy.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.R;

public class VideoCategoryFragment_ViewBinding implements Unbinder {
    private VideoCategoryFragment target;

    @UiThread
    public VideoCategoryFragment_ViewBinding(VideoCategoryFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another class, so the
        // bound layout must contain all six ids.
        target.rgChannelSecondLevel = Utils.findRequiredViewAsType(source, R.id.rgChannel_secondLevel, "field 'rgChannelSecondLevel'", RadioGroup.class);
        target.hvChannelSecondLevel = Utils.findRequiredViewAsType(source, R.id.hvChannel_secondLevel, "field 'hvChannelSecondLevel'", HorizontalScrollView.class);
        target.cyCategory = Utils.findRequiredViewAsType(source, R.id.cy_category, "field 'cyCategory'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.indexCategoryFragmentLayout = Utils.findRequiredViewAsType(source, R.id.index_category_fragment_layout, "field 'indexCategoryFragmentLayout'", LinearLayout.class);
        target.relativeLayoutWorkPosterNoData = Utils.findRequiredViewAsType(source, R.id.relativeLayout_workPoster_noData, "field 'relativeLayoutWorkPosterNoData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoCategoryFragment target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgChannelSecondLevel = null;
        target.hvChannelSecondLevel = null;
        target.cyCategory = null;
        target.smartRefreshLayout = null;
        target.indexCategoryFragmentLayout = null;
        target.relativeLayoutWorkPosterNoData = null;
    }
}
