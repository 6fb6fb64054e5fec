/*
 * Binds SetActivity's view fields: the constructor finds each view by id under a root view, checks
 * its type and stores it in the matching package-private field, and unbind later sets every one of
 * those fields back to null. The one-argument constructor uses the window's decor view as the
 * root, so the layout must already be set when it runs. unbind works once, and the cleared target
 * field marks the binding as spent.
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
import com.welvato.diy.utils.views.SwitchView;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private SetActivity target;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field from the description string when
    // the id is missing or the view has another type, so a layout mismatch shows up at bind time.
    target.button_exit_set = Utils.findRequiredViewAsType(source, R.id.button_exit_set, "field 'button_exit_set'", Button.class);
    target.relativeLayout_exit_set = Utils.findRequiredViewAsType(source, R.id.relativeLayout_exit_set, "field 'relativeLayout_exit_set'", RelativeLayout.class);
    target.relativeLayout_clearCache_set = Utils.findRequiredViewAsType(source, R.id.relativeLayout_clearCache_set, "field 'relativeLayout_clearCache_set'", RelativeLayout.class);
    target.imageView_back_set = Utils.findRequiredViewAsType(source, R.id.imageView_back_set, "field 'imageView_back_set'", ImageView.class);
    target.textView_size_set = Utils.findRequiredViewAsType(source, R.id.textView_size_set, "field 'textView_size_set'", TextView.class);
    target.relativeLayout_aboutUs = Utils.findRequiredViewAsType(source, R.id.relativeLayout_aboutUs, "field 'relativeLayout_aboutUs'", RelativeLayout.class);
    // The field name differs from the id here, and the description string names the field, not the
    // id.
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView_onOff_set, "field 'switchView'", SwitchView.class);
    target.relativeLayout_version = Utils.findRequiredViewAsType(source, R.id.relativeLayout_version, "field 'relativeLayout_version'", RelativeLayout.class);
    target.textView_version_set = Utils.findRequiredViewAsType(source, R.id.textView_version_set, "field 'textView_version_set'", TextView.class);
    target.imageView_version_new_set = Utils.findRequiredViewAsType(source, R.id.imageView_version_new_set, "field 'imageView_version_new_set'", ImageView.class);
    target.relativeLayout_bind_phone_set = Utils.findRequiredViewAsType(source, R.id.relativeLayout_bind_phone_set, "field 'relativeLayout_bind_phone_set'", RelativeLayout.class);
    target.relativeLayout_userRating = Utils.findRequiredViewAsType(source, R.id.relativeLayout_userRating, "field 'relativeLayout_userRating'", RelativeLayout.class);
    target.textView_phone_set = Utils.findRequiredViewAsType(source, R.id.textView_phone_set, "field 'textView_phone_set'", TextView.class);
    target.rl_buyProtocl = Utils.findRequiredViewAsType(source, R.id.relativeLayout_buyProtocl, "field 'rl_buyProtocl'", RelativeLayout.class);
    target.rl_privacy_agreement = Utils.findRequiredViewAsType(source, R.id.relativeLayout_privacy_agreement, "field 'rl_privacy_agreement'", RelativeLayout.class);
    target.rl_userKnow = Utils.findRequiredViewAsType(source, R.id.relativeLayout_userknow, "field 'rl_userKnow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; code that reads them
    // afterwards, such as getMsg's null check on the exit button, sees null.
    target.button_exit_set = null;
    target.relativeLayout_exit_set = null;
    target.relativeLayout_clearCache_set = null;
    target.imageView_back_set = null;
    target.textView_size_set = null;
    target.relativeLayout_aboutUs = null;
    target.switchView = null;
    target.relativeLayout_version = null;
    target.textView_version_set = null;
    target.imageView_version_new_set = null;
    target.relativeLayout_bind_phone_set = null;
    target.relativeLayout_userRating = null;
    target.textView_phone_set = null;
    target.rl_buyProtocl = null;
    target.rl_privacy_agreement = null;
    target.rl_userKnow = null;
  }
}
