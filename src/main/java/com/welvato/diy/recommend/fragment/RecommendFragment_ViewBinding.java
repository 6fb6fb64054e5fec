/*
 * Assigns RecommendFragment's banner, template lists, refresh layout, AI entry images, search bar
 * and template-center button from a root view the caller supplies, then on unbind sets every one
 * of them back to null. No click listeners are attached, so unlike the activity binding it keeps
 * only the target reference and has nothing to detach. There is no single-argument constructor,
 * since a fragment has no window of its own to search.
 */
package com.welvato.diy.recommend.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.welvato.diy.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  /**
   * Each lookup fails if the id is missing or the view has another type, so layout ids and field
   * types must stay in step.
   */
  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    target.xBannerRecommendBanner = Utils.findRequiredViewAsType(source, R.id.xBanner_recommend_banner, "field 'xBannerRecommendBanner'", XBanner.class);
    target.rvTemplateRecommend = Utils.findRequiredViewAsType(source, R.id.rv_template_recommend, "field 'rvTemplateRecommend'", RecyclerView.class);
    target.recommendSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recommend_smartRefreshLayout, "field 'recommendSmartRefreshLayout'", SmartRefreshLayout.class);
    target.ai_huihua = Utils.findRequiredViewAsType(source, R.id.ai_huihua, "field 'ai_huihua'", ImageView.class);
    target.ai_zjz = Utils.findRequiredViewAsType(source, R.id.ai_zjz, "field 'ai_zjz'", ImageView.class);
    target.ai_jiehuo = Utils.findRequiredViewAsType(source, R.id.ai_jiehuo, "field 'ai_jiehuo'", ImageView.class);
    target.ai_xiezuo = Utils.findRequiredViewAsType(source, R.id.ai_xiezuo, "field 'ai_xiezuo'", ImageView.class);
    target.ai_mbzx = Utils.findRequiredViewAsType(source, R.id.ai_mbzx, "field 'ai_mbzx'", ImageView.class);
    target.relativeLayout_search = Utils.findRequiredViewAsType(source, R.id.relativeLayout_search, "field 'relativeLayout_search'", RelativeLayout.class);
    target.templateCenterBtn = Utils.findRequiredViewAsType(source, R.id.template_center_btn, "field 'templateCenterBtn'", RelativeLayout.class);
    target.rv_template_subject = Utils.findRequiredViewAsType(source, R.id.rv_template_subject, "field 'rv_template_subject'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    // A null target means unbind already ran; calling it again throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so the binding stops referencing the fragment even before the fields are
    // cleared.
    this.target = null;

    // Nulling the fields lets the fragment outlive its view hierarchy without holding on to those
    // views.
    target.xBannerRecommendBanner = null;
    target.rvTemplateRecommend = null;
    target.recommendSmartRefreshLayout = null;
    target.ai_huihua = null;
    target.ai_zjz = null;
    target.ai_jiehuo = null;
    target.ai_xiezuo = null;
    target.ai_mbzx = null;
    target.relativeLayout_search = null;
    target.templateCenterBtn = null;
    target.rv_template_subject = null;
  }
}
