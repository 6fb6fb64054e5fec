/*
 * Fills a ColorSecletAdapter.HolderView's tv and colorLay fields from a row view, failing at once
 * if either id is missing or has the wrong type. unbind nulls both fields and throws if called
 * twice.
 */
package com.welvato.diy.view.widget.posterViews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class ColorSecletAdapter$HolderView_ViewBinding implements Unbinder {
  private ColorSecletAdapter.HolderView target;

  @UiThread
  public ColorSecletAdapter$HolderView_ViewBinding(ColorSecletAdapter.HolderView target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and match the given class, so the row layout must
    // hold colorClick as a TextView and colorLay as a RelativeLayout.
    target.tv = Utils.findRequiredViewAsType(source, R.id.colorClick, "field 'tv'", TextView.class);
    target.colorLay = Utils.findRequiredViewAsType(source, R.id.colorLay, "field 'colorLay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorSecletAdapter.HolderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.colorLay = null;
  }
}
