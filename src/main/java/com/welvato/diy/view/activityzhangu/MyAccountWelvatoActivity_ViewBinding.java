/*
 * Holds the activity as target, assigns each of its view fields from a view found by id under a
 * root view, and on unbind releases the target and sets the same fields back to null. Construction
 * binds once, and unbind may run only once per instance.
 */
package com.welvato.diy.view.activityzhangu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;
import com.welvato.diy.utils.CustomGridView;

/**
 * Binds eleven views of MyAccountWelvatoActivity. Every lookup is required, so a missing id or a
 * wrong view type throws at bind time rather than leaving a field null.
 */
public class MyAccountWelvatoActivity_ViewBinding implements Unbinder {
  private MyAccountWelvatoActivity target;

  @UiThread
  public MyAccountWelvatoActivity_ViewBinding(MyAccountWelvatoActivity target) {
    // With no explicit root, the activity window's decor view is searched, so setContentView must
    // already have run for the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountWelvatoActivity_ViewBinding(MyAccountWelvatoActivity target, View source) {
    this.target = target;

    // Each string names the field in the error raised when that id is missing or has another type.
    target.relativeLayout_my_account = Utils.findRequiredViewAsType(source, R.id.relativeLayout_my_account, "field 'relativeLayout_my_account'", RelativeLayout.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.textView_pay, "field 'tv_pay_money'", TextView.class);
    target.left_jiantou_back = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'left_jiantou_back'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'textView_title'", TextView.class);
    target.textView_orderList = Utils.findRequiredViewAsType(source, R.id.orderList, "field 'textView_orderList'", TextView.class);
    target.linearLayout_buy_agreement = Utils.findRequiredViewAsType(source, R.id.linearLayout_buy_agreement, "field 'linearLayout_buy_agreement'", LinearLayout.class);
    target.rl_pay = Utils.findRequiredViewAsType(source, R.id.zhifuLay_welvato, "field 'rl_pay'", RelativeLayout.class);
    // The view under accountGrid must be the app's CustomGridView, not merely some grid view with
    // that id.
    target.customGridView = Utils.findRequiredViewAsType(source, R.id.accountGrid, "field 'customGridView'", CustomGridView.class);
    target.accountYhqPriceText = Utils.findRequiredViewAsType(source, R.id.account_yhq_price_text, "field 'accountYhqPriceText'", TextView.class);
    target.accountYhqLayout = Utils.findRequiredViewAsType(source, R.id.account_yhq_layout, "field 'accountYhqLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountWelvatoActivity target = this.target;
    // target is cleared before the fields, so a repeated call hits the null check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; using them after unbind
    // gives NullPointerException.
    target.relativeLayout_my_account = null;
    target.balance = null;
    target.tv_pay_money = null;
    target.left_jiantou_back = null;
    target.textView_title = null;
    target.textView_orderList = null;
    target.linearLayout_buy_agreement = null;
    target.rl_pay = null;
    target.customGridView = null;
    target.accountYhqPriceText = null;
    target.accountYhqLayout = null;
  }
}
