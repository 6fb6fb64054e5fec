/*
 * Wires ShareGiftActivity's ButterKnife fields to views looked up by id and routes clicks from
 * three views to its two onViewClicked overloads. The constructor finds each required view under
 * the source view and stores it in the activity. It keeps the three clickable views so unbind can
 * clear their listeners. unbind then nulls every bound field, and a second call throws.
 */
package com.welvato.diy.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class ShareGiftActivity_ViewBinding implements Unbinder {
  private ShareGiftActivity target;

  private View shareWeChatBtnView;

  private View shareWeFriBtnView;

  private View returnBtnView;

  @UiThread
  public ShareGiftActivity_ViewBinding(ShareGiftActivity target) {
    // The decor view is used as the search root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareGiftActivity_ViewBinding(final ShareGiftActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and click method, and findRequiredView uses it in the
    // error it throws when the id is missing.
    view = Utils.findRequiredView(source, R.id.share_we_chat_btn, "field 'shareWeChatBtn' and method 'onViewClicked'");
    target.shareWeChatBtn = Utils.castView(view, R.id.share_we_chat_btn, "field 'shareWeChatBtn'", TextView.class);
    shareWeChatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both share buttons call onViewClicked(View). That method tells them apart by the id of
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_we_fri_btn, "field 'shareWeFriBtn' and method 'onViewClicked'");
    target.shareWeFriBtn = Utils.castView(view, R.id.share_we_fri_btn, "field 'shareWeFriBtn'", TextView.class);
    shareWeFriBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The background image has no click handler, so only its field is set and no view reference is
    // kept for unbind.
    target.shareBgImg = Utils.findRequiredViewAsType(source, R.id.share_bg_img, "field 'shareBgImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The return button goes to the no-argument onViewClicked, which finishes the activity.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareGiftActivity target = this.target;
    // The first unbind sets target to null, so a repeat call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareWeChatBtn = null;
    target.shareWeFriBtn = null;
    target.shareBgImg = null;
    target.returnBtn = null;

    // Listeners are removed through the kept views because the activity's matching fields were
    // nulled just above.
    shareWeChatBtnView.setOnClickListener(null);
    shareWeChatBtnView = null;
    shareWeFriBtnView.setOnClickListener(null);
    shareWeFriBtnView = null;
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
