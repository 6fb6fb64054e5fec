/*
 * Looks up AiZyActivity's views by resource id, stores six of them in the activity's fields, and
 * sends clicks on five others to its onClick; unbind undoes both. The one-argument constructor
 * searches the window's decor view, so the activity's layout must already be set when it runs. The
 * two-argument constructor fails through Utils when a required view is absent or of the wrong
 * type. It keeps each clickable view in a field so unbind can later detach that view's listener.
 * unbind works once; a second call throws IllegalStateException.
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

public class AiZyActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind runs, which is how a repeated unbind is detected.
   */
  private AiZyActivity target;

  /**
   * Each of the five view fields holds one clickable view from the constructor, so unbind can
   * reach it again to clear its listener.
   */
  private View view2131297496;

  private View view2131296540;

  private View view2131296361;

  private View view2131296362;

  private View view2131296575;

  @UiThread
  public AiZyActivity_ViewBinding(AiZyActivity target) {
    // The decor view is the search root, so every id looked up below must sit somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiZyActivity_ViewBinding(final AiZyActivity target, View source) {
    this.target = target;

    View view;
    target.aiDescEdit = Utils.findRequiredViewAsType(source, R.id.ai_desc_edit, "field 'aiDescEdit'", EditText.class);
    target.zyNum = Utils.findRequiredViewAsType(source, R.id.zy_num, "field 'zyNum'", TextView.class);
    target.contentGroup = Utils.findRequiredViewAsType(source, R.id.content_group, "field 'contentGroup'", RadioGroup.class);
    target.aiXiaoshuoResultText = Utils.findRequiredViewAsType(source, R.id.ai_xiaoshuo_result_text, "field 'aiXiaoshuoResultText'", TextView.class);
    target.resultNumber = Utils.findRequiredViewAsType(source, R.id.result_number, "field 'resultNumber'", TextView.class);
    target.reusltLayout = Utils.findRequiredViewAsType(source, R.id.reuslt_layout, "field 'reusltLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onClick'");
    view2131297496 = view;
    // The debouncing listener ignores further clicks on any debounced view until the main looper
    // runs its re-enable post, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five buttons call the same onClick, and the clicked view passed in is the only thing
        // that tells them apart.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_zy, "method 'onClick'");
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_create_btn, "method 'onClick'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_create_btn_again, "method 'onClick'");
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_content, "method 'onClick'");
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AiZyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so a later call stops at the check above.
    this.target = null;

    target.aiDescEdit = null;
    target.zyNum = null;
    target.contentGroup = null;
    target.aiXiaoshuoResultText = null;
    target.resultNumber = null;
    target.reusltLayout = null;

    // Removing the listeners matters because each anonymous listener captures the activity, and
    // the views would otherwise keep it reachable.
    view2131297496.setOnClickListener(null);
    view2131297496 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
  }
}
