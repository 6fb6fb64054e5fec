/*
 * Binds five fields of IndexContentFragment to views in a layout: a TextView, a RecyclerView, a
 * SmartRefreshLayout, a HorizontalScrollView and a RadioGroup. The constructor finds each view by
 * id in source and casts it to the field's type, and unbind sets the same fields back to null.
 */
package com.welvato.diy.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.R;

public class IndexContentFragment_ViewBinding implements Unbinder {
    private IndexContentFragment target;

    @UiThread
    public IndexContentFragment_ViewBinding(IndexContentFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes the lookup throw with the quoted field
        // name, so all five fields are non-null once construction finishes.
        target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.hvChannel_secondLevel = Utils.findRequiredViewAsType(source, R.id.hvChannel_secondLevel, "field 'hvChannel_secondLevel'", HorizontalScrollView.class);
        target.rgChannel_secondLevel = Utils.findRequiredViewAsType(source, R.id.rgChannel_secondLevel, "field 'rgChannel_secondLevel'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexContentFragment target = this.target;
        // Clearing target first makes any later unbind call throw rather than null the fields a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noData = null;
        target.recyclerview = null;
        target.smartRefreshLayout = null;
        target.hvChannel_secondLevel = null;
        target.rgChannel_secondLevel = null;
    }
}
