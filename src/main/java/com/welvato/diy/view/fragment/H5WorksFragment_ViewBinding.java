/*
 * Binds H5WorksFragment's four annotated fields to views in the inflated layout and later clears
 * them. The constructor looks up each view by id in source and casts it to the field's type, and
 * unbind nulls the same fields so the fragment stops holding the views.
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

public class H5WorksFragment_ViewBinding implements Unbinder {
    private H5WorksFragment target;

    @UiThread
    public H5WorksFragment_ViewBinding(H5WorksFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing or the view has
        // another type, so a layout mismatch shows up at bind time.
        target.rvH5Work = Utils.findRequiredViewAsType(source, R.id.rv_h5_work, "field 'rvH5Work'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.relativeLayout_h5_work_noData = Utils.findRequiredViewAsType(source, R.id.relativeLayout_h5_work_noData, "field 'relativeLayout_h5_work_noData'", RelativeLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H5WorksFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvH5Work = null;
        target.smartRefreshLayout = null;
        target.relativeLayout_h5_work_noData = null;
        target.tvNoData = null;
    }
}
