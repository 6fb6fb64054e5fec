/*
 * Wires AiDesActivity to its layout. The constructor finds each required view by id and stores it
 * in the activity's fields. It also gives five views a DebouncingOnClickListener that forwards to
 * the activity's onClick, whose switch tells them apart by id. The clickable views are kept in
 * fields so unbind can take their listeners off. unbind clears the target reference, the
 * activity's view fields and those listeners, and throws if it is called twice.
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

/**
 * Binds AiDesActivity's views on the outline layout and sends five clickable views to its
 * onClick. unbind undoes all of it.
 */
public class AiDesActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set back to null by unbind; a null value marks the bindings as
   * already cleared.
   */
  private AiDesActivity target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener and drop the
   * reference.
   */
  private View returnBtnView;

  private View clearKaitouView;

  private View aiCreateBtnView;

  private View aiCreateBtnAgainView;

  private View copyContentView;

  @UiThread
  public AiDesActivity_ViewBinding(AiDesActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiDesActivity_ViewBinding(final AiDesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.ai_tittle = Utils.findRequiredViewAsType(source, R.id.ai_tittle, "field 'ai_tittle'", TextView.class);
    target.tittle_desc = Utils.findRequiredViewAsType(source, R.id.tittle_desc, "field 'tittle_desc'", TextView.class);
    target.aiDgEdit = Utils.findRequiredViewAsType(source, R.id.ai_dg_edit, "field 'aiDgEdit'", EditText.class);
    target.kaitouNum = Utils.findRequiredViewAsType(source, R.id.kaitou_num, "field 'kaitouNum'", TextView.class);
    target.aiXiaoshuoResultText = Utils.findRequiredViewAsType(source, R.id.ai_xiaoshuo_result_text, "field 'aiXiaoshuoResultText'", TextView.class);
    target.resultNumber = Utils.findRequiredViewAsType(source, R.id.result_number, "field 'resultNumber'", TextView.class);
    target.reusltLayout = Utils.findRequiredViewAsType(source, R.id.reuslt_layout, "field 'reusltLayout'", RelativeLayout.class);
    // Every click listener passes the clicked view itself on, which lets onClick switch on its id.
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onClick'");
    returnBtnView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable runs on the
    // main thread. As a result, a fast double tap on a create button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_kaitou, "method 'onClick'");
    clearKaitouView = view;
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
    AiDesActivity target = this.target;
    // A second call throws instead of passing silently, because target is already null after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ai_tittle = null;
    target.tittle_desc = null;
    target.aiDgEdit = null;
    target.kaitouNum = null;
    target.aiXiaoshuoResultText = null;
    target.resultNumber = null;
    target.reusltLayout = null;

    // Each listener is removed before its view reference is dropped, so those views stop
    // forwarding clicks to the activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    clearKaitouView.setOnClickListener(null);
    clearKaitouView = null;
    aiCreateBtnView.setOnClickListener(null);
    aiCreateBtnView = null;
    aiCreateBtnAgainView.setOnClickListener(null);
    aiCreateBtnAgainView = null;
    copyContentView.setOnClickListener(null);
    copyContentView = null;
  }
}
