/*
 * Assigns six views from the inflated layout to the fields of IndexFragment5_video by id and
 * clears them again on unbind. Each lookup is required and, apart from the main line, typed, so a
 * missing or mismatched view fails as soon as binding runs.
 */
package com.welvato.diy.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.R;
import com.welvato.diy.utils.views.XScrollView;

public class IndexFragment5_video_ViewBinding implements Unbinder {
  private IndexFragment5_video target;

  /**
   * Must run on the UI thread; each field name string appears in the error if its view cannot be
   * found.
   */
  @UiThread
  public IndexFragment5_video_ViewBinding(IndexFragment5_video target, View source) {
    this.target = target;

    target.categoryVideoCy = Utils.findRequiredViewAsType(source, R.id.category_video_cy, "field 'categoryVideoCy'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", XScrollView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The main line needs no cast and is bound as a plain View.
    target.mainLine = Utils.findRequiredView(source, R.id.main_line, "field 'mainLine'");
    target.lineFrameLayout = Utils.findRequiredViewAsType(source, R.id.line_frame_layout, "field 'lineFrameLayout'", RelativeLayout.class);
    target.rvTemplateVideo = Utils.findRequiredViewAsType(source, R.id.rv_template_video, "field 'rvTemplateVideo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment5_video target = this.target;
    // Unbinding twice throws because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the fragment outlive its views without keeping them.
    target.categoryVideoCy = null;
    target.nestedScrollView = null;
    target.smartRefreshLayout = null;
    target.mainLine = null;
    target.lineFrameLayout = null;
    target.rvTemplateVideo = null;
  }
}
