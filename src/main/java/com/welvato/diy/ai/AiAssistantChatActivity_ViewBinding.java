/*
 * Wires AiAssistantChatActivity to its layout for ButterKnife by looking up each bound view by id
 * and assigning it to the activity's field. It also hooks the back and mode-toggle views to the
 * activity's onClick. unbind undoes all of this, and it may run only once.
 */
package com.welvato.diy.ai;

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

public class AiAssistantChatActivity_ViewBinding implements Unbinder {
  private AiAssistantChatActivity target;

  private View imgAudioOrFingerboardView;

  private View imgBackView;

  @UiThread
  public AiAssistantChatActivity_ViewBinding(AiAssistantChatActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiAssistantChatActivity_ViewBinding(final AiAssistantChatActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, naming the field
    // in the message.
    target.nested_scroll_view = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nested_scroll_view'", NestedScrollView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.msgEdit = Utils.findRequiredViewAsType(source, R.id.xiaoshuo_tittle, "field 'msgEdit'", EditText.class);
    target.chat_list = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chat_list'", RecyclerView.class);
    target.send_msg = Utils.findRequiredViewAsType(source, R.id.send_msg, "field 'send_msg'", TextView.class);
    target.layout_speak = Utils.findRequiredViewAsType(source, R.id.layout_speak, "field 'layout_speak'", LinearLayout.class);
    // This view is both a bound field and a click target, so it is kept in
    // imgAudioOrFingerboardView for unbind.
    view = Utils.findRequiredView(source, R.id.img_audio_or_fingerboard, "field 'img_audio_or_fingerboard' and method 'onClick'");
    target.img_audio_or_fingerboard = Utils.castView(view, R.id.img_audio_or_fingerboard, "field 'img_audio_or_fingerboard'", ImageView.class);
    imgAudioOrFingerboardView = view;
    // A DebouncingOnClickListener drops a repeat click that comes before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_back has only a click binding and no field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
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
    AiAssistantChatActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nested_scroll_view = null;
    target.tv_title = null;
    target.msgEdit = null;
    target.chat_list = null;
    target.send_msg = null;
    target.layout_speak = null;
    target.img_audio_or_fingerboard = null;

    // Listeners are cleared so the views no longer hold a reference back to the activity.
    imgAudioOrFingerboardView.setOnClickListener(null);
    imgAudioOrFingerboardView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
