/*
 * ButterKnife binding for SubjectFragment. It assigns four view fields from the fragment's root in
 * the constructor, and unbind nulls them, after which the binding cannot be used again.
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

/**
 * Binds the list, refresh layout, no-data text and no-data panel of SubjectFragment. Each lookup
 * throws if the id is missing or the view has a different type.
 */
public class SubjectFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private SubjectFragment target;

    @UiThread
    public SubjectFragment_ViewBinding(SubjectFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // textView_noData is bound from the id noData, not from an id matching the field name.
        target.textView_noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'textView_noData'", TextView.class);
        // The no-data panel is a RelativeLayout; a view of another class under this id makes the
        // lookup throw.
        target.relativeLayout_workPoster_noData = Utils.findRequiredViewAsType(source, R.id.relativeLayout_workPoster_noData, "field 'relativeLayout_workPoster_noData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubjectFragment target = this.target;
        // unbind is one-shot; calling it again throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.smartRefreshLayout = null;
        target.textView_noData = null;
        target.relativeLayout_workPoster_noData = null;
    }
}
