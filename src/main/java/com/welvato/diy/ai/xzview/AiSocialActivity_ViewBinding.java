/*
 * Connects an AiSocialActivity to its layout. The constructor stores eight views, including the
 * NiceSpinner, in the activity's fields. It then routes taps on six views through debounced
 * listeners into the activity's single onClick: return, clear title, clear style, both create
 * buttons and copy. These six are the same ids listed in that method's @OnClick annotation. The
 * clickable views are kept so unbind can detach them, and unbind may run only once.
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

public class AiSocialActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null in unbind, which makes a second unbind throw.
   */
  private AiSocialActivity target;

  /**
   * Kept only for unbind. This field and the five below hold return_btn, clear_title, clear_style,
   * ai_create_btn, ai_create_btn_again and copy_content, in that order.
   */
  private View view2131297496;

  private View view2131296537;

  private View view2131296534;

  private View view2131296361;

  private View view2131296362;

  private View view2131296575;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before this
   * runs.
   */
  @UiThread
  public AiSocialActivity_ViewBinding(AiSocialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiSocialActivity_ViewBinding(final AiSocialActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException with the quoted field
    // name, so layout mismatches surface at bind time.
    target.xiaoshuoTittle = Utils.findRequiredViewAsType(source, R.id.xiaoshuo_tittle, "field 'xiaoshuoTittle'", EditText.class);
    target.tittleNum = Utils.findRequiredViewAsType(source, R.id.tittle_num, "field 'tittleNum'", TextView.class);
    target.edit_style = Utils.findRequiredViewAsType(source, R.id.edit_style, "field 'edit_style'", EditText.class);
    target.tittle_num_style = Utils.findRequiredViewAsType(source, R.id.tittle_num_style, "field 'tittle_num_style'", TextView.class);
    // The spinner must be a NiceSpinner in the layout, because the activity sets its adapter and
    // selection listener directly.
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.niceSpinner, "field 'niceSpinner'", NiceSpinner.class);
    target.aiXiaoshuoResultText = Utils.findRequiredViewAsType(source, R.id.ai_xiaoshuo_result_text, "field 'aiXiaoshuoResultText'", TextView.class);
    target.resultNumber = Utils.findRequiredViewAsType(source, R.id.result_number, "field 'resultNumber'", TextView.class);
    target.reuslt_layout = Utils.findRequiredViewAsType(source, R.id.reuslt_layout, "field 'reuslt_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onClick'");
    view2131297496 = view;
    // Debounced, so a rapid double tap on a create button sends one request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_title, "method 'onClick'");
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_style, "method 'onClick'");
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_create_btn, "method 'onClick'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_create_btn_again, "method 'onClick'");
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_content, "method 'onClick'");
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before anything else, so a repeated call fails fast. Each stored view then
    // loses its listener, which stops it from referencing the activity.
    AiSocialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xiaoshuoTittle = null;
    target.tittleNum = null;
    target.edit_style = null;
    target.tittle_num_style = null;
    target.niceSpinner = null;
    target.aiXiaoshuoResultText = null;
    target.resultNumber = null;
    target.reuslt_layout = null;

    view2131297496.setOnClickListener(null);
    view2131297496 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
  }
}
