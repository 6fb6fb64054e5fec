/*
 * Wires ShutteringActivity to its layout by storing the two header buttons, the topic list and the
 * pager in the activity's fields. Clicks on search, VIP and back go to the activity's single
 * onClick through debouncing listeners. The three clicked views are kept in fields so unbind can
 * detach their listeners; the back view has no field in the activity.
 */
package com.welvato.diy.view.activity;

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

public class ShutteringActivity_ViewBinding implements Unbinder {
  private ShutteringActivity target;

  private View view2131296742;

  private View view2131296745;

  private View view2131296917;

  @UiThread
  public ShutteringActivity_ViewBinding(ShutteringActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShutteringActivity_ViewBinding(final ShutteringActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing id reports every use that
    // needs it.
    view = Utils.findRequiredView(source, R.id.home_search_btn, "field 'homeSearchBtn' and method 'onClick'");
    // castView checks the found view's type before it is stored, failing if it is not a
    // RelativeLayout.
    target.homeSearchBtn = Utils.castView(view, R.id.home_search_btn, "field 'homeSearchBtn'", RelativeLayout.class);
    view2131296742 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open a screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_vip_btn, "field 'homeVipBtn' and method 'onClick'");
    target.homeVipBtn = Utils.castView(view, R.id.home_vip_btn, "field 'homeVipBtn'", RelativeLayout.class);
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.leibieList = Utils.findRequiredViewAsType(source, R.id.leibie_list, "field 'leibieList'", RecyclerView.class);
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewPager, "field 'homeViewPager'", NoSlideViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShutteringActivity target = this.target;
    // A second unbind finds target null and throws, so bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeSearchBtn = null;
    target.homeVipBtn = null;
    target.leibieList = null;
    target.homeViewPager = null;

    // The listeners capture target, so detaching them removes the views' last path back to the
    // activity.
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
  }
}
