/*
 * Shows keyword search results for H5 templates in a three-column staggered grid with
 * pull-to-refresh and load-more, and opens a bottom popup that previews a chosen template in a
 * WebView. A new keyword arrives through update or sendKwd, which reset currentPage to 1 and ask
 * for request type 1. onRequestData turns each numbered request type into a PosterPresenter call,
 * and onSuccess handles the reply for that same type. Tapping a grid item records h5SelectId and
 * asks for its preview (type 2) and its collection state (type 4). The popup's buttons then create
 * a scene from that template (type 3) or toggle its collection (type 4), and every preview reuses
 * the views inflated once in initPopupWindow.
 */
package com.welvato.diy.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cykjlibrary.util.FileUtil;
import com.cykjlibrary.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.callback.OnKwdListerner;
import com.welvato.diy.model.bean.H5TemplateDataBean;
import com.welvato.diy.model.bean.H5VideoPreviewBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.SubjectBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.ButtonFastClickUtils;
import com.welvato.diy.utils.LayoutPragramUtils;
import com.welvato.diy.utils.PermissionUtils;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.utils.SpacesItemForRecycleView;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.H5WebActivity;
import com.welvato.diy.view.activity.IndexSearchActivity;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.adapter.H5ContentAdapter;
import com.welvato.diy.view.widget.JiaoZiPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页的搜索  h5的内容  瀑布流显示
 */
@SuppressLint("ValidFragment")
public class IndexSearchFragment_H5 extends BaseFragment implements PopupWindow.OnDismissListener, View.OnClickListener, OnKwdListerner {


    private static final String TAG = "Pan";
    private PosterPresenter posterPresenter;
    /**
     * Page number sent with each search. It goes back to 1 on a new keyword or a refresh, rises by
     * one before each load-more, and drops back again if that load-more fails.
     */
    private int currentPage = 1;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private IndexSearchActivity indexSearchActivity;
    private PopupWindowUtils popupWindowUtils;
    private JiaoZiPlayer jcVideoPlayer;
    private TextView tv_vip, textView_title, textView_cantext, textView_canimage, textView_play_num, textView_play_time, textView_price_type, textView_play_screendetail, textView_desc;
    private ImageView imageView_poster, imageView_exit, imageView1, imageView2, imageView3, imageView4, imageView_vip_preview, imageView_screendetail;
    private ImageView collectionBtn;
    private RelativeLayout relativeLayout_popup_button, relativeLayout_popup_detail;
    @BindView(R.id.relativeLayout_workVideo_noData)
    RelativeLayout relativeLayout_workVideo_noData;
    /**
     * Holds the scene id returned by a successful create request (type 3), which is passed on to
     * H5WebActivity.
     */
    String id;
    private H5ContentAdapter h5ContentAdapter;
    private Context context;
    private View view_popup;
    private CardView cardView_popup;
    private SubjectBean.ListBean listBeanSelect;

    private WebView pop_webview_H5;
    private int h5SelectId;//选中的H5ID

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Keeps the given context only until onAttach replaces it with the context the fragment is
     * attached to; the no-argument constructor relies on onAttach alone.
     */
    public IndexSearchFragment_H5(Context context) {
        this.context = context;
    }

