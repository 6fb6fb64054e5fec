/*
 * Assigns RegisterActivity's nine view fields from views found by id under a root, keeps the
 * activity as target, and on unbind clears the target and the same nine fields.
 */
package com.welvato.diy.view.activityzhangu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Defaults the search root to the window's decor view, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong type throws, and the string names the
    // field in that error.
    target.imageView_login_exit = Utils.findRequiredViewAsType(source, R.id.imageView_login_exit, "field 'imageView_login_exit'", ImageView.class);
    target.editText_login_phone = Utils.findRequiredViewAsType(source, R.id.editText_login_phone, "field 'editText_login_phone'", EditText.class);
    // The SMS code field is looked up under the id inputTel and stored as editText_inputTel.
    target.editText_inputTel = Utils.findRequiredViewAsType(source, R.id.inputTel, "field 'editText_inputTel'", EditText.class);
    target.textView_getValidate = Utils.findRequiredViewAsType(source, R.id.getValidate, "field 'textView_getValidate'", TextView.class);
    target.editText_input_password = Utils.findRequiredViewAsType(source, R.id.editText_input_password, "field 'editText_input_password'", EditText.class);
    target.relativeLayout_register_now = Utils.findRequiredViewAsType(source, R.id.relativeLayout_register_now, "field 'relativeLayout_register_now'", RelativeLayout.class);
    target.serviceAgreement = Utils.findRequiredViewAsType(source, R.id.serviceAgreement, "field 'serviceAgreement'", TextView.class);
    target.privacyAgreement = Utils.findRequiredViewAsType(source, R.id.privacyAgreement, "field 'privacyAgreement'", TextView.class);
    target.checkRegister = Utils.findRequiredViewAsType(source, R.id.check_register, "field 'checkRegister'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target first makes any second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's click handlers would reach null views, so unbind belongs after the
    // activity has stopped using them.
    target.imageView_login_exit = null;
    target.editText_login_phone = null;
    target.editText_inputTel = null;
    target.textView_getValidate = null;
    target.editText_input_password = null;
    target.relativeLayout_register_now = null;
    target.serviceAgreement = null;
    target.privacyAgreement = null;
    target.checkRegister = null;
  }
}
