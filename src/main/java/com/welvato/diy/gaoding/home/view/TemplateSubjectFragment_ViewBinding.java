/*
 * Binds a TemplateSubjectFragment's template RecyclerView and its SmartRefreshLayout from a root
 * view the caller passes in, and clears both on unbind. Unlike the activity bindings, it has only
 * the two-argument constructor, because a fragment's views come from its inflated layout, not from
 * a window.
 */
package com.welvato.diy.gaoding.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.R;

/**
 * Binds TemplateSubjectFragment's template grid and its refresh layout from the inflated layout.
 */
public class TemplateSubjectFragment_ViewBinding implements Unbinder {
  private TemplateSubjectFragment target;

  @UiThread
  public TemplateSubjectFragment_ViewBinding(TemplateSubjectFragment target, View source) {
    this.target = target;

    // The field rvTemplateList is found under the plain id recyclerview. The lookup throws if the
    // id is missing or the view is not a RecyclerView.
    target.rvTemplateList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvTemplateList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateSubjectFragment target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTemplateList = null;
    target.smartRefreshLayout = null;
  }
}
