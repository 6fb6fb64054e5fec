/*
 * Binds the six views TextEditActivity edits text with, from a given root view: the back and
 * confirm icons, the edit box, the over-limit and count labels and the clear label. Each lookup is
 * required, so the binding must be made after the activity's content is set.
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

/**
 * Fills TextEditActivity's view fields by id; unbind() clears them once.
 */
public class TextEditActivity_ViewBinding implements Unbinder {
  private TextEditActivity target;

  @UiThread
  public TextEditActivity_ViewBinding(TextEditActivity target) {
    // The decor view spans the activity's whole window, so any id in the layout given to
    // setContentView can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextEditActivity_ViewBinding(TextEditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // string names the field in that error.
    target.imageView_back_text_edit = Utils.findRequiredViewAsType(source, R.id.imageView_back_text_edit, "field 'imageView_back_text_edit'", ImageView.class);
    target.imageView_head_ok = Utils.findRequiredViewAsType(source, R.id.imageView_head_ok, "field 'imageView_head_ok'", ImageView.class);
    target.editText_text_edit = Utils.findRequiredViewAsType(source, R.id.editText_text_edit, "field 'editText_text_edit'", EditText.class);
    target.textView_over_limit_text_edit = Utils.findRequiredViewAsType(source, R.id.textView_over_limit_text_edit, "field 'textView_over_limit_text_edit'", TextView.class);
    target.textView_textnum_text_edit = Utils.findRequiredViewAsType(source, R.id.textView_textnum_text_edit, "field 'textView_textnum_text_edit'", TextView.class);
    target.textView_clearText = Utils.findRequiredViewAsType(source, R.id.textView_clearText, "field 'textView_clearText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a repeated call hits the guard above instead of
    // clearing twice.
    this.target = null;

    target.imageView_back_text_edit = null;
    target.imageView_head_ok = null;
    target.editText_text_edit = null;
    target.textView_over_limit_text_edit = null;
    target.textView_textnum_text_edit = null;
    target.textView_clearText = null;
  }
}
