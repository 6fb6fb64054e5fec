/*
 * Connects GalleryMvActivity's view fields to the gallery screen's widgets and holds the activity
 * until unbind clears them. Each lookup runs against a root view, which is the decor view unless
 * another is passed, and stores the widget, cast to its declared class, in the activity's field.
 * unbind sets each field back to null and can run only once.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class GalleryMvActivity_ViewBinding implements Unbinder {
  private GalleryMvActivity target;

  @UiThread
  public GalleryMvActivity_ViewBinding(GalleryMvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryMvActivity_ViewBinding(GalleryMvActivity target, View source) {
    this.target = target;

    // Field names and resource ids differ in places: this field reads constrainLayout_gallery,
    // textView_create reads orderList and radioButton_music_gallery reads
    // radioButton_music_gallery_edit, so renaming an id means editing the matching line here.
    target.constraintLayout_gallery = Utils.findRequiredViewAsType(source, R.id.constrainLayout_gallery, "field 'constraintLayout_gallery'", ConstraintLayout.class);
    target.textView_create = Utils.findRequiredViewAsType(source, R.id.orderList, "field 'textView_create'", TextView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'textView_title'", TextView.class);
    target.imageView_left_jiantou_back = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'imageView_left_jiantou_back'", ImageView.class);
    target.recyclerView_gallery = Utils.findRequiredViewAsType(source, R.id.recyclerView_gallery, "field 'recyclerView_gallery'", RecyclerView.class);
    target.radioGroup_gallery = Utils.findRequiredViewAsType(source, R.id.radioGroup_gallery, "field 'radioGroup_gallery'", RadioGroup.class);
    target.radioButton_music_gallery = Utils.findRequiredViewAsType(source, R.id.radioButton_music_gallery_edit, "field 'radioButton_music_gallery'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryMvActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the held activity before the fields makes any later unbind hit the exception above.
    this.target = null;

    target.constraintLayout_gallery = null;
    target.textView_create = null;
    target.textView_title = null;
    target.imageView_left_jiantou_back = null;
    target.recyclerView_gallery = null;
    target.radioGroup_gallery = null;
    target.radioButton_music_gallery = null;
  }
}
