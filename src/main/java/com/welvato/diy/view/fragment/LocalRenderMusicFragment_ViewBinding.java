/*
 * Attaches the music fragment's recycler view and refresh layout to its fields and detaches them
 * again. The constructor fails when either id is missing from source or has another type.
 */
package com.welvato.diy.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.R;

public class LocalRenderMusicFragment_ViewBinding implements Unbinder {
  private LocalRenderMusicFragment target;

  @UiThread
  public LocalRenderMusicFragment_ViewBinding(LocalRenderMusicFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecycleView_local_music, "field 'xRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout_local_music = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_local_music, "field 'smartRefreshLayout_local_music'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalRenderMusicFragment target = this.target;
    // A second unbind finds target already null and throws instead of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.smartRefreshLayout_local_music = null;
  }
}
