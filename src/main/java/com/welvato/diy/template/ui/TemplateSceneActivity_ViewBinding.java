/*
 * Connects TemplateSceneActivity's annotated fields to views found by id and routes clicks on its
 * return and search buttons to onViewClicked. It keeps those two button views so unbind can detach
 * their listeners. Creating it binds at once, and unbind clears every field and may be called only
 * once.
 */
package com.welvato.diy.template.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;

public class TemplateSceneActivity_ViewBinding implements Unbinder {
  private TemplateSceneActivity target;

  private View view2131297496;

  private View view2131297581;

  @UiThread
  public TemplateSceneActivity_ViewBinding(TemplateSceneActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateSceneActivity_ViewBinding(final TemplateSceneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description when the id is missing or the view
    // has another type.
    target.templateSceneTitle = Utils.findRequiredViewAsType(source, R.id.template_scene_title, "field 'templateSceneTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
    view2131297496 = view;
    // Debouncing drops repeat clicks that arrive in quick succession, so one tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", ImageView.class);
    view2131297581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPagerScene = Utils.findRequiredViewAsType(source, R.id.viewPager_scene, "field 'viewPagerScene'", ViewPager.class);
    target.rgChannel = Utils.findRequiredViewAsType(source, R.id.rgChannel, "field 'rgChannel'", RadioGroup.class);
    target.hvChannel = Utils.findRequiredViewAsType(source, R.id.hvChannel, "field 'hvChannel'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateSceneActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateSceneTitle = null;
    target.returnBtn = null;
    target.searchBtn = null;
    target.viewPagerScene = null;
    target.rgChannel = null;
    target.hvChannel = null;

    // Removing the listeners stops the buttons from holding a reference to the old activity.
    view2131297496.setOnClickListener(null);
    view2131297496 = null;
    view2131297581.setOnClickListener(null);
    view2131297581 = null;
  }
}
