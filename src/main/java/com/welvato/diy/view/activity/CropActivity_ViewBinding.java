/*
 * Connects CropActivity's @BindView fields to views found by id, then clears them on unbind. The
 * one-argument constructor searches the whole window; each lookup demands a view of the declared
 * type. unbind may run once per binder instance.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class CropActivity_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind; a null value marks the bindings as cleared.
   */
  private CropActivity target;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropActivity_ViewBinding(CropActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view has another type; the quoted field name
    // appears in that error.
    target.imageView_back_cropvideo = Utils.findRequiredViewAsType(source, R.id.imageView_back_cropvideo, "field 'imageView_back_cropvideo'", ImageView.class);
    target.imageView_head_ok_cropvideo = Utils.findRequiredViewAsType(source, R.id.imageView_head_ok_cropvideo, "field 'imageView_head_ok_cropvideo'", ImageView.class);
    target.linearLayout_change_cropvideo = Utils.findRequiredViewAsType(source, R.id.linearLayout_change_cropvideo, "field 'linearLayout_change_cropvideo'", LinearLayout.class);
    target.imageView_cropvideo = Utils.findRequiredViewAsType(source, R.id.imageView_cropvideo, "field 'imageView_cropvideo'", ImageView.class);
    target.linearLayout_filter_cropvideo = Utils.findRequiredViewAsType(source, R.id.linearLayout_filter_cropvideo, "field 'linearLayout_filter_cropvideo'", LinearLayout.class);
    target.textView_clip_adaptive = Utils.findRequiredViewAsType(source, R.id.textView_clip_adaptive, "field 'textView_clip_adaptive'", TextView.class);
    target.relativeLayout_cropview = Utils.findRequiredViewAsType(source, R.id.relativeLayout_cropview, "field 'relativeLayout_cropview'", RelativeLayout.class);
    target.linearLayout_menu_cropvideo = Utils.findRequiredViewAsType(source, R.id.linearLayout_menu_cropvideo, "field 'linearLayout_menu_cropvideo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first lets a second unbind call detect the repeat and throw.
    this.target = null;

    // Nulling these fields drops the activity's references to the views after unbind.
    target.imageView_back_cropvideo = null;
    target.imageView_head_ok_cropvideo = null;
    target.linearLayout_change_cropvideo = null;
    target.imageView_cropvideo = null;
    target.linearLayout_filter_cropvideo = null;
    target.textView_clip_adaptive = null;
    target.relativeLayout_cropview = null;
    target.linearLayout_menu_cropvideo = null;
  }
}
