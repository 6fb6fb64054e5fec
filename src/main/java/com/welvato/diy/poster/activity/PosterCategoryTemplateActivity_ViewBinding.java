/*
 * Finds the activity's views by id under a root view and stores them in its fields, failing fast
 * when a required view is missing or of the wrong type. The search icon is also wired to
 * onViewClicked through a debounced listener. unbind nulls every bound field and detaches that
 * listener, and may run only once.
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

public class PosterCategoryTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private PosterCategoryTemplateActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View imageViewSearchView;

  @UiThread
  public PosterCategoryTemplateActivity_ViewBinding(PosterCategoryTemplateActivity target) {
    // Uses the window's decor view as root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterCategoryTemplateActivity_ViewBinding(final PosterCategoryTemplateActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted text names the field
    // in that error.
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'textView_title'", TextView.class);
    target.imageView_back = Utils.findRequiredViewAsType(source, R.id.imageView_back, "field 'imageView_back'", ImageView.class);
    target.imageView_left_jiantou_back = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'imageView_left_jiantou_back'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.relativeLayout_noData = Utils.findRequiredViewAsType(source, R.id.relativeLayout_workPoster_noData, "field 'relativeLayout_noData'", RelativeLayout.class);
    // Found first and cast afterwards because the same view serves as a field and a click target.
    view = Utils.findRequiredView(source, R.id.imageView_search, "field 'imageViewSearch' and method 'onViewClicked'");
    target.imageViewSearch = Utils.castView(view, R.id.imageView_search, "field 'imageViewSearch'", ImageView.class);
    imageViewSearchView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap does
    // not start the search screen twice.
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
    PosterCategoryTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.imageView_back = null;
    target.imageView_left_jiantou_back = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.relativeLayout_noData = null;
    target.imageViewSearch = null;

    // Removing the listener drops its hold on the activity.
    imageViewSearchView.setOnClickListener(null);
    imageViewSearchView = null;
  }
}
