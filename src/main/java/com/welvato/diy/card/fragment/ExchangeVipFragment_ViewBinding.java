/*
 * Binds ExchangeVipFragment's code field and redeem button, and routes button clicks to
 * onViewClicked through a debouncing listener. The button view is kept in a field so that unbind
 * can remove its click listener. unbind throws IllegalStateException if it is called after the
 * bindings were already cleared.
 */
package com.welvato.diy.card.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class ExchangeVipFragment_ViewBinding implements Unbinder {
  private ExchangeVipFragment target;

  /**
   * Kept only so that unbind can detach the click listener set in the constructor.
   */
  private View view2131297362;

  @UiThread
  public ExchangeVipFragment_ViewBinding(final ExchangeVipFragment target, View source) {
    this.target = target;

    View view;
    target.editExchangeCode = Utils.findRequiredViewAsType(source, R.id.edit_exchange_code, "field 'editExchangeCode'", EditText.class);
    // The description string names both the field and the click method that depend on this view
    // being present in the layout.
    view = Utils.findRequiredView(source, R.id.redeem_now_btn, "field 'redeemNowBtn' and method 'onViewClicked'");
    target.redeemNowBtn = Utils.castView(view, R.id.redeem_now_btn, "field 'redeemNowBtn'", TextView.class);
    view2131297362 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeVipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editExchangeCode = null;
    target.redeemNowBtn = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the button
    // no longer holds on to it.
    view2131297362.setOnClickListener(null);
    view2131297362 = null;
  }
}
