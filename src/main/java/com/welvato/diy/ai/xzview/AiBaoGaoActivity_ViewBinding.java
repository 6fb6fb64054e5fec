/*
 * Connects AiBaoGaoActivity's annotated fields and its click handler to the views under a root,
 * which defaults to the window's decor view. The constructor fills ten fields through type-checked
 * lookups and registers seven click targets that all forward to target.onClick, keeping each
 * target view for later. unbind nulls the fields, detaches the seven listeners and refuses a
 * second call.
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

public class AiBaoGaoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null value is how a repeated unbind is detected.
   */
  private AiBaoGaoActivity target;

  /**
   * This and the following view fields are kept only so that unbind can remove each click
   * listener.
   */
  private View view7f0904d8;

  private View view7f090119;

  private View view7f090116;

  private View view7f090112;

  private View view7f090069;

  private View view7f09006a;

  private View view7f09013f;

  @UiThread
  public AiBaoGaoActivity_ViewBinding(AiBaoGaoActivity target) {
    // The root is the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiBaoGaoActivity_ViewBinding(final AiBaoGaoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The quoted text
    // names the field in that message.
    target.tittleNum = Utils.findRequiredViewAsType(source, R.id.tittle_num, "field 'tittleNum'", TextView.class);
    target.styleNum = Utils.findRequiredViewAsType(source, R.id.style_num, "field 'styleNum'", TextView.class);
    target.xiaoshuo_tittle = Utils.findRequiredViewAsType(source, R.id.xiaoshuo_tittle, "field 'xiaoshuo_tittle'", EditText.class);
    target.xiaoshuo_style = Utils.findRequiredViewAsType(source, R.id.xiaoshuo_style, "field 'xiaoshuo_style'", EditText.class);
    // Must resolve to an EditText, because the activity attaches a text watcher to it and clears
    // it.
    target.aiDescEdit = Utils.findRequiredViewAsType(source, R.id.ai_desc_edit, "field 'aiDescEdit'", EditText.class);
    target.kaitouNum = Utils.findRequiredViewAsType(source, R.id.kaitou_num, "field 'kaitouNum'", TextView.class);
    target.content_group = Utils.findRequiredViewAsType(source, R.id.content_group, "field 'content_group'", RadioGroup.class);
    target.aiXiaoshuoResultText = Utils.findRequiredViewAsType(source, R.id.ai_xiaoshuo_result_text, "field 'aiXiaoshuoResultText'", TextView.class);
    target.resultNumber = Utils.findRequiredViewAsType(source, R.id.result_number, "field 'resultNumber'", TextView.class);
    target.reuslt_layout = Utils.findRequiredViewAsType(source, R.id.reuslt_layout, "field 'reuslt_layout'", RelativeLayout.class);
    // Click views need no type check because only setOnClickListener is called on them.
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onClick'");
    view7f0904d8 = view;
    // Debounced, so rapid repeat taps are suppressed before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_title, "method 'onClick'");
    view7f090119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_style, "method 'onClick'");
    view7f090116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This clear_kaitou target exists only in this binding and matches the extra case in the
    // activity's onClick.
    view = Utils.findRequiredView(source, R.id.clear_kaitou, "method 'onClick'");
    view7f090112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_create_btn, "method 'onClick'");
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_create_btn_again, "method 'onClick'");
    view7f09006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_content, "method 'onClick'");
    view7f09013f = view;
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
    AiBaoGaoActivity target = this.target;
    // Fails fast if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its references to the views.
    target.tittleNum = null;
    target.styleNum = null;
    target.xiaoshuo_tittle = null;
    target.xiaoshuo_style = null;
    target.aiDescEdit = null;
    target.kaitouNum = null;
    target.content_group = null;
    target.aiXiaoshuoResultText = null;
    target.resultNumber = null;
    target.reuslt_layout = null;

    // Detaching each listener removes the reference it holds to the activity.
    view7f0904d8.setOnClickListener(null);
    view7f0904d8 = null;
    view7f090119.setOnClickListener(null);
    view7f090119 = null;
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
    view7f090112.setOnClickListener(null);
    view7f090112 = null;
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
    view7f09013f.setOnClickListener(null);
    view7f09013f = null;
  }
}
