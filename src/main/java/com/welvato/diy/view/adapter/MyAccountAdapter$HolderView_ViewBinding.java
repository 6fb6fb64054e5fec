/*
 * Fills the five view fields of a MyAccountAdapter.HolderView from a row view by id, and clears
 * them again on unbind. Utils.findRequiredViewAsType throws if an id is missing or the view has
 * the wrong type, so the layout must contain all five views.
 */
package com.welvato.diy.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class MyAccountAdapter$HolderView_ViewBinding implements Unbinder {
  private MyAccountAdapter.HolderView target;

  @UiThread
  public MyAccountAdapter$HolderView_ViewBinding(MyAccountAdapter.HolderView target, View source) {
    // The target is kept so that unbind can clear its fields later.
    this.target = target;

    target.textView_bonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'textView_bonus'", TextView.class);
    target.textView_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'textView_price'", TextView.class);
    target.textView_gold_price = Utils.findRequiredViewAsType(source, R.id.tv_gold_price, "field 'textView_gold_price'", TextView.class);
    target.parentLay = Utils.findRequiredViewAsType(source, R.id.parentLay, "field 'parentLay'", ConstraintLayout.class);
    target.imageView_recommand = Utils.findRequiredViewAsType(source, R.id.imageView_recommand, "field 'imageView_recommand'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountAdapter.HolderView target = this.target;
    // The target is nulled before the fields are cleared, so a second call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_bonus = null;
    target.textView_price = null;
    target.textView_gold_price = null;
    target.parentLay = null;
    target.imageView_recommand = null;
  }
}
