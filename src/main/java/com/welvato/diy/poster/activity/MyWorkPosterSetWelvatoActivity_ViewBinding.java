/*
 * Finds the preview image, title field, back image and save button of
 * MyWorkPosterSetWelvatoActivity by id and assigns them to its fields. When no view is given, it
 * searches the window's decor view. unbind nulls the fields once and throws IllegalStateException
 * on a second call.
 */
package com.welvato.diy.poster.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class MyWorkPosterSetWelvatoActivity_ViewBinding implements Unbinder {
  private MyWorkPosterSetWelvatoActivity target;

  @UiThread
  public MyWorkPosterSetWelvatoActivity_ViewBinding(MyWorkPosterSetWelvatoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWorkPosterSetWelvatoActivity_ViewBinding(MyWorkPosterSetWelvatoActivity target,
      View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the id is absent or the view is not of the
    // given type.
    target.previewImage = Utils.findRequiredViewAsType(source, R.id.previewImg, "field 'previewImage'", ImageView.class);
    target.editText_title = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'editText_title'", EditText.class);
    target.imageView_back_poster = Utils.findRequiredViewAsType(source, R.id.imageView_back_create, "field 'imageView_back_poster'", ImageView.class);
    target.bt_save = Utils.findRequiredViewAsType(source, R.id.makeNow, "field 'bt_save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorkPosterSetWelvatoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above rejects a second unbind.
    this.target = null;

    target.previewImage = null;
    target.editText_title = null;
    target.imageView_back_poster = null;
    target.bt_save = null;
  }
}
