/*
 * Binds WorkVideoFragment's five view fields to views found by id in a root view, and clears them
 * again on unbind. findRequiredViewAsType throws when a view is missing or has the wrong type, so
 * a changed layout fails at bind time.
 */
package com.welvato.diy.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.R;

public class WorkVideoFragment_ViewBinding implements Unbinder {
  private WorkVideoFragment target;

  @UiThread
  public WorkVideoFragment_ViewBinding(WorkVideoFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.textView_noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'textView_noData'", TextView.class);
    target.relativeLayout_workVideo_noData = Utils.findRequiredViewAsType(source, R.id.relativeLayout_workVideo_noData, "field 'relativeLayout_workVideo_noData'", RelativeLayout.class);
    target.imageView_no_collect = Utils.findRequiredViewAsType(source, R.id.imageView_no_collect, "field 'imageView_no_collect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkVideoFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.smartRefreshLayout = null;
    target.textView_noData = null;
    target.relativeLayout_workVideo_noData = null;
    target.imageView_no_collect = null;
  }
}
