/*
 * Binds the single ctl FrameLayout of H5WebActivity from the window's decor view, or from a given
 * root. unbind nulls it and fails if called twice.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class H5WebActivity_ViewBinding implements Unbinder {
  private H5WebActivity target;

  @UiThread
  public H5WebActivity_ViewBinding(H5WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5WebActivity_ViewBinding(H5WebActivity target, View source) {
    this.target = target;

    // Lookup fails when R.id.ctl is missing from the layout or is not a FrameLayout.
    target.ctl = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'ctl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctl = null;
  }
}
