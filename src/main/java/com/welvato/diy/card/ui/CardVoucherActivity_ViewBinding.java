/*
 * Wires CardVoucherActivity's ButterKnife fields to views looked up by id, sends return-button
 * clicks to its onViewClicked, and undoes all of this in unbind. The constructor finds each
 * required view under the source view and stores it in the activity's fields. It also keeps the
 * clickable view so unbind can remove its listener later. unbind nulls those fields and can
 * succeed only once per binding.
 */
package com.welvato.diy.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class CardVoucherActivity_ViewBinding implements Unbinder {
  private CardVoucherActivity target;

  private View returnBtnView;

  @UiThread
  public CardVoucherActivity_ViewBinding(CardVoucherActivity target) {
    // The window's decor view is the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardVoucherActivity_ViewBinding(final CardVoucherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
    returnBtnView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap on the return button calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.cardRadioGroup = Utils.findRequiredViewAsType(source, R.id.card_radio_group, "field 'cardRadioGroup'", RadioGroup.class);
    target.cardFrameLayout = Utils.findRequiredViewAsType(source, R.id.card_frame_layout, "field 'cardFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardVoucherActivity target = this.target;
    // The first unbind clears target, so any later call fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.cardRadioGroup = null;
    target.cardFrameLayout = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
