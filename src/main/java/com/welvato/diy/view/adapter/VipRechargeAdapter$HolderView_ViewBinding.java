/*
 * Wires three views of a VipRechargeAdapter.HolderView by id: the constructor fills the price,
 * name and background-layout fields from the source view, and unbind sets them back to null.
 */
package com.welvato.diy.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class VipRechargeAdapter$HolderView_ViewBinding implements Unbinder {
    private VipRechargeAdapter.HolderView target;

    @UiThread
    public VipRechargeAdapter$HolderView_ViewBinding(VipRechargeAdapter.HolderView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from source or the view is not of the
        // given class, and the quoted field name goes into that error.
        target.textView_price = Utils.findRequiredViewAsType(source, R.id.textView_price, "field 'textView_price'", TextView.class);
        target.textView_name = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textView_name'", TextView.class);
        target.relativeLayout_vip = Utils.findRequiredViewAsType(source, R.id.relativeLayout_vip, "field 'relativeLayout_vip'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipRechargeAdapter.HolderView target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView_price = null;
        target.textView_name = null;
        target.relativeLayout_vip = null;
    }
}
