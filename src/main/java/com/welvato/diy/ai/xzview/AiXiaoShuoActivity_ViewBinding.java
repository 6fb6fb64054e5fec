/*
 * Connects AiXiaoShuoActivity's fields and click handling to its view tree. The constructor finds
 * eleven views by id and assigns them to the activity's @BindView fields. It then gives seven
 * other views a click listener that forwards each click to the activity's onClick. The clicked
 * views are kept here so unbind can detach their listeners. unbind runs once only, after which the
 * activity's fields are null.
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

public class AiXiaoShuoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind nulls it, so a second unbind throws.
   */
  private AiXiaoShuoActivity target;

  /**
   * The seven View fields hold the views that received click listeners. They exist only so unbind
   * can clear those listeners.
   */
  private View view2131297496;

  private View view2131296537;

  private View view2131296534;

  private View view2131296530;

  private View view2131296361;

  private View view2131296362;

  private View view2131296575;

  @UiThread
  public AiXiaoShuoActivity_ViewBinding(AiXiaoShuoActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiXiaoShuoActivity_ViewBinding(final AiXiaoShuoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once, with an error naming the quoted field, if the id is missing or
    // the view has another class. ai_xiezuo_tittle must be bound here before obtainData changes
    // its text for tittleType 2.
    target.ai_xiezuo_tittle = Utils.findRequiredViewAsType(source, R.id.ai_xiezuo_tittle, "field 'ai_xiezuo_tittle'", TextView.class);
    target.tittleNum = Utils.findRequiredViewAsType(source, R.id.tittle_num, "field 'tittleNum'", TextView.class);
    target.styleNum = Utils.findRequiredViewAsType(source, R.id.style_num, "field 'styleNum'", TextView.class);
    target.xiaoshuo_tittle = Utils.findRequiredViewAsType(source, R.id.xiaoshuo_tittle, "field 'xiaoshuo_tittle'", EditText.class);
    target.xiaoshuo_style = Utils.findRequiredViewAsType(source, R.id.xiaoshuo_style, "field 'xiaoshuo_style'", EditText.class);
    target.aiDescEdit = Utils.findRequiredViewAsType(source, R.id.ai_desc_edit, "field 'aiDescEdit'", EditText.class);
    target.kaitouNum = Utils.findRequiredViewAsType(source, R.id.kaitou_num, "field 'kaitouNum'", TextView.class);
    // Must resolve to a RadioGroup, because initEvent attaches the length listener to
    // content_group.
    target.content_group = Utils.findRequiredViewAsType(source, R.id.content_group, "field 'content_group'", RadioGroup.class);
    target.aiXiaoshuoResultText = Utils.findRequiredViewAsType(source, R.id.ai_xiaoshuo_result_text, "field 'aiXiaoshuoResultText'", TextView.class);
    target.resultNumber = Utils.findRequiredViewAsType(source, R.id.result_number, "field 'resultNumber'", TextView.class);
    target.reuslt_layout = Utils.findRequiredViewAsType(source, R.id.reuslt_layout, "field 'reuslt_layout'", RelativeLayout.class);
    // Each listener drops rapid repeat clicks and calls target.onClick, which branches on the view
    // id. The seven ids bound here are the ones listed in the activity's @OnClick.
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
    // clear_style reaches onClick, which empties xiaoshuo_style; its watcher then resets styleNum
    // to 0.
    view = Utils.findRequiredView(source, R.id.clear_style, "method 'onClick'");
    view2131296534 = view;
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
    // Clearing target first makes any repeated call fail at the null check.
    AiXiaoShuoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these field references keeps the activity from holding the old views.
    target.ai_xiezuo_tittle = null;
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

    // The listeners capture target, so removing them stops clicks from reaching the activity and
    // drops the views' link to it.
    view2131297496.setOnClickListener(null);
    view2131297496 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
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
