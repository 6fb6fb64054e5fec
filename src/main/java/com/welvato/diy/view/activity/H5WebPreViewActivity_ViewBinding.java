/*
 * Binds the views of H5WebPreViewActivity, taken from the decor view or a given root, into its
 * package-visible fields: the WebView container, the title, both buttons and the back arrow.
 * unbind nulls each field and releases the activity. The WebView field is not part of this
 * binding.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class H5WebPreViewActivity_ViewBinding implements Unbinder {
  private H5WebPreViewActivity target;

  @UiThread
  public H5WebPreViewActivity_ViewBinding(H5WebPreViewActivity target) {
    // Uses the whole window as the root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5WebPreViewActivity_ViewBinding(H5WebPreViewActivity target, View source) {
    this.target = target;

    // Each lookup throws if its ID is missing from the layout or the view has another type.
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.btnRelease = Utils.findRequiredViewAsType(source, R.id.btn_release, "field 'btnRelease'", Button.class);
    target.btnReplaceMusic = Utils.findRequiredViewAsType(source, R.id.btn_replace_music, "field 'btnReplaceMusic'", Button.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5WebPreViewActivity target = this.target;
    // Unbinding twice throws; the target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl = null;
    target.titleTxt = null;
    target.btnRelease = null;
    target.btnReplaceMusic = null;
    target.ivBack = null;
  }
}
