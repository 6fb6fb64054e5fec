/*
 * Links the views of a CollectionH5Fragment's layout to its five @BindView fields and clears them
 * again. The constructor looks up each view by id in the given root view with
 * findRequiredViewAsType, which fails with the quoted field name when a view is missing or has the
 * wrong type; unbind sets the same five fields back to null.
 */
package com.welvato.diy.collection.fragment;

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

public class CollectionH5Fragment_ViewBinding implements Unbinder {
  /**
   * Kept from construction until unbind; null marks the bindings as cleared.
   */
  private CollectionH5Fragment target;

  @UiThread
  public CollectionH5Fragment_ViewBinding(CollectionH5Fragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.imageViewNoCollect = Utils.findRequiredViewAsType(source, R.id.imageView_no_collect, "field 'imageViewNoCollect'", ImageView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.relativeLayoutWorkPosterNoData = Utils.findRequiredViewAsType(source, R.id.relativeLayout_workPoster_noData, "field 'relativeLayoutWorkPosterNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionH5Fragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.smartRefreshLayout = null;
    target.imageViewNoCollect = null;
    target.noData = null;
    target.relativeLayoutWorkPosterNoData = null;
  }
}
