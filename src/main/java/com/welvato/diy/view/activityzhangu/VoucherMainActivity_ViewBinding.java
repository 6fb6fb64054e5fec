/*
 * Finds the back button and the voucher list under a root view, assigns them to
 * VoucherMainActivity's fields, and makes the back button call onViewClicked. unbind clears those
 * fields and detaches the listener, and it may run only once.
 */
package com.welvato.diy.view.activityzhangu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class VoucherMainActivity_ViewBinding implements Unbinder {
  private VoucherMainActivity target;

  /**
   * Held so unbind can remove the back button's listener after the activity's field is set to
   * null.
   */
  private View returnBtnView;

  @UiThread
  public VoucherMainActivity_ViewBinding(VoucherMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherMainActivity_ViewBinding(final VoucherMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.voucherListView = Utils.findRequiredViewAsType(source, R.id.voucher_list_view, "field 'voucherListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherMainActivity target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.voucherListView = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
