/*
 * Fills the four view fields of a MyAccountWorkAdapter.HolderView from a row view by id, and
 * clears them on unbind. A missing id or wrong view type makes findRequiredViewAsType throw.
 */
package com.welvato.diy.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class MyAccountWorkAdapter$HolderView_ViewBinding implements Unbinder {
  private MyAccountWorkAdapter.HolderView target;

  @UiThread
  public MyAccountWorkAdapter$HolderView_ViewBinding(MyAccountWorkAdapter.HolderView target,
      View source) {
    // The target is kept so that unbind can clear its fields later.
    this.target = target;

    target.textView_bonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'textView_bonus'", TextView.class);
    target.textView_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'textView_price'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.moneyTxt, "field 'moneyText'", TextView.class);
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountWorkAdapter.HolderView target = this.target;
    // The target is nulled first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_bonus = null;
    target.textView_price = null;
    target.moneyText = null;
    target.rl_all = null;
  }
}
