/*
 * Connects each view field of IndexSearchActivity to the layout view with the matching id, and
 * releases those references again on unbind.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.welvato.diy.R;
import com.welvato.diy.view.widget.wideght.SearchTipsGroupView;

public class IndexSearchActivity_ViewBinding implements Unbinder {
  private IndexSearchActivity target;

  @UiThread
  public IndexSearchActivity_ViewBinding(IndexSearchActivity target) {
    // Looks the views up in the activity window's decor view, so the content layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexSearchActivity_ViewBinding(IndexSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the given class, so after
    // construction every field holds a view of the declared type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
    target.clearTxt = Utils.findRequiredViewAsType(source, R.id.clearTxt, "field 'clearTxt'", ImageView.class);
    target.searchCancel = Utils.findRequiredViewAsType(source, R.id.searchCancel, "field 'searchCancel'", TextView.class);
    target.searchTips_tab = Utils.findRequiredViewAsType(source, R.id.searchTips_tab, "field 'searchTips_tab'", SearchTipsGroupView.class);
    target.relativeLayout_caixiang = Utils.findRequiredViewAsType(source, R.id.relativeLayout_caixiang, "field 'relativeLayout_caixiang'", LinearLayout.class);
    target.deleteHistoryBtn = Utils.findRequiredViewAsType(source, R.id.delete_history_btn, "field 'deleteHistoryBtn'", ImageView.class);
    target.searchHistoryBtn = Utils.findRequiredViewAsType(source, R.id.search_history_btn, "field 'searchHistoryBtn'", RelativeLayout.class);
    target.searchTipsHistory = Utils.findRequiredViewAsType(source, R.id.searchTips_history, "field 'searchTipsHistory'", SearchTipsGroupView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    IndexSearchActivity target = this.target;
    // Clearing target first marks this binder as spent, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding its views after unbinding.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.et_search_text = null;
    target.clearTxt = null;
    target.searchCancel = null;
    target.searchTips_tab = null;
    target.relativeLayout_caixiang = null;
    target.deleteHistoryBtn = null;
    target.searchHistoryBtn = null;
    target.searchTipsHistory = null;
  }
}
