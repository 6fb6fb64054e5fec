/*
 * Binds and releases the views of H5ReleaseActivity for ButterKnife, which creates this class when
 * ButterKnife.bind(this) runs. The constructor looks up each view by id under a root view, checks
 * its type and stores it in the matching activity field. unbind clears those fields and can run
 * only once.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class H5ReleaseActivity_ViewBinding implements Unbinder {
  private H5ReleaseActivity target;

  @UiThread
  public H5ReleaseActivity_ViewBinding(H5ReleaseActivity target) {
    // The window's decor view is the root, so the lookup covers the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5ReleaseActivity_ViewBinding(H5ReleaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field text names the failing field in the error.
    target.tv_H5_release_title = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'tv_H5_release_title'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_h5_release_title, "field 'etTitle'", EditText.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del_h5_title, "field 'ivDel'", ImageView.class);
    target.left_jiantou_back = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'left_jiantou_back'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_h5_release_con, "field 'editText'", EditText.class);
    target.bt_h5_release_sure = Utils.findRequiredViewAsType(source, R.id.btn_h5_release_sure, "field 'bt_h5_release_sure'", Button.class);
    target.iv_h5_release_photo = Utils.findRequiredViewAsType(source, R.id.iv_h5_release_photo, "field 'iv_h5_release_photo'", ImageView.class);
    target.imageViewDel = Utils.findRequiredViewAsType(source, R.id.imageView_del, "field 'imageViewDel'", ImageView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constrainLayout, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5ReleaseActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind call hits the check
    // above.
    this.target = null;

    target.tv_H5_release_title = null;
    target.etTitle = null;
    target.ivDel = null;
    target.left_jiantou_back = null;
    target.editText = null;
    target.bt_h5_release_sure = null;
    target.iv_h5_release_photo = null;
    target.imageViewDel = null;
    target.constraintLayout = null;
  }
}
