/*
 * Connects MessageDetailActivity's annotated fields and click handlers to views under a root view,
 * and undoes this in unbind. The constructor looks up each id as required, casts it to the field's
 * type, and attaches debounced click listeners that call the activity's handlers. It keeps the
 * clicked views in its own fields so that unbind can detach those listeners later.
 */
package com.welvato.diy.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  private View lxkfBtnView2131297137;

  private View yjfkBtnView2131298176;

  private View returnBtnView;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.messageTitleText = Utils.findRequiredViewAsType(source, R.id.message_title_text, "field 'messageTitleText'", TextView.class);
    target.messageDetailText = Utils.findRequiredViewAsType(source, R.id.message_detail_text, "field 'messageDetailText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lxkf_btn, "field 'lxkfBtn' and method 'onViewClicked'");
    target.lxkfBtn = Utils.castView(view, R.id.lxkf_btn, "field 'lxkfBtn'", TextView.class);
    lxkfBtnView2131297137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share onViewClicked(View), which dispatches on the view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yjfk_btn, "field 'yjfkBtn' and method 'onViewClicked'");
    target.yjfkBtn = Utils.castView(view, R.id.yjfk_btn, "field 'yjfkBtn'", TextView.class);
    yjfkBtnView2131298176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onViewClicked'");
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The return button has no field and goes to the no-argument handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // Unbinding twice throws, because the first call clears target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTitleText = null;
    target.messageDetailText = null;
    target.lxkfBtn = null;
    target.yjfkBtn = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    lxkfBtnView2131297137.setOnClickListener(null);
    lxkfBtnView2131297137 = null;
    yjfkBtnView2131298176.setOnClickListener(null);
    yjfkBtnView2131298176 = null;
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
