/*
 * Looks up the views of an AiChatActivity in a given view tree, stores twenty of them in the
 * activity's fields and routes clicks on fifteen views to the activity's single onClick(View),
 * which must tell them apart by the clicked view's id. The constructor does all lookups in one
 * pass and keeps its own reference to each clickable view. unbind later nulls the twenty activity
 * fields and detaches all fifteen listeners. The binding works once: after unbind the stored
 * target is null, and a second unbind throws.
 */
package com.welvato.diy.ai.xzview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class AiChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it and unbind nulls it, which is what makes a
   * second unbind call fail.
   */
  private AiChatActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can remove their
   * listeners even for img_back and xingkong, which have no activity field.
   */
  private View clearBtnClickView;
  private View moreQuestionClickView;
  private View shouqiQuestionClickView;
  private View wenxueClickView;
  private View jindianClickView;
  private View zuoyuClickView;
  private View xdedmClickView;
  private View lzjcClickView;
  private View adsTextClickView;
  private View yjgClickView;
  private View suanfaClickView;
  private View ysmyyClickView;
  private View imgAudioOrFingerboardClickView;
  private View imgBackClickView;
  private View xingkongClickView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   * Otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public AiChatActivity_ViewBinding(AiChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id makes ButterKnife throw IllegalStateException with the
   * quoted description, and a view that is not of the named class also throws. A failure partway
   * leaves earlier fields set and later ones null.
   */
  @UiThread
  public AiChatActivity_ViewBinding(final AiChatActivity target, View source) {
    this.target = target;

    target.shili_layout = Utils.findRequiredViewAsType(source, R.id.shili_layout, "field 'shili_layout'", LinearLayout.class);
    View view;
    // The same found view becomes the clearBtn field (after the cast to ImageView) and the click
    // source, so one lookup covers both the field and the method.
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'onClick'");
    target.clearBtn = Utils.castView(view, R.id.clear_btn, "field 'clearBtn'", ImageView.class);
    clearBtnClickView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances. After
    // any bound click, further clicks on any of these views are dropped until a re-enable posted
    // to the clicked view's message queue runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same onClick and passes the clicked
        // view as p0.
        target.onClick(p0);
      }
    });
    // msgEdit is looked up under the xiaoshuo_tittle id, not an id named after the field, so a
    // rename of either the field or the layout id must keep this line in step.
    target.msgEdit = Utils.findRequiredViewAsType(source, R.id.xiaoshuo_tittle, "field 'msgEdit'", EditText.class);
    View view1;
    view1 = Utils.findRequiredView(source, R.id.more_question, "field 'moreQuestion' and method 'onClick'");
    target.moreQuestion = Utils.castView(view1, R.id.more_question, "field 'moreQuestion'", ImageView.class);
    moreQuestionClickView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view2;
    view2 = Utils.findRequiredView(source, R.id.shouqi_question, "field 'shouqiQuestion' and method 'onClick'");
    target.shouqiQuestion = Utils.castView(view2, R.id.shouqi_question, "field 'shouqiQuestion'", ImageView.class);
    shouqiQuestionClickView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shouqi_layout = Utils.findRequiredViewAsType(source, R.id.shouqi_layout, "field 'shouqi_layout'", LinearLayout.class);
    target.chat_list = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chat_list'", RecyclerView.class);
    target.send_msg = Utils.findRequiredViewAsType(source, R.id.send_msg, "field 'send_msg'", TextView.class);
    View view3;
    view3 = Utils.findRequiredView(source, R.id.wenxue, "field 'wenxue' and method 'onClick'");
    target.wenxue = Utils.castView(view3, R.id.wenxue, "field 'wenxue'", TextView.class);
    wenxueClickView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view4;
    view4 = Utils.findRequiredView(source, R.id.jindian, "field 'jindian' and method 'onClick'");
    target.jindian = Utils.castView(view4, R.id.jindian, "field 'jindian'", TextView.class);
    jindianClickView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view5;
    view5 = Utils.findRequiredView(source, R.id.zuoyu, "field 'zuoyu' and method 'onClick'");
    target.zuoyu = Utils.castView(view5, R.id.zuoyu, "field 'zuoyu'", TextView.class);
    zuoyuClickView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view6;
    view6 = Utils.findRequiredView(source, R.id.xdedm, "field 'xdedm' and method 'onClick'");
    target.xdedm = Utils.castView(view6, R.id.xdedm, "field 'xdedm'", TextView.class);
    xdedmClickView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view7;
    view7 = Utils.findRequiredView(source, R.id.lzjc, "field 'lzjc' and method 'onClick'");
    target.lzjc = Utils.castView(view7, R.id.lzjc, "field 'lzjc'", TextView.class);
    lzjcClickView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view8;
    view8 = Utils.findRequiredView(source, R.id.ads_text, "field 'adsText' and method 'onClick'");
    target.adsText = Utils.castView(view8, R.id.ads_text, "field 'adsText'", TextView.class);
    adsTextClickView = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view9;
    view9 = Utils.findRequiredView(source, R.id.yjg, "field 'yjg' and method 'onClick'");
    target.yjg = Utils.castView(view9, R.id.yjg, "field 'yjg'", TextView.class);
    yjgClickView = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view10;
    view10 = Utils.findRequiredView(source, R.id.suanfa, "field 'suanfa' and method 'onClick'");
    target.suanfa = Utils.castView(view10, R.id.suanfa, "field 'suanfa'", TextView.class);
    suanfaClickView = view10;
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view11;
    view11 = Utils.findRequiredView(source, R.id.ysmyy, "field 'ysmyy' and method 'onClick'");
    target.ysmyy = Utils.castView(view11, R.id.ysmyy, "field 'ysmyy'", TextView.class);
    ysmyyClickView = view11;
    view11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_speak and nested_scroll_view are field-only bindings with no click handling.
    target.layout_speak = Utils.findRequiredViewAsType(source, R.id.layout_speak, "field 'layout_speak'", LinearLayout.class);
    View view12;
    view12 = Utils.findRequiredView(source, R.id.img_audio_or_fingerboard, "field 'img_audio_or_fingerboard' and method 'onClick'");
    target.img_audio_or_fingerboard = Utils.castView(view12, R.id.img_audio_or_fingerboard, "field 'img_audio_or_fingerboard'", ImageView.class);
    imgAudioOrFingerboardClickView = view12;
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nested_scroll_view = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nested_scroll_view'", NestedScrollView.class);
    // img_back and xingkong get a listener but no activity field. The local view variable is
    // reused because clearBtn's view is already stored in its own field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xingkong, "method 'onClick'");
    xingkongClickView = view;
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
    // The target is copied to a local and the field nulled before any clearing, so the state check
    // runs first and a repeated call throws instead of clearing twice.
    AiChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the twenty fields releases the activity's hold on the views. Activity code that
    // reads them after unbind sees null.
    target.shili_layout = null;
    target.clearBtn = null;
    target.msgEdit = null;
    target.moreQuestion = null;
    target.shouqiQuestion = null;
    target.shouqi_layout = null;
    target.chat_list = null;
    target.send_msg = null;
    target.wenxue = null;
    target.jindian = null;
    target.zuoyu = null;
    target.xdedm = null;
    target.lzjc = null;
    target.adsText = null;
    target.yjg = null;
    target.suanfa = null;
    target.ysmyy = null;
    target.layout_speak = null;
    target.img_audio_or_fingerboard = null;
    target.nested_scroll_view = null;

    // Removing each listener drops the anonymous listener, which captures the activity, from its
    // view, and the stored view is then nulled. Every stored click view is non-null here because
    // the constructor either set all fifteen or threw.
    clearBtnClickView.setOnClickListener(null);
    clearBtnClickView = null;
    moreQuestionClickView.setOnClickListener(null);
    moreQuestionClickView = null;
    shouqiQuestionClickView.setOnClickListener(null);
    shouqiQuestionClickView = null;
    wenxueClickView.setOnClickListener(null);
    wenxueClickView = null;
    jindianClickView.setOnClickListener(null);
    jindianClickView = null;
    zuoyuClickView.setOnClickListener(null);
    zuoyuClickView = null;
    xdedmClickView.setOnClickListener(null);
    xdedmClickView = null;
    lzjcClickView.setOnClickListener(null);
    lzjcClickView = null;
    adsTextClickView.setOnClickListener(null);
    adsTextClickView = null;
    yjgClickView.setOnClickListener(null);
    yjgClickView = null;
    suanfaClickView.setOnClickListener(null);
    suanfaClickView = null;
    ysmyyClickView.setOnClickListener(null);
    ysmyyClickView = null;
    imgAudioOrFingerboardClickView.setOnClickListener(null);
    imgAudioOrFingerboardClickView = null;
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    xingkongClickView.setOnClickListener(null);
    xingkongClickView = null;
  }
}
