/*
 * Connects FeedbackActivity's view fields to the widgets in its layout and later detaches them.
 * The constructor looks each widget up by resource id inside a root view and stores it in the
 * matching field of the activity. unbind clears those fields and the held activity so the views
 * can be released. Construction must come after the activity's content view is set, and unbind may
 * run only once.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // With no root given, the window's decor view is searched, so every widget in the activity's
    // content is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the widget is not of the
    // given class; the quoted field name goes into that error message.
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'textView_title'", TextView.class);
    target.imageView_left_jiantou_back = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'imageView_left_jiantou_back'", ImageView.class);
    target.recyclerView_screen_shot = Utils.findRequiredViewAsType(source, R.id.recyclerView_screen_shot, "field 'recyclerView_screen_shot'", RecyclerView.class);
    target.imageView_qq_contact = Utils.findRequiredViewAsType(source, R.id.imageView_qq_contact, "field 'imageView_qq_contact'", ImageView.class);
    target.imageView_service_contact = Utils.findRequiredViewAsType(source, R.id.imageView_service_contact, "field 'imageView_service_contact'", ImageView.class);
    target.button_commit = Utils.findRequiredViewAsType(source, R.id.button_commit, "field 'button_commit'", Button.class);
    target.editText_question_desc = Utils.findRequiredViewAsType(source, R.id.editText_question_desc, "field 'editText_question_desc'", EditText.class);
    target.editText_contact = Utils.findRequiredViewAsType(source, R.id.editText_contact, "field 'editText_contact'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.imageView_left_jiantou_back = null;
    target.recyclerView_screen_shot = null;
    target.imageView_qq_contact = null;
    target.imageView_service_contact = null;
    target.button_commit = null;
    target.editText_question_desc = null;
    target.editText_contact = null;
  }
}
