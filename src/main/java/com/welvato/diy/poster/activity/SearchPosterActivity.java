/*
 * Searches poster templates by keyword and shows the results in a three-column staggered grid with
 * pull-to-refresh and load-more paging. When opened with a "keyword" extra, it hides the search
 * bar, shows the keyword as a title and searches at once. Otherwise it shows saved search history
 * and asks for hot words. Requests go out from onRequestData through PosterPresenter, and the
 * onSuccess and onError overrides handle the replies. Those three methods share currentPage and
 * the 4/5 page status, which decide whether results replace or extend the list and when a page is
 * rolled back. Search history is kept in shared preferences under CommonConstants.TAB_SEARCH,
 * oldest entry first.
 */
package com.welvato.diy.poster.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welvato.diy.R;
import com.welvato.diy.app.CommonConstants;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.HotWordBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.poster.adapter.IndexPosterTemplatAdapter;
import com.welvato.diy.poster.model.PosterPreviewModelBean;
import com.welvato.diy.poster.model.PosterTemplateModleBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.utils.SpacesItemForRecycleView;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.pop.PosterPreviewPop;
import com.welvato.diy.view.widget.wideght.OnSearchItemClick;
import com.welvato.diy.view.widget.wideght.SearchTipsGroupView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SearchPosterActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * One-based page number sent with each keyword search. It is reset to 1 for new searches and
     * refreshes, advanced before a load-more, and stepped back if that load-more fails.
     */
    private int currentPage;

    @BindView(R.id.searctText)
    EditText searchText;
    @BindView(R.id.searchLayout)
    LinearLayout ll_searchLayout;

    //搜索
    @BindView(R.id.relativeLayout_search)
    RelativeLayout rl_search;


    @BindView(R.id.searchCancel)
    TextView tv_searchCancel;
    @BindView(R.id.rl_search_tab)
    RelativeLayout rl_search_tab;
    @BindView(R.id.searchTips_history)
    SearchTipsGroupView searchTipsGroupView_history;
    @BindView(R.id.searchTips_tab)
    SearchTipsGroupView searchTips_tab;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.resultLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.linearLayout_search_no)
    LinearLayout linearLayout_search_no;
    @BindView(R.id.relativeLayout_search_tab)
    RelativeLayout relativeLayout_search_tab;

    //头部
    @BindView(R.id.headTitle)
    RelativeLayout rl_head;

    @BindView(R.id.left_jiantou_back)
    ImageView imageView_left_jiantou_back;
    @BindView(R.id.titleTxt)
    TextView textView_title;
    @BindView(R.id.imageView_delete_history)
    ImageView imageView_delete_history;
    @BindView(R.id.textView_provide_advice)
    TextView textView_provide_advice;


    @BindView(R.id.clearTxt)
    ImageView imageView_cleatTxt;



    private IndexPosterTemplatAdapter indexPosterTemplatAdapter;
    private PosterPresenter posterPresenter;
    /**
     * Results shown by the grid. The list is given to the adapter when it is built, and onSuccess
     * clears, refills or extends it in place before calling notifyDataSetChanged.
     */
    private List<PosterTemplateModleBean.TempListsBean.DataBean> list_data = new ArrayList<>();

    private PosterPreviewPop posterPreviewPop;

    /**
     * Latest search response. The item click handler reads activity_info from it, so it always
     * reflects the most recent page received.
     */
    private PosterTemplateModleBean posterTemplateModleBean;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_searchposter);
        // bind must come after setContentView, because it looks up views in the layout just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        setRvManagerAndAdapter();
        Bundle extras = getIntent().getExtras();

        initPopup();
        // With a keyword extra the screen acts as a fixed result page: the search bar and history
        // panel are hidden, the keyword becomes the title, and no hot-word request is made.
        if (extras != null) {
            String keyword = extras.getString("keyword");
            searchText.setText(keyword);
            rl_search.setVisibility(View.GONE);
            relativeLayout_search_tab.setVisibility(View.GONE);
            rl_head.setVisibility(View.VISIBLE);
            textView_title.setText(keyword);
            textView_title.setVisibility(View.VISIBLE);
            // Request 2 with no extra argument makes onRequestData start again at page 1.
            requestTask(2);
        } else {
            getSearchHistory();
            requestTask(1);
        }

    }

    private void getSearchHistory() {
        relativeLayout_search_tab.setVisibility(View.VISIBLE);
        // The stored list is oldest first, because saveSearchHistoryToSharePreference appends new
        // keywords at the end.
        ArrayList<String> history = (ArrayList<String>) SPUtils.getObjFromSp(this, CommonConstants.TAB_SEARCH);
        if (history != null && !(history.size() == 0)) {
            // Keep the ten newest entries, then reverse so the newest shows first. For example, 12
            // saved entries lose the two oldest, and the remaining ten display newest to oldest.
            final ArrayList<String> finalList = minusListToTen(history, 10);
            Collections.reverse(finalList);
            searchTipsGroupView_history.initViews(finalList, new OnSearchItemClick() {
                @Override
                public void onSearchClick(int position) {
                    // The cursor is placed after the filled-in word before that word is searched.
                    int selection = finalList.get(position).length();
                    searchText.setText("" + finalList.get(position));
                    searchText.setSelection(selection);
                    requestTask(2);
                }
            });
        } else {
            searchTipsGroupView_history.setVisibility(View.GONE);
            rl_search_tab.setVisibility(View.GONE);
        }
    }

    private void initPopup() {
        posterPreviewPop = new PosterPreviewPop(this);
        posterPreviewPop.initPosterView(R.layout.poster_preview_popupwindow, 1);
    }

    /**
     * Trims the list in place by dropping entries from the front until at most tagget remain, then
     * returns the same list. For example, size 13 with tagget 10 gives defNum 3, so the first
     * three (oldest) entries go. A list at or under the limit comes back untouched.
     */
    private ArrayList<String> minusListToTen(ArrayList<String> list, int tagget) {
        int size = list.size();
        if (size > tagget) {
            int defNum = size - tagget;
            for (int j = 0; j < defNum; j++) {
                list.remove(0);
            }
        }
        return list;
    }

    private void setRvManagerAndAdapter() {
        // Three columns, so a page of 18 templates fills six rows.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL);
        SpacesItemForRecycleView spacesItemForRecycleView = new SpacesItemForRecycleView(10);
        recyclerView.addItemDecoration(spacesItemForRecycleView);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        indexPosterTemplatAdapter = new IndexPosterTemplatAdapter(list_data, getContext());
        recyclerView.setAdapter(indexPosterTemplatAdapter);
    }

    @Override
    protected void initEvent() {
        imageView_cleatTxt.setOnClickListener(this);
        imageView_left_jiantou_back.setOnClickListener(this);
        searchText.setOnEditorActionListener(this);
        tv_searchCancel.setOnClickListener(this);
        imageView_delete_history.setOnClickListener(this);
        textView_provide_advice.setOnClickListener(this);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. onError steps it back if this load-more
                // fails, so a retry asks for the same page.
                currentPage++;
                // The "loadMore" tag makes onRequestData send page status 5, which onSuccess
                // appends to the list.
                requestTask(2, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                // The "refresh" tag keeps page status 4, so onSuccess replaces the whole list.
                requestTask(2, "refresh");
            }
        });

        indexPosterTemplatAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes list_data, the list the adapter was built with.
                PosterTemplateModleBean.TempListsBean.DataBean dataBean = list_data.get(position);
                // activity_info may be null. The builder below then falls back to an empty small
                // thumb and status 0.
                PosterTemplateModleBean.ActivityInfoBean activity_info = posterTemplateModleBean.getActivity_info();

                PosterPreviewModelBean.Builder builder = new PosterPreviewModelBean.Builder();
                builder
                        .setThumb(dataBean.getThumb())
                        .setTitle(dataBean.getTitle())
                        .setId(dataBean.getId())
                        .setWidth(dataBean.getW_size())
                        .setHeight(dataBean.getH_size())
                        .setSmall_thumb(activity_info != null ? activity_info.getSmall_thumb() : "")
                        .setStatus(activity_info != null ? activity_info.getStatus() : 0)
                        .build();
                PosterPreviewModelBean posterPreviewModelBean = new PosterPreviewModelBean(builder);
                posterPreviewPop.setData(posterPreviewModelBean);
                posterPreviewPop.showPopupWindow(SearchPosterActivity.this);
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String et_text = s.toString();
                // Emptying the box, by typing or with the clear button, returns to the history
                // view. The history chips are rebuilt from storage, and the results and no-result
                // panels are hidden.
                if (et_text.length() == 0) {
                    final ArrayList<String> history = (ArrayList<String>) SPUtils.getObjFromSp(SearchPosterActivity.this, CommonConstants.TAB_SEARCH);
                    if (history != null && !(history.size() == 0)) {
                        // Same trimming and newest-first order as getSearchHistory.
                        final ArrayList<String> finalList = minusListToTen(history, 10);
                        Collections.reverse(finalList);
                        searchTipsGroupView_history.setVisibility(View.VISIBLE);
                        rl_search_tab.setVisibility(View.VISIBLE);
                        // The chips from the previous build are removed before the current history
                        // is added.
                        searchTipsGroupView_history.removeAllViews();
                        searchTipsGroupView_history.initViews(finalList, new OnSearchItemClick() {
                            @Override
                            public void onSearchClick(int position) {
                                int selection = finalList.get(position).length();
                                searchText.setText(finalList.get(position));
                                searchText.setSelection(selection);
                                requestTask(2);
                            }
                        });
                    } else {
                        searchTipsGroupView_history.setVisibility(View.GONE);
                        rl_search_tab.setVisibility(View.GONE);
                    }
                    linearLayout_search_no.setVisibility(View.GONE);
                    relativeLayout_search_tab.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onRequestData(int requestCode, String... params) {
        HashMap<String, String> hashMap = new HashMap<>();
        switch (requestCode) {
            case 1:
                posterPresenter.getHotWord(requestCode, 4, 1);
                break;
            case 2:
                // With no extra argument this is a new search, so paging starts over at page 1.
                // The refresh and load-more tags keep the page their listeners set.
                if (params.length == 0) {
                    currentPage = 1;
                }
                hashMap.put("keyword", searchText.getText().toString());
                hashMap.put("page", String.valueOf(currentPage));
                hashMap.put("pageSize", String.valueOf(18));

                // Page status 5 is used only for load-more. A new search and a refresh both use 4,
                // which onSuccess treats as a full replacement.
                if (params.length > 0) {
                    if (params[0].equals("refresh")) {
                        posterPresenter.getPosterPlanTemplateList(requestCode, 4, hashMap);
                    } else {
                        posterPresenter.getPosterPlanTemplateList(requestCode, 5, hashMap);
                    }
                } else {
                    posterPresenter.getPosterPlanTemplateList(requestCode, 4, hashMap);
                }
                break;

        }
    }

    @Override
    public void onSuccess(int requestCode, Object data, int pageStatus) {
        super.onSuccess(requestCode, data, pageStatus);

        RequestResultBean requestResultBean = (RequestResultBean) data;
        // Error 0 means success. Any other code shows the server message and leaves the list as
        // it was.
        if (requestResultBean.getError() == 0) {
            switch (requestCode) {
                case 1:
                    final HotWordBean hotWordBean = (HotWordBean) requestResultBean.getData();
                    // Hot words use the same chip view as history. Tapping one fills the box and
                    // searches it.
                    searchTips_tab.initViews(hotWordBean.getList(), new OnSearchItemClick() {
                        @Override
                        public void onSearchClick(int position) {
                            int selection = hotWordBean.getList().get(position).length();
                            searchText.setText("" + hotWordBean.getList().get(position));
                            searchText.setSelection(selection);
                            requestTask(2);
                        }
                    });
                    break;
                case 2:
                    posterTemplateModleBean = (PosterTemplateModleBean) requestResultBean.getData();

                    // Status 4 (new search or refresh) replaces the list and picks between the
                    // grid and the no-result panel. Any other status appends one more page.
                    if (pageStatus == 4) {
                        indexPosterTemplatAdapter.setActivity_info(posterTemplateModleBean.getActivity_info());
                        list_data.clear();
                        list_data.addAll(posterTemplateModleBean.getTempLists().getData());
                        relativeLayout_search_tab.setVisibility(View.GONE);
                        if (list_data.size() == 0) {
                            smartRefreshLayout.setVisibility(View.GONE);
                            linearLayout_search_no.setVisibility(View.VISIBLE);
                        } else {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            linearLayout_search_no.setVisibility(View.GONE);
                        }
                    } else {
                        List<PosterTemplateModleBean.TempListsBean.DataBean> new_datas =
                                posterTemplateModleBean.getTempLists().getData();
                        // An empty page ends paging, so the layout stops offering load-more.
                        if (new_datas.isEmpty()) {
                            smartRefreshLayout.setNoMoreData(true);
                        } else {
                            list_data.addAll(new_datas);
                        }
                    }

                    indexPosterTemplatAdapter.notifyDataSetChanged();
                    // Both are finished because either a refresh or a load-more may have led here.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    break;
            }
        } else {
            // Errors reported in the response body also go through onError, so the refresh
            // indicators stop and a failed load-more page is rolled back.
            ToastUtil.show(requestResultBean.getMsg());
            onError(requestCode, requestResultBean.getError(), requestResultBean.getMsg(), pageStatus);
        }

    }

    @Override
    public void onError(int requestCode, int errorCode, String msg, int pageStatus) {
        super.onError(requestCode, errorCode, msg, pageStatus);
        // Only searches are paged. A failed load-more (status 5) undoes the increment from
        // onLoadMore; for example, a failed page 3 returns currentPage to 2.
        if (requestCode == 2) {
            if (pageStatus == 5) {
                currentPage--;
            }
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.clearTxt:
                // Setting empty text triggers afterTextChanged, which brings the history view
                // back.
                searchText.setText("");
                break;
            case R.id.left_jiantou_back:
                finish();
                break;

            case R.id.searchCancel:
                finish();
                break;
            case R.id.imageView_delete_history:
                // Removes the whole stored history, then hides both history views.
                SPUtils.clearSp(SearchPosterActivity.this, CommonConstants.TAB_SEARCH);
                searchTipsGroupView_history.setVisibility(View.GONE);
                rl_search_tab.setVisibility(View.GONE);
                break;

        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // On the search key, the keyboard is hidden and the current text is searched even if
        // empty, but only non-empty text is recorded in history.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
            requestTask(2);
            if (searchText.getText().toString().length() > 0) {
                saveSearchHistoryToSharePreference();
            }
            // Returning true consumes the action so the default handling does not run.
            return true;
        }
        return false;
    }

    /**
     * A repeated keyword is moved to the end instead of being stored twice: the first equal entry
     * is removed and the keyword is appended, keeping the list oldest first. If nothing is stored
     * yet, a new one-item list is saved.
     */
    private void saveSearchHistoryToSharePreference() {
        ArrayList<String> stringList = (ArrayList<String>) SPUtils.getObjFromSp(this, CommonConstants.TAB_SEARCH);
        if (stringList != null) {
            String name = searchText.getText().toString();
            for (int i = 0; i < stringList.size(); i++) {
                if (stringList.get(i).equals(name)) {
                    stringList.remove(i);
                    break;
                }
            }
            stringList.add(name);
        } else {
            stringList = new ArrayList<>();
            stringList.add(searchText.getText().toString());
        }
        SPUtils.saveObj2SP(this, stringList, CommonConstants.TAB_SEARCH);
    }


}
