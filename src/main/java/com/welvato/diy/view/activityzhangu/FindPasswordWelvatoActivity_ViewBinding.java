/*
 * Assigns views from the find-password layout to FindPasswordWelvatoActivity's fields by id and
 * type when it is constructed, and nulls them on unbind. The activity's initEvent then attaches
 * its own click listener to the code button and the finish layout.
 */
package com.welvato.diy.view.activityzhangu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

/**
 * Binds the finish layout, the code button and three input fields onto FindPasswordWelvatoActivity.
 * No click listeners are set here.
 */
public class FindPasswordWelvatoActivity_ViewBinding implements Unbinder {
  private FindPasswordWelvatoActivity target;

  @UiThread
  public FindPasswordWelvatoActivity_ViewBinding(FindPasswordWelvatoActivity target) {
    // The decor-view form needs the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordWelvatoActivity_ViewBinding(FindPasswordWelvatoActivity target, View source) {
    this.target = target;

    // Any id missing from the layout, or bound to a view of another type, makes this throw at bind
    // time.
    target.textView_getValidate = Utils.findRequiredViewAsType(source, R.id.getValidate, "field 'textView_getValidate'", TextView.class);
    target.relativeLayout_finish = Utils.findRequiredViewAsType(source, R.id.relativeLayout_register_now, "field 'relativeLayout_finish'", RelativeLayout.class);
    target.editText_login_phone = Utils.findRequiredViewAsType(source, R.id.editText_login_phone, "field 'editText_login_phone'", EditText.class);
    target.editText_inputTel = Utils.findRequiredViewAsType(source, R.id.inputTel, "field 'editText_inputTel'", EditText.class);
    target.editText_input_password = Utils.findRequiredViewAsType(source, R.id.editText_input_password, "field 'editText_input_password'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordWelvatoActivity target = this.target;
    // Calling unbind twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_getValidate = null;
    target.relativeLayout_finish = null;
    target.editText_login_phone = null;
    target.editText_inputTel = null;
    target.editText_input_password = null;
  }
}
