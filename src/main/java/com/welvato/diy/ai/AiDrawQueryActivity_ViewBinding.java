/*
 * Connects an AiDrawQueryActivity's views to its fields and sends clicks on five of them to the
 * activity's onClick, which switches on the view id. Views that need a listener are looked up as
 * plain views, cast, stored on the activity and also kept here so unbind can detach the listener.
 * The other views are looked up and cast in one call. unbind clears the activity's fields and the
 * listeners, and may run only once.
 */
package com.welvato.diy.ai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.welvato.diy.R;

public class AiDrawQueryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on that.
   */
  private AiDrawQueryActivity target;

  private View returnBtnView;
  private View againCreateAiBtnView;
  private View shareAiWorkBtnView;
  private View downloadAiBtnView;
  private View finishPageView;

  /**
   * Looks up ids under the window's decor view, so all of them must exist in the activity's
   * current layout.
   */
  @UiThread
  public AiDrawQueryActivity_ViewBinding(AiDrawQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiDrawQueryActivity_ViewBinding(final AiDrawQueryActivity target, View source) {
    this.target = target;

    // A missing id throws at once with the field name in the message, so a layout change that
    // drops one of these views fails here.
    View view;
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onClick'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
    returnBtnView = view;
    // Repeated taps within the same frame are dropped by the debouncing wrapper before they reach
    // the shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.aiDrawText = Utils.findRequiredViewAsType(source, R.id.ai_draw_text, "field 'aiDrawText'", TextView.class);
    target.aiTittle = Utils.findRequiredViewAsType(source, R.id.ai_tittle, "field 'aiTittle'", RelativeLayout.class);
    target.aiWorkingImg = Utils.findRequiredViewAsType(source, R.id.ai_working_img, "field 'aiWorkingImg'", ImageView.class);
    target.aiHintText = Utils.findRequiredViewAsType(source, R.id.ai_hint_text, "field 'aiHintText'", TextView.class);
    target.getAiTime = Utils.findRequiredViewAsType(source, R.id.get_ai_time, "field 'getAiTime'", TextView.class);
    target.query_layout = Utils.findRequiredViewAsType(source, R.id.query_layout, "field 'query_layout'", RelativeLayout.class);
    // The banner is bound only as a field; the activity fills its pages.
    target.aiWorkBanner = Utils.findRequiredViewAsType(source, R.id.ai_work_banner, "field 'aiWorkBanner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.again_create_ai_btn, "field 'againCreateAiBtn' and method 'onClick'");
    target.againCreateAiBtn = Utils.castView(view, R.id.again_create_ai_btn, "field 'againCreateAiBtn'", ImageView.class);
    againCreateAiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_ai_work_btn, "field 'shareAiWorkBtn' and method 'onClick'");
    target.shareAiWorkBtn = Utils.castView(view, R.id.share_ai_work_btn, "field 'shareAiWorkBtn'", ImageView.class);
    shareAiWorkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_ai_btn, "field 'downloadAiBtn' and method 'onClick'");
    target.downloadAiBtn = Utils.castView(view, R.id.download_ai_btn, "field 'downloadAiBtn'", ImageView.class);
    downloadAiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.show_ai_work_layout = Utils.findRequiredViewAsType(source, R.id.show_ai_work_layout, "field 'show_ai_work_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.finish_page, "field 'finish_page' and method 'onClick'");
    target.finish_page = Utils.castView(view, R.id.finish_page, "field 'finish_page'", TextView.class);
    finishPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A null target means the bindings were already cleared, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    AiDrawQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first and the listeners after; both are needed, because
    // each listener also captures the activity.
    target.returnBtn = null;
    target.aiDrawText = null;
    target.aiTittle = null;
    target.aiWorkingImg = null;
    target.aiHintText = null;
    target.getAiTime = null;
    target.query_layout = null;
    target.aiWorkBanner = null;
    target.againCreateAiBtn = null;
    target.shareAiWorkBtn = null;
    target.downloadAiBtn = null;
    target.show_ai_work_layout = null;
    target.finish_page = null;

    // Setting a null listener drops the captured activity reference that each clickable view
    // holds.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    againCreateAiBtnView.setOnClickListener(null);
    againCreateAiBtnView = null;
    shareAiWorkBtnView.setOnClickListener(null);
    shareAiWorkBtnView = null;
    downloadAiBtnView.setOnClickListener(null);
    downloadAiBtnView = null;
    finishPageView.setOnClickListener(null);
    finishPageView = null;
  }
}
