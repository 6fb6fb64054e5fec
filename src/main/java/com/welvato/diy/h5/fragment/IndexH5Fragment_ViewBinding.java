/*
 * Binds six views of IndexH5Fragment by id and clears them again on unbind. The constructor fills
 * the fields from the inflated view, and unbind nulls the same fields once, so the fragment holds
 * no views afterwards.
 */
package com.welvato.diy.h5.fragment;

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

public class IndexH5Fragment_ViewBinding implements Unbinder {
    private IndexH5Fragment target;

    @UiThread
    public IndexH5Fragment_ViewBinding(IndexH5Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has the
        // wrong type, so a layout change fails here at bind time.
        target.hvChannel_secondLevel = Utils.findRequiredViewAsType(source, R.id.hvChannel_secondLevel, "field 'hvChannel_secondLevel'", HorizontalScrollView.class);
        target.rgChannel_secondLevel = Utils.findRequiredViewAsType(source, R.id.rgChannel_secondLevel, "field 'rgChannel_secondLevel'", RadioGroup.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rv'", RecyclerView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
        target.indexPosterFragmentLayout = Utils.findRequiredViewAsType(source, R.id.index_poster_fragment_layout, "field 'indexPosterFragmentLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexH5Fragment target = this.target;
        // A second unbind throws, because target is cleared below after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hvChannel_secondLevel = null;
        target.rgChannel_secondLevel = null;
        target.smartRefreshLayout = null;
        target.rv = null;
        target.relativeLayout = null;
        target.indexPosterFragmentLayout = null;
    }
}
