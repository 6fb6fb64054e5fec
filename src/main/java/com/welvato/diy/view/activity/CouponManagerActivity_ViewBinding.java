/*
 * Binds the five views of CouponManagerActivity, among them the radio group and the
 * NoPreloadViewPager, by id into its fields and clears them in unbind. The one-argument
 * constructor searches the window's decor view; a missing id or mismatched type makes
 * findRequiredViewAsType throw with the field name. Since unbind nulls target before the fields, a
 * second call throws IllegalStateException.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;
import com.welvato.diy.utils.NoPreloadViewPager;

public class CouponManagerActivity_ViewBinding implements Unbinder {
  private CouponManagerActivity target;

  @UiThread
  public CouponManagerActivity_ViewBinding(CouponManagerActivity target) {
    // The decor view contains the layout only once setContentView has run, so binding has to come
    // after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponManagerActivity_ViewBinding(CouponManagerActivity target, View source) {
    this.target = target;

    target.left_jiantou_back = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'left_jiantou_back'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.textView_orderList = Utils.findRequiredViewAsType(source, R.id.orderList, "field 'textView_orderList'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rgChannel, "field 'radioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoPreloadViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first means a repeated unbind fails on the null check instead of clearing
    // the fields again.
    CouponManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_jiantou_back = null;
    target.titleTxt = null;
    target.textView_orderList = null;
    target.radioGroup = null;
    target.viewPager = null;
  }
}
