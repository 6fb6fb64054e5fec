/*
 * Connects AiWorkFragment's list and refresh layout fields to views found in a source view, and
 * sets them back to null in unbind.
 */
package com.welvato.diy.ai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.R;

/**
 * Binds the list and its refresh layout of AiWorkFragment. findRequiredViewAsType throws if a view
 * is missing or has another type.
 */
public class AiWorkFragment_ViewBinding implements Unbinder {
  private AiWorkFragment target;

  @UiThread
  public AiWorkFragment_ViewBinding(AiWorkFragment target, View source) {
    this.target = target;

    // The fields are assigned straight into the fragment, so they can't be private.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiWorkFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding counts as spent even while the fields
    // are being released.
    this.target = null;

    target.recyclerview = null;
    target.smartRefreshLayout = null;
  }
}
