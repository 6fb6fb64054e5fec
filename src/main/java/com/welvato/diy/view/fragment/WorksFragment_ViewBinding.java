/*
 * Connects WorksFragment's three bound view fields to views in the inflated layout and later
 * clears them. The constructor looks up each one by id in source and requires it to exist with the
 * given type. unbind nulls the fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.welvato.diy.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;
import com.welvato.diy.utils.NoPreloadViewPager;

public class WorksFragment_ViewBinding implements Unbinder {
  private WorksFragment target;

  @UiThread
  public WorksFragment_ViewBinding(WorksFragment target, View source) {
    this.target = target;

    target.rgChannel = Utils.findRequiredViewAsType(source, R.id.rgChannel, "field 'rgChannel'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoPreloadViewPager.class);
    target.return_btn = Utils.findRequiredViewAsType(source, R.id.return_btn, "field 'return_btn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgChannel = null;
    target.viewPager = null;
    target.return_btn = null;
  }
}
