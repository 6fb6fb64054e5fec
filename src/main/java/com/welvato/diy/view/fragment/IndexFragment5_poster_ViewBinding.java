/*
 * Looks up each of the six views that IndexFragment5_poster uses in the inflated layout by id and
 * assigns it to the matching field, then sets those fields back to null on unbind. Each lookup is
 * required and typed, so a missing view or a view of the wrong class fails at bind time.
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

public class IndexFragment5_poster_ViewBinding implements Unbinder {
  private IndexFragment5_poster target;

  /**
   * Must run on the UI thread; the string passed with each id names the field in the error raised
   * when the view is missing.
   */
  @UiThread
  public IndexFragment5_poster_ViewBinding(IndexFragment5_poster target, View source) {
    this.target = target;

    target.recyclerView_index5_poster = Utils.findRequiredViewAsType(source, R.id.recyclerView_index5_poster, "field 'recyclerView_index5_poster'", RecyclerView.class);
    target.smartRefreshLayout_poster_welvato = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_poster_welvato, "field 'smartRefreshLayout_poster_welvato'", SmartRefreshLayout.class);
    target.nested_scroll_view = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nested_scroll_view'", XScrollView.class);
    // The main line is bound as a plain View, so no cast is checked for it.
    target.mainLine = Utils.findRequiredView(source, R.id.main_line, "field 'mainLine'");
    target.lineFrameLayout = Utils.findRequiredViewAsType(source, R.id.line_frame_layout, "field 'lineFrameLayout'", RelativeLayout.class);
    target.rvTemplatePost = Utils.findRequiredViewAsType(source, R.id.rv_template_post, "field 'rvTemplatePost'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment5_poster target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are released.
    target.recyclerView_index5_poster = null;
    target.smartRefreshLayout_poster_welvato = null;
    target.nested_scroll_view = null;
    target.mainLine = null;
    target.lineFrameLayout = null;
    target.rvTemplatePost = null;
  }
}
