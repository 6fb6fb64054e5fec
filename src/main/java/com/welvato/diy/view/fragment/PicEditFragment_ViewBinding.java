/*
 * Binds PicEditFragment's add_pic layout and sends its clicks to onViewClicked. It keeps the view
 * so unbind can remove the listener and clear the field.
 */
package com.welvato.diy.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class PicEditFragment_ViewBinding implements Unbinder {
  private PicEditFragment target;

  private View view2131296354;

  @UiThread
  public PicEditFragment_ViewBinding(final PicEditFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method; the description string names both in
    // any failure message.
    view = Utils.findRequiredView(source, R.id.add_pic, "field 'addPic' and method 'onViewClicked'");
    target.addPic = Utils.castView(view, R.id.add_pic, "field 'addPic'", RelativeLayout.class);
    // Kept so unbind can remove the listener after the target's field is cleared.
    view2131296354 = view;
    // DebouncingOnClickListener drops a click that comes before the main thread re-enables clicks,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PicEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addPic = null;

    // Removing the listener stops later taps from reaching the fragment after unbind.
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
  }
}
