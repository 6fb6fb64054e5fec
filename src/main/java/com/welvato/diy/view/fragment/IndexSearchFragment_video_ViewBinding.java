/*
 * Binds five view fields of IndexSearchFragment_video by id from a root view and nulls them all on
 * unbind, following the same Unbinder pattern as the poster binding.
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

public class IndexSearchFragment_video_ViewBinding implements Unbinder {
  private IndexSearchFragment_video target;

  @UiThread
  public IndexSearchFragment_video_ViewBinding(IndexSearchFragment_video target, View source) {
    this.target = target;

    // Each lookup fails fast with an error naming the field if the id is absent or the view's type
    // does not match the field's type.
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.imageViewNoCollect = Utils.findRequiredViewAsType(source, R.id.imageView_no_collect, "field 'imageViewNoCollect'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.relativeLayout_workVideo_noData = Utils.findRequiredViewAsType(source, R.id.relativeLayout_workVideo_noData, "field 'relativeLayout_workVideo_noData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexSearchFragment_video target = this.target;
    // Unbinding twice throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the detached views be collected while the fragment object lives on.
    target.noData = null;
    target.imageViewNoCollect = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.relativeLayout_workVideo_noData = null;
  }
}
