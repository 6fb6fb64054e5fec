/*
 * Binds OpeningRecordsActivity's annotated fields to views through ButterKnife. The constructor
 * finds each id under a root view and stores the cast view in its field, and unbind sets those
 * fields back to null.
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

public class OpeningRecordsActivity_ViewBinding implements Unbinder {
  private OpeningRecordsActivity target;

  @UiThread
  public OpeningRecordsActivity_ViewBinding(OpeningRecordsActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpeningRecordsActivity_ViewBinding(OpeningRecordsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.left_jiantou_back = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'left_jiantou_back'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'textView_title'", TextView.class);
    target.rv_opening_records = Utils.findRequiredViewAsType(source, R.id.rv_opening_records, "field 'rv_opening_records'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.relativeLayout_workPoster_noData = Utils.findRequiredViewAsType(source, R.id.relativeLayout_workPoster_noData, "field 'relativeLayout_workPoster_noData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpeningRecordsActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_jiantou_back = null;
    target.textView_title = null;
    target.rv_opening_records = null;
    target.smartRefreshLayout = null;
    target.relativeLayout_workPoster_noData = null;
  }
}
