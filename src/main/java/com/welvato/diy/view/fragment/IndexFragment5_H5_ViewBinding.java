/*
 * Butter Knife binding for IndexFragment5_H5. The constructor finds each annotated view in the
 * inflated layout by id and stores it in the fragment's matching field. unbind later clears those
 * fields so the fragment no longer holds its views.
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
import com.stx.xhb.xbanner.XBanner;
import com.welvato.diy.R;
import com.welvato.diy.utils.views.XScrollView;

public class IndexFragment5_H5_ViewBinding implements Unbinder {
  private IndexFragment5_H5 target;

  @UiThread
  public IndexFragment5_H5_ViewBinding(IndexFragment5_H5 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change fails here at binding time.
    target.xBanner_index5_h5 = Utils.findRequiredViewAsType(source, R.id.xBanner_index5_h5, "field 'xBanner_index5_h5'", XBanner.class);
    target.recyclerView_index5_h5 = Utils.findRequiredViewAsType(source, R.id.recyclerView_index5_h5, "field 'recyclerView_index5_h5'", RecyclerView.class);
    target.smartRefreshLayout_welvato = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_poster_welvato, "field 'smartRefreshLayout_welvato'", SmartRefreshLayout.class);
    target.nested_scroll_view = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nested_scroll_view'", XScrollView.class);
    target.rv_template_h5 = Utils.findRequiredViewAsType(source, R.id.rv_template_h5, "field 'rv_template_h5'", RecyclerView.class);
    target.mainLine = Utils.findRequiredView(source, R.id.main_line, "field 'mainLine'");
    target.lineFrameLayout = Utils.findRequiredViewAsType(source, R.id.line_frame_layout, "field 'lineFrameLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment5_H5 target = this.target;
    // The target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor; a field added to one list must be added to the
    // other.
    target.xBanner_index5_h5 = null;
    target.recyclerView_index5_h5 = null;
    target.smartRefreshLayout_welvato = null;
    target.nested_scroll_view = null;
    target.rv_template_h5 = null;
    target.mainLine = null;
    target.lineFrameLayout = null;
  }
}
