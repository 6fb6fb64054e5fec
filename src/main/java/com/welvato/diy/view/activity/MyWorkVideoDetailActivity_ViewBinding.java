/*
 * Binds the views of MyWorkVideoDetailActivity's layout to its fields with ButterKnife, and clears
 * them again. The one-argument constructor searches the activity's decor view. unbind may run at
 * most once, and after it the activity holds no references to these views.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;
import com.welvato.diy.view.widget.JiaoZiPlayer;

public class MyWorkVideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is null once unbind has run, which is how a second
   * unbind is detected.
   */
  private MyWorkVideoDetailActivity target;

  @UiThread
  public MyWorkVideoDetailActivity_ViewBinding(MyWorkVideoDetailActivity target) {
    // The whole window's decor view is the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWorkVideoDetailActivity_ViewBinding(MyWorkVideoDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view is of another class, and the quoted
    // text names the field in that error. Field names don't always match ids:
    // radioButton_water_workvideo comes from watermark_workvideo, and jcVideoPlayer comes from
    // videocontroller1.
    target.jcVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videocontroller1, "field 'jcVideoPlayer'", JiaoZiPlayer.class);
    target.imageView_back_workvideodetail = Utils.findRequiredViewAsType(source, R.id.imageView_back_workvideodetail, "field 'imageView_back_workvideodetail'", ImageView.class);
    target.textView_mywork_workvideodetail = Utils.findRequiredViewAsType(source, R.id.textView_mywork_workvideodetail, "field 'textView_mywork_workvideodetail'", TextView.class);
    target.relativeLayout_videodetail = Utils.findRequiredViewAsType(source, R.id.relativeLayout_videodetail, "field 'relativeLayout_videodetail'", RelativeLayout.class);
    target.radioButton_water_workvideo = Utils.findRequiredViewAsType(source, R.id.watermark_workvideo, "field 'radioButton_water_workvideo'", RadioButton.class);
    target.radioButton_edit_workvideo = Utils.findRequiredViewAsType(source, R.id.edit_workvideo, "field 'radioButton_edit_workvideo'", RadioButton.class);
    target.radioButton_download_workvideo = Utils.findRequiredViewAsType(source, R.id.download_workvideo, "field 'radioButton_download_workvideo'", RadioButton.class);
    target.radioButton_share_workvideo = Utils.findRequiredViewAsType(source, R.id.share_workvideo, "field 'radioButton_share_workvideo'", RadioButton.class);
    target.radioButton_set_workvideo = Utils.findRequiredViewAsType(source, R.id.set_workvideo, "field 'radioButton_set_workvideo'", RadioButton.class);
    target.radioButton_delete_workvideo = Utils.findRequiredViewAsType(source, R.id.delete_workvideo, "field 'radioButton_delete_workvideo'", RadioButton.class);
    target.linearLayout_menu_workvideo = Utils.findRequiredViewAsType(source, R.id.linearLayout_menu_workvideo, "field 'linearLayout_menu_workvideo'", LinearLayout.class);
    target.relativeLayout_workvideodetail = Utils.findRequiredViewAsType(source, R.id.relativeLayout_workvideodetail, "field 'relativeLayout_workvideodetail'", RelativeLayout.class);
    target.imageView_poster = Utils.findRequiredViewAsType(source, R.id.imageView_poster, "field 'imageView_poster'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorkVideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above trips on any repeat call.
    this.target = null;

    // Nulling every field lets the activity's views be released after unbind, and using them
    // afterwards gives a NullPointerException.
    target.jcVideoPlayer = null;
    target.imageView_back_workvideodetail = null;
    target.textView_mywork_workvideodetail = null;
    target.relativeLayout_videodetail = null;
    target.radioButton_water_workvideo = null;
    target.radioButton_edit_workvideo = null;
    target.radioButton_download_workvideo = null;
    target.radioButton_share_workvideo = null;
    target.radioButton_set_workvideo = null;
    target.radioButton_delete_workvideo = null;
    target.linearLayout_menu_workvideo = null;
    target.relativeLayout_workvideodetail = null;
    target.imageView_poster = null;
  }
}
