/*
 * Connects SubjectActivityWelvato's annotated fields to views found under a root view, and makes
 * the search icon call onViewClicked; unbind reverses this. Each lookup fails if the id is missing
 * or the view has the wrong type. unbind may be called only once, and afterwards the activity's
 * bound fields are null.
 */
package com.welvato.diy.view.activityzhangu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class SubjectActivityWelvato_ViewBinding implements Unbinder {
  private SubjectActivityWelvato target;

  /**
   * Kept separately so unbind can still remove the click listener after the activity's own field
   * has been cleared.
   */
  private View imageViewSearchView;

  @UiThread
  public SubjectActivityWelvato_ViewBinding(SubjectActivityWelvato target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectActivityWelvato_ViewBinding(final SubjectActivityWelvato target, View source) {
    this.target = target;

    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_subject, "field 'relativeLayout'", RelativeLayout.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'textView_title'", TextView.class);
    target.imageView_back = Utils.findRequiredViewAsType(source, R.id.imageView_back, "field 'imageView_back'", ImageView.class);
    target.imageView_left_jiantou_back = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'imageView_left_jiantou_back'", ImageView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rgChannel, "field 'radioGroup'", RadioGroup.class);
    target.relativeLayout_subject_welvato = Utils.findRequiredViewAsType(source, R.id.relativeLayout_subject_welvato, "field 'relativeLayout_subject_welvato'", RelativeLayout.class);
    View view;
    // Fetched as a plain View first because the same view gets both the field assignment and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.imageView_search, "field 'imageViewSearch' and method 'onViewClicked'");
    target.imageViewSearch = Utils.castView(view, R.id.imageView_search, "field 'imageViewSearch'", ImageView.class);
    imageViewSearchView = view;
    // The debouncing listener ignores taps that follow too closely on one another, so a quick
    // double tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectActivityWelvato target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.textView_title = null;
    target.imageView_back = null;
    target.imageView_left_jiantou_back = null;
    target.radioGroup = null;
    target.relativeLayout_subject_welvato = null;
    target.imageViewSearch = null;

    imageViewSearchView.setOnClickListener(null);
    imageViewSearchView = null;
  }
}
