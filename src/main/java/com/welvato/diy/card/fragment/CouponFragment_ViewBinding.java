/*
 * Wires CouponFragment's four view fields from an inflated layout and clears them again. The
 * constructor looks up each id in the source view and requires it to be present and of the
 * declared type. unbind nulls the same four fields and works only once, because a second call
 * finds target already cleared and throws IllegalStateException.
 */
package com.welvato.diy.card.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  @UiThread
  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    target.radioGroupCoupon = Utils.findRequiredViewAsType(source, R.id.radio_group_coupon, "field 'radioGroupCoupon'", RadioGroup.class);
    target.couponRecycleView = Utils.findRequiredViewAsType(source, R.id.coupon_recycle_view, "field 'couponRecycleView'", RecyclerView.class);
    target.shareGetCardBtn = Utils.findRequiredViewAsType(source, R.id.share_get_card_btn, "field 'shareGetCardBtn'", RelativeLayout.class);
    target.haveNoDataText = Utils.findRequiredViewAsType(source, R.id.have_no_data_text, "field 'haveNoDataText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.radioGroupCoupon = null;
    target.couponRecycleView = null;
    target.shareGetCardBtn = null;
    target.haveNoDataText = null;
  }
}
