/*
 * Fills a FontsSelectAdapter.ViewHolder's fontTxt, textView_hint and imageView_font fields from a
 * row view, requiring each id to exist with the stated type. unbind nulls all three fields and can
 * run only once.
 */
package com.welvato.diy.view.widget.posterViews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class FontsSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FontsSelectAdapter.ViewHolder target;

  @UiThread
  public FontsSelectAdapter$ViewHolder_ViewBinding(FontsSelectAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws on a missing id or a wrong type, so the row layout must define fontTxt
    // and textView_hint as TextViews and imageView_font as an ImageView.
    target.fontTxt = Utils.findRequiredViewAsType(source, R.id.fontTxt, "field 'fontTxt'", TextView.class);
    target.textView_hint = Utils.findRequiredViewAsType(source, R.id.textView_hint, "field 'textView_hint'", TextView.class);
    target.imageView_font = Utils.findRequiredViewAsType(source, R.id.imageView_font, "field 'imageView_font'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontsSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fontTxt = null;
    target.textView_hint = null;
    target.imageView_font = null;
  }
}
