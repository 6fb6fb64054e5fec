/*
 * Assigns MyWorkPosterSetActivity's seven bound view fields by looking up their ids under a root
 * view, and nulls them again on unbind. The one-argument constructor uses the window's decor view
 * as that root, so setContentView must already have run. Each required lookup throws when an id is
 * missing or the view has another type. unbind drops the target reference first, so a second call
 * throws IllegalStateException.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class MyWorkPosterSetActivity_ViewBinding implements Unbinder {
  private MyWorkPosterSetActivity target;

  @UiThread
  public MyWorkPosterSetActivity_ViewBinding(MyWorkPosterSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWorkPosterSetActivity_ViewBinding(MyWorkPosterSetActivity target, View source) {
    this.target = target;

    target.textView_title_poster = Utils.findRequiredViewAsType(source, R.id.textView_title_create, "field 'textView_title_poster'", TextView.class);
    target.imageView_back_poster = Utils.findRequiredViewAsType(source, R.id.imageView_back_create, "field 'imageView_back_poster'", ImageView.class);
    target.textView_save_poster = Utils.findRequiredViewAsType(source, R.id.textView_save, "field 'textView_save_poster'", TextView.class);
    target.button_saveAndShare_poster = Utils.findRequiredViewAsType(source, R.id.makeNow, "field 'button_saveAndShare_poster'", Button.class);
    target.previewImage = Utils.findRequiredViewAsType(source, R.id.previewImg, "field 'previewImage'", ImageView.class);
    target.editText_title = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'editText_title'", EditText.class);
    target.relativeLayout_poster_set = Utils.findRequiredViewAsType(source, R.id.relativeLayout_poster_set, "field 'relativeLayout_poster_set'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorkPosterSetActivity target = this.target;
    // A cleared target means unbind already ran once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title_poster = null;
    target.imageView_back_poster = null;
    target.textView_save_poster = null;
    target.button_saveAndShare_poster = null;
    target.previewImage = null;
    target.editText_title = null;
    target.relativeLayout_poster_set = null;
  }
}
