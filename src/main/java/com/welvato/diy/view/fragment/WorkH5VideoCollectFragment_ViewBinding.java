/*
 * Binds the RecyclerView, SmartRefreshLayout, empty-state text and empty-state panel of
 * WorkH5VideoCollectFragment from its root view, and sets these four fields back to null on
 * unbind.
 */
package com.welvato.diy.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.R;

public class WorkH5VideoCollectFragment_ViewBinding implements Unbinder {
    private WorkH5VideoCollectFragment target;

    @UiThread
    public WorkH5VideoCollectFragment_ViewBinding(WorkH5VideoCollectFragment target, View source) {
        this.target = target;

        // Each lookup is required and throws if the id is missing or the view has another class,
        // so the bound layout must contain all four ids.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.textView_noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'textView_noData'", TextView.class);
        target.relativeLayout_workVideo_noData = Utils.findRequiredViewAsType(source, R.id.relativeLayout_workVideo_noData, "field 'relativeLayout_workVideo_noData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkH5VideoCollectFragment target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.smartRefreshLayout = null;
        target.textView_noData = null;
        target.relativeLayout_workVideo_noData = null;
    }
}
