/*
 * Binds SearchPosterActivity's view fields to views found by ID, and clears them again later. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * searches any root it is given. Each lookup is required: Utils.findRequiredViewAsType fails when
 * the ID is missing or the view has another class, and the description string names the field in
 * that failure. unbind nulls the same fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.welvato.diy.poster.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.R;
import com.welvato.diy.view.widget.wideght.SearchTipsGroupView;

public class SearchPosterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private SearchPosterActivity target;

  @UiThread
  public SearchPosterActivity_ViewBinding(SearchPosterActivity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPosterActivity_ViewBinding(SearchPosterActivity target, View source) {
    this.target = target;

    // Each ID here must match the @BindView annotation on the activity field it fills; for
    // example, searctText fills searchText.
    target.searchText = Utils.findRequiredViewAsType(source, R.id.searctText, "field 'searchText'", EditText.class);
    target.ll_searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'll_searchLayout'", LinearLayout.class);
    target.tv_searchCancel = Utils.findRequiredViewAsType(source, R.id.searchCancel, "field 'tv_searchCancel'", TextView.class);
    target.rl_search_tab = Utils.findRequiredViewAsType(source, R.id.rl_search_tab, "field 'rl_search_tab'", RelativeLayout.class);
    target.searchTipsGroupView_history = Utils.findRequiredViewAsType(source, R.id.searchTips_history, "field 'searchTipsGroupView_history'", SearchTipsGroupView.class);
    target.searchTips_tab = Utils.findRequiredViewAsType(source, R.id.searchTips_tab, "field 'searchTips_tab'", SearchTipsGroupView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.resultLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.linearLayout_search_no = Utils.findRequiredViewAsType(source, R.id.linearLayout_search_no, "field 'linearLayout_search_no'", LinearLayout.class);
    target.relativeLayout_search_tab = Utils.findRequiredViewAsType(source, R.id.relativeLayout_search_tab, "field 'relativeLayout_search_tab'", RelativeLayout.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.relativeLayout_search, "field 'rl_search'", RelativeLayout.class);
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'rl_head'", RelativeLayout.class);
    target.imageView_left_jiantou_back = Utils.findRequiredViewAsType(source, R.id.left_jiantou_back, "field 'imageView_left_jiantou_back'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'textView_title'", TextView.class);
    target.imageView_delete_history = Utils.findRequiredViewAsType(source, R.id.imageView_delete_history, "field 'imageView_delete_history'", ImageView.class);
    target.textView_provide_advice = Utils.findRequiredViewAsType(source, R.id.textView_provide_advice, "field 'textView_provide_advice'", TextView.class);
    target.imageView_cleatTxt = Utils.findRequiredViewAsType(source, R.id.clearTxt, "field 'imageView_cleatTxt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is set to null.
    SearchPosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released even if this binding object is still
    // held.
    target.searchText = null;
    target.ll_searchLayout = null;
    target.tv_searchCancel = null;
    target.rl_search_tab = null;
    target.searchTipsGroupView_history = null;
    target.searchTips_tab = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.relativeLayout = null;
    target.linearLayout_search_no = null;
    target.relativeLayout_search_tab = null;
    target.rl_search = null;
    target.rl_head = null;
    target.imageView_left_jiantou_back = null;
    target.textView_title = null;
    target.imageView_delete_history = null;
    target.textView_provide_advice = null;
    target.imageView_cleatTxt = null;
  }
}
