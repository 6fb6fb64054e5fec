/*
 * Binds the views of a RechargeRecordAdapter.HolderView row. The constructor looks up each
 * annotated view by id in the row and assigns it to the holder's field, and unbind clears them.
 * findRequiredViewAsType fails when an id is absent or has another type, and the quoted field name
 * identifies the field in that error.
 */
package com.welvato.diy.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class RechargeRecordAdapter$HolderView_ViewBinding implements Unbinder {
  private RechargeRecordAdapter.HolderView target;

  @UiThread
  public RechargeRecordAdapter$HolderView_ViewBinding(RechargeRecordAdapter.HolderView target,
      View source) {
    this.target = target;

    // One lookup per @BindView field of the holder; a new annotated field needs a matching line
    // here and in unbind.
    target.trade_name = Utils.findRequiredViewAsType(source, R.id.trade_name, "field 'trade_name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.zhifu = Utils.findRequiredViewAsType(source, R.id.zhifu, "field 'zhifu'", Button.class);
    target.payStatus = Utils.findRequiredViewAsType(source, R.id.payStatus, "field 'payStatus'", RelativeLayout.class);
    target.textView_from = Utils.findRequiredViewAsType(source, R.id.textView_from, "field 'textView_from'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecordAdapter.HolderView target = this.target;
    // Unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trade_name = null;
    target.price = null;
    target.orderNum = null;
    target.status = null;
    target.time = null;
    target.zhifu = null;
    target.payStatus = null;
    target.textView_from = null;
  }
}
