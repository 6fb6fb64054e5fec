/*
 * Implements ButterKnife's Unbinder for CouponAdapter.CouponViewHolder. The constructor looks up
 * seven TextViews by id in the item view and stores them in the holder's fields, and unbind sets
 * those fields back to null. ButterKnife.bind in the holder's constructor finds this class by its
 * name.
 */
package com.welvato.diy.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class CouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  private CouponAdapter.CouponViewHolder target;

  @UiThread
  public CouponAdapter$CouponViewHolder_ViewBinding(CouponAdapter.CouponViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and the
    // quoted field name appears in that error.
    target.textView_price = Utils.findRequiredViewAsType(source, R.id.textView_price, "field 'textView_price'", TextView.class);
    target.textView_condition = Utils.findRequiredViewAsType(source, R.id.textView_condition, "field 'textView_condition'", TextView.class);
    target.textView_coupon_use_range = Utils.findRequiredViewAsType(source, R.id.textView_coupon_use_range, "field 'textView_coupon_use_range'", TextView.class);
    target.textView_deadline = Utils.findRequiredViewAsType(source, R.id.textView_deadline, "field 'textView_deadline'", TextView.class);
    target.textView_use = Utils.findRequiredViewAsType(source, R.id.textView_use, "field 'textView_use'", TextView.class);
    target.textView_value = Utils.findRequiredViewAsType(source, R.id.textView_value, "field 'textView_value'", TextView.class);
    target.textView_unit = Utils.findRequiredViewAsType(source, R.id.textView_unit, "field 'textView_unit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapter.CouponViewHolder target = this.target;
    // A second unbind throws at once; the holder reference is dropped before its fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_price = null;
    target.textView_condition = null;
    target.textView_coupon_use_range = null;
    target.textView_deadline = null;
    target.textView_use = null;
    target.textView_value = null;
    target.textView_unit = null;
  }
}
