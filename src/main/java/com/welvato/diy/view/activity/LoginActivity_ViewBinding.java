/*
 * Connects each annotated view field of LoginActivity to its view in the layout, and later clears
 * those fields. The constructor looks up every id under a root view, using the window's decor view
 * by default, and fails at once if one is missing or of the wrong type. unbind nulls the same
 * fields and may run only once.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view is not of the stated class,
    // and the quoted field name appears in that error.
    target.editText_login_phone = Utils.findRequiredViewAsType(source, R.id.editText_login_phone, "field 'editText_login_phone'", EditText.class);
    target.editText_login_password = Utils.findRequiredViewAsType(source, R.id.editText_login_password, "field 'editText_login_password'", EditText.class);
    target.textView_register_welvato = Utils.findRequiredViewAsType(source, R.id.textView_register_welvato, "field 'textView_register_welvato'", TextView.class);
    target.textView_forget_password_welvato = Utils.findRequiredViewAsType(source, R.id.textView_forget_password_welvato, "field 'textView_forget_password_welvato'", TextView.class);
    target.imageView_login_exit = Utils.findRequiredViewAsType(source, R.id.imageView_login_exit, "field 'imageView_login_exit'", ImageView.class);
    target.relativeLayout_login_now = Utils.findRequiredViewAsType(source, R.id.relativeLayout_login_now, "field 'relativeLayout_login_now'", RelativeLayout.class);
    // The two login images use the ids weixinLogin and qqLogin, which differ from their field
    // names.
    target.imageView_weixinLogin = Utils.findRequiredViewAsType(source, R.id.weixinLogin, "field 'imageView_weixinLogin'", ImageView.class);
    target.imageView_qqLogin = Utils.findRequiredViewAsType(source, R.id.qqLogin, "field 'imageView_qqLogin'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.useragreement = Utils.findRequiredViewAsType(source, R.id.useragreement, "field 'useragreement'", TextView.class);
    target.privacypolicy = Utils.findRequiredViewAsType(source, R.id.privacypolicy, "field 'privacypolicy'", TextView.class);
    target.number_login = Utils.findRequiredViewAsType(source, R.id.number_login, "field 'number_login'", TextView.class);
    target.wx_and_qq_login = Utils.findRequiredViewAsType(source, R.id.wx_and_qq_login, "field 'wx_and_qq_login'", LinearLayout.class);
    target.linearLayout_login_name = Utils.findRequiredViewAsType(source, R.id.linearLayout_login_name, "field 'linearLayout_login_name'", RelativeLayout.class);
    target.linearLayout_login_password = Utils.findRequiredViewAsType(source, R.id.linearLayout_login_password, "field 'linearLayout_login_password'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no view references, and any code that reads these fields gets
    // null.
    target.editText_login_phone = null;
    target.editText_login_password = null;
    target.textView_register_welvato = null;
    target.textView_forget_password_welvato = null;
    target.imageView_login_exit = null;
    target.relativeLayout_login_now = null;
    target.imageView_weixinLogin = null;
    target.imageView_qqLogin = null;
    target.checkBox = null;
    target.useragreement = null;
    target.privacypolicy = null;
    target.number_login = null;
    target.wx_and_qq_login = null;
    target.linearLayout_login_name = null;
    target.linearLayout_login_password = null;
  }
}
