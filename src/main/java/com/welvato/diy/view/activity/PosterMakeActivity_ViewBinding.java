/*
 * Binds the activity's seven view fields to their layout views by id. The constructor looks each
 * view up under the given root, with the window's decor view as the default, and stores it with
 * its expected type. unbind clears every field.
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

public class PosterMakeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; it is set to null once unbind has run.
   */
  private PosterMakeActivity target;

  @UiThread
  public PosterMakeActivity_ViewBinding(PosterMakeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterMakeActivity_ViewBinding(PosterMakeActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type fails at this point; the quoted field name is
    // used in that error.
    target.left_jiantou = Utils.findRequiredViewAsType(source, R.id.left_jiantou, "field 'left_jiantou'", ImageView.class);
    target.left_jiantou_back = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'left_jiantou_back'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.previewImg = Utils.findRequiredViewAsType(source, R.id.previewImg, "field 'previewImg'", ImageView.class);
    target.makeNow = Utils.findRequiredViewAsType(source, R.id.makeNow, "field 'makeNow'", Button.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_poster_make, "field 'relativeLayout'", RelativeLayout.class);
    target.imageView_collect = Utils.findRequiredViewAsType(source, R.id.imageView_collect, "field 'imageView_collect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterMakeActivity target = this.target;
    // A second unbind throws an exception, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_jiantou = null;
    target.left_jiantou_back = null;
    target.titleTxt = null;
    target.previewImg = null;
    target.makeNow = null;
    target.relativeLayout = null;
    target.imageView_collect = null;
  }
}