    public IndexSearchFragment_H5() {
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_search_h5, container, false);
        return view;
    }

    /**
     * Stores the attached context, which the adapter, the popup inflation and onDismiss's cast to
     * Activity all use.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.context = activity;


    }

    /**
     * Creates the presenter, the grid adapter and the reusable popup views. A search is sent here
     * only if a keyword was already given through update or sendKwd.
     */
    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        setAdapter();
        initPopupWindow();
        if (kwd != null) {
            requestTask(1);
        }
    }

    /**
     * Current search keyword, sent as the kwd parameter of every search; it stays null until
     * update or sendKwd sets it.
     */
    private String kwd;

    /**
     * Starts a fresh search by moving back to page 1 and requesting type 1 with no extra argument.
     * onRequestData treats a missing argument as a refresh (4), so the old rows are cleared when
     * the reply arrives.
     */
    public void update(String kwd) {
        this.kwd = kwd;
        currentPage = 1;
        requestTask(1);
    }

    /**
     * Three vertical columns with a spacing decoration of 10. GAP_HANDLING_NONE keeps the layout
     * from moving items between columns to close gaps.
     */
    private void setAdapter() {
        StaggeredGridLayoutManager smanager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        smanager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        smanager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        SpacesItemForRecycleView dividerItemDecoration = new SpacesItemForRecycleView(10);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(smanager);
        recyclerView.setNestedScrollingEnabled(false);
        // dataBeans is handed to the adapter once and is afterwards only cleared and appended to,
        // never reassigned; each change is followed by notifyDataSetChanged.
        h5ContentAdapter = new H5ContentAdapter(context, dataBeans, false);
        recyclerView.setAdapter(h5ContentAdapter);

    }

    /**
     * Field initialisers run at construction, so this list is already non-null when setAdapter
     * uses it, even though it is declared below that method.
     */
    private List<H5TemplateDataBean.DataBean> dataBeans = new ArrayList<>();

    @Override
    protected void initAction() {

    }
    @Override
    protected void initEvent() {
        /**
         * 瀑布流 滑动的时候 滑动方向可能会出现维持上一次滑动方向继续滑动  加这个可以让滑动方向不变
         */
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
                }
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: on page 2, load-more raises currentPage to 3 and sends the "loadMore"
                // flag, so page 3 is requested with 5 and its rows are appended. If that request
                // fails, onSuccess puts currentPage back to 2.
                currentPage = currentPage + 1;
                requestTask(1, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Refresh restarts at page 1 with the "refresh" flag (4), so the reply replaces
                // the list instead of adding to it.
                currentPage = 1;
                requestTask(1, "refresh");

            }
        });
        h5ContentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The id is stored before both requests because onRequestData reads h5SelectId for
                // the preview (type 2) and for the collection call (type 4).
                h5SelectId = dataBeans.get(position).getId();
                requestTask(2);

                // Logged-in users get a type 4 request with argument "1", and its reply sets the
                // collect icon. Logged-out users just see the icon reset to the uncollected image,
                // so a previous item's state does not carry over.
                if (App.loginSmsBean != null) {
                    requestTask(4, String.valueOf(1));
                } else {
                    collectionBtn.setImageResource(R.mipmap.icon_collect3x);
                }

            }
        });

        relativeLayout_workVideo_noData.setOnClickListener(this);
    }

    /**
     * Storage write permission checked before a scene is created from the popup button.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 权限接口回调
     */
    PermissionUtils.IPermissionsResult permissionsResult = new PermissionUtils.IPermissionsResult() {
        // Once the permission is granted, each app working directory is created if it is absent,
        // plus a "generate" directory under the files directory.
        @Override
        public void passPermissons() {
            //允许权限加载应用所需文件
            createFloder(App.cropDir);//剪切
            createFloder(App.imageDir);//图片
            createFloder(App.cacheDir);//缓存
            createFloder(App.videoThumbDir);//视频截图
            createFloder(App.fontDir);//下载字体
            createFloder(App.clipVideoDir);//剪切视频
            createFloder(App.cropVideoDir);//裁切视频
            createFloder(App.musicDir);//保存音乐
            FileUtil.generateDirectory(FileUtil.getFilesDir(), "generate");
        }

        @Override
        public void forbitPermissons() {
            ToastUtil.show("权限被禁止后,可能导致部分功能不能使用");
        }
    };

    /**
     * Builds the popup content once and keeps references to its views so that every preview reuses
     * them. Exit, create and collect taps all go to this fragment's onClick.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initPopupWindow() {
        popupWindowUtils = PopupWindowUtils.getInstance();
        popupWindowUtils.initPopupWindow(context);
        view_popup = LayoutInflater.from(context).inflate(R.layout.video_preview_popupwindow, null);
        jcVideoPlayer = view_popup.findViewById(R.id.videocontroller1);
        pop_webview_H5 = view_popup.findViewById(R.id.pop_webview_H5);
        pop_webview_H5.getSettings().setJavaScriptEnabled(true);
        tv_vip = view_popup.findViewById(R.id.tv_vip_flag);
        imageView_poster = view_popup.findViewById(R.id.imageView_poster);
        cardView_popup = view_popup.findViewById(R.id.cardView_popup);
        relativeLayout_popup_detail = view_popup.findViewById(R.id.relativeLayout_popup_detail);

        textView_title = view_popup.findViewById(R.id.textView_popup_title);
        textView_cantext = view_popup.findViewById(R.id.textView_cantext);
        textView_canimage = view_popup.findViewById(R.id.textView_canimage);
        textView_play_num = view_popup.findViewById(R.id.textView_play_num);
        textView_play_time = view_popup.findViewById(R.id.textView_play_time);
        textView_play_screendetail = view_popup.findViewById(R.id.textView_play_screendetail);
        textView_price_type = view_popup.findViewById(R.id.textView_price_type);
        textView_desc = view_popup.findViewById(R.id.textView_desc);
        imageView_vip_preview = view_popup.findViewById(R.id.imageView_vip_preview);
        relativeLayout_popup_button = view_popup.findViewById(R.id.relativeLayout_popup_button);
        imageView_screendetail = view_popup.findViewById(R.id.imageView_screendetail);
        imageView1 = view_popup.findViewById(R.id.imageView1);
        imageView2 = view_popup.findViewById(R.id.imageView2);
        imageView3 = view_popup.findViewById(R.id.imageView3);
        imageView4 = view_popup.findViewById(R.id.imageView4);
        imageView_exit = view_popup.findViewById(R.id.imageView_exit);
        collectionBtn = (ImageView) view_popup.findViewById(R.id.imageView_collect);

        imageView_exit.setOnClickListener(this);
        relativeLayout_popup_button.setOnClickListener(this);
        collectionBtn.setOnClickListener(this);

    }

    /**
     * Reloading the preview WebView on pause, as onDismiss also does, restarts the previewed page.
     */
    @Override
    public void onPause() {
        super.onPause();
        pop_webview_H5.reload();
    }


    /**
     * Maps each request type to a presenter call: 1 for search, 2 for the preview of h5SelectId, 3
     * for scene creation from h5WebId, and 4 for collection of h5SelectId with the fixed value 3
     * and args[0] parsed as an int. The number passed second (4, or 5 for a load-more search)
     * matches the msgCount values that onSuccess tells apart.
     */
    @Override
    public void onRequestData(int requestType, String... args) {
        switch (requestType) {
            case 1:
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("kwd", kwd);
                hashMap.put("page", String.valueOf(currentPage));
                // Each page asks for 18 items; a load-more page that comes back empty marks the
                // list as having no more data.
                hashMap.put("pageSize", "18");
                // Only the exact flag "refresh", or no argument at all, gives 4. Any other
                // argument, such as "loadMore", gives 5.
                if (args.length > 0) {
                    if (args[0].equals("refresh")) {
                        posterPresenter.getSearchListData(requestType, 4, hashMap);
                    } else {
                        posterPresenter.getSearchListData(requestType, 5, hashMap);
                    }
                } else {
                    posterPresenter.getSearchListData(requestType, 4, hashMap);
                }

                break;
            case 2:
                posterPresenter.getH5VideoPreview(requestType, 4, h5SelectId);
                break;
            case 3:  //生成H5
                // Uses h5WebId, which the last preview reply stored, rather than h5SelectId.
                posterPresenter.getH5sceneCreate(requestType, 4, App.loginSmsBean.getUserid(), h5WebId);
                break;
            case 4:
                // args[0] is "1" when an item is opened and "0" when the collect icon is tapped.
                posterPresenter.getCollection(requestType, 4, App.loginSmsBean.getUserid(), String.valueOf(h5SelectId), 3, Integer.parseInt(args[0]));
                break;
        }
    }

    /**
     * Id and name of the template shown in the current preview. The type 2 reply sets them, and
     * the create request and the H5WebActivity it opens read them.
     */
    private String h5WebId;
    private String h5WebName;

    /**
     * Every reply is cast to RequestResultBean. Type 4 is handled before any error check, so every
     * collection reply updates the icon, while other failed types are ignored.
     */
    @Override
    public void onSuccess(int requestType, Object object, int msgCount) {
        super.onSuccess(requestType, object, msgCount);
        RequestResultBean<Object> resultBean = (RequestResultBean<Object>) object;
        // Error 1 with the message "已收藏", or any message that contains "成功", shows the collected
        // image; any other reply shows the uncollected one.
        if (requestType == 4) {//收藏
            if (resultBean.getError() == 1 && resultBean.getMsg().equalsIgnoreCase("已收藏")) {
                collectionBtn.setImageResource(R.mipmap.collection_selected_img);
            } else if (resultBean.getMsg().contains("成功")) {
                collectionBtn.setImageResource(R.mipmap.collection_selected_img);
            } else {
                collectionBtn.setImageResource(R.mipmap.icon_collect3x);
            }
            return;
        }

        // A failed search still ends the refresh or load-more, and a raised page is taken back.
        if (requestType == 1 && resultBean.getError() != 0) {
            // Example: a failed load-more for page 3 puts currentPage back to 2, so the next
            // load-more asks for page 3 again. A failed refresh stays on page 1.
            if (msgCount == 5 && currentPage > 1) {
                currentPage = currentPage - 1;
            }
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
            return;
        }

        if (resultBean.getError() == 0) {
            switch (requestType) {
                case 1:
                    H5TemplateDataBean data = (H5TemplateDataBean) resultBean.getData();
                    // On a refresh the old rows are cleared and the no-more-data state is reset.
                    // An empty first page hides the list and shows the no-data view in its place.
                    if (msgCount == 4) {//下拉刷新
                        smartRefreshLayout.setNoMoreData(false);
                        dataBeans.clear();
                        if (data.getData().size() == 0) {
                            smartRefreshLayout.setVisibility(View.GONE);
                            relativeLayout_workVideo_noData.setVisibility(View.VISIBLE);
                        } else {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            relativeLayout_workVideo_noData.setVisibility(View.GONE);
                        }
                    } else {
                        // On a load-more, an empty page stops further load-more. In either case
                        // the new rows are appended after this check.
                        if (data.getData().size() == 0) {
                            smartRefreshLayout.setNoMoreData(true);
                        }

                    }
                    dataBeans.addAll(data.getData());
                    h5ContentAdapter.notifyDataSetChanged();
                    // Both loading indicators are finished, whichever gesture started the request.
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                    break;
                case 2:
                    H5VideoPreviewBean h5VideoPreviewBean = (H5VideoPreviewBean) resultBean.getData();
                    // Switches the popup to web preview mode: the video player and detail panel
                    // are hidden, and the WebView is shown and sized through LayoutPragramUtils.
                    jcVideoPlayer.setVisibility(View.GONE);
                    relativeLayout_popup_detail.setVisibility(View.GONE);
                    pop_webview_H5.setVisibility(View.VISIBLE);
                    pop_webview_H5.setLayoutParams(LayoutPragramUtils.setScreenSize(context, 1, pop_webview_H5));
                    // A plain WebViewClient keeps link navigation inside this WebView instead of
                    // handing it to another app.
                    pop_webview_H5.setWebViewClient(new WebViewClient());
                    pop_webview_H5.loadUrl(h5VideoPreviewBean.getPreviewurl());
                    h5WebId = h5VideoPreviewBean.getId();
                    h5WebName = h5VideoPreviewBean.getName();
                    textView_title.setVisibility(View.VISIBLE);
                    textView_title.setText(h5VideoPreviewBean.getName());
                    textView_title.setTextColor(getResources().getColor(R.color.black));
                    ImageView imageView = (ImageView) view_popup.findViewById(R.id.h5_show_card);
                    if (h5VideoPreviewBean.getTemplate().getIs_card() == 1 && h5VideoPreviewBean.getTemplate().getCard_type() == 1) {
                        // 显示卡片
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }

                    showPopupWindow();
                    break;
                case 3:
                    // A null id opens nothing. Otherwise an analytics event is logged and
                    // H5WebActivity opens with the new id and the previewed template's name.
                    id = (String) resultBean.getData();
                    if (id != null) {
                        Intent intent = new Intent(getActivity(), H5WebActivity.class);
                        MobclickAgent.onEvent(context, "H5Create");
                        intent.putExtra("H5WebId", id);
                        intent.putExtra("H5WebName", h5WebName);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * initPopupWindow is called again so the dismiss listener is attached before the popup is
     * built from view_popup and shown from the bottom. Any exception while showing dismisses the
     * popup instead of propagating.
     */
    private void showPopupWindow() {

        try {
            popupWindowUtils.initPopupWindow(context).setOnDismissListener(this);
            popupWindowUtils.makePopupWindowFromBottom(view_popup);
            popupWindowUtils.showPopupWindowFromBotton(view_popup, 0, 0);
        } catch (Exception e) {
            popupWindowUtils.dismissPopupWindow();
        }
    }

    /**
     * Runs when the popup closes. The reload resets the preview page, and the host window's alpha
     * is set to 1.0; this requires context to be an Activity.
     */
    @Override
    public void onDismiss() {
        pop_webview_H5.reload(); //刷新  停止播放音乐
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 1.0f;
        ((Activity) context).getWindow().setAttributes(lp);
    }


    /**
     * The Intent is created up front but is used only by the branches that open LoginActivity.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.imageView_exit:
                popupWindowUtils.dismissPopupWindow();
                break;
            case R.id.relativeLayout_popup_button:
                popupWindowUtils.dismissPopupWindow();
                // The popup closes first. Because of &&, isFastClick runs only when
                // chekPermissions returns true. After both pass, logged-out users go to login and
                // logged-in users send a create request (type 3).
                if (PermissionUtils.getInstance().chekPermissions(getActivity(), permissions, permissionsResult) && ButtonFastClickUtils.isFastClick()) {  // 点击生成H5判断权限
                    if (App.loginSmsBean == null) {
                        intent.setClass(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        requestTask(3);
                    }
                }
                break;
            case R.id.imageView_collect:  //收藏
                if (App.loginSmsBean == null) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Tapping collect sends argument "0"; the icon changes only when the reply
                    // reaches onSuccess.
                    requestTask(4, String.valueOf(0));
                }
                break;
        }
    }

    /**
     * mkdirs also creates any missing parent directories, and an existing directory is left as it
     * is.
     */
    private void createFloder(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Forwards the result, with the host activity, so that PermissionUtils can finish the check
     * started from onClick.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    /**
     * Keyword callback that does the same reset as update: it restarts at page 1 with a
     * refresh-style search.
     */
    @Override
    public void sendKwd(String keyword) {
        kwd = keyword;
        currentPage = 1;
        requestTask(1);
    }
}
