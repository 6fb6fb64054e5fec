/*
 * Connects AiVideoScriptActivity's view fields and click handling to a view tree. The constructor
 * looks up nine views by id and stores them into the activity's fields. It then gives seven other
 * views a click listener that forwards each click to the activity's one onClick method. Each
 * clicked view is also kept in a field here, so unbind can later detach its listener. unbind may
 * run once only; after it, the activity's fields are null and these views no longer call into it.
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

public class AiVideoScriptActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it back to null, which is how a second unbind call is
   * detected.
   */
  private AiVideoScriptActivity target;

  /**
   * Each of these seven View fields holds one clicked view from the constructor. They are kept
   * only so unbind can remove that view's listener.
   */
  private View view2131297496;

  private View view2131296537;

  private View view2131296533;

  private View view2131296530;

  private View view2131296361;

  private View view2131296362;

  private View view2131296575;

  @UiThread
  public AiVideoScriptActivity_ViewBinding(AiVideoScriptActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content. The content must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiVideoScriptActivity_ViewBinding(final AiVideoScriptActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType raises an error naming the quoted field when the id is absent or the
    // view has another class. A layout missing any of these ids therefore fails here, not later
    // through a null field.
    target.tittleNum = Utils.findRequiredViewAsType(source, R.id.tittle_num, "field 'tittleNum'", TextView.class);
    target.sceneNum = Utils.findRequiredViewAsType(source, R.id.scene_num, "field 'sceneNum'", TextView.class);
    target.xiaoshuo_tittle = Utils.findRequiredViewAsType(source, R.id.xiaoshuo_tittle, "field 'xiaoshuo_tittle'", EditText.class);
    target.ai_scene_edit = Utils.findRequiredViewAsType(source, R.id.ai_scene_edit, "field 'ai_scene_edit'", EditText.class);
    target.aiDescEdit = Utils.findRequiredViewAsType(source, R.id.ai_desc_edit, "field 'aiDescEdit'", EditText.class);
    target.kaitouNum = Utils.findRequiredViewAsType(source, R.id.kaitou_num, "field 'kaitouNum'", TextView.class);
    target.aiXiaoshuoResultText = Utils.findRequiredViewAsType(source, R.id.ai_xiaoshuo_result_text, "field 'aiXiaoshuoResultText'", TextView.class);
    target.resultNumber = Utils.findRequiredViewAsType(source, R.id.result_number, "field 'resultNumber'", TextView.class);
    target.reuslt_layout = Utils.findRequiredViewAsType(source, R.id.reuslt_layout, "field 'reuslt_layout'", RelativeLayout.class);
    // Each click view below gets its own DebouncingOnClickListener, which drops rapid repeat
    // clicks. All of them call the same target.onClick, which tells the buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onClick'");
    view2131297496 = view;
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
    view = Utils.findRequiredView(source, R.id.clear_scene, "method 'onClick'");
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_kaitou, "method 'onClick'");
    view2131296530 = view;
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
    AiVideoScriptActivity target = this.target;
    // Reading and clearing target before anything else makes a repeated call throw instead of
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the old view tree.
    target.tittleNum = null;
    target.sceneNum = null;
    target.xiaoshuo_tittle = null;
    target.ai_scene_edit = null;
    target.aiDescEdit = null;
    target.kaitouNum = null;
    target.aiXiaoshuoResultText = null;
    target.resultNumber = null;
    target.reuslt_layout = null;

    // The anonymous listeners capture target. Removing them stops these views from keeping the
    // activity reachable or calling onClick after unbinding.
    view2131297496.setOnClickListener(null);
    view2131297496 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
  }
}
