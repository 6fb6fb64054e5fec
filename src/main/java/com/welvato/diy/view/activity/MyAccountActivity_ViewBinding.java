/*
 * Assigns each bound view field of MyAccountActivity by looking up its id under a root view, and
 * clears them all again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root, so the content layout must already be set. Each lookup uses ButterKnife's
 * required form, which throws when an id is missing or the view has another type. unbind nulls the
 * target reference first, so a second call throws.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;
import com.welvato.diy.utils.CustomGridView;

import org.angmarch.views.NiceSpinner;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Searches the whole window, which includes the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the view is missing.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.accountGrid, "field 'gridView'", CustomGridView.class);
    target.left_jiantou = Utils.findRequiredViewAsType(source, R.id.left_jiantou, "field 'left_jiantou'", ImageView.class);
    target.left_jiantou_back = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'left_jiantou_back'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.orderList = Utils.findRequiredViewAsType(source, R.id.orderList, "field 'orderList'", TextView.class);
    target.paymentButton = Utils.findRequiredViewAsType(source, R.id.paymentButton, "field 'paymentButton'", Button.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.textView_agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'textView_agreement'", TextView.class);
    target.relativeLayout_coupon = Utils.findRequiredViewAsType(source, R.id.relativeLayout_coupon, "field 'relativeLayout_coupon'", RelativeLayout.class);
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.niceSpinner, "field 'niceSpinner'", NiceSpinner.class);
    target.textView_unit = Utils.findRequiredViewAsType(source, R.id.textView_unit, "field 'textView_unit'", TextView.class);
    target.linearLayout_problems = Utils.findRequiredViewAsType(source, R.id.linearLayout_problems, "field 'linearLayout_problems'", LinearLayout.class);
    target.textView_payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'textView_payment'", TextView.class);
    target.relativeLayout_my_account = Utils.findRequiredViewAsType(source, R.id.relativeLayout_my_account, "field 'relativeLayout_my_account'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is cleared before the fields, so the check above fails on any later
    // call.
    MyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.left_jiantou = null;
    target.left_jiantou_back = null;
    target.titleTxt = null;
    target.orderList = null;
    target.paymentButton = null;
    target.balance = null;
    target.textView_agreement = null;
    target.relativeLayout_coupon = null;
    target.niceSpinner = null;
    target.textView_unit = null;
    target.linearLayout_problems = null;
    target.textView_payment = null;
    target.relativeLayout_my_account = null;
  }
}
