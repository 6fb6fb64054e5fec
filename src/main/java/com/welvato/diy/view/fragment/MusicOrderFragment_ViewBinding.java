/*
 * Connects MusicOrderFragment's list and refresh-layout fields to views found in a given root
 * view. unbind sets both fields back to null and can run once only.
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

public class MusicOrderFragment_ViewBinding implements Unbinder {
  private MusicOrderFragment target;

  @UiThread
  public MusicOrderFragment_ViewBinding(MusicOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView_online_music, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout_music_template = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_music_template, "field 'smartRefreshLayout_music_template'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicOrderFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout_music_template = null;
  }
}
