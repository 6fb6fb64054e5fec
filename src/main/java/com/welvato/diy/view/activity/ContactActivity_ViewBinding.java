/*
 * Looks up the five views of ContactActivity by id, stores them in its fields, and clears them
 * again in unbind. The one-argument constructor searches the window's decor view, the two-argument
 * one a given root; findRequiredViewAsType throws, naming the field, when an id is missing or has
 * the wrong type. unbind works once: it nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    // Using the decor view as root requires setContentView to have run, otherwise the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    target.relativeLayout_qq = Utils.findRequiredViewAsType(source, R.id.relativeLayout_contact_qq, "field 'relativeLayout_qq'", RelativeLayout.class);
    target.relativeLayout_phone = Utils.findRequiredViewAsType(source, R.id.relativeLayout_contact_phone, "field 'relativeLayout_phone'", RelativeLayout.class);
    target.imageView_contact_back = Utils.findRequiredViewAsType(source, R.id.imageView_contact, "field 'imageView_contact_back'", ImageView.class);
    target.textView_qq = Utils.findRequiredViewAsType(source, R.id.textView_qq, "field 'textView_qq'", TextView.class);
    target.textView_phone = Utils.findRequiredViewAsType(source, R.id.textView_phone, "field 'textView_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is cleared before the fields, so a repeated unbind is caught by the null check
    // instead of touching the fields again.
    ContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout_qq = null;
    target.relativeLayout_phone = null;
    target.imageView_contact_back = null;
    target.textView_qq = null;
    target.textView_phone = null;
  }
}
