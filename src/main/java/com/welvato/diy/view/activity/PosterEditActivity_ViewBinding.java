/*
 * Looks up three views of PosterEditActivity by id (the back arrow, the save label and the pages
 * container) and stores them in the activity's fields. unbind() nulls those fields again and works
 * only once per binding.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class PosterEditActivity_ViewBinding implements Unbinder {
  private PosterEditActivity target;

  @UiThread
  public PosterEditActivity_ViewBinding(PosterEditActivity target) {
    // The decor view covers the whole window, so the activity must already have set its content,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterEditActivity_ViewBinding(PosterEditActivity target, View source) {
    this.target = target;

    target.left_jiantou_back = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'left_jiantou_back'", ImageView.class);
    target.textView_save = Utils.findRequiredViewAsType(source, R.id.textView_save, "field 'textView_save'", TextView.class);
    // The field linearLayout_pages is filled from id linearLayout_poster_pages, and the quoted
    // string names the field in the failure message.
    target.linearLayout_pages = Utils.findRequiredViewAsType(source, R.id.linearLayout_poster_pages, "field 'linearLayout_pages'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterEditActivity target = this.target;
    // target is nulled on the first call, so a second unbind() throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_jiantou_back = null;
    target.textView_save = null;
    target.linearLayout_pages = null;
  }
}
