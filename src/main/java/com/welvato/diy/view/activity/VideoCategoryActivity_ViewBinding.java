/*
 * Binds views of the VideoCategoryActivity layout into that activity's fields and routes clicks on
 * four of them to its onViewClicked method, using ButterKnife helpers. The constructor finds each
 * view by id under a root view, casts it to the field's type and stores it. The four clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners.
 * Construct the binding after the layout is in place, then call unbind exactly once; afterwards
 * the activity's bound fields are null.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvato.diy.R;
import com.welvato.diy.utils.NoPreloadViewPager;

public class VideoCategoryActivity_ViewBinding implements Unbinder {
  private VideoCategoryActivity target;

  /**
   * Holds the exit image view so unbind can clear its click listener. The three View fields below
   * do the same for the title, filter image and search layout.
   */
  private View view2131296879;

  private View view2131297841;

  private View view2131296818;

  private View view2131297448;

  @UiThread
  public VideoCategoryActivity_ViewBinding(VideoCategoryActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity or the required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCategoryActivity_ViewBinding(final VideoCategoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and the quoted description
    // appears only in that error message. The view is cast in a separate step so the same
    // reference can also receive the listener.
    view = Utils.findRequiredView(source, R.id.imageView_small_routine_exit, "field 'imageViewSmallRoutineExit' and method 'onViewClicked'");
    target.imageViewSmallRoutineExit = Utils.castView(view, R.id.imageView_small_routine_exit, "field 'imageViewSmallRoutineExit'", ImageView.class);
    view2131296879 = view;
    // All four listeners pass the clicked view to the one onViewClicked method, which must tell
    // the views apart by that argument. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_title, "field 'textViewTitle' and method 'onViewClicked'");
    target.textViewTitle = Utils.castView(view, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    view2131297841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_filter, "field 'imageViewFilter' and method 'onViewClicked'");
    target.imageViewFilter = Utils.castView(view, R.id.imageView_filter, "field 'imageViewFilter'", ImageView.class);
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get fields only and no click handling, so unbind only has to null their fields.
    target.imageViewSousuo = Utils.findRequiredViewAsType(source, R.id.imageView_sousuo, "field 'imageViewSousuo'", ImageView.class);
    target.textViewHint = Utils.findRequiredViewAsType(source, R.id.textView_hint, "field 'textViewHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativeLayout_search, "field 'relativeLayoutSearch' and method 'onViewClicked'");
    target.relativeLayoutSearch = Utils.castView(view, R.id.relativeLayout_search, "field 'relativeLayoutSearch'", RelativeLayout.class);
    view2131297448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgChannel = Utils.findRequiredViewAsType(source, R.id.rgChannel, "field 'rgChannel'", RadioGroup.class);
    target.hvChannel = Utils.findRequiredViewAsType(source, R.id.hvChannel, "field 'hvChannel'", HorizontalScrollView.class);
    target.relativeLayoutRg = Utils.findRequiredViewAsType(source, R.id.relativeLayout_rg, "field 'relativeLayoutRg'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoPreloadViewPager.class);
    target.linearLayoutCategoryLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_category_layout, "field 'linearLayoutCategoryLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCategoryActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewSmallRoutineExit = null;
    target.textViewTitle = null;
    target.imageViewFilter = null;
    target.imageViewSousuo = null;
    target.textViewHint = null;
    target.relativeLayoutSearch = null;
    target.rgChannel = null;
    target.hvChannel = null;
    target.relativeLayoutRg = null;
    target.viewPager = null;
    target.linearLayoutCategoryLayout = null;

    // Removing the listeners detaches the anonymous listener objects from the views; those objects
    // hold the activity through target.
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131297841.setOnClickListener(null);
    view2131297841 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131297448.setOnClickListener(null);
    view2131297448 = null;
  }
}
