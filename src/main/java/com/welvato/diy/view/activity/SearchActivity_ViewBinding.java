/*
 * Assigns SearchActivity's 22 view fields from its layout by id and releases them in unbind. The
 * one-argument constructor uses the activity window's decor view as the search root, so it must
 * run after the layout has been set. The two-argument constructor accepts any root view that holds
 * these ids. Each lookup calls Utils.findRequiredViewAsType, which fails if the id is absent or
 * the view is not of the stated class, so the layout and the fields must change together. unbind
 * clears the stored target first and then every field, and a second call throws
 * IllegalStateException.
 */
package com.welvato.diy.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.R;
import com.welvato.diy.view.widget.wideght.SearchTipsGroupView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, then null; the null value is what marks the bindings as
   * cleared.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Delegates with the decor view, so the views are found in the whole window rather than in a
    // single sub-view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Field names do not always match ids: searctText fills editText_searchText, clearTxt fills
    // imageView_cleatTxt and recyclerview fills recyclerView.
    target.editText_searchText = Utils.findRequiredViewAsType(source, R.id.searctText, "field 'editText_searchText'", EditText.class);
    target.imageView_cleatTxt = Utils.findRequiredViewAsType(source, R.id.clearTxt, "field 'imageView_cleatTxt'", ImageView.class);
    target.textView_searchCancel = Utils.findRequiredViewAsType(source, R.id.searchCancel, "field 'textView_searchCancel'", TextView.class);
    target.textView_searchResult = Utils.findRequiredViewAsType(source, R.id.searchResult, "field 'textView_searchResult'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", XRecyclerView.class);
    target.linearLayout_search_no = Utils.findRequiredViewAsType(source, R.id.linearLayout_search_no, "field 'linearLayout_search_no'", LinearLayout.class);
    target.relativeLayout_search = Utils.findRequiredViewAsType(source, R.id.relativeLayout_search, "field 'relativeLayout_search'", RelativeLayout.class);
    target.relativeLayout_viewpager = Utils.findRequiredViewAsType(source, R.id.relativeLayout_viewpager, "field 'relativeLayout_viewpager'", RelativeLayout.class);
    // The id imageView_back_agreement fills the field imageView_back, so renaming either side
    // means changing this line.
    target.imageView_back = Utils.findRequiredViewAsType(source, R.id.imageView_back_agreement, "field 'imageView_back'", ImageView.class);
    target.textView_agreement = Utils.findRequiredViewAsType(source, R.id.textView_agreement, "field 'textView_agreement'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.linearLayout_search = Utils.findRequiredViewAsType(source, R.id.linearLayout_search, "field 'linearLayout_search'", LinearLayout.class);
    target.relativeLayout_search_tab = Utils.findRequiredViewAsType(source, R.id.relativeLayout_search_tab, "field 'relativeLayout_search_tab'", RelativeLayout.class);
    target.imageView_delete_history = Utils.findRequiredViewAsType(source, R.id.imageView_delete_history, "field 'imageView_delete_history'", ImageView.class);
    // The two tag groups come from the ids searchTips_history and searchTips_tab, both typed as
    // SearchTipsGroupView.
    target.searchTipsGroupView_history = Utils.findRequiredViewAsType(source, R.id.searchTips_history, "field 'searchTipsGroupView_history'", SearchTipsGroupView.class);
    target.searchTipsGroupView_tab = Utils.findRequiredViewAsType(source, R.id.searchTips_tab, "field 'searchTipsGroupView_tab'", SearchTipsGroupView.class);
    target.textView_search_tab = Utils.findRequiredViewAsType(source, R.id.textView_search_tab, "field 'textView_search_tab'", TextView.class);
    target.textView_provide_advice = Utils.findRequiredViewAsType(source, R.id.textView_provide_advice, "field 'textView_provide_advice'", TextView.class);
    target.textView_search_history = Utils.findRequiredViewAsType(source, R.id.textView_search_history, "field 'textView_search_history'", TextView.class);
    // The id resultLayout fills relativeLayout_resultLayout.
    target.relativeLayout_resultLayout = Utils.findRequiredViewAsType(source, R.id.resultLayout, "field 'relativeLayout_resultLayout'", RelativeLayout.class);
    // The id linearLayout_search_tab is required to be a RelativeLayout, despite its name, so the
    // layout must use that class for this id.
    target.lineatLayout_search_tab = Utils.findRequiredViewAsType(source, R.id.linearLayout_search_tab, "field 'lineatLayout_search_tab'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Guards against a double unbind, because this.target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity drops its view
    // references; a field added in one place must be added in the other.
    target.editText_searchText = null;
    target.imageView_cleatTxt = null;
    target.textView_searchCancel = null;
    target.textView_searchResult = null;
    target.recyclerView = null;
    target.linearLayout_search_no = null;
    target.relativeLayout_search = null;
    target.relativeLayout_viewpager = null;
    target.imageView_back = null;
    target.textView_agreement = null;
    target.smartRefreshLayout = null;
    target.textView_title = null;
    target.linearLayout_search = null;
    target.relativeLayout_search_tab = null;
    target.imageView_delete_history = null;
    target.searchTipsGroupView_history = null;
    target.searchTipsGroupView_tab = null;
    target.textView_search_tab = null;
    target.textView_provide_advice = null;
    target.textView_search_history = null;
    target.relativeLayout_resultLayout = null;
    target.lineatLayout_search_tab = null;
  }
}
