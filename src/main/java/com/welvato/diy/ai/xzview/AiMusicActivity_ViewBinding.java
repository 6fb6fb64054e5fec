/*
 * Connects AiMusicActivity's annotated fields and click handler to views found under a source
 * view, and undoes that link in unbind. The constructor looks up each required view and stores it
 * in the matching activity field. It then wires seven buttons to target.onClick through debouncing
 * listeners and keeps each button in its own field. unbind may run only once: it clears the
 * activity's fields, removes every listener and drops the stored buttons, so neither side keeps
 * holding the other.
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

public class AiMusicActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private AiMusicActivity target;

  /**
   * Button references kept only so that unbind can remove their click listeners.
   */
  private View view7f0b0175;

  private View view7f0b04b7;

  private View view7f0b04bc;

  private View view7f0b04c1;

  private View view7f0b0249;

  private View view7f0b024a;

  private View view7f0b02b9;

  @UiThread
  public AiMusicActivity_ViewBinding(AiMusicActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiMusicActivity_ViewBinding(final AiMusicActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error message.
    target.ai_tittle = Utils.findRequiredViewAsType(source, R.id.ai_tittle, "field 'ai_tittle'", TextView.class);
    target.tv_title_one = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tv_title_one'", TextView.class);
    target.edit_one = Utils.findRequiredViewAsType(source, R.id.edit_one, "field 'edit_one'", EditText.class);
    target.tv_num_one = Utils.findRequiredViewAsType(source, R.id.tv_num_one, "field 'tv_num_one'", TextView.class);
    target.tv_title_two = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tv_title_two'", TextView.class);
    target.edit_two = Utils.findRequiredViewAsType(source, R.id.edit_two, "field 'edit_two'", EditText.class);
    target.tv_num_two = Utils.findRequiredViewAsType(source, R.id.tv_num_two, "field 'tv_num_two'", TextView.class);
    target.tv_title_three = Utils.findRequiredViewAsType(source, R.id.tv_title_three, "field 'tv_title_three'", TextView.class);
    target.edit_three = Utils.findRequiredViewAsType(source, R.id.edit_three, "field 'edit_three'", EditText.class);
    target.tv_num_three = Utils.findRequiredViewAsType(source, R.id.tv_num_three, "field 'tv_num_three'", TextView.class);
    target.aiXiaoshuoResultText = Utils.findRequiredViewAsType(source, R.id.ai_xiaoshuo_result_text, "field 'aiXiaoshuoResultText'", TextView.class);
    target.resultNumber = Utils.findRequiredViewAsType(source, R.id.result_number, "field 'resultNumber'", TextView.class);
    target.reuslt_layout = Utils.findRequiredViewAsType(source, R.id.reuslt_layout, "field 'reuslt_layout'", RelativeLayout.class);
    // The reused local view holds each button in turn while its listener is attached and its
    // reference is stored.
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onClick'");
    view7f0b0175 = view;
    // The debouncing listener drops a click that follows another one immediately, so an instant
    // second tap is ignored instead of reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_one, "method 'onClick'");
    view7f0b04b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_two, "method 'onClick'");
    view7f0b04bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_three, "method 'onClick'");
    view7f0b04c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_create_btn, "method 'onClick'");
    view7f0b0249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_create_btn_again, "method 'onClick'");
    view7f0b024a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_content, "method 'onClick'");
    view7f0b02b9 = view;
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
    AiMusicActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so its handlers must not touch them once
    // unbound.
    target.ai_tittle = null;
    target.tv_title_one = null;
    target.edit_one = null;
    target.tv_num_one = null;
    target.tv_title_two = null;
    target.edit_two = null;
    target.tv_num_two = null;
    target.tv_title_three = null;
    target.edit_three = null;
    target.tv_num_three = null;
    target.aiXiaoshuoResultText = null;
    target.resultNumber = null;
    target.reuslt_layout = null;

    // Each listener is removed before its reference is dropped, so the buttons stop calling back
    // into the activity.
    view7f0b0175.setOnClickListener(null);
    view7f0b0175 = null;
    view7f0b04b7.setOnClickListener(null);
    view7f0b04b7 = null;
    view7f0b04bc.setOnClickListener(null);
    view7f0b04bc = null;
    view7f0b04c1.setOnClickListener(null);
    view7f0b04c1 = null;
    view7f0b0249.setOnClickListener(null);
    view7f0b0249 = null;
    view7f0b024a.setOnClickListener(null);
    view7f0b024a = null;
    view7f0b02b9.setOnClickListener(null);
    view7f0b02b9 = null;
  }
}
