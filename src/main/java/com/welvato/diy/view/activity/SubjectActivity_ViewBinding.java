/*
 * Binds six views of SubjectActivity into its fields, searching the activity's window, and clears
 * them again on unbind. Each lookup throws an exception naming the field when its id is missing or
 * the view has a different type. unbind nulls the same six fields and throws if called a second
 * time.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;
import com.welvato.diy.utils.NoPreloadViewPager;

public class SubjectActivity_ViewBinding implements Unbinder {
  private SubjectActivity target;

  @UiThread
  public SubjectActivity_ViewBinding(SubjectActivity target) {
    // Searches the whole decor view, so each id only needs to exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectActivity_ViewBinding(SubjectActivity target, View source) {
    this.target = target;

    // Several field names differ from their ids: relativeLayout comes from relativeLayout_subject,
    // textView_title from titleTxt, radioGroup from rgChannel and imageView_left_jiantou_back from
    // left_jiantou_back.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_subject, "field 'relativeLayout'", RelativeLayout.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'textView_title'", TextView.class);
    target.imageView_back = Utils.findRequiredViewAsType(source, R.id.imageView_back, "field 'imageView_back'", ImageView.class);
    target.imageView_left_jiantou_back = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'imageView_left_jiantou_back'", ImageView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rgChannel, "field 'radioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoPreloadViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.relativeLayout = null;
    target.textView_title = null;
    target.imageView_back = null;
    target.imageView_left_jiantou_back = null;
    target.radioGroup = null;
    target.viewPager = null;
  }
}
