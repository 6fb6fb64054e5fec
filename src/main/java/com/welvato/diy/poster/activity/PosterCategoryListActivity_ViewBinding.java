/*
 * Connects the views of PosterCategoryListActivity to its annotated fields: the constructor looks
 * up each id under a root view and assigns the typed view to the matching field, and unbind clears
 * the same fields so the activity no longer holds them.
 */
package com.welvato.diy.poster.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;
import com.welvato.diy.utils.NoPreloadViewPager;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PosterCategoryListActivity_ViewBinding implements Unbinder {
  private PosterCategoryListActivity target;

  @UiThread
  public PosterCategoryListActivity_ViewBinding(PosterCategoryListActivity target) {
    // With no root given, lookups run under the window's decor view, so the content view has to be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterCategoryListActivity_ViewBinding(PosterCategoryListActivity target, View source) {
    // target is kept only so unbind can reach the same fields later.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is not found or the view has
    // another type; the quoted text names the field in that message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'tv_title'", TextView.class);
    target.iv_small_routine_exit = Utils.findRequiredViewAsType(source, R.id.imageView_small_routine_exit, "field 'iv_small_routine_exit'", ImageView.class);
    target.iv_filter = Utils.findRequiredViewAsType(source, R.id.imageView_filter, "field 'iv_filter'", ImageView.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.relativeLayout_search, "field 'rl_search'", RelativeLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rgChannel, "field 'radioGroup'", RadioGroup.class);
    target.rl_smallVideo = Utils.findRequiredViewAsType(source, R.id.linearLayout_smallvideo, "field 'rl_smallVideo'", RelativeLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.hvChannel, "field 'horizontalScrollView'", HorizontalScrollView.class);
    // The pager is looked up as the custom NoPreloadViewPager type, so the layout must declare
    // that class for this id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoPreloadViewPager.class);
    target.iv_cate_more = Utils.findRequiredViewAsType(source, R.id.iv_cate_more, "field 'iv_cate_more'", ImageView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.ll_cate_more = Utils.findRequiredViewAsType(source, R.id.ll_cate_more, "field 'll_cate_more'", LinearLayout.class);
    target.iv_shader = Utils.findRequiredViewAsType(source, R.id.iv_shader, "field 'iv_shader'", ImageView.class);
    target.textViewHint = Utils.findRequiredViewAsType(source, R.id.textView_hint, "field 'textViewHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterCategoryListActivity target = this.target;
    // A second unbind call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, one line per field, so a field added
    // to one list needs a matching line in the other.
    target.tv_title = null;
    target.iv_small_routine_exit = null;
    target.iv_filter = null;
    target.rl_search = null;
    target.radioGroup = null;
    target.rl_smallVideo = null;
    target.horizontalScrollView = null;
    target.viewPager = null;
    target.iv_cate_more = null;
    target.tagFlowLayout = null;
    target.ll_cate_more = null;
    target.iv_shader = null;
    target.textViewHint = null;
  }
}
