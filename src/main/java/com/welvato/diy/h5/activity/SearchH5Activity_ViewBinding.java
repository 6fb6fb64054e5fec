/*
 * Wires each view of the search screen's layout into the matching field of a SearchH5Activity, and
 * clears those fields again on unbind. The constructor resolves every view id under a root view,
 * checks its type and stores it. unbind drops the activity reference first and then nulls every
 * field it set. A binding instance is meant to be unbound once: a second call to unbind finds no
 * target and throws.
 */
package com.welvato.diy.h5.activity;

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

public class SearchH5Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private SearchH5Activity target;

  @UiThread
  public SearchH5Activity_ViewBinding(SearchH5Activity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchH5Activity_ViewBinding(SearchH5Activity target, View source) {
    this.target = target;

    // Each lookup goes by view id, not by field name, so a field can be bound to a differently
    // spelled id, as searchText is to searctText. Butter Knife throws if the id is not found under
    // source or the view is not of the given class, and the quoted text names the field in that
    // error.
    target.textView_provide_advice = Utils.findRequiredViewAsType(source, R.id.textView_provide_advice, "field 'textView_provide_advice'", TextView.class);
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
    target.imageView_cleatTxt = Utils.findRequiredViewAsType(source, R.id.clearTxt, "field 'imageView_cleatTxt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity and the null check
    // above catches a second call.
    this.target = null;

    // Nulling each view field lets the activity drop its references to the views.
    target.textView_provide_advice = null;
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
    target.imageView_cleatTxt = null;
  }
}
