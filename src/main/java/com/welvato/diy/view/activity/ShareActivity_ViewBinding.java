/*
 * Binds ShareActivity's image view and five radio buttons from a view tree into the activity's
 * fields, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view, so it needs the content view already set. Each lookup fails at once if its id is
 * missing or the view has another type.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_shader, "field 'imageView'", ImageView.class);
    target.radioButton_room = Utils.findRequiredViewAsType(source, R.id.radioButton_room, "field 'radioButton_room'", RadioButton.class);
    target.radioButton_qq = Utils.findRequiredViewAsType(source, R.id.radioButton_qq, "field 'radioButton_qq'", RadioButton.class);
    target.radioButton_moments = Utils.findRequiredViewAsType(source, R.id.radioButton_moments, "field 'radioButton_moments'", RadioButton.class);
    target.radioButton_wechat = Utils.findRequiredViewAsType(source, R.id.radioButton_wechat, "field 'radioButton_wechat'", RadioButton.class);
    target.radioButton_link = Utils.findRequiredViewAsType(source, R.id.radioButton_link, "field 'radioButton_link'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind finds target null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before the fields means this binding no longer holds the activity
    // even if clearing stops partway.
    this.target = null;

    target.imageView = null;
    target.radioButton_room = null;
    target.radioButton_qq = null;
    target.radioButton_moments = null;
    target.radioButton_wechat = null;
    target.radioButton_link = null;
  }
}
