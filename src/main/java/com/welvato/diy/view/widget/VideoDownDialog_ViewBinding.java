/*
 * Connects a VideoDownDialog to its layout. It finds the know and close views, stores them in the
 * dialog's fields, and routes clicks on both to onViewClicked through ButterKnife's debouncing
 * listener. unbind reverses this by detaching the listeners and nulling every reference.
 */
package com.welvato.diy.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class VideoDownDialog_ViewBinding implements Unbinder {
  private VideoDownDialog target;

  private View dialogKnowBtnView;
  private View closeBtnView;

  @UiThread
  public VideoDownDialog_ViewBinding(VideoDownDialog target) {
    // Uses the dialog window's decor view, so the content view must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDownDialog_ViewBinding(final VideoDownDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a renamed id fails at bind
    // time rather than on click.
    view = Utils.findRequiredView(source, R.id.dialog_know_btn, "field 'dialogKnowBtn' and method 'onViewClicked'");
    target.dialogKnowBtn = Utils.castView(view, R.id.dialog_know_btn, "field 'dialogKnowBtn'", TextView.class);
    dialogKnowBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'onViewClicked'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    closeBtnView = view;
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
    VideoDownDialog target = this.target;
    // A second unbind call throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogKnowBtn = null;
    target.closeBtn = null;

    dialogKnowBtnView.setOnClickListener(null);
    dialogKnowBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
