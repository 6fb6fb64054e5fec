/*
 * Fills VideoPreviewActivity's view fields from its layout and later clears them. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any given root.
 * Every lookup uses findRequiredViewAsType, which fails with the quoted field name when the id is
 * missing or the view has a different type. Several fields are read from ids with other names
 * (textView_set_videopreview from textView_set_set, imageView_back_preview from
 * imageView_back_set, jcVideoPlayer from videocontroller1, relativeLayout_video_preview from
 * relativelayout_videopreview), so renaming a field or an id means changing it here too. unbind()
 * may be called only once.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;
import com.welvato.diy.view.widget.JiaoZiPlayer;

/**
 * Fills VideoPreviewActivity's view fields by id; unbind() clears them once.
 */
public class VideoPreviewActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, which is how a second unbind is detected.
   */
  private VideoPreviewActivity target;

  @UiThread
  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target) {
    // Delegates to the two-argument constructor, so the whole window is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target, View source) {
    this.target = target;

    // Assignments run in order; the first lookup that fails throws, and the fields after it stay
    // unset.
    target.button_makeNow_preview = Utils.findRequiredViewAsType(source, R.id.button_makeNow_preview, "field 'button_makeNow_preview'", Button.class);
    target.imageView_collect = Utils.findRequiredViewAsType(source, R.id.imageView_collect, "field 'imageView_collect'", ImageView.class);
    target.textView_set_videopreview = Utils.findRequiredViewAsType(source, R.id.textView_set_set, "field 'textView_set_videopreview'", TextView.class);
    target.imageView_back_preview = Utils.findRequiredViewAsType(source, R.id.imageView_back_set, "field 'imageView_back_preview'", ImageView.class);
    target.textView_canimage = Utils.findRequiredViewAsType(source, R.id.textView_canimage, "field 'textView_canimage'", TextView.class);
    target.textView_cantext = Utils.findRequiredViewAsType(source, R.id.textView_cantext, "field 'textView_cantext'", TextView.class);
    target.textView_play_num = Utils.findRequiredViewAsType(source, R.id.textView_play_num, "field 'textView_play_num'", TextView.class);
    target.textView_play_time = Utils.findRequiredViewAsType(source, R.id.textView_play_time, "field 'textView_play_time'", TextView.class);
    target.textView_play_screendetail = Utils.findRequiredViewAsType(source, R.id.textView_play_screendetail, "field 'textView_play_screendetail'", TextView.class);
    target.textView_price_type = Utils.findRequiredViewAsType(source, R.id.textView_price_type, "field 'textView_price_type'", TextView.class);
    // The player field has the custom JiaoZiPlayer type, so the view with id videocontroller1 must
    // be of that class or the lookup fails.
    target.jcVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videocontroller1, "field 'jcVideoPlayer'", JiaoZiPlayer.class);
    target.imageView_empty = Utils.findRequiredViewAsType(source, R.id.imageView_empty, "field 'imageView_empty'", ImageView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.relativeLayout_video = Utils.findRequiredViewAsType(source, R.id.relativeLayout_video, "field 'relativeLayout_video'", RelativeLayout.class);
    target.imageView_screendetail = Utils.findRequiredViewAsType(source, R.id.imageView_screendetail, "field 'imageView_screendetail'", ImageView.class);
    target.relativeLayout_video_preview = Utils.findRequiredViewAsType(source, R.id.relativelayout_videopreview, "field 'relativeLayout_video_preview'", RelativeLayout.class);
    target.imageView_vip_preview = Utils.findRequiredViewAsType(source, R.id.imageView_vip_preview, "field 'imageView_vip_preview'", ImageView.class);
    target.imageView_charge_rule = Utils.findRequiredViewAsType(source, R.id.imageView_charge_rule, "field 'imageView_charge_rule'", ImageView.class);
    target.relativeLayout_detail = Utils.findRequiredViewAsType(source, R.id.relativeLayout_detail, "field 'relativeLayout_detail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPreviewActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity no longer holds the views
    // after unbinding.
    target.button_makeNow_preview = null;
    target.imageView_collect = null;
    target.textView_set_videopreview = null;
    target.imageView_back_preview = null;
    target.textView_canimage = null;
    target.textView_cantext = null;
    target.textView_play_num = null;
    target.textView_play_time = null;
    target.textView_play_screendetail = null;
    target.textView_price_type = null;
    target.jcVideoPlayer = null;
    target.imageView_empty = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.relativeLayout_video = null;
    target.imageView_screendetail = null;
    target.relativeLayout_video_preview = null;
    target.imageView_vip_preview = null;
    target.imageView_charge_rule = null;
    target.relativeLayout_detail = null;
  }
}
