/*
 * Binds PcWorkActivity's annotated fields to views through ButterKnife. The constructor finds each
 * id under a root view and assigns the cast view, and unbind sets each of those fields back to
 * null.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.R;

public class PcWorkActivity_ViewBinding implements Unbinder {
  private PcWorkActivity target;

  @UiThread
  public PcWorkActivity_ViewBinding(PcWorkActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PcWorkActivity_ViewBinding(PcWorkActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type throws, with the field
    // name in the message.
    target.recyclerView_pc = Utils.findRequiredViewAsType(source, R.id.recyclerview_pc, "field 'recyclerView_pc'", RecyclerView.class);
    target.smartRefreshLayout_pc = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_pc, "field 'smartRefreshLayout_pc'", SmartRefreshLayout.class);
    target.relativeLayout_workVideo_noData = Utils.findRequiredViewAsType(source, R.id.relativeLayout_workVideo_noData, "field 'relativeLayout_workVideo_noData'", RelativeLayout.class);
    // left_jiantou is bound even though PcWorkActivity only sets listeners on left_jiantou_back.
    target.left_jiantou = Utils.findRequiredViewAsType(source, R.id.left_jiantou, "field 'left_jiantou'", ImageView.class);
    target.left_jiantou_back = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'left_jiantou_back'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PcWorkActivity target = this.target;
    // The target is cleared on the first unbind, so calling unbind again throws instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_pc = null;
    target.smartRefreshLayout_pc = null;
    target.relativeLayout_workVideo_noData = null;
    target.left_jiantou = null;
    target.left_jiantou_back = null;
    target.titleTxt = null;
  }
}
