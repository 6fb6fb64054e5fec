/*
 * Assigns PosterPreviewActivity's view fields by id and clears them again in unbind. The
 * one-argument constructor searches the window's decor view, so it only finds the views after the
 * activity's layout has been set. Each lookup goes through Utils.findRequiredViewAsType, which
 * fails when an id is missing or the view has a different type. unbind nulls the fields and the
 * stored target, so a second call throws IllegalStateException.
 */
package com.welvato.diy.view.activity;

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

public class PosterPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private PosterPreviewActivity target;

  @UiThread
  public PosterPreviewActivity_ViewBinding(PosterPreviewActivity target) {
    // The decor view is the root of the whole window, so it contains the content layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterPreviewActivity_ViewBinding(PosterPreviewActivity target, View source) {
    this.target = target;

    // The string names the field for the error raised when the view is missing or has the wrong
    // class.
    target.previewRoot = Utils.findRequiredViewAsType(source, R.id.previewRoot, "field 'previewRoot'", RelativeLayout.class);
    target.left_jiantou = Utils.findRequiredViewAsType(source, R.id.left_jiantou, "field 'left_jiantou'", ImageView.class);
    target.left_jiantou_back = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'left_jiantou_back'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.orderList = Utils.findRequiredViewAsType(source, R.id.orderList, "field 'orderList'", TextView.class);
    target.previewImage = Utils.findRequiredViewAsType(source, R.id.previewImage, "field 'previewImage'", ImageView.class);
    // The field name does not follow the id: videocontroller1 fills jiaoZiPlayer.
    target.jiaoZiPlayer = Utils.findRequiredViewAsType(source, R.id.videocontroller1, "field 'jiaoZiPlayer'", JiaoZiPlayer.class);
    target.posterTitle = Utils.findRequiredViewAsType(source, R.id.posterTitle, "field 'posterTitle'", EditText.class);
    target.downloadTxt = Utils.findRequiredViewAsType(source, R.id.downloadTxt, "field 'downloadTxt'", TextView.class);
    target.shareTxt = Utils.findRequiredViewAsType(source, R.id.shareTxt, "field 'shareTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterPreviewActivity target = this.target;
    // The target is cleared before the fields, so a second call stops here instead of nulling
    // fields again.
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
