/*
 * Connects H5WorkReleaseActivity's @BindView fields to real views. The constructor finds each id
 * under a source view and stores the view in the activity's field, and unbind clears those fields
 * again. ButterKnife.bind(this) in the activity reaches this class, using the window's decor view
 * as the source.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class H5WorkReleaseActivity_ViewBinding implements Unbinder {
  private H5WorkReleaseActivity target;

  @UiThread
  public H5WorkReleaseActivity_ViewBinding(H5WorkReleaseActivity target) {
    // With no explicit source, the whole window is searched, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5WorkReleaseActivity_ViewBinding(H5WorkReleaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type. A layout without titleTxt therefore fails here, not later in obtainData.
    target.tv_H5_release_title = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'tv_H5_release_title'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_h5_release_title, "field 'etTitle'", EditText.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del_h5_title, "field 'ivDel'", ImageView.class);
    target.left_jiantou_back = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'left_jiantou_back'", ImageView.class);
    target.imageView_del = Utils.findRequiredViewAsType(source, R.id.imageView_del, "field 'imageView_del'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5WorkReleaseActivity target = this.target;
    // Clearing target first makes unbind one-shot. A second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they no longer point into the old hierarchy.
    target.tv_H5_release_title = null;
    target.etTitle = null;
    target.ivDel = null;
    target.left_jiantou_back = null;
    target.imageView_del = null;
  }
}
