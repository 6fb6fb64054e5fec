/*
 * Binds five views of the recommend page into HomeRecommendFragment's fields: a TextView, three
 * RecyclerViews and a SmartRefreshLayout. unbind nulls them again. No click listeners are set, so
 * unbind has none to remove.
 */
package com.welvato.diy.gaoding.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.R;

public class HomeRecommendFragment_ViewBinding implements Unbinder {
  private HomeRecommendFragment target;

  @UiThread
  public HomeRecommendFragment_ViewBinding(HomeRecommendFragment target, View source) {
    this.target = target;

    target.topText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'topText'", TextView.class);
    target.recyclerViewHotList = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot_list, "field 'recyclerViewHotList'", RecyclerView.class);
    target.rvTemplateList = Utils.findRequiredViewAsType(source, R.id.rv_template_list, "field 'rvTemplateList'", RecyclerView.class);
    // The description keeps the field name home_tag_list exactly, so a missing id or wrong view
    // type is reported under that name.
    target.home_tag_list = Utils.findRequiredViewAsType(source, R.id.home_tag_list, "field 'home_tag_list'", RecyclerView.class);
    target.smartRefreshLayoutPosterWelvato = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_poster_welvato, "field 'smartRefreshLayoutPosterWelvato'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendFragment target = this.target;
    // unbind works once per binding. A second call throws because target was already cleared on
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topText = null;
    target.recyclerViewHotList = null;
    target.rvTemplateList = null;
    target.home_tag_list = null;
    target.smartRefreshLayoutPosterWelvato = null;
  }
}
