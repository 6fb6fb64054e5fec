/*
 * Wires HomeSubjectActivity's view fields to views found by id and later clears them. Construction
 * looks up the return button, title, list and refresh layout, failing if any is absent, and gives
 * the return button a debounced click handler that calls target.onClick(). unbind may run only
 * once: it nulls the fields and detaches that click listener, and a second call throws.
 */
package com.welvato.diy.recommend.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.R;

public class HomeSubjectActivity_ViewBinding implements Unbinder {
  private HomeSubjectActivity target;

  /**
   * Keeps the return button so unbind can remove its click listener.
   */
  private View view2131297496;

  @UiThread
  public HomeSubjectActivity_ViewBinding(HomeSubjectActivity target) {
    // The single-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSubjectActivity_ViewBinding(final HomeSubjectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onClick'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
    view2131297496 = view;
    // Debouncing drops rapid repeat clicks, so onClick is not fired twice for one tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.subjectName = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subjectName'", TextView.class);
    target.rvTemplateList = Utils.findRequiredViewAsType(source, R.id.recyclerview_subject, "field 'rvTemplateList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSubjectActivity target = this.target;
    // target doubles as the bound flag: null means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.subjectName = null;
    target.rvTemplateList = null;
    target.smartRefreshLayout = null;

    view2131297496.setOnClickListener(null);
    view2131297496 = null;
  }
}
