/*
 * Assigns HelpCenterActivity's webView and back-button fields from a source view, which is the
 * window's decor view by default. unbind nulls both fields again.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
    this.target = target;

    // Throws if webView_help_center is missing or is not a WebView, so binding fails before
    // obtainData dereferences webView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_help_center, "field 'webView'", WebView.class);
    target.imageView_back_agreement = Utils.findRequiredViewAsType(source, R.id.imageView_back_agreement, "field 'imageView_back_agreement'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.imageView_back_agreement = null;
  }
}
