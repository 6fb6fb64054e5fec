/*
 * Connects AiPreviewActivity to its views: the constructor fills seven fields from the layout, and
 * the return, download and draw views send clicks to AiPreviewActivity.onClick. unbind reverses
 * this and throws if it is called a second time.
 */
package com.welvato.diy.ai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class AiPreviewActivity_ViewBinding implements Unbinder {
  private AiPreviewActivity target;

  /**
   * Kept for the three clickable views so unbind can detach their listeners.
   */
  private View view2131297496;

  private View view2131296617;

  private View view2131296619;

  @UiThread
  public AiPreviewActivity_ViewBinding(AiPreviewActivity target) {
    // An activity binding searches from the window's decor view, so any id inside the content view
    // is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiPreviewActivity_ViewBinding(final AiPreviewActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once. castView checks that it is an
    // ImageView before assigning it, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onClick'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
    view2131297496 = view;
    // Clicks pass through DebouncingOnClickListener, which drops rapid repeats, and then reach
    // onClick, where the view's id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.aiText = Utils.findRequiredViewAsType(source, R.id.ai_text, "field 'aiText'", TextView.class);
    target.aiTittle = Utils.findRequiredViewAsType(source, R.id.ai_tittle, "field 'aiTittle'", RelativeLayout.class);
    target.aiPreviewCover = Utils.findRequiredViewAsType(source, R.id.ai_preview_cover, "field 'aiPreviewCover'", ImageView.class);
    target.aiCoverPar = Utils.findRequiredViewAsType(source, R.id.ai_cover_par, "field 'aiCoverPar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.download_ai_btn, "field 'downloadAiBtn' and method 'onClick'");
    target.downloadAiBtn = Utils.castView(view, R.id.download_ai_btn, "field 'downloadAiBtn'", ImageView.class);
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.draw_ai_btn, "field 'drawAiBtn' and method 'onClick'");
    target.drawAiBtn = Utils.castView(view, R.id.draw_ai_btn, "field 'drawAiBtn'", ImageView.class);
    view2131296619 = view;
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
    AiPreviewActivity target = this.target;
    // target is set to null before anything else is cleared, so a repeated unbind fails this check
    // and throws instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.aiText = null;
    target.aiTittle = null;
    target.aiPreviewCover = null;
    target.aiCoverPar = null;
    target.downloadAiBtn = null;
    target.drawAiBtn = null;

    // Removing each listener releases the anonymous listener objects, which hold a reference to
    // the activity.
    view2131297496.setOnClickListener(null);
    view2131297496 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
  }
}
