/*
 * Fills TemplateSceneDetailFragment's list and refresh layout fields from its view root, throwing
 * if either id is missing or of the wrong type, and unbind sets both fields to null once.
 */
package com.welvato.diy.template.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.R;

public class TemplateSceneDetailFragment_ViewBinding implements Unbinder {
  private TemplateSceneDetailFragment target;

  @UiThread
  public TemplateSceneDetailFragment_ViewBinding(TemplateSceneDetailFragment target, View source) {
    this.target = target;

    target.templateSceneDetailList = Utils.findRequiredViewAsType(source, R.id.template_scene_detail_list, "field 'templateSceneDetailList'", RecyclerView.class);
    target.templateSceneSmartRefresh = Utils.findRequiredViewAsType(source, R.id.template_scene_smart_refresh, "field 'templateSceneSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateSceneDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind call throw instead of clearing again.
    this.target = null;

    // No click listeners exist here, so clearing the two fields is all unbind has to undo.
    target.templateSceneDetailList = null;
    target.templateSceneSmartRefresh = null;
  }
}
