/*
 * Wires AiFyActivity to the translation layout. The constructor looks up six views, the language
 * NiceSpinner among them, and assigns them to the activity's fields. It then attaches debouncing
 * click listeners to five views, each of which passes the clicked view to the activity's onClick.
 * unbind reverses this: it nulls the target and those fields, detaches every listener, and throws
 * if called a second time.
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

/**
 * Binds AiFyActivity's views, including the language spinner, and sends five clickable views to
 * its onClick. unbind undoes all of it.
 */
public class AiFyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here means unbind has already run.
   */
  private AiFyActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners later.
   */
  private View returnBtnView;

  private View clearTitleView;

  private View aiCreateBtnView;

  private View aiCreateBtnAgainView;

  private View copyContentView;

  @UiThread
  public AiFyActivity_ViewBinding(AiFyActivity target) {
    // Uses the window's decor view as the search root for every lookup that follows.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiFyActivity_ViewBinding(final AiFyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or the view has another type, and the quoted text is
    // used in that error.
    target.xiaoshuoTittle = Utils.findRequiredViewAsType(source, R.id.xiaoshuo_tittle, "field 'xiaoshuoTittle'", EditText.class);
    target.tittleNum = Utils.findRequiredViewAsType(source, R.id.tittle_num, "field 'tittleNum'", TextView.class);
    // The spinner must be a NiceSpinner in the layout, otherwise this lookup throws.
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.niceSpinner, "field 'niceSpinner'", NiceSpinner.class);
    target.aiXiaoshuoResultText = Utils.findRequiredViewAsType(source, R.id.ai_xiaoshuo_result_text, "field 'aiXiaoshuoResultText'", TextView.class);
    target.resultNumber = Utils.findRequiredViewAsType(source, R.id.result_number, "field 'resultNumber'", TextView.class);
    target.reuslt_layout = Utils.findRequiredViewAsType(source, R.id.reuslt_layout, "field 'reuslt_layout'", RelativeLayout.class);
    // Each of the five listeners hands the clicked view on unchanged, so onClick can branch on
    // view.getId().
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onClick'");
    returnBtnView = view;
    // Clicks are ignored until the debounce flag is reset on the main thread, so a quick double
    // tap on create sends one request rather than two.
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
    AiFyActivity target = this.target;
    // The null check makes a repeated unbind an error instead of a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xiaoshuoTittle = null;
    target.tittleNum = null;
    target.niceSpinner = null;
    target.aiXiaoshuoResultText = null;
    target.resultNumber = null;
    target.reuslt_layout = null;
    // Detaching each listener before nulling the field stops the views from calling back into the
    // activity.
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
