/*
 * Connects an AiSignatureActivity to its layout. The constructor looks up ten views by id and
 * stores them in the activity's fields. It then attaches a debounced click listener to six more
 * views, and each listener forwards to the activity's single onClick, which must tell them apart
 * by view id. The six clickable views are kept here only so unbind can detach their listeners.
 * Binding must happen after the layout is inflated, and unbind undoes it exactly once; a second
 * call throws.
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

public class AiSignatureActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AiSignatureActivity target;

  /**
   * View found for R.id.return_btn, kept only so unbind can remove its listener. The view fields
   * below do the same for clear_one, clear_two, ai_create_btn, ai_create_btn_again and
   * copy_content, in that order.
   */
  private View view2131297496;

  private View view2131296532;

  private View view2131296538;

  private View view2131296361;

  private View view2131296362;

  private View view2131296575;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * every required lookup below throws.
   */
  @UiThread
  public AiSignatureActivity_ViewBinding(AiSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiSignatureActivity_ViewBinding(final AiSignatureActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view is of another type. A layout missing one of these views therefore fails at bind time
    // instead of leaving a null field.
    target.ai_tittle = Utils.findRequiredViewAsType(source, R.id.ai_tittle, "field 'ai_tittle'", TextView.class);
    target.tv_title_one = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tv_title_one'", TextView.class);
    target.edit_one = Utils.findRequiredViewAsType(source, R.id.edit_one, "field 'edit_one'", EditText.class);
    target.tv_num_one = Utils.findRequiredViewAsType(source, R.id.tv_num_one, "field 'tv_num_one'", TextView.class);
    target.tv_title_two = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tv_title_two'", TextView.class);
    target.edit_two = Utils.findRequiredViewAsType(source, R.id.edit_two, "field 'edit_two'", EditText.class);
    target.tv_num_two = Utils.findRequiredViewAsType(source, R.id.tv_num_two, "field 'tv_num_two'", TextView.class);
    target.aiXiaoshuoResultText = Utils.findRequiredViewAsType(source, R.id.ai_xiaoshuo_result_text, "field 'aiXiaoshuoResultText'", TextView.class);
    target.resultNumber = Utils.findRequiredViewAsType(source, R.id.result_number, "field 'resultNumber'", TextView.class);
    target.reuslt_layout = Utils.findRequiredViewAsType(source, R.id.reuslt_layout, "field 'reuslt_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onClick'");
    view2131297496 = view;
    // The debouncing listener drops a rapid repeat tap, so a double tap on a button does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_one, "method 'onClick'");
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_two, "method 'onClick'");
    view2131296538 = view;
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
    AiSignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ai_tittle = null;
    target.tv_title_one = null;
    target.edit_one = null;
    target.tv_num_one = null;
    target.tv_title_two = null;
    target.edit_two = null;
    target.tv_num_two = null;
    target.aiXiaoshuoResultText = null;
    target.resultNumber = null;
    target.reuslt_layout = null;

    view2131297496.setOnClickListener(null);
    view2131297496 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
  }
}
