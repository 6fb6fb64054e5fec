/*
 * Wires HomeFrament's layout views to its fields and click handler, and undoes that on unbind.
 * Both buttons are looked up, cast and also kept in their own fields, so unbind can later remove
 * their listeners. Each listener forwards to target.onClick, which branches on the view id. The
 * tab list and the pager are plain field bindings with no listener.
 */
package com.welvato.diy.gaoding.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;
import com.welvato.diy.utils.views.NoSlideViewPager;

public class HomeFrament_ViewBinding implements Unbinder {
  private HomeFrament target;

  /**
   * These references are kept only so unbind can detach the listeners after the target's own
   * fields have been nulled.
   */
  private View homeSearchBtnView;
  private View homeVipBtnView;

  @UiThread
  public HomeFrament_ViewBinding(final HomeFrament target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this one view serves both. It
    // appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.home_search_btn, "field 'homeSearchBtn' and method 'onClick'");
    target.homeSearchBtn = Utils.castView(view, R.id.home_search_btn, "field 'homeSearchBtn'", RelativeLayout.class);
    homeSearchBtnView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_vip_btn, "field 'homeVipBtn' and method 'onClick'");
    target.homeVipBtn = Utils.castView(view, R.id.home_vip_btn, "field 'homeVipBtn'", RelativeLayout.class);
    homeVipBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.leibieList = Utils.findRequiredViewAsType(source, R.id.leibie_list, "field 'leibieList'", RecyclerView.class);
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewPager, "field 'homeViewPager'", NoSlideViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException instead of touching
    // views that were already released.
    this.target = null;

    target.homeSearchBtn = null;
    target.homeVipBtn = null;
    target.leibieList = null;
    target.homeViewPager = null;

    // Removing the listeners drops their reference to target, so the views no longer hold on to
    // the fragment.
    homeSearchBtnView.setOnClickListener(null);
    homeSearchBtnView = null;
    homeVipBtnView.setOnClickListener(null);
    homeVipBtnView = null;
  }
}
