/*
 * ButterKnife binding for PhotoEditWebView. It looks up the back arrow and the WebView by id,
 * assigns them to the activity's fields, and nulls them again on unbind.
 */
package com.welvato.diy.view.activityzhangu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class PhotoEditWebView_ViewBinding implements Unbinder {
  private PhotoEditWebView target;

  @UiThread
  public PhotoEditWebView_ViewBinding(PhotoEditWebView target) {
    // The single-argument form searches the activity's whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoEditWebView_ViewBinding(PhotoEditWebView target, View source) {
    this.target = target;

    // The description string is used in the exception message when the id is missing or the view
    // has another type.
    target.left_jiantou_back = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'left_jiantou_back'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_h5, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoEditWebView target = this.target;
    // Clearing target on the first call makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_jiantou_back = null;
    target.webView = null;
  }
}
