/*
 * Binds each annotated view field of SmallH5Activity to the view with its id and nulls them again
 * in unbind. Unbinding twice throws, because the first call clears the target.
 */
package com.welvato.diy.h5.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;
import com.welvato.diy.utils.NoPreloadViewPager;

public class SmallH5Activity_ViewBinding implements Unbinder {
  private SmallH5Activity target;

  @UiThread
  public SmallH5Activity_ViewBinding(SmallH5Activity target) {
    // Looks views up under the decor view, so setContentView must come first.
    // SmallH5Activity.setContentLayout calls ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallH5Activity_ViewBinding(SmallH5Activity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes Butter Knife throw, naming the field from
    // the quoted text.
    target.imageView_small_routine_exit = Utils.findRequiredViewAsType(source, R.id.imageView_small_routine_exit, "field 'imageView_small_routine_exit'", ImageView.class);
    target.noPreloadViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'noPreloadViewPager'", NoPreloadViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rgChannel, "field 'radioGroup'", RadioGroup.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.textView_hint = Utils.findRequiredViewAsType(source, R.id.textView_hint, "field 'textView_hint'", TextView.class);
    target.iv_filter = Utils.findRequiredViewAsType(source, R.id.imageView_filter, "field 'iv_filter'", ImageView.class);
    target.relativeLayout_search = Utils.findRequiredViewAsType(source, R.id.relativeLayout_search, "field 'relativeLayout_search'", RelativeLayout.class);
    target.hvChannel = Utils.findRequiredViewAsType(source, R.id.hvChannel, "field 'hvChannel'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind hit the check above.
    this.target = null;

    // Nulling the fields releases the activity's hold on the view tree.
    target.imageView_small_routine_exit = null;
    target.noPreloadViewPager = null;
    target.radioGroup = null;
    target.textView_title = null;
    target.textView_hint = null;
    target.iv_filter = null;
    target.relativeLayout_search = null;
    target.hvChannel = null;
  }
}
