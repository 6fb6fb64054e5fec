/*
 * Butter Knife binding for H5PageEditFragment. The constructor finds frameLay and
 * relativeLayout_h5PageEdit by id in the inflated view and assigns them to the fragment; unbind
 * clears both fields and drops the target.
 */
package com.welvato.diy.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class H5PageEditFragment_ViewBinding implements Unbinder {
    private H5PageEditFragment target;

    @UiThread
    public H5PageEditFragment_ViewBinding(H5PageEditFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not a RelativeLayout.
        target.frameLay = Utils.findRequiredViewAsType(source, R.id.frameLay, "field 'frameLay'", RelativeLayout.class);
        target.relativeLayout_h5PageEdit = Utils.findRequiredViewAsType(source, R.id.relativeLayout_h5PageEdit, "field 'relativeLayout_h5PageEdit'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H5PageEditFragment target = this.target;
        // A second unbind throws because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.frameLay = null;
        target.relativeLayout_h5PageEdit = null;
    }
}
