/*
 * Binds the views of a SmallVideoActivity into its fields and clears them again. The constructors
 * look up each view by resource id inside a root view and assign it to the matching field on the
 * activity. unbind later nulls the same twelve fields. An instance binds once and may be unbound
 * once; after unbind the activity's fields no longer reference any of these views.
 */
package com.welvato.diy.view.activity;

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

public class SmallVideoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private SmallVideoActivity target;

  @UiThread
  public SmallVideoActivity_ViewBinding(SmallVideoActivity target) {
    // Uses the window's decor view as the search root, so every id below only needs to exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallVideoActivity_ViewBinding(SmallVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view is
    // not of the given class, so none of these fields is left null or wrongly typed.
    target.imageView_small_routine_exit = Utils.findRequiredViewAsType(source, R.id.imageView_small_routine_exit, "field 'imageView_small_routine_exit'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    // Here the field name differs from its id: selectBtn comes from imageView_filter. Further
    // down, linearLayout_smallVideo comes from the lowercase id linearLayout_smallvideo.
    target.selectBtn = Utils.findRequiredViewAsType(source, R.id.imageView_filter, "field 'selectBtn'", ImageView.class);
    target.relativeLayout_search = Utils.findRequiredViewAsType(source, R.id.relativeLayout_search, "field 'relativeLayout_search'", RelativeLayout.class);
    target.textView_hint = Utils.findRequiredViewAsType(source, R.id.textView_hint, "field 'textView_hint'", TextView.class);
    target.rgChannel = Utils.findRequiredViewAsType(source, R.id.rgChannel, "field 'rgChannel'", RadioGroup.class);
    target.hvChannel = Utils.findRequiredViewAsType(source, R.id.hvChannel, "field 'hvChannel'", HorizontalScrollView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoPreloadViewPager.class);
    target.relativeLayout_rg = Utils.findRequiredViewAsType(source, R.id.relativeLayout_rg, "field 'relativeLayout_rg'", RelativeLayout.class);
    target.linearLayout_smallVideo = Utils.findRequiredViewAsType(source, R.id.linearLayout_smallvideo, "field 'linearLayout_smallVideo'", LinearLayout.class);
    target.linearLayout_poster_vertical = Utils.findRequiredViewAsType(source, R.id.linearLayout_poster_vertical, "field 'linearLayout_poster_vertical'", LinearLayout.class);
    target.index_title = Utils.findRequiredViewAsType(source, R.id.index_title, "field 'index_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are nulled; the views themselves are left as they are.
    target.imageView_small_routine_exit = null;
    target.textView_title = null;
    target.selectBtn = null;
    target.relativeLayout_search = null;
    target.textView_hint = null;
    target.rgChannel = null;
    target.hvChannel = null;
    target.viewPager = null;
    target.relativeLayout_rg = null;
    target.linearLayout_smallVideo = null;
    target.linearLayout_poster_vertical = null;
    target.index_title = null;
  }
}
