/*
 * Shows a two-pane template browser: a left menu of flattened categories and a right paged grid of
 * templates, using one of three request families chosen by the "type" argument. Numbered request
 * codes link the flow. onRequestData builds the presenter call for each code, and onSuccess
 * handles the reply for the same code, often by issuing the next one. Tapping a template fills one
 * shared bottom popup with an image, video or web preview. Its make-now button checks storage
 * permission, login and membership, then opens an editor directly or through a chain of requests,
 * with missing fonts downloaded and counted first.
 */
package com.welvato.diy.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.cykjlibrary.util.FileUtil;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.callback.ZipDownloadCallback;
import com.welvato.diy.model.bean.ChildCategoryBean;
import com.welvato.diy.model.bean.ChildCategoryH5Bean;
import com.welvato.diy.model.bean.CreateMvBean;
import com.welvato.diy.model.bean.DataBean;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.model.bean.H5TemplateDataBean;
import com.welvato.diy.model.bean.H5VideoPreviewBean;
import com.welvato.diy.model.bean.HandleChildCategoryBean;
import com.welvato.diy.model.bean.LocalVideoEditBean;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.ShareDesc;
import com.welvato.diy.model.bean.VideoPreviewBean;
import com.welvato.diy.model.bean.WorkBean;
import com.welvato.diy.model.bean.ZipModelBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.ButtonFastClickUtils;
import com.welvato.diy.utils.DateUtils;
import com.welvato.diy.utils.DownloadFontsUtils;
import com.welvato.diy.utils.ExecutorsUtils;
import com.welvato.diy.utils.PermissionUtils;
import com.welvato.diy.utils.PhoneInfoUtils;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.utils.SpacesItemForRecycleView;
import com.welvato.diy.utils.ToastUtils;
import com.welvato.diy.utils.XutilsHttp;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.GalleryMvActivity;
import com.welvato.diy.view.activity.H5WebActivity;
import com.welvato.diy.view.activity.LocalVideoEditActivity;
import com.welvato.diy.view.activity.LocalVideoPreviewPresenter;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.activity.NewH5EditActivity;
import com.welvato.diy.view.activity.PosterEditNewActivity;
import com.welvato.diy.view.activity.ShareActivity;
import com.welvato.diy.view.activity.VideoEditActivity;
import com.welvato.diy.view.activity.VideoEditFreeActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.adapter.ChildCatrgoryAdapter;
import com.welvato.diy.view.adapter.H5ContentAdapter;
import com.welvato.diy.view.adapter.IndexHandPickAdapter;
import com.welvato.diy.view.dialog.MaterialPrepareDialog;
import com.welvato.diy.view.widget.JiaoZiPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * The fragment is its own listener for menu taps, popup clicks, font downloads, popup dismissal
 * and zip unpacking. Fields such as listBeanSelect, path and countNum are therefore shared between
 * these callbacks, and each callback depends on values an earlier step stored.
 */
