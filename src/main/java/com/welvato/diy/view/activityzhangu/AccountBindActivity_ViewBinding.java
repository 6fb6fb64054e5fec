/*
 * Binds AccountBindActivity's web view, back image and title text from its layout, and nulls those
 * fields on unbind; it sets no listeners.
 */
package com.welvato.diy.view.activityzhangu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class AccountBindActivity_ViewBinding implements Unbinder {
  private AccountBindActivity target;

  @UiThread
  public AccountBindActivity_ViewBinding(AccountBindActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBindActivity_ViewBinding(AccountBindActivity target, View source) {
    this.target = target;

    // Throws at bind time if an id is missing from the layout or names a view of another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_help_center, "field 'webView'", WebView.class);
    target.imageView_back_agreement = Utils.findRequiredViewAsType(source, R.id.imageView_back_agreement, "field 'imageView_back_agreement'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.textView_agreement, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBindActivity target = this.target;
    // Only one unbind is allowed; the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.imageView_back_agreement = null;
    target.tv_title = null;
  }
}
