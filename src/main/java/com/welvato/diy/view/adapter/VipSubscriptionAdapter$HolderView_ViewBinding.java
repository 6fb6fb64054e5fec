/*
 * Connects a VipSubscriptionAdapter row holder to its views. The constructor finds six views in
 * the inflated row by id and stores each one in the matching holder field, and unbind sets those
 * fields back to null. The holder's own constructor calls ButterKnife.bind, which sets these
 * fields before getView reads them.
 */
package com.welvato.diy.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class VipSubscriptionAdapter$HolderView_ViewBinding implements Unbinder {
  private VipSubscriptionAdapter.HolderView target;

  @UiThread
  public VipSubscriptionAdapter$HolderView_ViewBinding(VipSubscriptionAdapter.HolderView target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.textView_price = Utils.findRequiredViewAsType(source, R.id.textView_price, "field 'textView_price'", TextView.class);
    target.textView_name = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textView_name'", TextView.class);
    // The relativeLayout_vip id is read as a ConstraintLayout, so the layout must put that id on a
    // ConstraintLayout.
    target.vip_item_cover = Utils.findRequiredViewAsType(source, R.id.relativeLayout_vip, "field 'vip_item_cover'", ConstraintLayout.class);
    target.tv_vip_xsms = Utils.findRequiredViewAsType(source, R.id.tv_vip_xsms, "field 'tv_vip_xsms'", TextView.class);
    target.original_price_text = Utils.findRequiredViewAsType(source, R.id.original_price_text, "field 'original_price_text'", TextView.class);
    target.price_tag = Utils.findRequiredViewAsType(source, R.id.price_tag, "field 'price_tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipSubscriptionAdapter.HolderView target = this.target;
    // Because target is cleared before the fields, a second unbind call stops here rather than
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_price = null;
    target.textView_name = null;
    target.vip_item_cover = null;
    target.tv_vip_xsms = null;
    target.original_price_text = null;
    target.price_tag = null;
  }
}
