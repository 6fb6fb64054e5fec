/*
 * Attaches MineMessageActivity's return button and message list to views under a root view, wires
 * the button's debounced click to onViewClicked, and releases both in unbind. The list needs no
 * listener, so only the button's view is kept for unbinding.
 */
package com.welvato.diy.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class MineMessageActivity_ViewBinding implements Unbinder {
  private MineMessageActivity target;

  private View returnBtnView;

  @UiThread
  public MineMessageActivity_ViewBinding(MineMessageActivity target) {
    // Defaults the root to the window's decor view, so the layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMessageActivity_ViewBinding(final MineMessageActivity target, View source) {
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
    target.messageRecycleView = Utils.findRequiredViewAsType(source, R.id.message_recycle_view, "field 'messageRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMessageActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.messageRecycleView = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
