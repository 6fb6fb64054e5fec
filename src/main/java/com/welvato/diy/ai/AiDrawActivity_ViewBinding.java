/*
 * Wires the views of an AiDrawActivity to its fields and sends clicks on eight of them to its
 * single onClick method, and unbind undoes all of it. The constructor looks up each view by id
 * under the given root and stores it in the matching activity field. For clickable views it also
 * keeps the view in a private field, so unbind can later remove the listener. unbind may run only
 * once, and afterwards every bound field on the activity is null again.
 */
package com.welvato.diy.ai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;

/**
 * Holds the activity until unbind, and a null target marks the bindings as already cleared.
 */
public class AiDrawActivity_ViewBinding implements Unbinder {
  private AiDrawActivity target;

  /**
   * One kept reference per clickable view, held only so unbind can detach its listener; views
   * bound without a click handler need no such field.
   */
  private View returnBtnView;
  private View smartEditBtnView;
  private View clearTextBtnView;
  private View addAiImgView;
  private View removeAiImgView;
  private View makeAiBtnView;
  private View addPicBtnView;
  private View imageViewDeleteView;

  /**
   * Uses the window's decor view as the lookup root, so every id below must exist somewhere in the
   * activity's content hierarchy.
   */
  @UiThread
  public AiDrawActivity_ViewBinding(AiDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiDrawActivity_ViewBinding(final AiDrawActivity target, View source) {
    this.target = target;

    // Each lookup below throws if the view is missing and names the field in its message, so a
    // layout that lacks one of these ids fails here rather than later with a null field.
    View view;
    // findRequiredView followed by castView is used where the view also needs a listener: the
    // plain View is kept here and the typed one is stored on the activity.
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onClick'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
    returnBtnView = view;
    // Each listener is a debouncing wrapper that drops repeated taps within the same frame and
    // forwards to the activity's shared onClick, which must tell the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step, for views that only need a field and
    // get no click handling here.
    target.aiDescEdit = Utils.findRequiredViewAsType(source, R.id.ai_desc_edit, "field 'aiDescEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.smart_edit_btn, "field 'smartEditBtn' and method 'onClick'");
    target.smartEditBtn = Utils.castView(view, R.id.smart_edit_btn, "field 'smartEditBtn'", TextView.class);
    smartEditBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_text_btn, "field 'clearTextBtn' and method 'onClick'");
    target.clearTextBtn = Utils.castView(view, R.id.clear_text_btn, "field 'clearTextBtn'", TextView.class);
    clearTextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.numText = Utils.findRequiredViewAsType(source, R.id.num_text, "field 'numText'", TextView.class);
    target.editNumText = Utils.findRequiredViewAsType(source, R.id.edit_num_text, "field 'editNumText'", TextView.class);
    target.aiStyleList = Utils.findRequiredViewAsType(source, R.id.ai_style_list, "field 'aiStyleList'", RecyclerView.class);
    // The three radio buttons and their group are only bound as fields, and no selection listener
    // is attached here.
    target.aiSt = Utils.findRequiredViewAsType(source, R.id.ai_st, "field 'aiSt'", RadioButton.class);
    target.aiFt = Utils.findRequiredViewAsType(source, R.id.ai_ft, "field 'aiFt'", RadioButton.class);
    target.aiHt = Utils.findRequiredViewAsType(source, R.id.ai_ht, "field 'aiHt'", RadioButton.class);
    target.biRadioGroup = Utils.findRequiredViewAsType(source, R.id.bi_radio_group, "field 'biRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.add_ai_img, "field 'addAiImg' and method 'onClick'");
    target.addAiImg = Utils.castView(view, R.id.add_ai_img, "field 'addAiImg'", ImageView.class);
    addAiImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.aiNumText = Utils.findRequiredViewAsType(source, R.id.ai_num_text, "field 'aiNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remove_ai_img, "field 'removeAiImg' and method 'onClick'");
    target.removeAiImg = Utils.castView(view, R.id.remove_ai_img, "field 'removeAiImg'", ImageView.class);
    removeAiImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.make_ai_btn, "field 'makeAiBtn' and method 'onClick'");
    target.makeAiBtn = Utils.castView(view, R.id.make_ai_btn, "field 'makeAiBtn'", TextView.class);
    makeAiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_pic_btn, "field 'addPicBtn' and method 'onClick'");
    target.addPicBtn = Utils.castView(view, R.id.add_pic_btn, "field 'addPicBtn'", ImageView.class);
    addPicBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_delete, "field 'imageView_delete' and method 'onClick'");
    target.imageView_delete = Utils.castView(view, R.id.imageView_delete, "field 'imageView_delete'", ImageView.class);
    imageViewDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six lists, each bound as a separate field, get no click handling here.
    target.drawStyleListSelected = Utils.findRequiredViewAsType(source, R.id.draw_style_list_selected, "field 'drawStyleListSelected'", RecyclerView.class);
    target.drawStyleListDefault = Utils.findRequiredViewAsType(source, R.id.draw_style_list_default, "field 'drawStyleListDefault'", RecyclerView.class);
    target.artListSelected = Utils.findRequiredViewAsType(source, R.id.art_list_selected, "field 'artListSelected'", RecyclerView.class);
    target.artListDefault = Utils.findRequiredViewAsType(source, R.id.art_list_default, "field 'artListDefault'", RecyclerView.class);
    target.modifierSelectedList = Utils.findRequiredViewAsType(source, R.id.modifier_selected_list, "field 'modifierSelectedList'", RecyclerView.class);
    target.modifierDefaultList = Utils.findRequiredViewAsType(source, R.id.modifier_default_list, "field 'modifierDefaultList'", RecyclerView.class);
  }

  /**
   * Clears in a fixed order: first the target, so that a second call hits the null check and
   * throws, then the activity's fields, then the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    AiDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before any cleanup, so even a call that stops partway cannot be run
    // again.
    this.target = null;

    target.returnBtn = null;
    target.aiDescEdit = null;
    target.smartEditBtn = null;
    target.clearTextBtn = null;
    target.numText = null;
    target.editNumText = null;
    target.aiStyleList = null;
    target.aiSt = null;
    target.aiFt = null;
    target.aiHt = null;
    target.biRadioGroup = null;
    target.addAiImg = null;
    target.aiNumText = null;
    target.removeAiImg = null;
    target.makeAiBtn = null;
    target.addPicBtn = null;
    target.imageView_delete = null;
    target.drawStyleListSelected = null;
    target.drawStyleListDefault = null;
    target.artListSelected = null;
    target.artListDefault = null;
    target.modifierSelectedList = null;
    target.modifierDefaultList = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, so
    // these views stop holding it once the binding is gone.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    smartEditBtnView.setOnClickListener(null);
    smartEditBtnView = null;
    clearTextBtnView.setOnClickListener(null);
    clearTextBtnView = null;
    addAiImgView.setOnClickListener(null);
    addAiImgView = null;
    removeAiImgView.setOnClickListener(null);
    removeAiImgView = null;
    makeAiBtnView.setOnClickListener(null);
    makeAiBtnView = null;
    addPicBtnView.setOnClickListener(null);
    addPicBtnView = null;
    imageViewDeleteView.setOnClickListener(null);
    imageViewDeleteView = null;
  }
}
