/*
 * Connects the views of PosterCategoryActivity to its annotated fields: one constructor looks up
 * each view under a root view and assigns it, and unbind clears the same fields again.
 */
package com.welvato.diy.poster.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class PosterCategoryActivity_ViewBinding implements Unbinder {
  private PosterCategoryActivity target;

  @UiThread
  public PosterCategoryActivity_ViewBinding(PosterCategoryActivity target) {
    // With no root given, lookups run under the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterCategoryActivity_ViewBinding(PosterCategoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type, and the quoted text names the field in that message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'tv_title'", TextView.class);
    target.iv_small_routine_exit = Utils.findRequiredViewAsType(source, R.id.imageView_small_routine_exit, "field 'iv_small_routine_exit'", ImageView.class);
    target.iv_filter = Utils.findRequiredViewAsType(source, R.id.imageView_filter, "field 'iv_filter'", ImageView.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.relativeLayout_search, "field 'rl_search'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterCategoryActivity target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.tv_title = null;
    target.iv_small_routine_exit = null;
    target.iv_filter = null;
    target.rl_search = null;
    target.ll = null;
    target.ll_all = null;
  }
}
