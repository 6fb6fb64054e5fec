/*
 * Shows the H5 tab of an index screen: a banner carousel, a one-row horizontal strip of template
 * categories with a sliding indicator line, and a pull-to-refresh, paged topic list whose items
 * open a bottom popup that previews a template in a WebView. Work is split by numeric request
 * codes: onRequestData sends a request for each code, and onSuccess handles the reply with the
 * same code, so the two switches must stay in step (1 carousel, 2 categories, 3 topics, 4 preview,
 * 5 create, 6 collection state). Fields carry state between steps: a click stores h5SelectId for
 * requests 4 and 6, and reply 4 stores the id and name that request 5 and the editor launch use.
 */
package com.welvato.diy.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.h5.activity.SmallH5Activity;
import com.welvato.diy.h5.model.H5NewTopicInfo;
import com.welvato.diy.model.bean.CarouselBean;
import com.welvato.diy.model.bean.H5VideoPreviewBean;
import com.welvato.diy.model.bean.IndexH5TopicListBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.TopicTemplateBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.LayoutPragramUtils;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.utils.views.GlideRoundTransform;
import com.welvato.diy.utils.views.XScrollView;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.AgreementActivity;
import com.welvato.diy.view.activity.H5WebActivity;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.activityzhangu.SubjectActivityWelvato;
import com.welvato.diy.view.adapter.TemplateFragmentAdapter;
import com.welvato.diy.view.adapter.TemplateIndexH5Adapter;
import com.welvato.diy.view.adapter.TemplateListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own listener for banner, item, click, tag and popup-dismiss events, so the interface
 * methods below are the entry points from the views and adapters.
 */
public class IndexFragment5_H5 extends BaseFragment implements XBanner.XBannerAdapter, XBanner.OnItemClickListener, OnItemClickListener, View.OnClickListener, TemplateListAdapter.OnItemTagClickListener, PopupWindow.OnDismissListener {
    @BindView(R.id.xBanner_index5_h5)
    XBanner xBanner_index5_h5;
    @BindView(R.id.recyclerView_index5_h5)
    RecyclerView recyclerView_index5_h5;
    @BindView(R.id.smartRefreshLayout_poster_welvato)
    SmartRefreshLayout smartRefreshLayout_welvato;
    @BindView(R.id.nested_scroll_view)
    XScrollView nested_scroll_view;
    @BindView(R.id.rv_template_h5)
    RecyclerView rv_template_h5;
    @BindView(R.id.main_line)
    View mainLine;
    @BindView(R.id.line_frame_layout)
    RelativeLayout lineFrameLayout;
    /**
     * Category id sent with the carousel request (code 1).
     */
    private  final String cid = "15";
    private final String pid = "300";
    private List<CarouselBean.ListBean> list_viewPager = new ArrayList<>();
    private List<String> list_viewPagerString = new ArrayList<>();
    private List<IndexH5TopicListBean.ListBean> list_template = new ArrayList<>();
    private TemplateIndexH5Adapter templateIndexAdapter;
    private TemplateFragmentAdapter templateFragmentAdapter;
    private TopicTemplateBean topicTemplateBean = new TopicTemplateBean();
    private List<TopicTemplateBean.ListBean> list_longTag = new ArrayList<>();
    private PosterPresenter posterPresenter;
    private PopupWindowUtils popupWindowUtils;
    /**
     * Id of the topic item clicked last; preview request 4 and collection request 6 both read it,
     * so it must be set before either is issued.
     */
    private int h5SelectId;

    private WebView pop_webview_H5;
    private String h5WebName;

    private ImageView imageView_exit;
    private TextView textView_title, tv_vip;
    private ImageView collectionBtn;

    private View view_popup;

    /**
     * Topic list page. It is 1 after a refresh, is raised before each load-more, and is lowered
     * again if that load-more reply reports an error.
     */
    private int page = 1;
    /**
     * Set from the preview reply and sent with create request 5, so a create always refers to the
     * template previewed last.
     */
    private String h5WebId;
    private TextView button_makeNow_preview;

