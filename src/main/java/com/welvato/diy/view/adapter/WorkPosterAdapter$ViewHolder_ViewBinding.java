/*
 * Connects a WorkPosterAdapter holder to its views. The constructor finds six views in the
 * inflated cell by id and stores them in the holder's fields, and unbind clears them. The holder
 * constructor starts this through ButterKnife.bind, so every field is set before onBindViewHolder
 * uses it.
 */
package com.welvato.diy.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class WorkPosterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkPosterAdapter.ViewHolder target;

  @UiThread
  public WorkPosterAdapter$ViewHolder_ViewBinding(WorkPosterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, and the quoted text
    // names the field in that error.
    target.imageView_work = Utils.findRequiredViewAsType(source, R.id.workImage, "field 'imageView_work'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.workTitle, "field 'textView_title'", TextView.class);
    target.textView_date = Utils.findRequiredViewAsType(source, R.id.workDate, "field 'textView_date'", TextView.class);
    target.linearLayout_draft = Utils.findRequiredViewAsType(source, R.id.linearLayout_draft, "field 'linearLayout_draft'", LinearLayout.class);
    target.textView_draft = Utils.findRequiredViewAsType(source, R.id.textView_draft, "field 'textView_draft'", TextView.class);
    // The textView_workDate id fills the field spelled textView_workData.
    target.textView_workData = Utils.findRequiredViewAsType(source, R.id.textView_workDate, "field 'textView_workData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkPosterAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView_work = null;
    target.textView_title = null;
    target.textView_date = null;
    target.linearLayout_draft = null;
    target.textView_draft = null;
    target.textView_workData = null;
  }
}
