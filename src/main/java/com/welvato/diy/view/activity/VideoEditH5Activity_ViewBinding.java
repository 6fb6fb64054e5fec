/*
 * ButterKnife binding for VideoEditH5Activity. Its constructor looks up each annotated view by id
 * under a root view and assigns it into the activity's fields. A missing view or one of the wrong
 * type fails the lookup with the quoted field description. unbind nulls those fields and can run
 * only once.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class VideoEditH5Activity_ViewBinding implements Unbinder {
  private VideoEditH5Activity target;

  @UiThread
  public VideoEditH5Activity_ViewBinding(VideoEditH5Activity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoEditH5Activity_ViewBinding(VideoEditH5Activity target, View source) {
    this.target = target;

    target.relativeLayout_all = Utils.findRequiredViewAsType(source, R.id.relativeLayout_all, "field 'relativeLayout_all'", RelativeLayout.class);
    target.relativeLayout_h5_video_edit = Utils.findRequiredViewAsType(source, R.id.relativeLayout_h5_video_edit, "field 'relativeLayout_h5_video_edit'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.radioGroup_menu = Utils.findRequiredViewAsType(source, R.id.radioGroup_menu, "field 'radioGroup_menu'", RadioGroup.class);
    // The field named for a LinearLayout is bound to the id radioGroup_textEditor; the type check
    // passes for a RadioGroup because it extends LinearLayout.
    target.linearLayout_textEditor = Utils.findRequiredViewAsType(source, R.id.radioGroup_textEditor, "field 'linearLayout_textEditor'", LinearLayout.class);
    target.relativeLayout_image_menu = Utils.findRequiredViewAsType(source, R.id.relativeLayout_image_menu, "field 'relativeLayout_image_menu'", RelativeLayout.class);
    target.linearLayout_text_menu = Utils.findRequiredViewAsType(source, R.id.linearLayout_text_menu, "field 'linearLayout_text_menu'", LinearLayout.class);
    target.linearLayout_text_exit = Utils.findRequiredViewAsType(source, R.id.linearLayout_text_exit, "field 'linearLayout_text_exit'", LinearLayout.class);
    target.linearLayout_image_exit = Utils.findRequiredViewAsType(source, R.id.linearLayout_image_exit, "field 'linearLayout_image_exit'", LinearLayout.class);
    target.linearLayout_view = Utils.findRequiredViewAsType(source, R.id.linearLayout_view, "field 'linearLayout_view'", LinearLayout.class);
    target.rb_content = Utils.findRequiredViewAsType(source, R.id.rb_content, "field 'rb_content'", RadioButton.class);
    target.rb_font = Utils.findRequiredViewAsType(source, R.id.rb_font, "field 'rb_font'", RadioButton.class);
    target.rb_color = Utils.findRequiredViewAsType(source, R.id.rb_color, "field 'rb_color'", RadioButton.class);
    target.rb_style = Utils.findRequiredViewAsType(source, R.id.rb_style, "field 'rb_style'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoEditH5Activity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field that the constructor assigned is set back to null, so the activity no longer
    // holds those view references.
    target.relativeLayout_all = null;
    target.relativeLayout_h5_video_edit = null;
    target.viewPager = null;
    target.radioGroup_menu = null;
    target.linearLayout_textEditor = null;
    target.relativeLayout_image_menu = null;
    target.linearLayout_text_menu = null;
    target.linearLayout_text_exit = null;
    target.linearLayout_image_exit = null;
    target.linearLayout_view = null;
    target.rb_content = null;
    target.rb_font = null;
    target.rb_color = null;
    target.rb_style = null;
  }
}