    Unbinder unbinder;
    private String id;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cy_fragment_index5__h5, null);
        return view;
    }

    @Override
    protected void initAction() {
    }

    @Override
    protected void obtainData() {
        // Created first because every request in this fragment goes through it.
        posterPresenter = new PosterPresenter(this);
        initTemplateData();
        initLongTagAdapter();
        // The adapters are attached before the requests so replies have lists and adapters to
        // fill; the first topic request uses "refresh" so its reply replaces the list rather than
        // appending.
        requestTask(3, "refresh");
        requestTask(2);
        requestTask(1);
        // The popup views are built here; preview reply 4 and collection reply 6 write into them.
        initPopupWindow();
    }

    //    长标签
    private void initLongTagAdapter() {
//        根据data，将数据插入列表
        templateFragmentAdapter = new TemplateFragmentAdapter(list_longTag, getContext());
//        模板标签
        rv_template_h5.setAdapter(templateFragmentAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
//        设置为垂直显示
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_template_h5.setLayoutManager(linearLayoutManager);

    }

    //    点击模板弹窗
    @SuppressLint("SetJavaScriptEnabled")
    private void initPopupWindow() {

        // Sets up the popup helper; the preview layout inflated next becomes the popup's content
        // in showPopupWindow.
        popupWindowUtils = PopupWindowUtils.getInstance();
        popupWindowUtils.initPopupWindow(getContext());
        view_popup = LayoutInflater.from(getContext()).inflate(R.layout.video_preview_popupwindow, null);

        // The shared preview layout is reused for H5: the detail panel and video controller are
        // hidden, and the title and WebView are shown instead.
        view_popup.findViewById(R.id.relativeLayout_popup_detail).setVisibility(View.GONE);
        view_popup.findViewById(R.id.videocontroller1).setVisibility(View.GONE);
        tv_vip = view_popup.findViewById(R.id.tv_vip_flag);

        pop_webview_H5 = view_popup.findViewById(R.id.pop_webview_H5);
        button_makeNow_preview = view_popup.findViewById(R.id.button_makeNow_preview);

        textView_title = view_popup.findViewById(R.id.textView_popup_title);
//收藏按钮
        collectionBtn = view_popup.findViewById(R.id.imageView_collect);

        textView_title.setVisibility(View.VISIBLE);
        pop_webview_H5.setVisibility(View.VISIBLE);
        //设置支持Js
        WebSettings settings = pop_webview_H5.getSettings();
        // setSafeBrowsingEnabled exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= 26) {
            settings.setSafeBrowsingEnabled(false);
        }

        settings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode scales the previewed page to the WebView's
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        imageView_exit = view_popup.findViewById(R.id.imageView_exit);

        //        弹窗按钮获取
        view_popup.findViewById(R.id.relativeLayout_popup_button).setOnClickListener(this);
        imageView_exit.setOnClickListener(this);
        collectionBtn.setOnClickListener(this);

    }

    //    模板数据
    private void initTemplateData() {
        // A grid with one span laid out horizontally gives a single scrolling row of categories.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        templateIndexAdapter = new TemplateIndexH5Adapter(list_template, getContext(), this);
        recyclerView_index5_h5.setAdapter(templateIndexAdapter);
        recyclerView_index5_h5.setLayoutManager(gridLayoutManager);
        recyclerView_index5_h5.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrollable distance is full range minus visible extent; e.g. range 1000 and
                // extent 400 give 600, and offset 300 gives ratio 0.5. With a 100 px track and a
                // 20 px line, maxLength is 80, so the line moves 40 px.
                int srcollXLength = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent();
                int currPosition = recyclerView.computeHorizontalScrollOffset();
                float maxLength = lineFrameLayout.getWidth() - mainLine.getWidth();
                // When the content fits (scrollable distance 0) the line stays at the start, which
                // also avoids dividing by zero.
                mainLine.setTranslationX(srcollXLength > 0 ? maxLength * (float) (currPosition * 1.0 / srcollXLength) : 0);

            }
        });

    }

    private void openMoreSubject(int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        MobclickAgent.onEvent(getContext(), "H5TopicButton");
        intent.setClass(getActivity(), SubjectActivityWelvato.class);
        // The subject screen gets the topic id as "link", its name, type "5" and category 1, the
        // same extras the ll_more click builds.
        bundle.putString("link", list_longTag.get(position).getId() + "");
        bundle.putString("name", list_longTag.get(position).getName());
        bundle.putString("type", "5");
        bundle.putInt("category", 1);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    //    事件监听
    @Override
    protected void initEvent() {


        xBanner_index5_h5.setOnItemClickListener(this);
        // Relies on templateFragmentAdapter already existing from initLongTagAdapter; otherwise
        // this call fails on a null reference.
        templateFragmentAdapter.setOnItemDoubleClickListener(new TemplateFragmentAdapter.OnItemDoubleClickListener() {
            @Override
            public void onLinearLayoutClick(int position) {
                openMoreSubject(position);
            }

            @Override
            public void onRecycleViewItemClick(View view, TopicTemplateBean.ListBean.TopicListBean dataBean) {
                // Entries flagged as "more" open the subject list of their parent topic; the
                // others open the preview popup.
                if (dataBean.isMoreSubject()) {
                    openMoreSubject(dataBean.getParentPosition());
                } else {
                    h5SelectId = dataBean.getId();
//                    长标签加载视频预览
                    requestTask(4);
//                    判断收藏情况
                    if (App.loginSmsBean != null) {
                        // The collection state is asked for with argument 1; the collect icon
                        // sends 0. Guests just see the unselected icon.
                        requestTask(6, String.valueOf(1));
                    } else {
                        collectionBtn.setImageResource(R.mipmap.icon_collect3x);
                    }
                }
            }
        });
        smartRefreshLayout_welvato.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so request 3 asks for the next page;
                // onSuccess lowers it again if that reply fails.
                page++;
                requestTask(3, "loadMore");
            }

            //            H5刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Refresh reloads the categories and the first topic page; the carousel is not
                // requested again.
                requestTask(2, "refresh");
//                long标签刷新
                requestTask(3, "refresh");
            }
        });

    }

    //    向服务器请求数据
    @Override
    public void onRequestData(int what, String... str) {
        HashMap<String, Object> map = new HashMap<>();
        switch (what) {
            case 1:
                posterPresenter.getCarouselData(what, 4, cid);
                break;
//            获取分类下面历史
            case 2:
                posterPresenter.getIndexCategory(3, what, 4);
                break;
//            长标签
            case 3://下拉刷新 str只有一个参数refresh
                // Code 3 needs str[0]. "refresh" sends flag 4 and anything else sends flag 5, and
                // reply handling uses that flag to choose between replacing and appending.
                if (str[0].equals("refresh")) {
                    posterPresenter.getNewH5Topic(page, what, 4);
                } else {
                    posterPresenter.getNewH5Topic(page, what, 5);
                }
                break;
//            点击位长标签加载视频预览
            case 4:
                posterPresenter.getH5VideoPreview(what, 4, h5SelectId);
                break;
            case 5:
                // Requests 5 and 6 read App.loginSmsBean without a null check, so their callers
                // check login first.
                posterPresenter.getH5sceneCreate(what, 4, App.loginSmsBean.getUserid(), h5WebId);
                break;
            case 6:
                // str[0] must hold an integer; it is parsed and passed as the final argument of
                // the collection request.
                posterPresenter.getCollection(what, 4, App.loginSmsBean.getUserid(), String.valueOf(h5SelectId), 3, Integer.parseInt(str[0]));
                break;
        }

    }

    //    请求成功回调 根据请求码 进行对应的处理
    @Override
    public void onSuccess(int what, Object dataModel, int flag) {
        super.onSuccess(what, dataModel, flag);
        // Every reply is cast to RequestResultBean before its code is examined.
        RequestResultBean bean = (RequestResultBean) dataModel;
        // Collection replies are handled before the error check because a reply with error 1 and
        // the fixed message text still means the item is collected.
        if (what == 6) {
            if (bean.getError() == 1 && bean.getMsg().equalsIgnoreCase("已收藏")) {
                collectionBtn.setImageResource(R.mipmap.collection_selected_img);

            } else if (bean.getMsg().contains("成功")) {
                collectionBtn.setImageResource(R.mipmap.collection_selected_img);
            } else {

                collectionBtn.setImageResource(R.mipmap.icon_collect3x);

            }
            return;
        }

        if (bean.getError() == 0) {

            switch (what) {
                case 1:
                    CarouselBean carouselBean = (CarouselBean) bean.getData();
                    list_viewPager.clear();
                    list_viewPager.addAll(carouselBean.getList());
                    // Collects the image URLs of the new banner items for XBanner; loadBanner
                    // later draws each slide from list_viewPager by position.
                    for (int i = 0, size = list_viewPager.size(); i < size; i++) {
                        list_viewPagerString.add(list_viewPager.get(i).getImage());
                    }
                    xBanner_index5_h5.setData(list_viewPagerString, null);
                    xBanner_index5_h5.setmAdapter(this);
                    break;
                case 2:
                    IndexH5TopicListBean indexH5TopicListBean = (IndexH5TopicListBean) bean.getData();
                    list_template.clear();
                    list_template.addAll(indexH5TopicListBean.getList());
                    templateIndexAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    H5NewTopicInfo newH5TopicBean = (H5NewTopicInfo) bean.getData();
                    // Flag 4 (refresh) clears the list and re-enables load-more; on a load-more,
                    // an empty page turns load-more off.
                    if (flag == 4) {
                        smartRefreshLayout_welvato.setNoMoreData(false);
                        list_longTag.clear();
                    } else {
                        if (newH5TopicBean.getList().size() == 0) {
                            smartRefreshLayout_welvato.setNoMoreData(true);
                        }
                    }
                    list_longTag.addAll(newH5TopicBean.getList());

                    templateFragmentAdapter.notifyDataSetChanged();
                    // Both indicators are stopped, since this reply may answer either a refresh or
                    // a load-more.
                    smartRefreshLayout_welvato.finishRefresh();
                    smartRefreshLayout_welvato.finishLoadMore();
                    break;
                case 4:
//                    H5结构组合
                    H5VideoPreviewBean h5VideoPreviewBean = (H5VideoPreviewBean) bean.getData();
                    // The WebView is resized before loading so the preview page lays out at the
                    // target size.
                    pop_webview_H5.setLayoutParams(LayoutPragramUtils.setScreenSize(getContext(), 1, pop_webview_H5));
                    pop_webview_H5.loadUrl(h5VideoPreviewBean.getPreviewurl());
                    // The id and name are kept for create request 5 and the editor screen it
                    // opens.
                    h5WebId = h5VideoPreviewBean.getId();
                    h5WebName = h5VideoPreviewBean.getName();
                    textView_title.setText(h5VideoPreviewBean.getName());
                    ImageView ivHCard = view_popup.findViewById(R.id.h5_show_card);
                    // The card badge shows only when is_card and card_type are both 1; any other
                    // pair hides it, which clears a badge left from an earlier preview.
                    if(h5VideoPreviewBean.getTemplate().getIs_card() == 1 && h5VideoPreviewBean.getTemplate().getCard_type() == 1){
                        ivHCard.setVisibility(View.VISIBLE);
                    }else{
                        ivHCard.setVisibility(View.GONE);
                    }
                    showPopupWindow();
                    break;
                case 5:
                    // The data is the id of the created item; only a non-null id opens the editor,
                    // which also gets the name stored from the last preview.
                    id = (String) bean.getData();
                    if (id != null) {
                        MobclickAgent.onEvent(getContext(), "H5Create");
                        Intent intent = new Intent(getActivity(), H5WebActivity.class);
                        intent.putExtra("H5WebId", id);
                        intent.putExtra("H5WebName", h5WebName);
                        startActivity(intent);
                    }
                    break;
            }
        }
        // Runs whether or not error is 0, so the refresh header always stops. Load-more is
        // finished inside case 3, or here when a load-more reply carries an error.
        if (what == 3 && flag == 5 && bean.getError() != 0) {
            // Stepping back lets the next load-more ask for the same page again: if page 3 fails,
            // page returns to 2 and the retry requests 3.
            page--;
            smartRefreshLayout_welvato.finishLoadMore();
        }
        smartRefreshLayout_welvato.finishRefresh();
    }

    private void showPopupWindow() {
        try {
            // The dismiss listener is set on the window this call returns, so onDismiss runs when
            // the popup closes. If any step throws, the popup is dismissed instead.
            popupWindowUtils.initPopupWindow(getContext()).setOnDismissListener(this);
            popupWindowUtils.makePopupWindowFromBottom(view_popup);
            popupWindowUtils.showPopupWindowFromBotton(view_popup, 0, 0);
        } catch (Exception e) {
            popupWindowUtils.dismissPopupWindow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pop_webview_H5 != null) {
            // The WebView exists only after initPopupWindow, hence the null check; reloading
            // resets the preview page when the fragment pauses.
            pop_webview_H5.reload();
        }
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {

        // The image comes from list_viewPager by slide position. The same fallback image is used
        // while loading, for a null URL and on error, and it is fitted and then rounded.
        Glide.with(this)
                .load(list_viewPager.get(position).getImage())
                .placeholder(R.mipmap.banner_index_error)
                .fallback(R.mipmap.banner_index_error)
                .error(R.mipmap.banner_index_error)
                .fitCenter()
                .transform(new BitmapTransformation[]{
                        new FitCenter(context),
                        new GlideRoundTransform(context)
                })
                .into((ImageView) view);
    }

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        MobclickAgent.onEvent(getContext(), "h5BannerAction");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        CarouselBean.ListBean imageViewBean = list_viewPager.get(position);

        // Jump type 1 opens a web page with the link and title, 2 and 3 open the subject list with
        // category 2 or 1, and 4 opens the template list screen with no extras.
        switch (imageViewBean.getJump_type()) {
            case 1:
//                查看更多
                intent.setClass(getActivity(), AgreementActivity.class);
                bundle.putString("url", imageViewBean.getLink());
                bundle.putString("title", imageViewBean.getName());
                intent.putExtras(bundle);
                break;
            case 2:
//                h5
                intent.setClass(getActivity(), SubjectActivityWelvato.class);
                bundle.putString("type", "5");
                bundle.putString("name", imageViewBean.getName());
                bundle.putString("link", imageViewBean.getLink() + "");
                bundle.putInt("category", 2);
                intent.putExtras(bundle);
                break;
            case 3:
//                h5 具体的某一个
                intent.setClass(getActivity(), SubjectActivityWelvato.class);
                bundle.putString("type", "5");
                bundle.putString("name", imageViewBean.getName());
                bundle.putString("link", imageViewBean.getLink() + "");
                bundle.putInt("category", 1);
                intent.putExtras(bundle);
                break;
            case 4:
                intent.setClass(getActivity(), SmallH5Activity.class);
                break;
        }
        startActivity(intent);
    }

    //    查看更多item
    @Override
    public void onItemClick(View view, int position) {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(getActivity(), SmallH5Activity.class);

        // The last category cell opens the full list with cate_id 0; e.g. with 5 categories,
        // position 4 sends 0 and positions 0 to 3 send their own ids.
        if (position == list_template.size() - 1) {
            bundle.putInt("cate_id", 0);
        } else {
            bundle.putInt("cate_id", list_template.get(position).getId());
        }
        bundle.putInt("type", 3);//代表H5模板
        bundle.putString("name", "H5");
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        switch (v.getId()) {
            case R.id.ll_more:
//                长标签点击
                MobclickAgent.onEvent(getContext(), "H5TopicButton");
             // The adapter puts the row position in the view's tag; it is read back as text and
             // parsed.
             int position =   Integer.parseInt(v.getTag() + "");
                intent.setClass(getActivity(), SubjectActivityWelvato.class);
                bundle.putString("link", list_longTag.get(position).getId() + "");
                bundle.putString("name", list_longTag.get(position).getName());
                bundle.putString("type", "5");
                bundle.putInt("category", 1);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                break;
            case R.id.relativeLayout_popup_button:
                // The popup is closed before either creating the template (signed in) or opening
                // the login screen (guest).
                popupWindowUtils.dismissPopupWindow();
                if (App.loginSmsBean != null) {
                    requestTask(5);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.imageView_exit:
                popupWindowUtils.dismissPopupWindow();
                break;
            case R.id.imageView_collect:
                if (App.loginSmsBean != null) {
                    // Argument 0 goes to the collection request from the collect icon; the reply
                    // updates the icon in onSuccess.
                    requestTask(6, String.valueOf(0));
                } else {

                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent1);
                }

                break;

        }
    }

    @Override
    public void onItemClickListener(View v, TopicTemplateBean.ListBean.TopicListBean dataBean) {

        // Unlike the adapter's item click in initEvent, this opens the preview without querying
        // the collection state.
        h5SelectId = dataBean.getId();
//        点击位长标签view
        requestTask(4);
    }

    @Override
    public void onDismiss() {
        // Reloads the preview page and sets the host activity window's alpha back to 1.0;
        // getContext() must be an Activity for these casts.
        pop_webview_H5.reload();
        WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
        lp.alpha = 1.0f;
        ((Activity) getContext()).getWindow().setAttributes(lp);

    }
}
