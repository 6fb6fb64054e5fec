/*
 * Connects four views of a HomeContentFragment layout to that fragment's fields, and clears them
 * again later. The constructor looks each view up in the source view by id and casts it to the
 * declared type. unbind nulls the same fields and the stored target, so it can run only once per
 * binding.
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

public class HomeContentFragment_ViewBinding implements Unbinder {
  private HomeContentFragment target;

  @UiThread
  public HomeContentFragment_ViewBinding(HomeContentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
    // another type. The quoted field description appears in that exception's message.
    target.recyclerViewHotList = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot_list, "field 'recyclerViewHotList'", RecyclerView.class);
    target.homeTagList = Utils.findRequiredViewAsType(source, R.id.home_tag_list, "field 'homeTagList'", RecyclerView.class);
    target.rvTemplateList = Utils.findRequiredViewAsType(source, R.id.rv_template_list, "field 'rvTemplateList'", RecyclerView.class);
    target.smartRefreshLayoutPosterWelvato = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_poster_welvato, "field 'smartRefreshLayoutPosterWelvato'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContentFragment target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewHotList = null;
    target.homeTagList = null;
    target.rvTemplateList = null;
    target.smartRefreshLayoutPosterWelvato = null;
  }
}
