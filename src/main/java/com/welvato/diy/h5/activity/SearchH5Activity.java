/*
 * Searches H5 templates and previews them: the screen shows saved search history and hot words,
 * runs keyword searches page by page into a three-column staggered grid, and opens a bottom popup
 * that shows a chosen template in a WebView. Each numeric request type has a case in onRequestData
 * that calls PosterPresenter and a case in onSuccess that applies the reply: 1 for hot words, 2
 * for search results, 3 for collection state, 18 for the preview, and 19 for creating an H5 work.
 * Search history is stored in shared preferences under CommonConstants.TAB_SEARCH in
 * oldest-to-newest order, and it is shown newest first with at most ten entries. Only a preview
 * reply (18) sets h5WebId and h5WebName. The create request (19) and the H5WebActivity launch read
 * those fields, and the button that starts type 19 sits inside the popup that case 18 opens.
 */
package com.welvato.diy.h5.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.FileUtil;
import com.cykjlibrary.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.app.CommonConstants;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.H5TemplateDataBean;
import com.welvato.diy.model.bean.H5VideoPreviewBean;
import com.welvato.diy.model.bean.HotWordBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.SubjectBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.ButtonFastClickUtils;
import com.welvato.diy.utils.LayoutPragramUtils;
import com.welvato.diy.utils.PermissionUtils;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.utils.SpacesItemForRecycleView;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.activity.FeedbackActivity;
import com.welvato.diy.view.activity.H5WebActivity;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.adapter.H5ContentAdapter;
import com.welvato.diy.view.widget.JiaoZiPlayer;
import com.welvato.diy.view.widget.wideght.OnSearchItemClick;
import com.welvato.diy.view.widget.wideght.SearchTipsGroupView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the click, editor-action and popup-dismiss callbacks itself, so one onClick switch
 * handles the screen's views and the popup's views alike.
 */
