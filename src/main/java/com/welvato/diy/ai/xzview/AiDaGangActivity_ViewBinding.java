/*
 * Binds an AiDaGangActivity to its layout. Eleven views are looked up and stored in the activity's
 * fields, and six clickable views with no fields of their own forward clicks to the activity's
 * onClick(View), whose switch tells them apart by id. unbind reverses both steps once; a second
 * call throws because the stored target is already null.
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

public class AiDaGangActivity_ViewBinding implements Unbinder {
  private AiDaGangActivity target;

  /**
   * These references are kept only so unbind can detach the listeners; the activity holds no field
   * for these six buttons.
   */
  private View returnBtnClickView;
  private View clearKaitouClickView;
  private View aiCreateBtnClickView;
  private View aiCreateBtnAgainClickView;
  private View copyContentClickView;
  private View clearYjClickView;

  @UiThread
  public AiDaGangActivity_ViewBinding(AiDaGangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiDaGangActivity_ViewBinding(final AiDaGangActivity target, View source) {
    this.target = target;

    target.aiDgEdit = Utils.findRequiredViewAsType(source, R.id.ai_dg_edit, "field 'aiDgEdit'", EditText.class);
    target.kaitouNum = Utils.findRequiredViewAsType(source, R.id.kaitou_num, "field 'kaitouNum'", TextView.class);
    target.aiXiaoshuoResultText = Utils.findRequiredViewAsType(source, R.id.ai_xiaoshuo_result_text, "field 'aiXiaoshuoResultText'", TextView.class);
    target.resultNumber = Utils.findRequiredViewAsType(source, R.id.result_number, "field 'resultNumber'", TextView.class);
    target.reusltLayout = Utils.findRequiredViewAsType(source, R.id.reuslt_layout, "field 'reusltLayout'", RelativeLayout.class);
    target.ai_tittle = Utils.findRequiredViewAsType(source, R.id.ai_tittle, "field 'ai_tittle'", TextView.class);
    target.tittle_desc = Utils.findRequiredViewAsType(source, R.id.tittle_desc, "field 'tittle_desc'", TextView.class);
    // The subject row views are bound for every request kind, though the activity shows them only
    // for kind 10, so they must exist in the layout regardless.
    target.yjzt_text = Utils.findRequiredViewAsType(source, R.id.yjzt_text, "field 'yjzt_text'", TextView.class);
    target.yjzt_layout = Utils.findRequiredViewAsType(source, R.id.yjzt_layout, "field 'yjzt_layout'", RelativeLayout.class);
    target.yjzt_edit = Utils.findRequiredViewAsType(source, R.id.yjzt_edit, "field 'yjzt_edit'", EditText.class);
    target.yj_num = Utils.findRequiredViewAsType(source, R.id.yj_num, "field 'yj_num'", TextView.class);
    // One local view is reused for each button, since only the listener and the stored reference
    // need it.
    View view;
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onClick'");
    returnBtnClickView = view;
    // All six listeners share ButterKnife's global debounce flag, so a click on one button briefly
    // blocks clicks on the others too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_kaitou, "method 'onClick'");
    clearKaitouClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_create_btn, "method 'onClick'");
    aiCreateBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_create_btn_again, "method 'onClick'");
    aiCreateBtnAgainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_content, "method 'onClick'");
    copyContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_yj, "method 'onClick'");
    clearYjClickView = view;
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
    // Target is nulled before clearing, so the null check above catches repeated calls.
    AiDaGangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aiDgEdit = null;
    target.kaitouNum = null;
    target.aiXiaoshuoResultText = null;
    target.resultNumber = null;
    target.reusltLayout = null;
    target.ai_tittle = null;
    target.tittle_desc = null;
    target.yjzt_text = null;
    target.yjzt_layout = null;
    target.yjzt_edit = null;
    target.yj_num = null;

    // Detaching each listener releases its captured reference to the activity, and nulling the
    // stored view drops the binding's own hold on it.
    returnBtnClickView.setOnClickListener(null);
    returnBtnClickView = null;
    clearKaitouClickView.setOnClickListener(null);
    clearKaitouClickView = null;
    aiCreateBtnClickView.setOnClickListener(null);
    aiCreateBtnClickView = null;
    aiCreateBtnAgainClickView.setOnClickListener(null);
    aiCreateBtnAgainClickView = null;
    copyContentClickView.setOnClickListener(null);
    copyContentClickView = null;
    clearYjClickView.setOnClickListener(null);
    clearYjClickView = null;
  }
}
