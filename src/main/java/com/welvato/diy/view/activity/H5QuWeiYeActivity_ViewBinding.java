/*
 * Connects H5QuWeiYeActivity's @BindView fields to their widgets; ButterKnife.bind(this) in that
 * activity's setContentLayout creates it with the window's decor view as root. Each lookup finds
 * the widget by the same resource id as the field's annotation, casts it to the declared class and
 * throws if it is absent. unbind sets the fields and the held activity to null, and a second
 * unbind throws IllegalStateException.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class H5QuWeiYeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; that null is the only record that unbinding has
   * happened.
   */
  private H5QuWeiYeActivity target;

  @UiThread
  public H5QuWeiYeActivity_ViewBinding(H5QuWeiYeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5QuWeiYeActivity_ViewBinding(H5QuWeiYeActivity target, View source) {
    this.target = target;

    target.tvQuWeiYeTitle = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'tvQuWeiYeTitle'", TextView.class);
    target.tvQuWeiYeMoney = Utils.findRequiredViewAsType(source, R.id.tv_h5_quweiye_time, "field 'tvQuWeiYeMoney'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'ivBack'", ImageView.class);
    target.ivH5QuweiyeLogo = Utils.findRequiredViewAsType(source, R.id.iv_h5_quweiye_logo, "field 'ivH5QuweiyeLogo'", ImageView.class);
    target.btnH5ReleaseSure = Utils.findRequiredViewAsType(source, R.id.btn_h5_release_sure, "field 'btnH5ReleaseSure'", Button.class);
    target.btnQuweiyeReplace = Utils.findRequiredViewAsType(source, R.id.btn_h5_quweiye_replace, "field 'btnQuweiyeReplace'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5QuWeiYeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuWeiYeTitle = null;
    target.tvQuWeiYeMoney = null;
    target.ivBack = null;
    target.ivH5QuweiyeLogo = null;
    target.btnH5ReleaseSure = null;
    target.btnQuweiyeReplace = null;
  }
}
