/*
 * ButterKnife binding for ExpensesRecordFragment. It looks up three views in the fragment's root
 * and assigns them to its fields; unbind releases them and can run only once.
 */
package com.welvato.diy.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.R;

/**
 * Binds the record list, the empty-state text and the refresh layout of ExpensesRecordFragment.
 */
public class ExpensesRecordFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind.
   */
  private ExpensesRecordFragment target;

  @UiThread
  public ExpensesRecordFragment_ViewBinding(ExpensesRecordFragment target, View source) {
    this.target = target;

    // The list is bound as XRecyclerView, so the view with this id must be of that class or the
    // lookup throws.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpensesRecordFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.noData = null;
    // The fields are nulled in the same order they were bound.
    target.smartRefreshLayout = null;
  }
}
