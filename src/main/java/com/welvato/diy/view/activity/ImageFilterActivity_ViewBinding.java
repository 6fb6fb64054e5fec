/*
 * Assigns ImageFilterActivity's five view fields from a source view, which is the window's decor
 * view by default, and nulls them in unbind. Field names and ids differ for the back button: the
 * field imageView_back_head_imagefilter gets R.id.imageView_back_imagefilter, which is the id
 * onClick matches. The RecyclerView field is bound from the lowercase id recyclerview_imagefilter.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class ImageFilterActivity_ViewBinding implements Unbinder {
  private ImageFilterActivity target;

  @UiThread
  public ImageFilterActivity_ViewBinding(ImageFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageFilterActivity_ViewBinding(ImageFilterActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is absent from the source or the view has a
    // different type. Binding then stops before obtainData can use a half-filled activity.
    target.imageView_imagefilter = Utils.findRequiredViewAsType(source, R.id.imageView_imagefilter, "field 'imageView_imagefilter'", ImageView.class);
    target.imageView_back_head_imagefilter = Utils.findRequiredViewAsType(source, R.id.imageView_back_imagefilter, "field 'imageView_back_head_imagefilter'", ImageView.class);
    target.imageView_head_ok_imagefilter = Utils.findRequiredViewAsType(source, R.id.imageView_head_ok_imagefilter, "field 'imageView_head_ok_imagefilter'", ImageView.class);
    target.recyclerView_imagefilter = Utils.findRequiredViewAsType(source, R.id.recyclerview_imagefilter, "field 'recyclerView_imagefilter'", RecyclerView.class);
    target.progressBar_imagefilter = Utils.findRequiredViewAsType(source, R.id.progressBar_imagefilter, "field 'progressBar_imagefilter'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFilterActivity target = this.target;
    // target is cleared first, so calling unbind twice throws here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView_imagefilter = null;
    target.imageView_back_head_imagefilter = null;
    target.imageView_head_ok_imagefilter = null;
    target.recyclerView_imagefilter = null;
    target.progressBar_imagefilter = null;
  }
}
