/*
 * Looks up each view that MyWorkPosterDetailActivity binds, by its id, and stores it in the
 * activity's matching field; unbind clears those fields again. The one-argument constructor
 * searches the activity window's decor view, so it only works after setContentView. Unbinding is
 * allowed once, and a second call throws IllegalStateException.
 */
package com.welvato.diy.poster.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class MyWorkPosterDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated call is detected.
   */
  private MyWorkPosterDetailActivity target;

  @UiThread
  public MyWorkPosterDetailActivity_ViewBinding(MyWorkPosterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWorkPosterDetailActivity_ViewBinding(MyWorkPosterDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has a different type. The
    // quoted text names the field in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.imageView_back_workvideodetail, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.textView_mywork_workvideodetail, "field 'tv_title'", TextView.class);
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'iv_thumb'", ImageView.class);
    target.rb_edit = Utils.findRequiredViewAsType(source, R.id.edit_workvideo, "field 'rb_edit'", RadioButton.class);
    target.rb_download = Utils.findRequiredViewAsType(source, R.id.download_workvideo, "field 'rb_download'", RadioButton.class);
    target.rb_share = Utils.findRequiredViewAsType(source, R.id.share_workvideo, "field 'rb_share'", RadioButton.class);
    target.rb_water = Utils.findRequiredViewAsType(source, R.id.watermark_workvideo, "field 'rb_water'", RadioButton.class);
    target.rb_set = Utils.findRequiredViewAsType(source, R.id.set_workvideo, "field 'rb_set'", RadioButton.class);
    target.rb_delete = Utils.findRequiredViewAsType(source, R.id.delete_workvideo, "field 'rb_delete'", RadioButton.class);
    target.waterMarkIcon = Utils.findRequiredViewAsType(source, R.id.water_mark_icon, "field 'waterMarkIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorkPosterDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above rejects any later call.
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.iv_thumb = null;
    target.rb_edit = null;
    target.rb_download = null;
    target.rb_share = null;
    target.rb_water = null;
    target.rb_set = null;
    target.rb_delete = null;
    target.waterMarkIcon = null;
  }
}
