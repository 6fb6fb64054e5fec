/*
 * Binds the four views of a font-list row holder to their layout ids and releases them on unbind.
 * Each lookup throws when its id is absent or has a different view type. A second unbind throws
 * because the target is already null.
 */
package com.welvato.diy.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class FontsSelectPotserAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The target is non-null from construction until the first unbind call.
   */
  private FontsSelectPotserAdapter.ViewHolder target;

  @UiThread
  public FontsSelectPotserAdapter$ViewHolder_ViewBinding(FontsSelectPotserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textView_hint = Utils.findRequiredViewAsType(source, R.id.textView_hint, "field 'textView_hint'", TextView.class);
    target.textView_category = Utils.findRequiredViewAsType(source, R.id.textView_category, "field 'textView_category'", TextView.class);
    target.imageView_font = Utils.findRequiredViewAsType(source, R.id.imageView_font, "field 'imageView_font'", ImageView.class);
    target.imageView_download = Utils.findRequiredViewAsType(source, R.id.imageView_download, "field 'imageView_download'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontsSelectPotserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_hint = null;
    target.textView_category = null;
    target.imageView_font = null;
    target.imageView_download = null;
  }
}
