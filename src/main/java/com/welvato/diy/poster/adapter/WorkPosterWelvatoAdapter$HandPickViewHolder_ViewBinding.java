/*
 * Binds the six views of a work card into the fields of
 * WorkPosterWelvatoAdapter.HandPickViewHolder, and clears them again on unbind. The constructor
 * looks up each view by id under source and casts it to the field's type. A missing or wrongly
 * typed view makes the lookup throw, and the error names the field from the description string.
 * unbind nulls the same six fields and can run only once for each binding.
 */
package com.welvato.diy.poster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

/**
 * The target field doubles as the "still bound" flag: it is non-null from construction until the
 * first unbind.
 */
public class WorkPosterWelvatoAdapter$HandPickViewHolder_ViewBinding implements Unbinder {
  private WorkPosterWelvatoAdapter.HandPickViewHolder target;

  @UiThread
  public WorkPosterWelvatoAdapter$HandPickViewHolder_ViewBinding(
      WorkPosterWelvatoAdapter.HandPickViewHolder target, View source) {
    this.target = target;

    target.imageView_work = Utils.findRequiredViewAsType(source, R.id.workImage, "field 'imageView_work'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.workTitle, "field 'textView_title'", TextView.class);
    target.textView_date = Utils.findRequiredViewAsType(source, R.id.workDate, "field 'textView_date'", TextView.class);
    target.linearLayout_draft = Utils.findRequiredViewAsType(source, R.id.linearLayout_draft, "field 'linearLayout_draft'", LinearLayout.class);
    target.textView_draft = Utils.findRequiredViewAsType(source, R.id.textView_draft, "field 'textView_draft'", TextView.class);
    // The layout id textView_workDate goes into the field textView_workData, which the adapter
    // fills with the creation date.
    target.textView_workData = Utils.findRequiredViewAsType(source, R.id.textView_workDate, "field 'textView_workData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkPosterWelvatoAdapter.HandPickViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so even a half-finished unbind leaves
    // the binding without its holder.
    this.target = null;

    target.imageView_work = null;
    target.textView_title = null;
    target.textView_date = null;
    target.linearLayout_draft = null;
    target.textView_draft = null;
    target.textView_workData = null;
  }
}
