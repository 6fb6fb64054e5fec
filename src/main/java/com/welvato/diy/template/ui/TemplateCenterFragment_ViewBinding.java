/*
 * Binds the fragment's three annotated view fields from the inflated layout and sends debounced
 * clicks on the search layout to onViewClicked. unbind clears those fields and the click listener,
 * and throws if it runs again.
 */
package com.welvato.diy.template.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class TemplateCenterFragment_ViewBinding implements Unbinder {
  private TemplateCenterFragment target;

  /**
   * Holds the search view so unbind can remove its click listener after the fragment field has
   * been cleared.
   */
  private View view2131297712;

  @UiThread
  public TemplateCenterFragment_ViewBinding(final TemplateCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the message names the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.template_search_layout, "field 'templateSearchLayout' and method 'onViewClicked'");
    target.templateSearchLayout = Utils.castView(view, R.id.template_search_layout, "field 'templateSearchLayout'", RelativeLayout.class);
    view2131297712 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open the search
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.templateCenterRadioGroup = Utils.findRequiredViewAsType(source, R.id.template_center_radio_group, "field 'templateCenterRadioGroup'", RadioGroup.class);
    target.templateCenterList = Utils.findRequiredViewAsType(source, R.id.template_center_list, "field 'templateCenterList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateCenterFragment target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateSearchLayout = null;
    target.templateCenterRadioGroup = null;
    target.templateCenterList = null;

    view2131297712.setOnClickListener(null);
    view2131297712 = null;
  }
}