public class SearchH5Activity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, PopupWindow.OnDismissListener {
    @BindView(R.id.left_jiantou_back)
    ImageView imageView_left_jiantou_back;
    /**
     * Header bar, made visible only when the screen is opened with a keyword extra.
     */
    @BindView(R.id.headTitle)
    RelativeLayout rl_head;
    @BindView(R.id.searctText)
    EditText searchText;
    @BindView(R.id.clearTxt)
    ImageView imageView_cleatTxt;
    @BindView(R.id.searchCancel)
    TextView tv_searchCancel;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.searchLayout)
    LinearLayout ll_searchLayout;

    /**
     * Empty-result view, shown when a fresh search (status 4) returns no items.
     */
    @BindView(R.id.linearLayout_search_no)
    LinearLayout linearLayout_search_no;
    /**
     * Tag group for saved history, filled newest first by getSearchHistory and again whenever the
     * search field is cleared.
     */
    @BindView(R.id.searchTips_history)
    SearchTipsGroupView searchTipsGroupView_history;


    //浮层详情
    private RelativeLayout relativeLayout_popup_detail;
    private JiaoZiPlayer jcVideoPlayer;//视频
    private ImageView imageView_poster;//海报
    private CardView cardView_popup;
    private ImageView imageView1, imageView2, imageView3, imageView4, imageView_exit, collectionBtn;
    private TextView textView_cantext, textView_canimage, textView_play_num, textView_play_time,
            textView_play_screendetail, textView_price_type, textView_desc, button_makeNow_preview;//可编辑文案，可编辑图像，播放人数，播放时间，屏幕信息，可支持付费类型，描述，现在就制作视频
    private ImageView imageView_vip_preview, imageView_screendetail;
    private RelativeLayout relativeLayout_popup_button;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.textView_provide_advice)
    TextView textView_provide_advice;//意见反馈
    /**
     * One-based page number sent as "page". It is reset to 1 for new searches and refreshes, and
     * incremented before each load-more.
     */
    private int currentPage = 1;//页码
    private H5ContentAdapter h5ContentAdapter;

    private PosterPresenter posterPresenter;
    /**
     * Backing list shared with h5ContentAdapter. A fresh result clears it, a load-more appends to
     * it, and item taps index into it by adapter position.
     */
    private List<H5TemplateDataBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Taken from the last preview reply; the create request (19) sends the id, and the name goes
     * to H5WebActivity.
     */
    private String h5WebId, h5WebName;
    /**
     * Id of the last tapped template, sent with the preview (18) and collection (3) requests.
     */
    private int h5SelectId;
    private SubjectBean.ListBean listBeanSelect;
    private WebView pop_webview_H5;
    private TextView tv_vip;

    //搜索列表
    @BindView(R.id.resultLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.imageView_delete_history)
    ImageView imageView_delete_history;//历史记录删除

    @BindView(R.id.relativeLayout_search)
    RelativeLayout rl_search;
    @BindView(R.id.rl_search_tab)
    RelativeLayout rl_search_tab;
    /**
     * Tag group filled with hot words from request type 1.
     */
    @BindView(R.id.searchTips_tab)
    SearchTipsGroupView searchTips_tab;
    @BindView(R.id.relativeLayout_search_tab)
    RelativeLayout relativeLayout_search_tab;

    /**
     * ButterKnife binds this to the header title, but initPopupWindow reassigns it to the popup
     * title view. Every later use therefore writes the popup title.
     */
    @BindView(R.id.titleTxt)
    TextView textView_title;
    /**
     * Popup layout, inflated once and reused for every preview that is shown.
     */
    private View view_popup;
    private PopupWindowUtils popupWindowUtils;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_searchposter);
        ButterKnife.bind(SearchH5Activity.this);
    }

    @Override
    protected void obtainData() {
        // The presenter must exist before any request is sent, because every onRequestData case
        // calls it.
        posterPresenter = new PosterPresenter(this);
        setRvManagerAndAdapter();

        Bundle bundle = getIntent().getExtras();
        // Popup views are built in both launch modes, because tapping a result opens the preview
        // in either mode.
        initPopupWindow();
        // With extras, the screen runs a direct keyword search: the search bar and history panel
        // are hidden, the header shows the keyword, and the keyword goes into searchText, which
        // the type 2 request reads. Without extras, it shows history and loads hot words.
        if (bundle != null) {
            String keyword = bundle.getString("keyword");
            searchText.setText(keyword);
            rl_search.setVisibility(View.GONE);
            relativeLayout_search_tab.setVisibility(View.GONE);
            rl_head.setVisibility(View.VISIBLE);
            // initPopupWindow has already run, so textView_title here refers to the popup's title
            // view. The header title is looked up directly instead.
            TextView headTitle = (TextView) findViewById(R.id.titleTxt);
            headTitle.setText(keyword);
            headTitle.setVisibility(View.VISIBLE);
            // No extra parameter is passed, so onRequestData resets currentPage to 1 and asks for
            // status 4, a fresh list.
            requestTask(2);
        } else {
            getSearchHistory();
            requestTask(1);
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initPopupWindow() {
        // Shared popup helper. It is initialised here and again in showPopupWindow each time a
        // preview opens.
        popupWindowUtils = PopupWindowUtils.getInstance();
        popupWindowUtils.initPopupWindow(getContext());
        view_popup = LayoutInflater.from(getContext()).inflate(R.layout.video_preview_popupwindow, null);
        jcVideoPlayer = (JiaoZiPlayer) view_popup.findViewById(R.id.videocontroller1);//视频
        pop_webview_H5 = (WebView) view_popup.findViewById(R.id.pop_webview_H5);//H5预览
        // JavaScript is enabled so that template previews loaded by loadUrl can run their scripts.
        pop_webview_H5.getSettings().setJavaScriptEnabled(true);
        tv_vip = (TextView) view_popup.findViewById(R.id.tv_vip_flag);//会员专属
        imageView_poster = (ImageView) view_popup.findViewById(R.id.imageView_poster);//海报
        cardView_popup = (CardView) view_popup.findViewById(R.id.cardView_popup);
        relativeLayout_popup_detail = (RelativeLayout) view_popup.findViewById(R.id.relativeLayout_popup_detail);
        textView_title = (TextView) view_popup.findViewById(R.id.textView_popup_title);//播放标题
        textView_cantext = (TextView) view_popup.findViewById(R.id.textView_cantext);//可编辑文案
        textView_canimage = (TextView) view_popup.findViewById(R.id.textView_canimage);//可编辑图像
        textView_play_num = (TextView) view_popup.findViewById(R.id.textView_play_num);//播放人数
        textView_play_time = (TextView) view_popup.findViewById(R.id.textView_play_time);//播放时间
        textView_play_screendetail = (TextView) view_popup.findViewById(R.id.textView_play_screendetail);//屏幕信息
        textView_price_type = (TextView) view_popup.findViewById(R.id.textView_price_type);//可支持付费类型
        textView_desc = (TextView) view_popup.findViewById(R.id.textView_desc);//描述
        imageView_vip_preview = (ImageView) view_popup.findViewById(R.id.imageView_vip_preview);//会员权益
        button_makeNow_preview = (TextView) view_popup.findViewById(R.id.button_makeNow_preview);//现在就制作
        relativeLayout_popup_button = (RelativeLayout) view_popup.findViewById(R.id.relativeLayout_popup_button);//现在就去制作选项
        imageView_screendetail = (ImageView) view_popup.findViewById(R.id.imageView_screendetail);//屏幕图标
        imageView1 = (ImageView) view_popup.findViewById(R.id.imageView1);
        imageView2 = (ImageView) view_popup.findViewById(R.id.imageView2);
        imageView3 = (ImageView) view_popup.findViewById(R.id.imageView3);
        imageView4 = (ImageView) view_popup.findViewById(R.id.imageView4);
        imageView_exit = (ImageView) view_popup.findViewById(R.id.imageView_exit);//退出窗口
        collectionBtn = (ImageView) view_popup.findViewById(R.id.imageView_collect);//收藏

        // Only these three popup views get listeners; their clicks land in this activity's
        // onClick.
        imageView_exit.setOnClickListener(this);
        collectionBtn.setOnClickListener(this);
        relativeLayout_popup_button.setOnClickListener(this);
    }

    /*获取搜索历史信息*/
    private void getSearchHistory() {
        relativeLayout_search_tab.setVisibility(View.VISIBLE);
        // The stored object is cast to ArrayList<String>. When it is null or empty, both history
        // views are hidden and the method returns, while the tab panel stays visible for hot
        // words.
        final ArrayList<String> ar_str = (ArrayList<String>) SPUtils.getObjFromSp(this, CommonConstants.TAB_SEARCH);
        if (ar_str == null || ar_str.size() == 0) {
            searchTipsGroupView_history.setVisibility(View.GONE);
            rl_search_tab.setVisibility(View.GONE);
            return;
        }
        // Trims the list in place and then reverses it. For example, 12 saved entries lose the 2
        // oldest and are shown newest first. The trimmed list is not written back, so storage
        // keeps all entries.
        final ArrayList<String> finalList = minusListToTen(ar_str, 10);
        Collections.reverse(finalList);
        // Tapping a history tag puts its text in the field, moves the caret to the end and runs a
        // fresh search. Tag taps do not change the saved history; only the keyboard search action
        // saves it.
        searchTipsGroupView_history.initViews(finalList, new OnSearchItemClick() {
            @Override
            public void onSearchClick(int position) {
                int length = finalList.get(position).length();
                searchText.setText("" + finalList.get(position));
                searchText.setSelection(length);
                requestTask(2);
            }
        });
    }

    /**
     * Removes entries from the front until at most num remain and returns the same list object. A
     * list already at or under num is returned unchanged.
     */
    private ArrayList<String> minusListToTen(ArrayList<String> list, int num) {
        int size = list.size();
        if (size > num) {
            // The loop count comes from the original size, and each remove(0) shifts the rest
            // down. For size 13 and num 10, three removals drop the three oldest entries.
            for (int i = 0; i < size - num; i++) {
                list.remove(0);
            }
        }
        return list;
    }

    private void setRvManagerAndAdapter() {
        //使用瀑布流
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        SpacesItemForRecycleView itemForRecycleView = new SpacesItemForRecycleView(20);
        recyclerView.addItemDecoration(itemForRecycleView);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        //隐藏扣费
        h5ContentAdapter = new H5ContentAdapter(getContext(), dataBeans, false);
        recyclerView.setAdapter(h5ContentAdapter);
        h5ContentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //请求视频预览
                h5SelectId = dataBeans.get(position).getId();
                requestTask(18);
                if (App.loginSmsBean != null) {
                    requestTask(3, String.valueOf(1));
                } else {
                    collectionBtn.setImageResource(R.mipmap.icon_collect3x);
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        imageView_left_jiantou_back.setOnClickListener(this);
        searchText.setOnEditorActionListener(this);
        tv_searchCancel.setOnClickListener(this);
        imageView_cleatTxt.setOnClickListener(this);
        imageView_delete_history.setOnClickListener(this);
        textView_provide_advice.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. The "loadMore" tag makes onRequestData
                // use status 5, so onSuccess appends instead of replacing.
                currentPage = currentPage + 1;
                requestTask(2, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads from page 1 with the "refresh" tag, which maps to status 4 and
                // replaces the list.
                currentPage = 1;
                requestTask(2, "refresh");
            }
        });
        // Sets a listener that does the same as the one set in setRvManagerAndAdapter: preview,
        // then collection state or icon reset.
        h5ContentAdapter.setOnItemClickListener(new OnItemClickListener() {//点击事件
            public void onItemClick(View view, int position) {
                h5SelectId = dataBeans.get(position).getId();
                requestTask(18);
                if (App.loginSmsBean != null) {
                    requestTask(3, String.valueOf(1));
                } else {
                    collectionBtn.setImageResource(R.mipmap.icon_collect3x);
                }
            }
        });
        //监听文本变化
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a cleared field triggers work. History is read again from preferences
                // because a search made while the screen is open may have added entries.
                if (editable.toString().length() == 0) {
                    final ArrayList<String> ar_str = (ArrayList<String>) SPUtils.getObjFromSp(SearchH5Activity.this, CommonConstants.TAB_SEARCH);
                    if (ar_str == null || ar_str.size() == 0) {
                        searchTipsGroupView_history.setVisibility(View.GONE);
                        rl_search_tab.setVisibility(View.GONE);
                    } else {
                        final ArrayList<String> finalList = minusListToTen(ar_str, 10);
                        Collections.reverse(finalList);
                        searchTipsGroupView_history.setVisibility(View.VISIBLE);
                        rl_search_tab.setVisibility(View.VISIBLE);
                        // Old tags are removed before initViews rebuilds the group from the new
                        // list.
                        searchTipsGroupView_history.removeAllViews();
                        searchTipsGroupView_history.initViews(finalList, new OnSearchItemClick() {
                            @Override
                            public void onSearchClick(int position) {
                                int length = finalList.get(position).length();
                                searchText.setText(finalList.get(position));
                                searchText.setSelection(length);
                                requestTask(2);
                            }
                        });
                    }
                    // Whether or not history exists, clearing the field hides the results and the
                    // empty view and shows the history/hot-word panel.
                    linearLayout_search_no.setVisibility(View.GONE);
                    relativeLayout_search_tab.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onRequestData(int requestType, String... param) {
        // Only case 2 fills this map, with the "kwd" and "page" keys.
        HashMap<String, String> keyValues = new HashMap<>();
        switch (requestType) {
            case 1:
                posterPresenter.getHotWord(requestType, 4, 1);//搜索热词
                break;
            case 2:
                keyValues.put("kwd", searchText.getText().toString());
                // A call with no parameter is a new search from the keyboard, a tag or the launch
                // extras, so paging restarts at 1. Refresh has already set page 1, and load-more
                // has already incremented it.
                if (param.length == 0) {
                    currentPage = 1;
                }
                keyValues.put("page", String.valueOf(currentPage));
                // Status 4 is used for a new search and for "refresh"; any other tag, such as
                // "loadMore", gives 5. In onSuccess case 2, status 4 replaces dataBeans and any
                // other status appends to it.
                if (param.length > 0) {
                    if (param[0].equals("refresh")) {
                        posterPresenter.getSearchListData(requestType, 4, keyValues);//搜索列表
                    } else {
                        posterPresenter.getSearchListData(requestType, 5, keyValues);//搜索列表
                    }
                } else {
                    posterPresenter.getSearchListData(requestType, 4, keyValues);//搜索列表
                }
                break;
            case 3:
                // Needs a logged-in user and exactly one parameter, which is parsed as an int: 1
                // from an item tap and 0 from the collect button. It sends h5SelectId together
                // with the constant 3.
                posterPresenter.getCollection(requestType, 4, App.loginSmsBean.getUserid(), String.valueOf(h5SelectId), 3, Integer.parseInt(param[0]));
                break;
            case 18:
                posterPresenter.getH5VideoPreview(requestType, 4, h5SelectId);//获取预览数据
                break;
            case 19:
                // Sends the h5WebId stored by the most recent preview reply, together with the
                // logged-in user id.
                posterPresenter.getH5sceneCreate(requestType, 4, App.loginSmsBean.getUserid(), h5WebId);
                break;
        }
    }

    /**
     * Holds the result of the create request; case 19 reads it and passes it to H5WebActivity.
     */
    String id;

    @Override
    public void onSuccess(int requestType, Object t, int status) {
        super.onSuccess(requestType, t, status);
        // Every reply is cast to RequestResultBean, whatever the request type.
        final RequestResultBean requestResultBean = (RequestResultBean) t;
        // The collection reply is handled before the error check. Error 1 with the message "已收藏",
        // or any message containing "成功", shows the selected icon; every other reply shows the
        // unselected icon.
        if (requestType == 3) {
            if (requestResultBean.getError() == 1 && requestResultBean.getMsg().equalsIgnoreCase("已收藏")) {
                collectionBtn.setImageResource(R.mipmap.collection_selected_img);
            } else {
                if (requestResultBean.getMsg().contains("成功")) {
                    collectionBtn.setImageResource(R.mipmap.collection_selected_img);
                } else {
                    collectionBtn.setImageResource(R.mipmap.icon_collect3x);
                }
            }
        } else {
            // The other types act only on error code 0; any other code shows the toast in the else
            // branch.
            if (requestResultBean.getError() == 0) {
                switch (requestType) {
                    case 1:
                        final HotWordBean hotWordBean = (HotWordBean) requestResultBean.getData();
                        // Hot-word tags work like history tags: a tap fills the field, moves the
                        // caret to the end and runs a fresh search without saving history.
                        searchTips_tab.initViews(hotWordBean.getList(), new OnSearchItemClick() {
                            @Override
                            public void onSearchClick(int position) {
                                int length = hotWordBean.getList().get(position).length();
                                searchText.setText("" + hotWordBean.getList().get(position));
                                searchText.setSelection(length);
                                requestTask(2);
                            }
                        });
                        break;
                    case 2:
                        //整合数据
                        H5TemplateDataBean h5TemplateDataBean = (H5TemplateDataBean) requestResultBean.getData();
                        // A fresh list (status 4) clears the "no more data" flag and the old
                        // items, hides the tab panel, and shows either the grid or the empty view.
                        // A load-more page with zero items sets "no more data" and leaves the list
                        // as it is. For example, if page 3 comes back empty, the footer stops
                        // asking for page 4.
                        if (status == 4) {
                            smartRefreshLayout.setNoMoreData(false);
                            dataBeans.clear();
                            relativeLayout_search_tab.setVisibility(View.GONE);
                            if (h5TemplateDataBean.getData().size() == 0) {
                                smartRefreshLayout.setVisibility(View.GONE);
                                linearLayout_search_no.setVisibility(View.VISIBLE);
                            } else {
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                                linearLayout_search_no.setVisibility(View.GONE);
                            }
                        } else {
                            if (h5TemplateDataBean.getData().size() == 0) {
                                smartRefreshLayout.setNoMoreData(true);
                            }
                        }
                        // Runs after any clearing, so a fresh list holds only the new page. Both
                        // spinners are stopped because either gesture could have started this
                        // request.
                        dataBeans.addAll(h5TemplateDataBean.getData());
                        h5ContentAdapter.notifyDataSetChanged();
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                        break;
                    case 18://请求h5数据
                        H5VideoPreviewBean h5VideoPreviewBean = (H5VideoPreviewBean) requestResultBean.getData();
                        // The H5 preview uses only the WebView, so the video player and the detail
                        // block are hidden. setScreenSize with mode 1 gives the WebView its size.
                        jcVideoPlayer.setVisibility(View.GONE);
                        relativeLayout_popup_detail.setVisibility(View.GONE);
                        pop_webview_H5.setVisibility(View.VISIBLE);
                        pop_webview_H5.setLayoutParams(LayoutPragramUtils.setScreenSize(getContext(), 1, pop_webview_H5));
                        // Setting a plain WebViewClient keeps link navigation inside this WebView
                        // instead of handing it to an external browser.
                        pop_webview_H5.setWebViewClient(new WebViewClient());
                        pop_webview_H5.loadUrl(h5VideoPreviewBean.getPreviewurl());
                        // These two values feed request 19 and the H5WebActivity launch if the
                        // user goes on to create the work.
                        h5WebId = h5VideoPreviewBean.getId();
                        h5WebName = h5VideoPreviewBean.getName();
                        textView_title.setVisibility(View.VISIBLE);
                        textView_title.setText(h5VideoPreviewBean.getName());
                        textView_title.setTextColor(getResources().getColor(R.color.black));
                        ImageView cardImg = (ImageView) view_popup.findViewById(R.id.h5_show_card);
                        // The card marker is shown only when is_card and card_type both equal 1.
                        if (h5VideoPreviewBean.getTemplate().getIs_card() == 1 && h5VideoPreviewBean.getTemplate().getCard_type() == 1) {
                            cardImg.setVisibility(View.VISIBLE);
                        } else {
                            cardImg.setVisibility(View.GONE);
                        }
                        // The popup is shown last, after all of its content has been filled in.
                        showPopupWindow();
                        break;
                    case 19:
                        // The create reply carries the new work's id as a String. When the id is
                        // null nothing launches; otherwise an analytics event is logged and
                        // H5WebActivity opens with that id and the stored template name.
                        id = (String) requestResultBean.getData();
                        if (id != null) {
                            Intent intent = new Intent(SearchH5Activity.this, H5WebActivity.class);
                            MobclickAgent.onEvent(getContext(), "H5Create");
                            intent.putExtra("H5WebId", id);
                            intent.putExtra("H5WebName", h5WebName);
                            startActivity(intent);
                        }
                        break;
                }
            } else {
                // On failure the server message is shown, and both spinners are stopped so that a
                // pull or load-more does not hang.
                ToastUtil.show(requestResultBean.getMsg());
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        }
    }

    /**
     * The helper is initialised again on every show, and this activity is registered as the
     * dismiss listener. The popup is then built from view_popup and shown from the bottom at
     * offset 0,0. Any exception dismisses it instead.
     */
    private void showPopupWindow() {
        try {
            popupWindowUtils.initPopupWindow(getContext())
                    .setOnDismissListener(this);
            popupWindowUtils.makePopupWindowFromBottom(view_popup);
            popupWindowUtils.showPopupWindowFromBotton(view_popup, 0, 0);
        } catch (Exception e) {
            popupWindowUtils.dismissPopupWindow();
        }
    }

    @Override
    public void onClick(View v) {
        // The intent is used only by the popup button case, to open the login screen.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.clearTxt:
                // Emptying the field triggers afterTextChanged, which brings back the history and
                // hot-word panel.
                searchText.setText("");
                break;
            case R.id.searchCancel:
                finish();
                break;
            case R.id.imageView_delete_history:
                // Removes the stored history and hides both history views; hot words stay visible.
                SPUtils.clearSp(this, CommonConstants.TAB_SEARCH);
                searchTipsGroupView_history.setVisibility(View.GONE);
                rl_search_tab.setVisibility(View.GONE);
                break;
            case R.id.textView_provide_advice:
                startActivity(new Intent(SearchH5Activity.this, FeedbackActivity.class));
                break;
            case R.id.imageView_exit:
                popupWindowUtils.dismissPopupWindow();
                break;
            case R.id.relativeLayout_popup_button://制作模版
                // The popup is closed first. The create flow goes on only when the storage
                // permission check passes and isFastClick returns true. Logged-out users are sent
                // to LoginActivity; logged-in users send request 19.
                popupWindowUtils.dismissPopupWindow();
                boolean permission = PermissionUtils.getInstance().chekPermissions(this, permissions, permissionsResult);
                if (permission && ButtonFastClickUtils.isFastClick()) {
                    if (App.loginSmsBean == null) {
                        intent.setClass(this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        requestTask(19);//H5制作
                    }
                }
                break;
            case R.id.imageView_collect://收藏
                if (App.loginSmsBean == null) {
                    startActivity(new Intent(SearchH5Activity.this, LoginActivity.class));
                } else {
                    // Sends collection parameter 0; logged-out users are sent to login instead.
                    requestTask(3, String.valueOf(0));
                }
                break;
        }
    }

    /**
     * The storage permission checked before the create flow.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * When permission is granted, the app's working directories and a "generate" folder under the
     * files directory are created. When it is denied, only a toast is shown.
     */
    PermissionUtils.IPermissionsResult permissionsResult = new PermissionUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            //获取内存存储权限,创建文件夹
            createFloder(App.cropDir);
            createFloder(App.imageDir);
            createFloder(App.cacheDir);
            createFloder(App.videoThumbDir);
            createFloder(App.fontDir);
            createFloder(App.clipVideoDir);
            createFloder(App.cropVideoDir);
            createFloder(App.musicDir);
            FileUtil.generateDirectory(FileUtil.getFilesDir(), "generate");
        }

        @Override
        public void forbitPermissons() {
            ToastUtil.show("权限被禁止后,可能导致部分功能不能使用");
        }
    };

    /**
     * Calls mkdirs only when the path is missing, so parent folders are created too; existing
     * folders are left alone.
     */
    private void createFloder(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionUtils can invoke permissionsResult.
        PermissionUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled and consumed by returning true; any other
        // action returns false so default handling continues.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //点击搜索的时候隐藏软键盘
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The search is sent even when the text is empty, but only non-empty text is saved to
            // history.
            requestTask(2);
            if (searchText.getText().toString().length() > 0) {
                saveSearchHistoryToSharePreference();
            }
            return true;
        }
        return false;
    }

    /**
     * 保存搜索历史到SharePreference
     */
    private void saveSearchHistoryToSharePreference() {
        // An existing identical entry is removed and the text is appended, so it becomes the
        // newest. For example, ["a","b","c"] searched with "b" becomes ["a","c","b"]. The stored
        // list is not capped; only the display is limited to ten.
        ArrayList<String> ar_str = (ArrayList<String>) SPUtils.getObjFromSp(SearchH5Activity.this, CommonConstants.TAB_SEARCH);
        if (ar_str != null) {
            String source = searchText.getText().toString();
            for (int i = 0; i < ar_str.size(); i++) {
                if (ar_str.get(i).equals(source)) {
                    ar_str.remove(i);
                    break;
                }
            }
            ar_str.add(source);
        } else {
            ar_str = new ArrayList<>();
            ar_str.add(searchText.getText().toString());
        }
        SPUtils.saveObj2SP(this, ar_str, CommonConstants.TAB_SEARCH);
    }

    @Override
    public void onDismiss() {
        // Resets the window alpha to fully opaque when the popup closes; this needs getContext()
        // to be this Activity.
        WindowManager.LayoutParams layoutParams = ((Activity) getContext()).getWindow().getAttributes();
        layoutParams.alpha = 1.0f;
        ((Activity) getContext()).getWindow().setAttributes(layoutParams);
    }
}
