/*
 * Binds PosterTopicTemplateActivity's annotated view fields to views in its layout and wires the
 * search icon to onViewClicked. unbind clears all of this again. The constructor looks up each
 * required view by id in the source view and casts it to the field's type. unbind nulls every
 * field the constructor set and detaches the click listener.
 */
package com.welvato.diy.poster.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.R;

public class PosterTopicTemplateActivity_ViewBinding implements Unbinder {
  private PosterTopicTemplateActivity target;

  /**
   * Kept so that unbind can remove the click listener attached to it.
   */
  private View imageViewSearchView;

  @UiThread
  public PosterTopicTemplateActivity_ViewBinding(PosterTopicTemplateActivity target) {
    // When only the activity is given, the window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterTopicTemplateActivity_ViewBinding(final PosterTopicTemplateActivity target,
      View source) {
    this.target = target;

    View view;
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'textView_title'", TextView.class);
    target.imageView_back = Utils.findRequiredViewAsType(source, R.id.imageView_back, "field 'imageView_back'", ImageView.class);
    target.imageView_left_jiantou_back = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'imageView_left_jiantou_back'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.relativeLayout_noData = Utils.findRequiredViewAsType(source, R.id.relativeLayout_workPoster_noData, "field 'relativeLayout_noData'", RelativeLayout.class);
    // The view is found untyped first, so the same view can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.imageView_search, "field 'imageViewSearch' and method 'onViewClicked'");
    target.imageViewSearch = Utils.castView(view, R.id.imageView_search, "field 'imageViewSearch'", ImageView.class);
    imageViewSearchView = view;
    // DebouncingOnClickListener passes a tap on to onViewClicked and drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterTopicTemplateActivity target = this.target;
    // A second unbind fails at once, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.imageView_back = null;
    target.imageView_left_jiantou_back = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.relativeLayout_noData = null;
    target.imageViewSearch = null;

    imageViewSearchView.setOnClickListener(null);
    imageViewSearchView = null;
  }
}
