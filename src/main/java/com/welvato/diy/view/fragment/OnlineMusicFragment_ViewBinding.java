/*
 * Sets OnlineMusicFragment's container layout and radio group from a given root view. unbind
 * clears both fields and its own target, and can run once only.
 */
package com.welvato.diy.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class OnlineMusicFragment_ViewBinding implements Unbinder {
  private OnlineMusicFragment target;

  @UiThread
  public OnlineMusicFragment_ViewBinding(OnlineMusicFragment target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in the message, if the id is absent or the view is
    // not a LinearLayout or RadioGroup.
    target.linearLayout_online_music = Utils.findRequiredViewAsType(source, R.id.linearLayout_online_music, "field 'linearLayout_online_music'", LinearLayout.class);
    target.radioGroup_online_music = Utils.findRequiredViewAsType(source, R.id.radioGroup_online_music, "field 'radioGroup_online_music'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineMusicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.linearLayout_online_music = null;
    target.radioGroup_online_music = null;
  }
}
