/*
 * Connects the member fragment's seven views to its fields and routes clicks on three of them to
 * its two onViewClicked methods. The open button calls the no-argument handler, while the
 * agreement and return buttons call the View overload, which switches on the clicked id. Each
 * clicked view is kept in a field so unbind can remove its listener. unbind clears every field and
 * listener once, and a second call throws.
 */
package com.welvato.diy.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;
import com.welvato.diy.utils.views.XScrollView;

public class MemberFragment_ViewBinding implements Unbinder {
  private MemberFragment target;

  private View textViewOpenNowView;
  private View agreementBtnView;
  private View returnBtnView;

  @UiThread
  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    this.target = target;

    target.customGridView = Utils.findRequiredViewAsType(source, R.id.customGridView_vip_manager, "field 'customGridView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.textView_open_now, "field 'textViewOpenNow' and method 'onViewClicked'");
    target.textViewOpenNow = Utils.castView(view, R.id.textView_open_now, "field 'textViewOpenNow'", ImageView.class);
    textViewOpenNowView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once more
    // after a click, so a quick double tap fires the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_btn, "field 'agreementBtn' and method 'onViewClicked'");
    target.agreementBtn = Utils.castView(view, R.id.agreement_btn, "field 'agreementBtn'", TextView.class);
    agreementBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and its id decides between the agreement and return branches.
        target.onViewClicked(p0);
      }
    });
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", XScrollView.class);
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rights_photo = Utils.findRequiredViewAsType(source, R.id.rights_photo, "field 'rights_photo'", ImageView.class);
    target.video_vip = Utils.findRequiredViewAsType(source, R.id.video_vip, "field 'video_vip'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customGridView = null;
    target.textViewOpenNow = null;
    target.agreementBtn = null;
    target.rl_all = null;
    target.returnBtn = null;
    target.rights_photo = null;
    target.video_vip = null;

    // Removing the listeners stops the views from keeping a reference to target after unbinding.
    textViewOpenNowView.setOnClickListener(null);
    textViewOpenNowView = null;
    agreementBtnView.setOnClickListener(null);
    agreementBtnView = null;
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
