/*
 * Binds the splash image and the skip label into SplashActivity and routes clicks on both to its
 * onViewClicked. The constructor finds each view, casts it into its field, installs a click
 * listener and keeps the view. unbind uses those kept views to remove the listeners again.
 * Unbinding clears both fields and both listeners, and it can happen only once.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still reach the views after those fields
   * are nulled.
   */
  private View splashBackgroundImgClick;
  private View splashJumpBtnClick;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.splash_background_img, "field 'splashBackgroundImg' and method 'onViewClicked'");
    // castView throws an exception naming the field if the view found is not an ImageView.
    target.splashBackgroundImg = Utils.castView(view, R.id.splash_background_img, "field 'splashBackgroundImg'", ImageView.class);
    splashBackgroundImgClick = view;
    // The debouncing listener drops repeated taps that arrive before it resets, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.splash_jump_btn, "field 'splashJumpBtn' and method 'onViewClicked'");
    target.splashJumpBtn = Utils.castView(view, R.id.splash_jump_btn, "field 'splashJumpBtn'", TextView.class);
    splashJumpBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.splashBackgroundImg = null;
    target.splashJumpBtn = null;

    // Removing the listeners drops their references to the activity, which they hold through the
    // final target.
    splashBackgroundImgClick.setOnClickListener(null);
    splashBackgroundImgClick = null;
    splashJumpBtnClick.setOnClickListener(null);
    splashJumpBtnClick = null;
  }
}
