/*
 * Binds ExchangeCodeActivity's return button, code field and redeem button, and routes clicks on
 * both buttons to onViewClicked through debouncing listeners. The two View fields keep the
 * clickable views, so unbind can detach their listeners after it nulls the activity's fields.
 */
package com.welvato.diy.view.activityzhangu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class ExchangeCodeActivity_ViewBinding implements Unbinder {
  private ExchangeCodeActivity target;

  private View view2131297496;

  private View view2131297362;

  @UiThread
  public ExchangeCodeActivity_ViewBinding(ExchangeCodeActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCodeActivity_ViewBinding(final ExchangeCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
    view2131297496 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editExchangeCode = Utils.findRequiredViewAsType(source, R.id.edit_exchange_code, "field 'editExchangeCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.redeem_now_btn, "field 'redeemNowBtn' and method 'onViewClicked'");
    target.redeemNowBtn = Utils.castView(view, R.id.redeem_now_btn, "field 'redeemNowBtn'", TextView.class);
    view2131297362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCodeActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.editExchangeCode = null;
    target.redeemNowBtn = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener holds through the captured target.
    view2131297496.setOnClickListener(null);
    view2131297496 = null;
    view2131297362.setOnClickListener(null);
    view2131297362 = null;
  }
}
