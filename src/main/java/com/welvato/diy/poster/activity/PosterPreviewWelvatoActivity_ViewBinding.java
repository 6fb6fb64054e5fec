/*
 * Assigns ten views from cy_activity_posterpreview to the matching fields of
 * PosterPreviewWelvatoActivity and sets them all back to null on unbind. ButterKnife.bind in the
 * activity's setContentLayout runs after setContentView, so every id can be found when this class
 * looks it up. Each lookup throws with a message naming the field if the id is missing or the view
 * has another type. Note that the id videocontroller1 fills the jiaoZiPlayer field, and
 * posterTitle and previewRoot are bound even though the activity's shown code never reads them.
 */
package com.welvato.diy.poster.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;
import com.welvato.diy.view.widget.JiaoZiPlayer;

/**
*对应cy_activity_posterpreview布局文件
*/

public class PosterPreviewWelvatoActivity_ViewBinding implements Unbinder {
  private PosterPreviewWelvatoActivity target;

  @UiThread
  public PosterPreviewWelvatoActivity_ViewBinding(PosterPreviewWelvatoActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterPreviewWelvatoActivity_ViewBinding(PosterPreviewWelvatoActivity target, View source) {
    this.target = target;

    target.previewRoot = Utils.findRequiredViewAsType(source, R.id.previewRoot, "field 'previewRoot'", RelativeLayout.class);
    target.left_jiantou = Utils.findRequiredViewAsType(source, R.id.left_jiantou, "field 'left_jiantou'", ImageView.class);
    target.left_jiantou_back = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'left_jiantou_back'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.orderList = Utils.findRequiredViewAsType(source, R.id.orderList, "field 'orderList'", TextView.class);
    target.previewImage = Utils.findRequiredViewAsType(source, R.id.previewImage, "field 'previewImage'", ImageView.class);
    target.jiaoZiPlayer = Utils.findRequiredViewAsType(source, R.id.videocontroller1, "field 'jiaoZiPlayer'", JiaoZiPlayer.class);
    target.posterTitle = Utils.findRequiredViewAsType(source, R.id.posterTitle, "field 'posterTitle'", EditText.class);
    target.downloadTxt = Utils.findRequiredViewAsType(source, R.id.downloadTxt, "field 'downloadTxt'", TextView.class);
    target.shareTxt = Utils.findRequiredViewAsType(source, R.id.shareTxt, "field 'shareTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterPreviewWelvatoActivity target = this.target;
    // Clearing the target first makes a second unbind fail instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewRoot = null;
    target.left_jiantou = null;
    target.left_jiantou_back = null;
    target.titleTxt = null;
    target.orderList = null;
    target.previewImage = null;
    target.jiaoZiPlayer = null;
    target.posterTitle = null;
    target.downloadTxt = null;
    target.shareTxt = null;
  }
}
