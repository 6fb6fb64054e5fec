/*
 * Connects WorkPosterWelvatoFragment to its layout: the constructor finds each of the five views
 * by id in the given root, casts it to its field's type and assigns it to the fragment, and unbind
 * clears those fields again.
 */
package com.welvato.diy.poster.fragment;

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

public class WorkPosterWelvatoFragment_ViewBinding implements Unbinder {
  private WorkPosterWelvatoFragment target;

  @UiThread
  public WorkPosterWelvatoFragment_ViewBinding(WorkPosterWelvatoFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field from the given description when the id
    // is missing or the view has another type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.textView_noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'textView_noData'", TextView.class);
    target.relativeLayout_workPoster_noData = Utils.findRequiredViewAsType(source, R.id.relativeLayout_workPoster_noData, "field 'relativeLayout_workPoster_noData'", RelativeLayout.class);
    target.imageView_no_collect = Utils.findRequiredViewAsType(source, R.id.imageView_no_collect, "field 'imageView_no_collect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkPosterWelvatoFragment target = this.target;
    // A second unbind fails here, because the first one sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.smartRefreshLayout = null;
    target.textView_noData = null;
    target.relativeLayout_workPoster_noData = null;
    target.imageView_no_collect = null;
  }
}
