/*
 * Butter Knife binding for IndexFragment5: it fills the search layout and center button fields and
 * sends clicks on the center button to onViewClicked through a debouncing listener. unbind clears
 * both fields and removes that listener.
 */
package com.welvato.diy.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class IndexFragment5_ViewBinding implements Unbinder {
  private IndexFragment5 target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View centerBtnView;

  @UiThread
  public IndexFragment5_ViewBinding(final IndexFragment5 target, View source) {
    this.target = target;

    target.relativeLayout_search = Utils.findRequiredViewAsType(source, R.id.relativeLayout_search, "field 'relativeLayout_search'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.template_center_btn, "field 'templateCenterBtn' and method 'onViewClicked'");
    target.templateCenterBtn = Utils.castView(view, R.id.template_center_btn, "field 'templateCenterBtn'", ImageView.class);
    centerBtnView = view;
    // The debouncing listener passes one click at a time to the fragment, dropping rapid repeats.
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
    IndexFragment5 target = this.target;
    // As in the constructor's counterpart, a second unbind throws because the target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout_search = null;
    target.templateCenterBtn = null;

    // The listener is removed because it holds the fragment, and the button view may outlive this
    // binding.
    centerBtnView.setOnClickListener(null);
    centerBtnView = null;
  }
}
