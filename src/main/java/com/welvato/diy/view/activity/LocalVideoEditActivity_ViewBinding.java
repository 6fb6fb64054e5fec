/*
 * Assigns fourteen view fields of LocalVideoEditActivity from a layout by id and sets them all
 * back to null on unbind. It works only with these fields and calls no other activity code. The
 * target is kept until unbind so that a second call can be detected.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.welvato.diy.R;

public class LocalVideoEditActivity_ViewBinding implements Unbinder {
  private LocalVideoEditActivity target;

  @UiThread
  public LocalVideoEditActivity_ViewBinding(LocalVideoEditActivity target) {
    // Uses the activity window's decor view as the search root, so the activity's layout must be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalVideoEditActivity_ViewBinding(LocalVideoEditActivity target, View source) {
    this.target = target;

    // The id spelling recycleView_grid_video_edit differs from the field name, which matters when
    // matching this binding to the layout file.
    target.recyclerView_grid_video_edit = Utils.findRequiredViewAsType(source, R.id.recycleView_grid_video_edit, "field 'recyclerView_grid_video_edit'", RecyclerView.class);
    target.recyclerView_horizontal_video_edit = Utils.findRequiredViewAsType(source, R.id.recyclerView_horizontal_video_edit, "field 'recyclerView_horizontal_video_edit'", RecyclerView.class);
    target.imageView_thumb_video_edit = Utils.findRequiredViewAsType(source, R.id.imageView_thumb_video_edit, "field 'imageView_thumb_video_edit'", ImageView.class);
    // Despite its name, radioGroup_video_edit is bound as a LinearLayout, so the layout view with
    // this id must be a LinearLayout or subclass.
    target.radioGroup_video_edit = Utils.findRequiredViewAsType(source, R.id.radioGroup_video_edit, "field 'radioGroup_video_edit'", LinearLayout.class);
    target.imageView_back__video_edit = Utils.findRequiredViewAsType(source, R.id.imageView_back__video_edit, "field 'imageView_back__video_edit'", ImageView.class);
    target.textView_finish_video_edit = Utils.findRequiredViewAsType(source, R.id.textView_finish_video_edit, "field 'textView_finish_video_edit'", TextView.class);
    target.radioButton_scene_video_edit = Utils.findRequiredViewAsType(source, R.id.radioButton_scene_video_edit, "field 'radioButton_scene_video_edit'", RadioButton.class);
    target.radioButton_music_video_edit = Utils.findRequiredViewAsType(source, R.id.radioButton_music_video_edit, "field 'radioButton_music_video_edit'", RadioButton.class);
    target.relativeLayout_video_edit = Utils.findRequiredViewAsType(source, R.id.relativeLayout_video_edit, "field 'relativeLayout_video_edit'", RelativeLayout.class);
    target.textView_page = Utils.findRequiredViewAsType(source, R.id.textView_page, "field 'textView_page'", TextView.class);
    // textView_remove_water_video_edit is bound as an ImageView, and a mismatched view type in the
    // layout makes this lookup throw.
    target.textView_remove_water_video_edit = Utils.findRequiredViewAsType(source, R.id.textView_remove_water_video_edit, "field 'textView_remove_water_video_edit'", ImageView.class);
    // Every lookup here throws if its id is missing from the view tree, so all fourteen fields are
    // non-null once construction finishes.
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.imageView_updateDrawable = Utils.findRequiredViewAsType(source, R.id.imageView_updateDrawable, "field 'imageView_updateDrawable'", ImageView.class);
    target.relativeLayout_batch = Utils.findRequiredViewAsType(source, R.id.relativeLayout_batch, "field 'relativeLayout_batch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalVideoEditActivity target = this.target;
    // The target is nulled before the fields, so calling unbind again throws IllegalStateException
    // rather than touching the activity a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity releases every view reference it was given in the
    // constructor.
    target.recyclerView_grid_video_edit = null;
    target.recyclerView_horizontal_video_edit = null;
    target.imageView_thumb_video_edit = null;
    target.radioGroup_video_edit = null;
    target.imageView_back__video_edit = null;
    target.textView_finish_video_edit = null;
    target.radioButton_scene_video_edit = null;
    target.radioButton_music_video_edit = null;
    target.relativeLayout_video_edit = null;
    target.textView_page = null;
    target.textView_remove_water_video_edit = null;
    target.lottieAnimationView = null;
    target.imageView_updateDrawable = null;
    target.relativeLayout_batch = null;
  }
}
