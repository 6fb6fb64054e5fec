/*
 * Binds the layout's webview_h5 view to the activity's webView_poster field and clears it again on
 * unbind. The one-argument constructor searches the window's decor view; findRequiredViewAsType
 * throws if the id is missing or is not a WebView.
 */
package com.welvato.diy.poster.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

/**针对activity_poster_web布局文件的类
*/

public class PosterEditWelvatoActivity_ViewBinding implements Unbinder {
  private PosterEditWelvatoActivity target;

  @UiThread
  public PosterEditWelvatoActivity_ViewBinding(PosterEditWelvatoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterEditWelvatoActivity_ViewBinding(PosterEditWelvatoActivity target, View source) {
    this.target = target;

    target.webView_poster = Utils.findRequiredViewAsType(source, R.id.webview_h5, "field 'webView_poster'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterEditWelvatoActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView_poster = null;
  }
}
