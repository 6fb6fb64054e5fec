/*
 * Looks up each view field of MineFragmentWelvato inside the given root view, casts it to its
 * declared type, and sends clicks on the collection and works rows to the fragment's
 * onViewClicked. The constructor must run on the UI thread with a root that holds every listed id,
 * because ButterKnife's findRequired helpers throw when an id is absent or has the wrong type. The
 * two clickable views are also kept in this object's own fields, so unbind can remove their
 * listeners after it has cleared the fragment's references.
 */
package com.welvato.diy.view.fragmentzhangu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;

/**
 * Binds the views of MineFragmentWelvato's layout to its fields and wires the two click handlers;
 * unbind() undoes all of it and may run only once.
 */
public class MineFragmentWelvato_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private MineFragmentWelvato target;

  /**
   * Holds the collection row only so unbind can detach its listener; the fragment's
   * mineCollectionBtn field is cleared separately.
   */
  private View view2131297165;

  /**
   * Holds the works row for the same reason, so its listener can be detached in unbind.
   */
  private View view2131297168;

  @UiThread
  public MineFragmentWelvato_ViewBinding(final MineFragmentWelvato target, View source) {
    this.target = target;

    // Reused for both clickable rows: findRequiredView fetches the view once, castView types it
    // for the fragment field, and the same untyped reference is stored for unbind.
    View view;
    target.relativeLayout_vip_manager_welvato = Utils.findRequiredViewAsType(source, R.id.relativeLayout_vip_manager_welvato, "field 'relativeLayout_vip_manager_welvato'", RelativeLayout.class);
    target.relativeLayout_my_account_welvato = Utils.findRequiredViewAsType(source, R.id.relativeLayout_my_account_welvato, "field 'relativeLayout_my_account_welvato'", RelativeLayout.class);
    target.relativeLayout_help_center_welvato = Utils.findRequiredViewAsType(source, R.id.relativeLayout_help_center_welvato, "field 'relativeLayout_help_center_welvato'", RelativeLayout.class);
    target.relativeLayout_set_welvato = Utils.findRequiredViewAsType(source, R.id.relativeLayout_set_welvato, "field 'relativeLayout_set_welvato'", RelativeLayout.class);
    target.textView_username_welvato = Utils.findRequiredViewAsType(source, R.id.textView_username_welvato, "field 'textView_username_welvato'", TextView.class);
    target.textView_user_balance_welvato = Utils.findRequiredViewAsType(source, R.id.textView_user_balance_welvato, "field 'textView_user_balance_welvato'", TextView.class);
    target.imageView_header_mine_welvato = Utils.findRequiredViewAsType(source, R.id.imageView_header_mine_welvato, "field 'imageView_header_mine_welvato'", ImageView.class);
    target.imageView_header_flag_vip_welvato = Utils.findRequiredViewAsType(source, R.id.imageView_header_flag_vip_welvato, "field 'imageView_header_flag_vip_welvato'", ImageView.class);
    target.imageViewMineGoldWelvato = Utils.findRequiredViewAsType(source, R.id.imageView_mine_gold_welvato, "field 'imageViewMineGoldWelvato'", ImageView.class);
    target.relativeLayoutVoucherWelvato = Utils.findRequiredViewAsType(source, R.id.relativeLayout_voucher_welvato, "field 'relativeLayoutVoucherWelvato'", RelativeLayout.class);
    // The message names both the field and the method, so an error for a missing id points at both
    // bindings.
    view = Utils.findRequiredView(source, R.id.mineCollectionBtn, "field 'mineCollectionBtn' and method 'onViewClicked'");
    target.mineCollectionBtn = Utils.castView(view, R.id.mineCollectionBtn, "field 'mineCollectionBtn'", RelativeLayout.class);
    view2131297165 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows call the same onViewClicked, which has to tell them apart by the id of the
        // view it is passed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineWorksBtn, "field 'mineWorksBtn' and method 'onViewClicked'");
    target.mineWorksBtn = Utils.castView(view, R.id.mineWorksBtn, "field 'mineWorksBtn'", RelativeLayout.class);
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeLayoutExchangeCodeWelvato = Utils.findRequiredViewAsType(source, R.id.relativeLayout_exchange_code_welvato, "field 'relativeLayoutExchangeCodeWelvato'", RelativeLayout.class);
    target.mineMessageText = Utils.findRequiredViewAsType(source, R.id.mineMessageText, "field 'mineMessageText'", TextView.class);
    target.relativeLayoutMineMessageWelvato = Utils.findRequiredViewAsType(source, R.id.relativeLayout_mine_message_welvato, "field 'relativeLayoutMineMessageWelvato'", RelativeLayout.class);
    target.sharePoliteLayout = Utils.findRequiredViewAsType(source, R.id.share_polite_layout, "field 'sharePoliteLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and nulling the field first makes a second call hit the null check and
    // throw, rather than clearing everything again.
    MineFragmentWelvato target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view tree be collected once the fragment's view is gone;
    // fragment code that reads these fields after unbind gets null.
    target.relativeLayout_vip_manager_welvato = null;
    target.relativeLayout_my_account_welvato = null;
    target.relativeLayout_help_center_welvato = null;
    target.relativeLayout_set_welvato = null;
    target.textView_username_welvato = null;
    target.textView_user_balance_welvato = null;
    target.imageView_header_mine_welvato = null;
    target.imageView_header_flag_vip_welvato = null;
    target.imageViewMineGoldWelvato = null;
    target.relativeLayoutVoucherWelvato = null;
    target.mineCollectionBtn = null;
    target.mineWorksBtn = null;
    target.relativeLayoutExchangeCodeWelvato = null;
    target.mineMessageText = null;
    target.relativeLayoutMineMessageWelvato = null;
    target.sharePoliteLayout = null;

    // The anonymous listeners capture target, so leaving them attached would keep the fragment
    // reachable from its views.
    view2131297165.setOnClickListener(null);
    view2131297165 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
  }
}
