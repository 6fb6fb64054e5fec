/*
 * Finds the five views of WebPreviewActivity in its layout and assigns them to the activity's
 * fields, then clears them on unbind. It sets no listeners; the activity registers its own click
 * handlers in initEvent.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvato.diy.R;
import com.welvato.diy.view.widget.JiaoZiPlayer;

public class WebPreviewActivity_ViewBinding implements Unbinder {

  private WebPreviewActivity target;

  @UiThread
  public WebPreviewActivity_ViewBinding(WebPreviewActivity target) {
    // The one-argument form searches the whole window through the decor view, so setContentView
    // must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebPreviewActivity_ViewBinding(WebPreviewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the layout and
    // the fields must stay in step.
    target.jiaoZiPlayer = Utils.findRequiredViewAsType(source, R.id.videocontroller1, "field 'jiaoZiPlayer'", JiaoZiPlayer.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_mywork_workvideodetail, "field 'textView_title'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView_back_workvideodetail, "field 'imageView'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_workvideodetail, "field 'relativeLayout'", RelativeLayout.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.download_workvideo, "field 'radioButton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPreviewActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jiaoZiPlayer = null;
    target.textView_title = null;
    target.imageView = null;
    target.relativeLayout = null;
    target.radioButton = null;
  }
}
