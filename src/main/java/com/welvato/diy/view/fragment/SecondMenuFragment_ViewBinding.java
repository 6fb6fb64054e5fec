/*
 * ButterKnife binding for SecondMenuFragment. The constructor assigns five of the fragment's
 * fields from views found under source, and unbind clears the same five. Adding or renaming a
 * bound field means changing both methods.
 */
package com.welvato.diy.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.R;

/**
 * Binds the menu list, the two content lists (video and H5), the refresh layout and the no-data
 * panel of SecondMenuFragment. Each lookup throws if the id is missing or the view has a different
 * type.
 */
public class SecondMenuFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is cleared on unbind so that a repeat call is caught.
     */
    private SecondMenuFragment target;

    @UiThread
    public SecondMenuFragment_ViewBinding(SecondMenuFragment target, View source) {
        this.target = target;

        // The field recyclerView_content is bound from the id recyclerview_content, which has
        // different capitalisation, so renaming either must keep this pairing.
        target.recyclerView_content = Utils.findRequiredViewAsType(source, R.id.recyclerview_content, "field 'recyclerView_content'", RecyclerView.class);
        target.recyclerView_menu = Utils.findRequiredViewAsType(source, R.id.recyclerView_menu, "field 'recyclerView_menu'", RecyclerView.class);
        // The H5 list is paired with the id recyclerview_content_h5 in the same way.
        target.recyclerView_content_h5 = Utils.findRequiredViewAsType(source, R.id.recyclerview_content_h5, "field 'recyclerView_content_h5'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.relativeLayout_noData = Utils.findRequiredViewAsType(source, R.id.relativeLayout_noData, "field 'relativeLayout_noData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecondMenuFragment target = this.target;
        // Guards against a second unbind: the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling drops the fragment's references to views that belong to the torn-down layout.
        target.recyclerView_content = null;
        target.recyclerView_menu = null;
        target.recyclerView_content_h5 = null;
        target.smartRefreshLayout = null;
        target.relativeLayout_noData = null;
    }
}
