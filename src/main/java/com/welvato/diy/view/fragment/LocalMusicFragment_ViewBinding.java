/*
 * Binds the list and refresh layout of LocalMusicFragment by id from a root view and nulls both on
 * unbind.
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

public class LocalMusicFragment_ViewBinding implements Unbinder {
  private LocalMusicFragment target;

  @UiThread
  public LocalMusicFragment_ViewBinding(LocalMusicFragment target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing or the view is not a RecyclerView.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecycleView_local_music, "field 'xRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout_local_music = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_local_music, "field 'smartRefreshLayout_local_music'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalMusicFragment target = this.target;
    // Unbinding twice throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.smartRefreshLayout_local_music = null;
  }
}
