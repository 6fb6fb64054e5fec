/*
 * Wires the six views of an expense-record row holder to their layout ids on construction, then
 * clears them on unbind. Each lookup throws if its id is missing or has the wrong view type, and
 * the message names the field. Unbind works only once: a second call finds the target already null
 * and throws.
 */
package com.welvato.diy.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class ExpensesRecordAdapter$HolderView_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound; unbind sets it to null to mark the bindings as released.
   */
  private ExpensesRecordAdapter.HolderView target;

  @UiThread
  public ExpensesRecordAdapter$HolderView_ViewBinding(ExpensesRecordAdapter.HolderView target,
      View source) {
    this.target = target;

    target.trade_name = Utils.findRequiredViewAsType(source, R.id.trade_name, "field 'trade_name'", TextView.class);
    target.textView_charge = Utils.findRequiredViewAsType(source, R.id.chongzhiTxt, "field 'textView_charge'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.textView_from = Utils.findRequiredViewAsType(source, R.id.textView_from, "field 'textView_from'", TextView.class);

    target.ll_golds = Utils.findRequiredViewAsType(source, R.id.ll_golds, "field 'll_golds'", LinearLayout.class);
    target.tv_voucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tv_voucher'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpensesRecordAdapter.HolderView target = this.target;
    // The field is copied into a local first so the views can still be cleared after the field
    // itself is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trade_name = null;
    target.textView_charge = null;
    target.time = null;
    target.textView_from = null;

    target.ll_golds = null;
    target.tv_voucher = null;
  }
}
