/*
 * Binds AiSJActivity's six views into its fields and attaches five click views to its onClick
 * handler, keeping those click views so unbind can detach them. When built from the activity
 * alone, lookups run against the window's decor view, so the content layout must already be set.
 * unbind clears the activity's fields, removes every listener and marks itself cleared; calling it
 * twice throws.
 */
package com.welvato.diy.ai.xzview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;

import org.angmarch.views.NiceSpinner;

public class AiSJActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this to reject a
   * second call.
   */
  private AiSJActivity target;

  private View returnBtnView;

  private View clearTitleView;

  private View aiCreateBtnView;

  private View aiCreateBtnAgainView;

  private View copyContentView;

  @UiThread
  public AiSJActivity_ViewBinding(AiSJActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiSJActivity_ViewBinding(final AiSJActivity target, View source) {
    this.target = target;

    View view;
    target.xiaoshuoTittle = Utils.findRequiredViewAsType(source, R.id.xiaoshuo_tittle, "field 'xiaoshuoTittle'", EditText.class);
    target.tittleNum = Utils.findRequiredViewAsType(source, R.id.tittle_num, "field 'tittleNum'", TextView.class);
    // The spinner is looked up with NiceSpinner as the expected type, so a layout entry of another
    // class fails here rather than at first use.
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.niceSpinner, "field 'niceSpinner'", NiceSpinner.class);
    target.aiXiaoshuoResultText = Utils.findRequiredViewAsType(source, R.id.ai_xiaoshuo_result_text, "field 'aiXiaoshuoResultText'", TextView.class);
    target.resultNumber = Utils.findRequiredViewAsType(source, R.id.result_number, "field 'resultNumber'", TextView.class);
    target.reuslt_layout = Utils.findRequiredViewAsType(source, R.id.reuslt_layout, "field 'reuslt_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onClick'");
    returnBtnView = view;
    // Each click view gets its own debouncing listener that forwards to the same onClick, which
    // then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_title, "method 'onClick'");
    clearTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_create_btn, "method 'onClick'");
    aiCreateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_create_btn_again, "method 'onClick'");
    aiCreateBtnAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_content, "method 'onClick'");
    copyContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AiSJActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeat unbind hits the null check above instead of touching fields that
    // are already null.
    this.target = null;

    target.xiaoshuoTittle = null;
    target.tittleNum = null;
    target.niceSpinner = null;
    target.aiXiaoshuoResultText = null;
    target.resultNumber = null;
    target.reuslt_layout = null;

    // Listeners are removed before the fields are nulled because these fields are this class's
    // only handles to those views.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    clearTitleView.setOnClickListener(null);
    clearTitleView = null;
    aiCreateBtnView.setOnClickListener(null);
    aiCreateBtnView = null;
    aiCreateBtnAgainView.setOnClickListener(null);
    aiCreateBtnAgainView = null;
    copyContentView.setOnClickListener(null);
    copyContentView = null;
  }
}
