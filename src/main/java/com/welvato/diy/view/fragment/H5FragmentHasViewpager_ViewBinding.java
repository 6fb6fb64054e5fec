/*
 * Binds and unbinds the pager view of H5FragmentHasViewpager: the constructor finds
 * viewPager_hasViewPager in the given root view and stores it on the fragment, and unbind clears
 * that field and the reference to the fragment.
 */
package com.welvato.diy.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;
import com.welvato.diy.utils.NoPreloadViewPager;

public class H5FragmentHasViewpager_ViewBinding implements Unbinder {
  private H5FragmentHasViewpager target;

  @UiThread
  public H5FragmentHasViewpager_ViewBinding(H5FragmentHasViewpager target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is absent or the view is
    // of another type.
    target.viewPager_hasViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_hasViewPager, "field 'viewPager_hasViewPager'", NoPreloadViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5FragmentHasViewpager target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager_hasViewPager = null;
  }
}
