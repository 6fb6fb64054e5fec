/*
 * Binds the views of AiQmActivity's layout into its fields and routes six clickable views to its
 * single onClick handler, then undoes all of it on unbind. The constructor looks up nine views by
 * resource id and assigns them straight into the activity's fields, which is why those fields
 * cannot be private. Each click view is kept in a field here so unbind can later remove its
 * listener. Construction must happen after the activity's content view is set, and unbind may run
 * only once.
 */
package com.welvato.diy.ai.xzview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class AiQmActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the binding as cleared and makes a second unbind
   * throw.
   */
  private AiQmActivity target;

  private View clearTitleView;

  private View returnBtnView;

  private View aiCreateBtnAgainView;

  private View aiCreateBtnView;

  private View clearStyleView;

  private View copyContentView;

  @UiThread
  public AiQmActivity_ViewBinding(AiQmActivity target) {
    // Uses the window's decor view as the search root, so every id in the content layout is
    // reachable; the layout must already be inflated at this point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiQmActivity_ViewBinding(final AiQmActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field if the id is missing or the
    // view has another type, so layout ids and field types must stay in step.
    target.xiaoshuoTittle = Utils.findRequiredViewAsType(source, R.id.xiaoshuo_tittle, "field 'xiaoshuoTittle'", EditText.class);
    target.tittleNum = Utils.findRequiredViewAsType(source, R.id.tittle_num, "field 'tittleNum'", TextView.class);
    target.aiXiaoshuoResultText = Utils.findRequiredViewAsType(source, R.id.ai_xiaoshuo_result_text, "field 'aiXiaoshuoResultText'", TextView.class);
    target.resultNumber = Utils.findRequiredViewAsType(source, R.id.result_number, "field 'resultNumber'", TextView.class);
    target.reuslt_layout = Utils.findRequiredViewAsType(source, R.id.reuslt_layout, "field 'reuslt_layout'", RelativeLayout.class);
    target.xb_group = Utils.findRequiredViewAsType(source, R.id.xb_group, "field 'xb_group'", RadioGroup.class);
    target.wx_group = Utils.findRequiredViewAsType(source, R.id.wx_group, "field 'wx_group'", RadioGroup.class);
    target.xiaoshuoStyle = Utils.findRequiredViewAsType(source, R.id.xiaoshuo_style, "field 'xiaoshuoStyle'", EditText.class);
    target.styleNum = Utils.findRequiredViewAsType(source, R.id.style_num, "field 'styleNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onClick'");
    returnBtnView = view;
    // The debouncing listener drops a click that arrives while a previous debounced click is still
    // being handled, so a quick double tap does not run onClick twice.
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
    view = Utils.findRequiredView(source, R.id.clear_style, "method 'onClick'");
    clearStyleView = view;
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
    // Copying target into a local before nulling the field lets the rest of the method clear the
    // activity's fields, while a repeat call sees null and throws.
    AiQmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xiaoshuoTittle = null;
    target.tittleNum = null;
    target.aiXiaoshuoResultText = null;
    target.resultNumber = null;
    target.reuslt_layout = null;
    target.xb_group = null;
    target.wx_group = null;
    target.xiaoshuoStyle = null;
    target.styleNum = null;

    // Removing each listener drops the anonymous class's reference to the activity, so views that
    // outlive it do not keep it reachable.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    clearTitleView.setOnClickListener(null);
    clearTitleView = null;
    clearStyleView.setOnClickListener(null);
    clearStyleView = null;
    aiCreateBtnView.setOnClickListener(null);
    aiCreateBtnView = null;
    aiCreateBtnAgainView.setOnClickListener(null);
    aiCreateBtnAgainView = null;
    copyContentView.setOnClickListener(null);
    copyContentView = null;
  }
}