public class SecondMenuFragment extends BaseFragment implements OnItemClickListener,
        View.OnClickListener, XDownLoadCallBack, PopupWindow.OnDismissListener, ZipDownloadCallback {
    @BindView(R.id.recyclerview_content)
    RecyclerView recyclerView_content;
    @BindView(R.id.recyclerView_menu)
    RecyclerView recyclerView_menu;
    @BindView(R.id.recyclerview_content_h5)
    RecyclerView recyclerView_content_h5;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.relativeLayout_noData)
    RelativeLayout relativeLayout_noData;
    /**
     * Parent category id sent by request 1. obtainData sets it to 291 for type 1 and to 117 for
     * the other non-H5 types; for type 5 it stays 0.
     */
    private int first_id;
    /**
     * Read once from the arguments. It decides which codes the initial load, refresh, load-more
     * and menu taps use, and how make-now routes: type 1 uses requests 5 and 2, type 5 uses 18 to
     * 21, and any other value uses 1 and 3.
     */
    private int type;
    private IndexHandPickAdapter indexHandPickAdapter;
    private H5ContentAdapter h5ContentAdapter;
    private ChildCatrgoryAdapter childCatrgoryAdapter;
    /**
     * Flattened menu rows backing childCatrgoryAdapter. Requests 2, 3 and 19 take their category
     * ids from the row at the adapter's select index.
     */
    private List<HandleChildCategoryBean> list_handle_menu = new ArrayList<>();
    /**
     * Backing list of the staggered grid, shared by reference with indexHandPickAdapter. It is
     * cleared and refilled on a page-state-4 reply and appended to on load-more.
     */
    private List<DataBean.ListBean> listBeans = new ArrayList<>();
    private List<H5TemplateDataBean.DataBean> h5TemplateDataBean = new ArrayList<>();
    private PosterPresenter posterPresenter;
    private LocalVideoPreviewPresenter localVideoPreviewPresenter;
    /**
     * One-based page number. It goes up by one on load-more and is reset to 1 on refresh, on a
     * menu tap and in updataData.
     */
    private int currentPage = 1;
    /**
     * Filter value set by updataData. It is sent as "chargetype" in requests 2 and 3 and as "sid"
     * in request 19, and is 0 until updataData runs.
     */
    private int chargeType = 0;
    /**
     * Sort value set by updataData. It is sent as "sort" in requests 2 and 3 and as "oid" in
     * request 19.
     */
    private int sort = 0;
    /**
     * Starts true and changes only in the reply to request 9. The make-now button proceeds only
     * when this is true and App.loginSmsBean is non-null.
     */
    private boolean isLogin = true;

    /**
     * Fonts the chosen template still needs, computed by searchFont. Its size is the count
     * onFinished waits for before it opens the editor.
     */
    private List<FontsNewBean.ListBean.FontlistBean> list_font = null;
    /**
     * Grid item last tapped. Requests 4 and 10 to 16 read its id, and the popup title comes from
     * it, so these requests need a prior tap.
     */
    private DataBean.ListBean listBeanSelect;
    /**
     * Copied from the preview reply and passed to the video editors as "is_contains_video".
     */
    private int is_contains_video;
    //有关popupWindow
    private PopupWindowUtils popupWindowUtils;
    private JiaoZiPlayer jcVideoPlayer;
    private View view_popup;
    private VideoPreviewBean videoPreviewBean;
    private TextView tv_vip;
    private String url;
    /**
     * Image slots plus video slots from the preview parameters. For example, 3 images and 2 videos
     * give 5, which is passed to the editor as "imageCount".
     */
    private int imageCount;
    private TextView textView_cantext;
    private TextView textView_canimage;
    private TextView textView_play_num;
    private TextView textView_play_time;
    private TextView textView_play_screendetail;
    private TextView textView_price_type;
    private TextView textView_desc;
    private TextView textView_title;
    private ImageView imageView_vip_preview;
    /**
     * Poster work data from reply 13. searchFont reads it when the template type is not 6.
     */
    private WorkBean workBean;
    private String id;
    /**
     * Zip source data from reply 15. It is handed to judgeZip and later to the local video editor.
     */
    private ZipModelBean zipModelBean;
    /**
     * Progress dialog shown while fonts download. onFinished closes it once the count is reached.
     */
    private MaterialPrepareDialog materialPrepareDialog;
    private LocalVideoEditBean localVideoEditBean;
    /**
     * Template type from the last video preview reply (4 or 14). Make-now routes on it: 1, 7, 6,
     * or anything else.
     */
    private int template_type;
    /**
     * Unzip folder reported through ZipDownloadCallback. It is passed to the local video editor as
     * "unZipPath".
     */
    private String path;
    private ImageView imageView_screendetail;
    private RelativeLayout button_makeNow_preview;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView4;
    private ImageView imageView_exit;
    private ImageView imageView_poster;
    private CardView cardView_popup;
    private RelativeLayout relativeLayout_popup_detail;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_secondmenu, container, false);
        return inflate;
    }

    @Override
    protected void initAction() {

    }

    /**
     * The order matters. Presenters, the popup views and layout managers all exist before adapters
     * are attached and before the first request goes out, so the reply finds every view ready. The
     * arguments bundle must hold an int "type".
     */
    @Override
    protected void obtainData() {
        localVideoPreviewPresenter = new LocalVideoPreviewPresenter(getActivity(), getContext(), this);
        posterPresenter = new PosterPresenter(this);
        initPopupWindow();
        initRecycleViewConfig();
        initAdapter();
        type = getArguments().getInt("type");
        // Type 1 loads poster categories through request 5. Type 5 swaps to the H5 grid and loads
        // H5 categories through request 18. Anything else shows the video grid and loads
        // categories through request 1, whose reply chains into request 3.
        if (type == 1) {
            first_id = 291;
            requestTask(5);
        } else if (type == 5) {
            recyclerView_content.setVisibility(View.GONE);
            recyclerView_content_h5.setVisibility(View.VISIBLE);
            requestTask(18);
        } else {
            first_id = 117;
            recyclerView_content_h5.setVisibility(View.GONE);
            recyclerView_content.setVisibility(View.VISIBLE);
            requestTask(1);
        }
    }

    /**
     * Inflates one popup layout and caches its views in fields. Every preview reuses this same
     * view and only toggles which parts are visible. JavaScript is enabled so the H5 preview page
     * loaded in reply 20 can run its scripts.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initPopupWindow() {
        popupWindowUtils = PopupWindowUtils.getInstance();
        view_popup = LayoutInflater.from(getContext()).inflate(R.layout.video_preview_popupwindow, null);
        jcVideoPlayer = (JiaoZiPlayer) view_popup.findViewById(R.id.videocontroller1);
        tv_vip = (TextView) view_popup.findViewById(R.id.tv_vip_flag);
        pop_webview_H5 = (WebView) view_popup.findViewById(R.id.pop_webview_H5);
        pop_webview_H5.getSettings().setJavaScriptEnabled(true);
        imageView_poster = view_popup.findViewById(R.id.imageView_poster);
        cardView_popup = view_popup.findViewById(R.id.cardView_popup);
        relativeLayout_popup_detail = view_popup.findViewById(R.id.relativeLayout_popup_detail);


        textView_title = (TextView) view_popup.findViewById(R.id.textView_popup_title);
        textView_cantext = (TextView) view_popup.findViewById(R.id.textView_cantext);
        textView_canimage = (TextView) view_popup.findViewById(R.id.textView_canimage);
        textView_play_num = (TextView) view_popup.findViewById(R.id.textView_play_num);
        textView_play_time = (TextView) view_popup.findViewById(R.id.textView_play_time);
        textView_play_screendetail = (TextView) view_popup.findViewById(R.id.textView_play_screendetail);
        textView_price_type = (TextView) view_popup.findViewById(R.id.textView_price_type);
        textView_desc = (TextView) view_popup.findViewById(R.id.textView_desc);
        imageView_vip_preview = view_popup.findViewById(R.id.imageView_vip_preview);
        button_makeNow_preview = view_popup.findViewById(R.id.relativeLayout_popup_button);
        imageView_screendetail = view_popup.findViewById(R.id.imageView_screendetail);

        imageView1 = view_popup.findViewById(R.id.imageView1);
        imageView2 = view_popup.findViewById(R.id.imageView2);
        imageView3 = view_popup.findViewById(R.id.imageView3);
        imageView4 = view_popup.findViewById(R.id.imageView4);
        imageView_exit = view_popup.findViewById(R.id.imageView_exit);

        // The video player starts visible; reply 20 hides it for H5 previews.
        jcVideoPlayer.setVisibility(View.VISIBLE);


        // The exit icon and the make-now button both send their clicks to onClick, which switches
        // on the view id.
        imageView_exit.setOnClickListener(this);
        button_makeNow_preview.setOnClickListener(this);
    }

    private void initAdapter() {
        childCatrgoryAdapter = new ChildCatrgoryAdapter(getContext(), list_handle_menu);
        // Index 0 is highlighted first, and list requests read the menu row at this index until
        // the user taps another one.
        childCatrgoryAdapter.setSelectIndex(0);
        recyclerView_menu.setAdapter(childCatrgoryAdapter);

        indexHandPickAdapter = new IndexHandPickAdapter(getContext(), listBeans, true);
        recyclerView_content.setAdapter(indexHandPickAdapter);

        // dataBeans is declared lower in the class, but field initializers run before this method,
        // so the adapter gets the same non-null list that reply 19 fills.
        h5ContentAdapter = new H5ContentAdapter(getContext(), dataBeans, true);
        recyclerView_content_h5.setAdapter(h5ContentAdapter);
    }

    private void initRecycleViewConfig() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_menu.setLayoutManager(linearLayoutManager);

        // Two-column vertical staggered grid for video and poster items. The same 20-unit spacing
        // decoration instance is reused for the H5 grid below.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView_content.setLayoutManager(gridLayoutManager);
        SpacesItemForRecycleView spacesItemForRecycleView = new SpacesItemForRecycleView(20);
        recyclerView_content.addItemDecoration(spacesItemForRecycleView);

        // H5 templates use a regular two-column grid.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 2);
        recyclerView_content_h5.setLayoutManager(gridLayoutManager1);
        recyclerView_content_h5.addItemDecoration(spacesItemForRecycleView);
    }

    @Override
    protected void initEvent() {
        childCatrgoryAdapter.setOnItemClickListener(this);
        indexHandPickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Type 1 needs no request: the tapped item's thumbnail goes straight into the
                // popup, and the video card and detail rows are hidden. Other types fetch a
                // preview: template types 5 and 6 use request 14, and every other template type
                // uses request 4.
                listBeanSelect = listBeans.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (type == 1) {
                    imageView_poster.setVisibility(View.VISIBLE);
                    cardView_popup.setVisibility(View.GONE);
                    loadImagePoster();
                    textView_title.setVisibility(View.GONE);
                    relativeLayout_popup_detail.setVisibility(View.GONE);
                    showPopupWindow();
                } else {
                    if (listBeanSelect.getTemplate_type() == 6 || listBeanSelect.getTemplate_type() == 5) {
                        requestTask(14);
                    } else {
                        requestTask(4);
                    }
                }
            }
        });
        h5ContentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The H5 template id is saved for request 20, which fetches the preview page.
                h5SelectId = dataBeans.get(position).getId();
                requestTask(20);
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request. The "loadMore" argument makes
                // onRequestData pass page state 5, so the reply appends instead of replacing.
                currentPage++;
                if (type == 1) {
                    requestTask(2, "loadMore");
                } else if (type == 5) {
                    requestTask(19, "loadMore");
                } else {
                    requestTask(3, "loadMore");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page is reset to 1, and "refresh" maps to page state 4, so the reply clears
                // the list before adding the first page.
                currentPage = 1;
                if (type == 1) {
                    requestTask(2, "refresh");
                } else if (type == 5) {
                    requestTask(19, "refresh");
                } else {
                    requestTask(3, "refresh");
                }
            }
        });
    }

    /**
     * A thumbnail URL containing "gif" anywhere turns GIF decoding on. The shared imageOptions
     * builder is reused for every bind, so the flag is set explicitly in both branches.
     */
    private void loadImagePoster() {
        if (listBeanSelect.getThumb_list().contains("gif")) {
            imageOptions.setIgnoreGif(false);
            x.image().bind(imageView_poster, listBeanSelect.getThumb_list(), imageOptions.build());
        } else {
            imageOptions.setIgnoreGif(true);
            x.image().bind(imageView_poster, listBeanSelect.getThumb_list(), imageOptions.build());
        }
    }

    /**
     * Sizes a preview view from the single int returned by PhoneInfoUtils.getDisplayMetrics and
     * returns its updated RelativeLayout params. The view must already have RelativeLayout params,
     * because the cast would fail otherwise.
     */
    public RelativeLayout.LayoutParams setScreenSize(int screen_type, View view) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        int displayMetrics = PhoneInfoUtils.getDisplayMetrics(getContext());
        // With a base of 1080: types 5 and 2 give width 918 and height 918*9/16 = 516. Types 6 and
        // 1 give width 607 (1080*9/16 truncated) and height 607*16/9 = 1079. Any other type gives
        // a 918 by 918 square.
        if (screen_type == 5 || screen_type == 2) {
            //留边在上下
            lp.width = (int) ((float) displayMetrics * 0.85f);
            lp.height = lp.width * 9 / 16;
        } else if (screen_type == 6 || screen_type == 1) {

            //竖屏
            lp.width = (int) ((float) displayMetrics * 9f / 16f);
            lp.height = lp.width * 16 / 9;
        } else {
            lp.width = (int) ((float) displayMetrics * 0.85f);
            lp.height = lp.width;
        }
        return lp;
    }

    @Override
    public void onSuccess(int requestCode, Object data, int pageState) {
        super.onSuccess(requestCode, data, pageState);
        // Every reply is cast to RequestResultBean. Only error 0 reaches the per-code handling;
        // any other error shows the server message as a toast.
        RequestResultBean requestResultBean = (RequestResultBean) data;
        if (requestResultBean.getError() == 0) {
            switch (requestCode) {
                case 1:
                    // The category list is flattened into menu rows and appended, and then request
                    // 3 loads the first content page for the row at the select index.
                    ChildCategoryBean childCategoryBean = (ChildCategoryBean) requestResultBean.getData();
                    List<ChildCategoryBean.ListBean> childListBeans = new ArrayList<>();
                    childListBeans.addAll(childCategoryBean.getList());
                    list_handle_menu.addAll(handListMenu(childListBeans));
                    childCatrgoryAdapter.notifyDataSetChanged();
                    requestTask(3);
                    break;
                case 5:
                    // The poster category reply only builds the menu; it does not chain into a
                    // list request.
                    ChildCategoryBean childCategoryBeanPoster = (ChildCategoryBean) requestResultBean.getData();
                    List<ChildCategoryBean.ListBean> listBeans1 = new ArrayList<>();
                    listBeans1.addAll(childCategoryBeanPoster.getList());
                    list_handle_menu.addAll(handListMenu(listBeans1));
                    childCatrgoryAdapter.notifyDataSetChanged();
                    break;
                case 2:
                case 3:
                    DataBean dataBean = (DataBean) requestResultBean.getData();
                    // Page state 4 marks the initial load or a refresh. It re-enables load-more,
                    // drops the old items, and swaps in the empty view when the first page has no
                    // items.
                    if (pageState == 4) {
                        smartRefreshLayout.setNoMoreData(false);
                        listBeans.clear();
                        if (dataBean.getList().size() == 0) {
                            smartRefreshLayout.setVisibility(View.GONE);
                            relativeLayout_noData.setVisibility(View.VISIBLE);
                        } else {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            relativeLayout_noData.setVisibility(View.GONE);
                        }
                    } else if (dataBean.getList().size() == 0) {
                        smartRefreshLayout.setNoMoreData(true);
                    }
                    listBeans.addAll(dataBean.getList());
                    indexHandPickAdapter.notifyDataSetChanged();
                    indexHandPickAdapter.notifyItemMoved(listBeans.size() - dataBean.getList().size() - 1, listBeans.size() - 1);
                    // Both spinners are finished, because the same reply code serves refresh and
                    // load-more.
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                    break;
                case 4:
                    // Fills the shared popup for a regular video template and then shows it. The
                    // player is resized to the template's screen type first.
                    videoPreviewBean = (VideoPreviewBean) requestResultBean.getData();
                    VideoPreviewBean.ListBean listBean1 = videoPreviewBean.getList();
                    int screen_type = listBean1.getScreen_type();
                    jcVideoPlayer.setLayoutParams(setScreenSize(screen_type, jcVideoPlayer));
                    // The description row is shown only for portrait screen types 1 and 6, and a
                    // null description becomes an empty string.
                    if (screen_type == 1 || screen_type == 6) {
                        textView_desc.setVisibility(View.VISIBLE);
                        String describe = listBean1.getDescribe();
                        textView_desc.setText(describe == null ? "" : describe);
                    } else {
                        textView_desc.setVisibility(View.GONE);
                    }
                    url = listBean1.getUrl();
                    template_type = listBean1.getTemplate_type();

                    // For template type 1 the thumb field is used as a full URI. For any other
                    // type it is treated as a relative path and prefixed with a fixed base
                    // address.
                    if (template_type == 1) {
                        jcVideoPlayer.setUp(url, 0, "");
                        Glide.with(getContext()).load(Uri.parse(listBean1.getThumb())).into(jcVideoPlayer.thumbImageView);
                    } else {
                        jcVideoPlayer.setUp(url, 0, "");
                        Glide.with(getContext()).load(Uri.parse("http://res.media.example/" + listBean1.getThumb())).into(jcVideoPlayer.thumbImageView);
                    }

                    String bgmusic_url = listBean1.getBgmusic_url();
                    // Background music is prepared only when the reply carries a non-empty URL.
                    if (bgmusic_url != null && !bgmusic_url.equals("")) {
                        jcVideoPlayer.initPlayAudio(bgmusic_url);
                    }

                    VideoPreviewBean.ListBean.ParamBean param = listBean1.getParam();
                    // When param is null, the counts and labels from the previous preview stay as
                    // they were. Here the image label shows image plus video, so 3 and 2 display
                    // as 5.
                    if (param != null) {
                        imageCount = param.getImage() + param.getVideo();
                        textView_canimage.setText("" + imageCount);
                        textView_cantext.setText("" + param.getText());
                        textView_play_num.setText("" + param.getVideo());
                    }
                    is_contains_video = listBean1.getIs_contain_video();
                    // A price of 0 shows the free label. Any other price shows the number followed
                    // by a unit label, for example 30 followed by the unit.
                    if (listBean1.getPrice() == 0) {
                        textView_price_type.setText("免费");
                    } else {
                        textView_price_type.setText(listBean1.getPrice() + "小白豆");
                    }

                    // vip_template is a numeric string parsed as a float, so "1" and "1.0" both
                    // show the member icon in place of the price. A non-numeric string would throw
                    // NumberFormatException here.
                    if (Float.parseFloat(listBean1.getVip_template()) == 1) {
                        textView_price_type.setVisibility(View.GONE);
                        imageView_vip_preview.setVisibility(View.VISIBLE);
                    } else {
                        textView_price_type.setVisibility(View.VISIBLE);
                        imageView_vip_preview.setVisibility(View.GONE);
                    }
                    textView_price_type.setTextColor(Color.rgb(0xff, 0xb4, 0x00));
                    // The title comes from the tapped grid item, not from the preview reply.
                    textView_title.setText(listBeanSelect.getTitle());

                    String s = DateUtils.secondTFormat(listBean1.getDuration());
                    textView_play_time.setText(s);
                    textView_play_screendetail.setText(listBeanSelect.getDpi());
                    textView_desc.setText(listBean1.getDescribe());

                    ImageView video_show_card = (ImageView) view_popup.findViewById(R.id.video_show_card);
                    // The card badge is shown only when both is_card and card_type equal 1.
                    if (listBean1.getIs_card() == 1 && listBean1.getCard_type() == 1) {
                        video_show_card.setVisibility(View.VISIBLE);
                    } else {
                        video_show_card.setVisibility(View.GONE);
                    }

                    showPopupWindow();
                    break;
                case 9:
                    if (requestResultBean.getError() == 2 || requestResultBean.getError() == 200) {
                        isLogin = false;
                        SPUtils.clearSp(getContext(), "userBean");
                        ToastUtil.show(requestResultBean.getMsg());
                    } else {
                        isLogin = true;
                    }
                    break;

                case 12:
                    // With a logged-in user, the MV data opens the gallery screen as a "system"
                    // template. Otherwise a toast is shown and the login screen opens with flag
                    // "other".
                    if (App.loginSmsBean != null) {
                        CreateMvBean createMvBean = (CreateMvBean) requestResultBean.getData();
                        Intent intent = new Intent(getActivity(), GalleryMvActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", createMvBean);
                        bundle.putString("type", "system");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtil.show("请先登录");
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("flag", "other");
                        startActivity(intent);
                    }
                    break;
                case 13:
                    // The poster work is also stored in BaseActivity's static field, so it is
                    // visible outside this fragment. searchFont then decides whether fonts must
                    // download before the editor opens.
                    workBean = (WorkBean) requestResultBean.getData();
                    BaseActivity.workBean = workBean;
                    searchFont();
                    break;
                case 14:
                    // This mirrors reply 4 for template types 5 and 6, with these differences: the
                    // thumb is used as-is for every type, the player title is hidden for non-1
                    // types, the image label shows images only while imageCount still adds videos,
                    // and the description hides when null.
                    videoPreviewBean = (VideoPreviewBean) requestResultBean.getData();
                    VideoPreviewBean.ListBean listBean2 = videoPreviewBean.getList();

                    jcVideoPlayer.setLayoutParams(setScreenSize(listBean2.getScreen_type(), jcVideoPlayer));
                    url = listBean2.getUrl();

                    String bgmusic_url1 = listBean2.getBgmusic_url();
                    if (bgmusic_url1 != null && !bgmusic_url1.equals("")) {
                        jcVideoPlayer.initPlayAudio(bgmusic_url1);
                    }
                    template_type = listBean2.getTemplate_type();

                    if (template_type == 1) {
                        jcVideoPlayer.setUp(url, 0, "");
                        Glide.with(getContext()).load(Uri.parse(listBean2.getThumb())).into(jcVideoPlayer.thumbImageView);
                    } else {
                        jcVideoPlayer.setUp(url, 0, "");
                        Glide.with(getContext()).load(Uri.parse(listBean2.getThumb())).into(jcVideoPlayer.thumbImageView);
                        jcVideoPlayer.titleTextView.setVisibility(View.GONE);
                    }

                    VideoPreviewBean.ListBean.ParamBean param1 = listBean2.getParam();
                    if (param1 != null) {
                        imageCount = param1.getImage() + param1.getVideo();
                        textView_canimage.setText("" + param1.getImage());
                        textView_cantext.setText("" + param1.getText());
                        textView_play_num.setText("" + param1.getVideo());
                    }
                    is_contains_video = listBean2.getIs_contain_video();
                    if (listBean2.getPrice() == 0) {
                        textView_price_type.setText("免费");
                    } else {
                        textView_price_type.setText(listBean2.getPrice() + "小白豆");
                    }

                    if (Float.parseFloat(listBean2.getVip_template()) == 1) {
                        textView_price_type.setVisibility(View.GONE);
                        imageView_vip_preview.setVisibility(View.VISIBLE);
                    } else {
                        textView_price_type.setVisibility(View.VISIBLE);
                        imageView_vip_preview.setVisibility(View.GONE);
                    }
                    textView_price_type.setTextColor(Color.rgb(0xff, 0xb4, 0x00));
                    textView_title.setText(listBeanSelect.getTitle());

                    String s1 = DateUtils.secondTFormat(listBean2.getDuration());
                    textView_play_time.setText(s1);
                    textView_play_screendetail.setText(listBean2.getDpi());
                    if (listBean2.getDescribe() != null) {
                        textView_desc.setText(listBean2.getDescribe());
                        textView_desc.setVisibility(View.VISIBLE);
                    } else {
                        textView_desc.setVisibility(View.GONE);
                    }

                    ImageView video_original_show_card = (ImageView) view_popup.findViewById(R.id.video_show_card);
                    if (listBean2.getIs_card() == 1 && listBean2.getCard_type() == 1) {
                        video_original_show_card.setVisibility(View.VISIBLE);
                    } else {
                        video_original_show_card.setVisibility(View.GONE);
                    }
                    showPopupWindow();
                    break;

                case 15:
                    zipModelBean = (ZipModelBean) requestResultBean.getData();
                    // judgeZip runs on the single-thread executor, which keeps zip work off the
                    // main thread. Its outcome returns through onSuccess(String unzipPath), which
                    // continues with request 16.
                    ExecutorsUtils.getSingleExcutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            localVideoPreviewPresenter.judgeZip(zipModelBean);
                        }
                    });
                    break;
                case 16:
                    // The edit data is stored before searchFont, which reads it for template type
                    // 6 to find the needed fonts.
                    localVideoEditBean = (LocalVideoEditBean) requestResultBean.getData();
                    searchFont();
                    break;
                case 17:
                    // The generic data object is converted to LoginSmsBean by serializing it to
                    // JSON and parsing it back. The bean is saved under "userBean", and
                    // App.loginSmsBean is reloaded from storage.
                    LoginSmsBean loginSmsBean1 = new Gson().fromJson(new Gson().toJson(requestResultBean.getData()), LoginSmsBean.class);
                    SPUtils.saveObj2SP(getContext(), loginSmsBean1, "userBean");
                    App.loginSmsBean = (LoginSmsBean) SPUtils.getObjFromSp(getContext(), "userBean");
                    // A member gets the popup closed and the zip flow started with request 15. A
                    // non-member triggers an analytics event and is sent to the membership screen.
                    if (judgeUserStatus()) {
                        popupWindowUtils.dismissPopupWindow();
                        requestTask(15);
                    } else {
                        MobclickAgent.onEvent(getContext(), "videoRechargeVip");
                        skipToVipManager();
                    }
                    break;
                case 11:
                    // The collect state is read from the "iscollect" key. The "click" action shows
                    // a toast for the new state; a missing key or bad JSON is only printed.
                    String json = new Gson().toJson(requestResultBean.getData());
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        boolean iscollect = jsonObject.getBoolean("iscollect");
                        setImageCollect(iscollect, "click");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 10:
                    // The initial collect check passes "init", so setImageCollect shows no toast.
                    String json1 = new Gson().toJson(requestResultBean.getData());
                    try {
                        JSONObject jsonObject = new JSONObject(json1);
                        boolean iscollect = jsonObject.getBoolean("iscollect");
                        setImageCollect(iscollect, "init");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 18:
                    // H5 categories are appended to the menu as they arrive, and then request 19
                    // loads the first template page with the current h5Id.
                    childCategoryBeanH5 = (List<ChildCategoryH5Bean>) requestResultBean.getData();
                    handleH5Listmenu(childCategoryBeanH5);
                    childCatrgoryAdapter.notifyDataSetChanged();
                    requestTask(19);
                    break;
                case 19:
                    H5TemplateDataBean h5TemplateDataBean = (H5TemplateDataBean) requestResultBean.getData();
                    // This uses the same paging rules as replies 2 and 3, but applied to dataBeans
                    // and the H5 adapter.
                    if (pageState == 4) {
                        smartRefreshLayout.setNoMoreData(false);
                        dataBeans.clear();
                        if (h5TemplateDataBean.getData().size() == 0) {
                            smartRefreshLayout.setVisibility(View.GONE);
                            relativeLayout_noData.setVisibility(View.VISIBLE);
                        } else {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            relativeLayout_noData.setVisibility(View.GONE);
                        }
                    } else if (h5TemplateDataBean.getData().size() == 0) {
                        smartRefreshLayout.setNoMoreData(true);
                    }
                    dataBeans.addAll(h5TemplateDataBean.getData());
                    h5ContentAdapter.notifyDataSetChanged();
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                    break;
                case 20:
                    // The popup switches to web mode: the player and detail rows are hidden, and
                    // the WebView is sized as portrait through screen type 1.
                    H5VideoPreviewBean h5VideoPreviewBean = (H5VideoPreviewBean) requestResultBean.getData();
                    jcVideoPlayer.setVisibility(View.GONE);
                    relativeLayout_popup_detail.setVisibility(View.GONE);
                    pop_webview_H5.setVisibility(View.VISIBLE);
                    pop_webview_H5.setLayoutParams(setScreenSize(1, pop_webview_H5));
                    pop_webview_H5.loadUrl(h5VideoPreviewBean.getPreviewurl());
                    // The id and name are kept for request 21 and for the editor screen opened by
                    // its reply.
                    h5WebId = h5VideoPreviewBean.getId();
                    h5WebName = h5VideoPreviewBean.getName();
                    textView_title.setVisibility(View.VISIBLE);
                    textView_title.setText(h5VideoPreviewBean.getName());
                    textView_title.setTextColor(getResources().getColor(R.color.black));
                    ImageView h5_video_show_card = (ImageView) view_popup.findViewById(R.id.h5_show_card);
                    // The H5 card badge is shown only when both template flags equal 1.
                    if (h5VideoPreviewBean.getTemplate().getIs_card() == 1 && h5VideoPreviewBean.getTemplate().getCard_type() == 1) {
                        h5_video_show_card.setVisibility(View.VISIBLE);
                    } else {
                        h5_video_show_card.setVisibility(View.GONE);
                    }
                    showPopupWindow();
                    break;
                case 21:
                    // A non-null scene id opens the H5 web editor with that id and the name saved
                    // from reply 20. A null id does nothing.
                    id = (String) requestResultBean.getData();
                    if (id != null) {
                        MobclickAgent.onEvent(getContext(), "H5Create");
                        Intent intent = new Intent(getActivity(), H5WebActivity.class);
                        intent.putExtra("H5WebId", id);
                        intent.putExtra("H5WebName", h5WebName);
                        startActivity(intent);
                    }
                    break;
            }
        } else {
            ToastUtil.show(requestResultBean.getMsg());
        }
    }

    /**
     * Appends each H5 category directly to the menu as a level-1 header, then a level-2 row for
     * each child carrying its id as third_id, then a level -1 separator. A category with 2
     * children adds 4 rows.
     */
    private void handleH5Listmenu(List<ChildCategoryH5Bean> childCategoryBeanH5) {
        int i = childCategoryBeanH5.size();
        for (int j = 0; j < i; j++) {
            ChildCategoryH5Bean childCategoryH5Bean = childCategoryBeanH5.get(j);
            HandleChildCategoryBean handleChildCategoryBean = new HandleChildCategoryBean();
            handleChildCategoryBean.setLevel(1);
            handleChildCategoryBean.setName(childCategoryH5Bean.getName());
            list_handle_menu.add(handleChildCategoryBean);
            List<ChildCategoryH5Bean.ThirdLevelBean> third_level = childCategoryH5Bean.getThird_level();
            int m = third_level.size();
            for (int n = 0; n < m; n++) {
                ChildCategoryH5Bean.ThirdLevelBean thirdLevelBean = third_level.get(n);
                HandleChildCategoryBean handleChildCategoryBean1 = new HandleChildCategoryBean();
                handleChildCategoryBean1.setLevel(2);
                handleChildCategoryBean1.setName(thirdLevelBean.getName());
                handleChildCategoryBean1.setThird_id(thirdLevelBean.getId());
                list_handle_menu.add(handleChildCategoryBean1);
            }
            HandleChildCategoryBean handleChildCategoryBean1 = new HandleChildCategoryBean();
            handleChildCategoryBean1.setLevel(-1);
            list_handle_menu.add(handleChildCategoryBean1);
        }
    }

    private void handleListMenuPoster(List<ChildCategoryBean.ListBean> list) {
        //三级
        int total = list.size();
        //二级
        HandleChildCategoryBean handleChildCategoryBean = new HandleChildCategoryBean();
        handleChildCategoryBean.setLevel(1);
        handleChildCategoryBean.setName("");
        handleChildCategoryBean.setThird_id(0);
        list_handle_menu.add(handleChildCategoryBean);

        for (int i = 0; i < total; i++) {
            ChildCategoryBean.ListBean listBean = list.get(i);
            HandleChildCategoryBean handleChildCategoryBean1 = new HandleChildCategoryBean();
            handleChildCategoryBean1.setLevel(2);
            handleChildCategoryBean1.setName(listBean.getName());
            handleChildCategoryBean1.setThird_id(listBean.getId());
            list_handle_menu.add(handleChildCategoryBean1);
        }
        HandleChildCategoryBean handleChildCategoryBean2 = new HandleChildCategoryBean();
        handleChildCategoryBean2.setLevel(-1);
        list_handle_menu.add(handleChildCategoryBean2);
    }

    private void skipToVipManager() {
        startActivity(new Intent(getActivity(), UpdateMemberActivity.class));
    }

    /**
     * Returns true only when a user is stored and their vip value is non-zero. With no stored user
     * it shows the login toast and returns false.
     */
    private boolean judgeUserStatus() {
        if (App.loginSmsBean != null) {
            return App.loginSmsBean.getVip() != 0;
        } else {
            ToastUtil.show(R.string.please_login);
        }
        return false;
    }


    /**
     * Presenter failures show their message as a toast.
     */
    @Override
    public void failure(String info) {
        ToastUtil.show(info);
    }

    /**
     * Template type 6 checks fonts against localVideoEditBean, and every other type checks them
     * against workBean. With fonts missing, it shows the dialog and starts one download per font.
     * With none missing, it opens the matching editor at once.
     */
    public void searchFont() {
        int style = listBeanSelect.getTemplate_type();
        if (style == 6)
            list_font = DownloadFontsUtils.getInstance().getNeedFonts(getContext(), localVideoEditBean);
        else {
            list_font = DownloadFontsUtils.getInstance().getNeedFonts(getContext(), workBean);
        }
        if (list_font.size() > 0) {
            materialPrepareDialog = new MaterialPrepareDialog(getContext(), R.style.CustomTheme_Dialog);
            materialPrepareDialog.show();
            // The counter is reset before downloads start, so onFinished counts only this batch.
            countNum = 0;
            downloadFonts(list_font);
        } else {
            if (style == 6) {
                skipToLocalVideoEditActivity();
            } else {
                skipPostEditActivity();
            }
        }
    }


    /**
     * Opens the local video editor with the unzip folder, the template id as text, and the zip and
     * edit beans from replies 15 and 16.
     */
    private void skipToLocalVideoEditActivity() {
        Intent intent = new Intent(getActivity(), LocalVideoEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("unZipPath", path);
        bundle.putString("id", "" + listBeanSelect.getId());//主要是videoId
        bundle.putSerializable("zipModelBean", zipModelBean);
        bundle.putSerializable("localVideoEditBean", localVideoEditBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void skipPostEditActivity() {
        // Opens the poster editor without extras only when the work has a list; otherwise it shows
        // a toast. workBean must already be set by reply 13.
        if (workBean.getWorkListBeans() != null) {
            startActivity(new Intent(getActivity(), PosterEditNewActivity.class));
        } else {
            ToastUtil.show("该模板暂时不能使用");
        }
    }

    /**
     * Each font is saved in the font folder under its label plus the text after the last dot of
     * its path. For example, "x/y/a.ttf" splits into "x/y/a" and "ttf", giving ".ttf". A path with
     * no dot yields "." followed by the whole path.
     */
    private void downloadFonts(List<FontsNewBean.ListBean.FontlistBean> list) {
        for (int i = 0; i < list.size(); i++) {
            String filepath = list.get(i).getFilepath();
            String str[] = filepath.split("\\.");
            String suffix = "." + str[str.length - 1];
            XutilsHttp.getInstance().downFile(list.get(i).getFilepath(), App.fontDir + list.get(i).getLabel() + suffix, this);
        }
    }

    /**
     * Toasts appear only for the "click" action, with different colours and flags for collected
     * and uncollected states.
     */
    private void setImageCollect(boolean iscollect, String action) {
        if (iscollect) {
            if (action.equals("click")) {
                ToastUtils.show(getContext(), "收藏成功!", 0xFF000000, true);
            }
        } else {
            if (action.equals("click")) {
                ToastUtils.show(getContext(), "取消收藏!", 0xFFFFFFFF, false);
            }
        }
    }

    /**
     * Background music and every video are released whenever the fragment pauses, so nothing plays
     * behind other screens.
     */
    @Override
    public void onPause() {
        super.onPause();
        jcVideoPlayer.releaseMusicPlay();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    /**
     * Each call re-creates the popup from the utility, hooks this fragment as its dismiss listener
     * and shows the cached view from the bottom. Any exception during this dismisses it.
     */
    private void showPopupWindow() {
        try {
            popupWindowUtils.initPopupWindow(getContext()).setOnDismissListener(this);
            popupWindowUtils.makePopupWindowFromBottom(view_popup);
            popupWindowUtils.showPopupWindowFromBotton(view_popup, 0, 0);
        } catch (Exception e) {
            popupWindowUtils.dismissPopupWindow();
        }
    }

    /**
     * Errors are left entirely to the base class.
     */
    @Override
    public void onError(int requestCode, int errorCode, String msg, int pageState) {
        super.onError(requestCode, errorCode, msg, pageState);
    }

    /**
     * Flattens the categories into a new list. Each category becomes a level-1 header carrying its
     * pid as first_id, then one level-2 row per child with first_id, second_id (the child's pid)
     * and third_id (the child's id), then a level -1 separator. Two categories with 2 and 0
     * children give 4 + 2 = 6 rows.
     */
    private List<HandleChildCategoryBean> handListMenu(List<ChildCategoryBean.ListBean> list) {
        List<HandleChildCategoryBean> list1 = new ArrayList<>();
        int i = list.size();
        for (int j = 0; j < i; j++) {
            ChildCategoryBean.ListBean listBean = list.get(j);
            HandleChildCategoryBean handleChildCategoryBean = new HandleChildCategoryBean();
            handleChildCategoryBean.setLevel(1);
            handleChildCategoryBean.setFirst_id(listBean.getPid());
            handleChildCategoryBean.setName(listBean.getName());
            list1.add(handleChildCategoryBean);


            List<ChildCategoryBean.ListBean.ThirdLevelBean> third_level = listBean.getThird_level();
            int m = third_level.size();
            for (int n = 0; n < m; n++) {
                ChildCategoryBean.ListBean.ThirdLevelBean thirdLevelBean = third_level.get(n);
                HandleChildCategoryBean handleChildCategoryBean1 = new HandleChildCategoryBean();
                handleChildCategoryBean1.setLevel(2);
                handleChildCategoryBean1.setName(thirdLevelBean.getName());
                handleChildCategoryBean1.setFirst_id(listBean.getPid());
                handleChildCategoryBean1.setSecond_id(thirdLevelBean.getPid());
                handleChildCategoryBean1.setThird_id(thirdLevelBean.getId());
                list1.add(handleChildCategoryBean1);
            }
            HandleChildCategoryBean handleChildCategoryBean1 = new HandleChildCategoryBean();
            handleChildCategoryBean1.setLevel(-1);
            list1.add(handleChildCategoryBean1);
        }
        return list1;
    }

    /**
     * A menu tap scrolls the grid to the top, resets to page 1, moves the highlight, and refreshes
     * the list for the tapped row. The row is read inside onRequestData, except for H5, which
     * copies its third_id into h5Id.
     */
    @Override
    public void onItemClick(View view, int position) {
        recyclerView_content.scrollToPosition(0);
        currentPage = 1;
        childCatrgoryAdapter.setSelectIndex(position);
        if (type == 1) {
            requestTask(2, "refresh");
        } else if (type == 5) {
            h5Id = String.valueOf(list_handle_menu.get(position).getThird_id());
            requestTask(19, "refresh");
        } else {
            requestTask(3, "refresh");
        }
    }

    /**
     * Applies filter values from the caller's bundle ("chargetype", "sort", and for H5 "style")
     * and reloads page 1 as a refresh.
     */
    public void updataData(Bundle bundle) {
        chargeType = bundle.getInt("chargetype");
        sort = bundle.getInt("sort");
        currentPage = 1;
        if (type == 5) {
            style = bundle.getInt("style");
            requestTask(19, "refresh");
        } else {
            requestTask(3, "refresh");
        }
    }

    /**
     * Builds each presenter call for its code. The second int is the page state: 4 for the initial
     * load or a refresh, and 5 only when the first extra argument is anything other than
     * "refresh".
     */
    @Override
    public void onRequestData(int requestCode, String... ob) {
        HashMap<String, String> requestMap = new HashMap<>();
        switch (requestCode) {
            case 5:
                posterPresenter.getPosterCategory(requestCode, 4);
                break;
            case 1:
                //获取二级分类
                posterPresenter.getChildCategoryByPid(requestCode, 4, "" + first_id);
                break;
            case 2:
                // Poster lists filter on the selected row's third_id, with screentype fixed at
                // "1".
                requestMap.put("catid_new", "" + list_handle_menu.get(childCatrgoryAdapter.getSelectIndex()).getThird_id());
                requestMap.put("page", "" + currentPage);
                requestMap.put("sort", "" + sort);
                requestMap.put("chargetype", "" + chargeType);
                requestMap.put("screentype", "1");
                if (ob.length == 0) {
                    posterPresenter.getPosterNew(requestCode, 4, requestMap);
                } else {
                    String requestType = ob[0];
                    if (requestType.equals("refresh")) {
                        posterPresenter.getPosterNew(requestCode, 4, requestMap);
                    } else {
                        posterPresenter.getPosterNew(requestCode, 5, requestMap);
                    }
                }
                break;
            case 3:
                // Video lists use the selected row's second_id and third_id, a fixed "type" of 2,
                // and a page size of 10.
                HandleChildCategoryBean selectHandelMenu = list_handle_menu.get(childCatrgoryAdapter.getSelectIndex());
                requestMap.put("catid", "" + selectHandelMenu.getSecond_id());
                requestMap.put("sub_catid", "" + selectHandelMenu.getThird_id());
                requestMap.put("type", "2");
                requestMap.put("sort", "" + sort);
                requestMap.put("chargetype", "" + chargeType);
                requestMap.put("screentype", "1");
                if (ob.length == 0) {
                    posterPresenter.filterVideo(requestCode, 4, requestMap, currentPage, 10);
                } else {
                    String requestType = ob[0];
                    if (requestType.equals("refresh")) {
                        posterPresenter.filterVideo(requestCode, 4, requestMap, currentPage, 10);
                    } else {
                        posterPresenter.filterVideo(requestCode, 5, requestMap, currentPage, 10);
                    }
                }
                break;
            case 4:
                posterPresenter.getVideoPreViewData(requestCode, 4, listBeanSelect.getId(), 2);
                break;
            case 9:
                // This and the other requests that read App.loginSmsBean (11, 10, 13, 15, 16, 17,
                // 21) need a stored user.
                posterPresenter.getUserIndexStatus(requestCode, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
            case 11:
                requestMap.put("userid", App.loginSmsBean.getUserid());
                requestMap.put("id", "" + listBeanSelect.getId());
                // Types map to collect kinds: 1 gives "1"; 5, 6, 117, 122 and 2 give "2"; 4 and
                // 110 give "4". Any other type sends no "type" key.
                if (type == 1) {
                    requestMap.put("type", "1");
                } else if (type == 5 || type == 6) {
                    requestMap.put("type", "2");
                } else if (type == 117 || type == 122 || type == 2) {
                    requestMap.put("type", "2");
                } else if (type == 4 || type == 110) {
                    requestMap.put("type", "4");
                }
                posterPresenter.collectWork(requestMap, requestCode, 4);
                break;
            case 10:
                requestMap.put("userid", App.loginSmsBean.getUserid());
                requestMap.put("id", "" + listBeanSelect.getId());
                // This uses the same mapping as request 11, except that any unmatched type, type 1
                // included, falls back to "1".
                if (type == 5 || type == 6) {
                    requestMap.put("type", "2");
                } else if (type == 117 || type == 122 || type == 2) {
                    requestMap.put("type", "2");
                } else if (type == 4 || type == 110) {
                    requestMap.put("type", "4");
                } else {
                    requestMap.put("type", "1");
                }
                posterPresenter.judgeCollect(requestMap, requestCode, 4);
                break;
            case 12:
                posterPresenter.createMvData(requestCode, 4, "" + listBeanSelect.getId());
                break;
            case 13:
                posterPresenter.createPosterWorks(requestCode, 4, "" + listBeanSelect.getId(), "" + App.loginSmsBean.getUserid());
                break;
            case 14:
                posterPresenter.getLocalVideoPreVidewData(requestCode, 4, "" + listBeanSelect.getId());
                break;
            case 15:
                posterPresenter.getZipSourceData(requestCode, 4, "" + listBeanSelect.getId(), App.loginSmsBean.getUserid());
                break;
            case 16:
                posterPresenter.getLocalVideoEditData(requestCode, 4, "" + listBeanSelect.getId(), App.loginSmsBean.getUserid());
                break;
            case 17:
                posterPresenter.getUserIndexStatus(requestCode, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
            case 18:
                posterPresenter.getH5Category(requestCode, 4);
                break;
            case 19:
                // H5 lists send the menu id, the style as "fid", the charge type as "sid", the
                // sort as "oid" and the page number.
                requestMap.put("id", h5Id);
                requestMap.put("fid", String.valueOf(style));
                requestMap.put("sid", String.valueOf(chargeType));
                requestMap.put("oid", String.valueOf(sort));
                requestMap.put("page", String.valueOf(currentPage));
                if (ob.length == 0) {
                    posterPresenter.getH5TemplateList(requestCode, 4, requestMap);
                } else {
                    String requestType = ob[0];
                    if (requestType.equals("refresh")) {
                        posterPresenter.getH5TemplateList(requestCode, 4, requestMap);
                    } else {
                        posterPresenter.getH5TemplateList(requestCode, 5, requestMap);
                    }
                }
                break;
            case 20:
                posterPresenter.getH5VideoPreview(requestCode, 4, h5SelectId);
                break;
            case 21:
                posterPresenter.getH5sceneCreate(requestCode, 4, App.loginSmsBean.getUserid(), h5WebId);
                break;
        }
    }

    /**
     * Handles the popup buttons. Make-now requires, in order: the storage permission, a true
     * result from isFastClick, and a stored, logged-in user.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.imageView_share_template:
                intent.setClass(getActivity(), ShareActivity.class);
                VideoPreviewBean.ListBean listBean1 = videoPreviewBean.getList();
                ShareDesc share = new ShareDesc("" + listBean1.getCode(), "" + listBean1.getType(), listBean1.getTitle(), listBean1.getDescribe(), listBeanSelect.getThumb_small());
                bundle.putSerializable("share", share);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.relativeLayout_popup_button:
                // The popup closes before any check, so every outcome starts from a dismissed
                // preview.
                popupWindowUtils.dismissPopupWindow();
                if (PermissionUtils.getInstance().chekPermissions(getActivity(), permissions, permissionsResult)) {
                    if (ButtonFastClickUtils.isFastClick()) {
                        // Playback is stopped before leaving for an editor or a follow-up request.
                        jcVideoPlayer.releaseMusicPlay();
                        JZVideoPlayerStandard.releaseAllVideos();
                        if (App.loginSmsBean != null && isLogin) {
                            if (type == 2 || type == 117 || type == 122 || type == 6) {
                                boolean isSkipEditActivity = true;
                                // For video types, template_type picks the target. 1 opens the
                                // template editor, 7 the H5 editor, and 6 starts the zip chain.
                                // Any other value opens the free editor.
                                if (template_type == 1) {//套模板
                                    intent.setClass(getActivity(), VideoEditActivity.class);
                                } else if (template_type == 7) {//H5专门的模板编辑页面
                                    intent.setClass(getActivity(), NewH5EditActivity.class);
                                } else if (template_type == 6) {
                                    // A member-only template first refreshes the user through
                                    // request 17, whose reply checks the vip value. A free
                                    // template goes straight to request 15.
                                    if (Float.parseFloat(listBeanSelect.getVip_template()) == 1) {//判断是否是vip模板
                                        requestTask(17);//判断用户是否是vip
                                    } else {
                                        popupWindowUtils.dismissPopupWindow();
                                        requestTask(15);//获取zip素材数据
                                    }
                                    // The zip chain (15, then the unzip callback, then 16, then
                                    // searchFont) opens the editor later, so no activity starts
                                    // here.
                                    isSkipEditActivity = false;
                                } else {//纯图文
                                    intent.setClass(getActivity(), VideoEditFreeActivity.class);
                                }

                                if (isSkipEditActivity) {
                                    // Editors receive the template id, the "system" marker, the
                                    // slot count and the video flag from the last preview reply.
                                    bundle.putInt("id", listBeanSelect.getId());
                                    bundle.putString("type", "system");
                                    bundle.putInt("imageCount", imageCount);
                                    bundle.putInt("is_contains_video", is_contains_video);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            } else if (type == 4 || type == 110) {
                                MobclickAgent.onEvent(getActivity(), "MVTemplateCreateWork");
                                requestTask(12);
                            } else if (type == 1) {
                                requestTask(13);
                            } else if (type == 5) {
                                requestTask(21);
                            }
                        } else {
                            // Without a stored, logged-in user, the login screen opens with flag
                            // "other".
                            intent.setClass(getActivity(), LoginActivity.class);
                            intent.putExtra("flag", "other");
                            startActivity(intent);
                        }
                    }

                }
                break;
            case R.id.imageView_exit:
                // Exit stops audio and video before closing the popup.
                jcVideoPlayer.releaseMusicPlay();
                JZVideoPlayerStandard.releaseAllVideos();
                popupWindowUtils.dismissPopupWindow();
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded so PermissionUtils can call back permissionsResult.
        PermissionUtils.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Once write access is granted, every app working folder is created, plus a "generate" folder
     * under the files directory. When access is refused, a toast warns that features may not work.
     */
    PermissionUtils.IPermissionsResult permissionsResult = new PermissionUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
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
     * mkdirs also creates any missing parent folders. A folder that already exists is left
     * untouched.
     */
    private void createFloder(String dir) {
        File floderFile = new File(dir);
        if (!floderFile.exists())
            floderFile.mkdirs();
    }

    /**
     * Among the download callbacks here, only onFinished does anything; the progress, success,
     * failure and start callbacks are empty.
     */
    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(File result) {

    }

    @Override
    public void onFail(String retMsg) {

    }

    @Override
    public void onstart() {

    }

    /**
     * Counts finished font downloads for the current batch. searchFont resets it to 0.
     */
    private int countNum = 0;

    @Override
    public void onFinished() {
        // Completions are counted regardless of whether the download succeeded. For example, with
        // 3 fonts the editor opens on the third call, as long as the dialog exists.
        countNum++;
        if (countNum == list_font.size() && materialPrepareDialog != null) {
            materialPrepareDialog.stopAnimation();
            materialPrepareDialog.disMissDialog();
            // Template type 6 goes to the local video editor, and any other type goes to the
            // poster editor.
            if (listBeanSelect.getTemplate_type() == 6) {
                skipToLocalVideoEditActivity();
            } else {
                skipPostEditActivity();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases playback, closes the popup if it exists, and tears down the WebView so its page
        // stops running.
        super.onDestroy();
        jcVideoPlayer.releaseMusicPlay();
        JZVideoPlayerStandard.releaseAllVideos();
        if (popupWindowUtils != null) {
            popupWindowUtils.dismissPopupWindow();
        }
        if (pop_webview_H5!=null){
            pop_webview_H5.removeAllViews();
            pop_webview_H5.destroy();
        }
    }

    @Override
    public void onDismiss() {
        // Dismissing the popup in any way, including outside taps, also stops music and video.
        popupWindowUtils.dismissPopupWindow();
        jcVideoPlayer.releaseMusicPlay();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    /**
     * H5 categories from reply 18, flattened into the menu by handleH5Listmenu.
     */
    private List<ChildCategoryH5Bean> childCategoryBeanH5;
    /**
     * Backing list of the H5 grid, shared by reference with h5ContentAdapter. Reply 19 clears or
     * appends to it.
     */
    private List<H5TemplateDataBean.DataBean> dataBeans = new ArrayList<>();
    private WebView pop_webview_H5;
    /**
     * Id of the tapped H5 template, sent by request 20.
     */
    private int h5SelectId;
    /**
     * Id and name saved from reply 20, used by request 21 and the H5 web editor.
     */
    private String h5WebId;
    private String h5WebName;
    /**
     * H5 filter sent as "fid". It is set only by updataData and is 0 before that.
     */
    private int style;

    /**
     * Menu id for H5 lists. It stays "0" until a menu row is tapped, so the first load sends "0".
     */
    private String h5Id = "0";

    @Override
    public void onSuccess(String unzipPath) {
        path = unzipPath;
        requestTask(16);
    }
}
