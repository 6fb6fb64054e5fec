/*
 * Shows one category of templates as a two-column staggered grid, loads it page by page through
 * PosterPresenter, and opens a bottom popup preview when an item is tapped. obtainData reads a
 * SearchBean argument, fills the shared filter map hashMap and issues numbered requests. The same
 * flag numbers passed to requestTask reappear as cases in onRequestData, which picks the presenter
 * call, and in onSuccess, which consumes the response. A tap stores listBeanSelect and requests
 * preview data that fills and shows the popup, whose make-now button routes to an editor. For
 * template types 5 and 6 that route runs zip source (15), then onSuccess(String) with the unzip
 * path, then edit data (16), then font downloads counted in onFinished, before the editor opens.
 */
package com.welvato.diy.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.cykjlibrary.util.FileUtil;
import com.cykjlibrary.util.LoadingDailog;
import com.cykjlibrary.util.ToastUtil;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.FileNameGenerator;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.quaveren.sxvideoengine.License;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.app.CommonConstants;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.callback.ZipDownloadCallback;
import com.welvato.diy.model.bean.CreateMvBean;
import com.welvato.diy.model.bean.DataBean;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.model.bean.LocalVideoEditBean;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.PosterCategoryBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.SearchBean;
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
import com.welvato.diy.ve.bean.VeFontBean;
import com.welvato.diy.ve.ui.TemplateEditActivity;
import com.welvato.diy.ve.util.VeFontUtil;
import com.welvato.diy.ve.util.VeTemplatePresenter;
import com.welvato.diy.ve.weight.OnVeTemplateCallBack;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.GalleryMvActivity;
import com.welvato.diy.view.activity.LocalVideoEditActivity;
import com.welvato.diy.view.activity.LocalVideoPreviewPresenter;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.activity.NewH5EditActivity;
import com.welvato.diy.view.activity.PosterEditNewActivity;
import com.welvato.diy.view.activity.PosterMakeActivity;
import com.welvato.diy.view.activity.ShareActivity;
import com.welvato.diy.view.activity.VideoEditActivity;
import com.welvato.diy.view.activity.VideoEditFreeActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.adapter.IndexHandPickAdapter;
import com.welvato.diy.view.dialog.MaterialPrepareDialog;
import com.welvato.diy.view.widget.JiaoZiPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides being a grid fragment, it receives grid taps, popup clicks, popup dismissal, per-file
 * download events (onLoading, onSuccess(File), onFail, onstart, onFinished) and zip results
 * (onSuccess(String), failure).
 */
public class IndexContentFragment extends BaseFragment implements OnItemClickListener, View.OnClickListener, PopupWindow.OnDismissListener, XDownLoadCallBack, ZipDownloadCallback {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Made visible, with the refresh layout hidden, when a first-page load returns no items.
     */
    @BindView(R.id.noData)
    public TextView noData;

    /**
     * Filled by initSecondTab with one button per sub-category; each button id equals its index in
     * categoryDetailListBeans.
     */
    @BindView(R.id.rgChannel_secondLevel)
    RadioGroup rgChannel_secondLevel;
    @BindView(R.id.hvChannel_secondLevel)
    HorizontalScrollView hvChannel_secondLevel;

    /**
     * Assigned in obtainData and used by initSecondTab, so the category response must arrive after
     * obtainData has run.
     */
    private LayoutInflater inflater;


    /**
     * Created in initPopupWindow; onPause, onDestroy and onDismiss dereference it, so the popup
     * must be initialised before those run.
     */
    private JiaoZiPlayer jcVideoPlayer;
    private ImageView imageView_vip_preview, imageView1, imageView2, imageView3, imageView4, imageView_exit, imageView_screendetail;
    private TextView textView_cantext, textView_canimage, textView_play_num, textView_price_type,
            textView_play_time, textView_title, textView_desc, textView_play_screendetail;
    private RelativeLayout button_makeNow_preview;

    /**
     * Shared across every caller of getInstance, which reuses it rather than creating a new
     * fragment.
     */
    static IndexContentFragment fragment;
    /**
     * Cached so that repeated initView calls reuse the same inflated tree and ButterKnife
     * bindings.
     */
    private View rootView;
    private View view_popup;

    private IndexHandPickAdapter adapter;
    private List<DataBean.ListBean> listBeans;
    private StaggeredGridLayoutManager layoutManager;

    private PopupWindowUtils popupWindowUtils;
    /**
     * url holds the video address of the latest preview; path is the unzip directory received in
     * onSuccess(String), read by searchFont and both editor launches.
     */
    private String url, path;
    private WorkBean workBean;

    /**
     * type selects which request flags and editors are used; page is the 1-based page counter for
     * list loads; template_type, imageCount and is_contains_video come from the last preview and
     * are passed to editors.
     */
    private int cid = 0, type = 0, page = 1, sort = 0, screentype, imageCount, is_contains_video, template_type;

    /**
     * Filter parameters sent with every list request; refresh, sub-tab selection, getSort and
     * setData all mutate it, so later requests carry earlier keys.
     */
    private HashMap<String, String> hashMap;
    /**
     * Set by onItemClick; requests 7, 8, 10–13, 15 and 16 and the make-now branch read it, so they
     * must only run after a tap.
     */
    private DataBean.ListBean listBeanSelect;


    /**
     * Set by preview responses 7, 8 and 13; the zip, font and editor steps read its template_type,
     * so they depend on a preview having loaded.
     */
    private VideoPreviewBean videoPreviewBean;
    /**
     * Built lazily in preview case 7 and shut down in onDestroy.
     */
    private HttpProxyCacheServer proxy;
    private ArrayList<PosterCategoryBean.PosterCategoryDetailBean> categoryDetailListBeans = new ArrayList<>();
    private PosterPresenter posterPresenter;

    /**
     * isSetSpace stops the spacing decoration being added twice; isLogin is rewritten by the login
     * check (flag 9) and gates the make-now button.
     */
    private boolean isSetSpace = true, needUpdate = false, isLogin = true;

    private MaterialPrepareDialog materialPrepareDialog;
    private List<FontsNewBean.ListBean.FontlistBean> list_font = null;
    /**
     * Counts finished font downloads; searchFont resets it and onFinished compares it with the
     * number of fonts started.
     */
    private int countNum = 0;

    /**
     * Fonts the template at path needs and the local file paths they are saved to; both are
     * refilled by searchFont for non-type-6 templates.
     */
    private List<VeFontBean.ListBean.FontlistBean> veTemplateFont=new ArrayList<>();
    private List<String> veFontPathList=new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // Inflate and bind only once; later calls reuse the cached tree and its bound views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.cy_fragment_index_content, container, false);
            ButterKnife.bind(this, rootView);
        }
        context = getActivity();

        // A view can have only one parent, so a cached root still attached to the previous
        // container is detached before being returned, otherwise adding it again would throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Each call overwrites the arguments of the single shared instance with the given bundle.
     */
    public static IndexContentFragment getInstance(Bundle bundle) {
        if (fragment == null) {
            fragment = new IndexContentFragment();
        }
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Builds a fresh fragment whose arguments hold only the position key.
     */
    public static IndexContentFragment instantiation(int position, Bundle bundle) {
        IndexContentFragment fragment = new IndexContentFragment();

        Bundle data = new Bundle();
        data.putInt("position", position);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Builds the preview popup content once; the dismiss listener set here stops background audio
     * and all videos, and showPopupWindow later installs this fragment as the listener instead.
     */
    private void initPopupWindow() {
        popupWindowUtils = PopupWindowUtils.getInstance();
        popupWindowUtils.initPopupWindow(getContext()).setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (jcVideoPlayer != null) {
                    jcVideoPlayer.releaseMusicPlay();
                    JZVideoPlayerStandard.releaseAllVideos();
                }

            }
        });
        // Inflated with no parent, so the layout's root params are not resolved against a
        // container.
        view_popup = LayoutInflater.from(getContext()).inflate(R.layout.video_preview_popupwindow, null);

        jcVideoPlayer = (JiaoZiPlayer) view_popup.findViewById(R.id.videocontroller1);
        textView_title = (TextView) view_popup.findViewById(R.id.textView_popup_title);
        textView_cantext = (TextView) view_popup.findViewById(R.id.textView_cantext);
        textView_canimage = (TextView) view_popup.findViewById(R.id.textView_canimage);
        textView_play_num = (TextView) view_popup.findViewById(R.id.textView_play_num);
        textView_play_time = (TextView) view_popup.findViewById(R.id.textView_play_time);
        textView_play_screendetail = (TextView) view_popup.findViewById(R.id.textView_play_screendetail);
        textView_price_type = (TextView) view_popup.findViewById(R.id.textView_price_type);
        textView_desc = (TextView) view_popup.findViewById(R.id.textView_desc);
        imageView_vip_preview = (ImageView) view_popup.findViewById(R.id.imageView_vip_preview);
        button_makeNow_preview = (RelativeLayout) view_popup.findViewById(R.id.relativeLayout_popup_button);
        imageView_screendetail = (ImageView) view_popup.findViewById(R.id.imageView_screendetail);


        imageView1 = (ImageView) view_popup.findViewById(R.id.imageView1);
        imageView2 = (ImageView) view_popup.findViewById(R.id.imageView2);
        imageView3 = (ImageView) view_popup.findViewById(R.id.imageView3);
        imageView4 = (ImageView) view_popup.findViewById(R.id.imageView4);
        imageView_exit = (ImageView) view_popup.findViewById(R.id.imageView_exit);

        jcVideoPlayer.setVisibility(View.VISIBLE);

        // Only the exit icon and the make-now button are wired to onClick in this class.
        imageView_exit.setOnClickListener(this);
        button_makeNow_preview.setOnClickListener(this);
    }

    // rgChannel_secondLevel循环添加很多 RadioButton
    private void initSecondTab() {
        // A single params object is reused for every button, each getting 10px side margins.
        RadioGroup.LayoutParams rbLayoutParams = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < categoryDetailListBeans.size(); i++) {
            RadioButton rb = (RadioButton) inflater.inflate(R.layout.tab_rb_second, null);
            // The id is the list index, letting the checked-change listener and setData look up
            // categoryDetailListBeans directly with the checked id.
            rb.setId(i);
            rbLayoutParams.setMargins(10, 0, 10, 0);
            rb.setText(categoryDetailListBeans.get(i).getName());
            rb.setTextSize(12);
            rgChannel_secondLevel.addView(rb, rbLayoutParams);
        }


    }

    /**
     * Sets up the adapter over listBeans; the list and adapter are recreated each time this runs,
     * so responses always write into the current list.
     */
    @Override
    protected void initAction() {

        listBeans = new ArrayList<>();
        adapter = new IndexHandPickAdapter(getActivity(), listBeans);
        adapter.setTemplate(true);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerview.setLayoutManager(layoutManager);
        // With gap handling off, the scroll listener below calls invalidateSpanAssignments
        // whenever scrolling changes state, forcing a fresh layout so staggered items are
        // reassigned to columns instead of leaving gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);

        // The RecyclerView survives in the cached root, so without this guard a second run would
        // stack another 20px decoration.
        if (isSetSpace) {
            SpacesItemForRecycleView spaces = new SpacesItemForRecycleView(20);
            recyclerview.addItemDecoration(spaces);
            isSetSpace = false;
        }

        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        recyclerview.setNestedScrollingEnabled(false);

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });

    }

    /**
     * Requires a Serializable SearchBean under "search" in the arguments; without it this method
     * throws. Presenters and the popup are created first because every later response uses them.
     */
    @Override
    protected void obtainData() {
        localVideoPreviewPresenter=new LocalVideoPreviewPresenter(getActivity(),getContext(),this);
        posterPresenter = new PosterPresenter(this);
        initPopupWindow();
        inflater = LayoutInflater.from(getContext());
        SearchBean searchBean = (SearchBean) getArguments().getSerializable("search");
        cid = searchBean.getCatid();
        type = searchBean.getType();

        screentype = searchBean.getScreentype();

        // Example: type 4, catid 12 gives {catid=12, screentype=…, duration=0, sort=0} with no
        // type key, then MV list flag 5 and category flag 6 are requested.
        hashMap = new HashMap<>();
        hashMap.put("catid", "" + cid);
        hashMap.put("screentype", "" + screentype);
        hashMap.put("duration", "0");
        hashMap.put("sort", "0");
        // Types 117, 122 and 2 and any unlisted type go through flag 1 with the type sent as a
        // filter; MV types 110 and 4 use flag 5 and hide the sub-category strip.
        if (type == 117 || type == 122 || type == 2) {
            hashMap.put("type", "" + type);
            requestTask(1, "refresh");
        } else if (type == 110 || type == 4) {
            requestTask(5, "refresh");
            hvChannel_secondLevel.setVisibility(View.GONE);
        } else {
            hashMap.put("type", "" + type);
            requestTask(1, "refresh");
        }
        // Categories are always requested; the response builds the sub-tabs only when cid is
        // non-zero.
        requestTask(6, "refresh");


    }


    @Override
    protected void initEvent() {
        smartRefreshLayout.setEnableOverScrollBounce(true);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so page N+1 is fetched; video and H5
                // lists read page as an argument, while the MV list reads it from the "page" map
                // key.
                page++;
                if (type == 117 || type == 1 || type == 122 || type == 2) {
                    requestTask(1, "loadMore");
                } else if (type == 3) {
                    requestTask(2, "loadMore");
                } else if (type == 110 || type == 4) {
                    hashMap.put("page", page + "");
                    requestTask(5, "loadMore");
                } else {
                    requestTask(1, "loadMore");
                }


            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh returns to page 1; "update" is handled exactly like "refresh" in
                // onRequestData, replacing the list.
                page = 1;
                if (type == 117 || type == 1 || type == 122 || type == 2) {
                    requestTask(1, "update");
                } else if (type == 3) {
                    requestTask(2, "refresh");
                } else if (type == 110 || type == 4) {
                    hashMap.put("page", page + "");
                    requestTask(5, "refresh");
                } else {
                    requestTask(1, "update");
                }

                // Re-enables loading after a previous empty page set the no-more-data state;
                // REFRESH_FOOTER_FINISH is a static field, so the text applies to every
                // ClassicsFooter.
                smartRefreshLayout.setEnableLoadMore(true);
                smartRefreshLayout.setNoMoreData(false);
                ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
            }
        });

        // checkedId is the list index assigned in initSecondTab. Checking the first button in the
        // category response (case 6) also fires this listener if it is registered by then, which
        // triggers the first filtered load.
        rgChannel_secondLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                hashMap.put("sub_catid", categoryDetailListBeans.get(checkedId).getId() + "");
                page = 1;
                smartRefreshLayout.setNoMoreData(false);
                // Unlisted types reach no branch here, so switching tabs sends no request for
                // them.
                if (type == 117 || type == 1 || type == 122 || type == 2) {
                    requestTask(1, "update");
                } else if (type == 3) {
                    requestTask(2, "refresh");
                } else if (type == 110 || type == 4) {
                    hashMap.put("page", page + "");
                    requestTask(5, "refresh");
                }

            }
        });

    }

    /**
     * Maps a flag to a presenter call; loadFlag 4 means replace the list and 5 means append. Flags
     * 1–5 read msg[0], so calling them with no message throws an index error; later flags ignore
     * msg and always use 4.
     */
    @Override
    public void onRequestData(int flag, String... msg) {
        HashMap<String, String> params = new HashMap<>();
        switch (flag) {
            case 1:
                if (msg[0].equals("refresh") || msg[0].equals("update")) {
                    // Flags 1 and 3 share filterVideo and differ only in its first argument; flags
                    // 2 and 4 pass the flag itself to getH5Filter.
                    posterPresenter.filterVideo(1, 4, hashMap, page, CommonConstants.PAGENUM);
                } else if (msg[0].equals("loadMore")) {
                    posterPresenter.filterVideo(1, 5, hashMap, page, CommonConstants.PAGENUM);
                }
                break;
            case 2:
                if (msg[0].equals("refresh") || msg[0].equals("update")) {
                    posterPresenter.getH5Filter(hashMap, page, CommonConstants.PAGENUM, flag, 4);
                } else if (msg[0].equals("loadMore")) {
                    posterPresenter.getH5Filter(hashMap, page, CommonConstants.PAGENUM, flag, 5);
                }
                break;
            case 3:
                if (msg[0].equals("refresh") || msg[0].equals("update")) {
                    posterPresenter.filterVideo(3, 4, hashMap, page, CommonConstants.PAGENUM);
                } else if (msg[0].equals("loadMore")) {
                    posterPresenter.filterVideo(3, 5, hashMap, page, CommonConstants.PAGENUM);
                }
                break;
            case 4:
                if (msg[0].equals("refresh") || msg[0].equals("update")) {
                    posterPresenter.getH5Filter(hashMap, page, CommonConstants.PAGENUM, flag, 4);
                } else if (msg[0].equals("loadMore")) {
                    posterPresenter.getH5Filter(hashMap, page, CommonConstants.PAGENUM, flag, 5);
                }
                break;
            case 5:
                if (msg[0].equals("refresh") || msg[0].equals("update")) {
                    posterPresenter.getMvData(flag, 4, hashMap);
                } else if (msg[0].equals("loadMore")) {
                    posterPresenter.getMvData(flag, 5, hashMap);
                }
                break;
            case 6:
                posterPresenter.getPosterCategory(flag, 4, cid);
                break;
            case 7:
                // Needs listBeanSelect, so it is only valid after onItemClick.
                posterPresenter.getVideoPreViewData(flag, 4, listBeanSelect.getId(), 2);
                break;
            case 8:
                posterPresenter.getMvPreviewData(flag, 4, listBeanSelect.getId() + "");
                break;
            case 9:
                // Validates the stored login; reads App.loginSmsBean, which callers check for null
                // first.
                posterPresenter.getUserIndexStatus(flag, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
            case 10:
                params.put("userid", App.loginSmsBean.getUserid());
                params.put("id", listBeanSelect.getId() + "");
                // The collect type sent is 4 for MV categories and 2 for video ones; other types
                // send no type key.
                if (type == 110 || type == 4) {
                    params.put("type", "4");
                } else if (type == 122 || type == 117 || type == 2) {
                    params.put("type", "2");
                } else if (type == 5 || type == 6) {
                    params.put("type", "2");
                }
                posterPresenter.judgeCollect(params, flag, 4);

                break;
            case 11:
                params.put("userid", App.loginSmsBean.getUserid());
                params.put("id", listBeanSelect.getId() + "");
                if (type == 110 || type == 4) {
                    params.put("type", "4");
                } else if (type == 122 || type == 117 || type == 2) {
                    params.put("type", "2");
                } else if (type == 5 || type == 6) {
                    params.put("type", "2");
                }
                posterPresenter.collectWork(params, flag, 4);

                break;
            case 12:
                posterPresenter.createMvData(flag, 4, listBeanSelect.getId() + "");

                break;
            case 13:
                posterPresenter.getLocalVideoPreVidewData(flag,4,listBeanSelect.getId()+"");
                break;
            case 15:
                // The zip and edit-data requests use the selected template id and the logged-in
                // user id.
                posterPresenter.getZipSourceData(flag,4,listBeanSelect.getId()+"",App.loginSmsBean.getUserid());
                break;
            case 16:
                posterPresenter.getLocalVideoEditData(flag,4,listBeanSelect.getId()+"",App.loginSmsBean.getUserid());
                break;
            case 17:
                posterPresenter.getUserIndexStatus(flag,4,App.loginSmsBean.getAppkey(),App.loginSmsBean.getAccesstoken(),App.loginSmsBean.getUserid());
                break;
        }
    }

    @Override
    public void onSuccess(int flag, Object response, int loadFlag) {
        // Every response is cast to RequestResultBean before dispatching on the flag that
        // requested it.
        super.onSuccess(flag, response, loadFlag);
        final RequestResultBean requestResultBean = (RequestResultBean) response;
        switch (flag) {
            case 1:
                DataBean dataBean = (DataBean) requestResultBean.getData();
                if (dataBean != null) {
                    // A replace load clears the grid and toggles the empty view; an append load
                    // adds items, and an empty page marks no more data so further pull-ups stop.
                    // Example: if page 3 returns 0 items, setNoMoreData(true). A null data object
                    // leaves the list untouched.
                    if (loadFlag == 4) {
                        listBeans.clear();
                        listBeans.addAll(dataBean.getList());
                        if (listBeans.size() == 0) {
                            noData.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            noData.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        }

                    } else if (loadFlag == 5) {

                        if (dataBean.getList().size() == 0) {
                            smartRefreshLayout.setNoMoreData(true);
                        } else {
                            ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
                        }
                        listBeans.addAll(dataBean.getList());
                    }
                    adapter.notifyDataSetChanged();

                }

                break;
            case 2:
                // Same replace or append handling as case 1, but the items come from getLists.
                DataBean dataBean_h5 = (DataBean) requestResultBean.getData();
                if (dataBean_h5 != null) {
                    if (loadFlag == 4) {
                        listBeans.clear();
                        listBeans.addAll(dataBean_h5.getLists());
                        if (listBeans.size() == 0) {
                            noData.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            noData.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        }

                    } else if (loadFlag == 5) {
                        if (dataBean_h5.getLists().size() == 0) {
                            smartRefreshLayout.setNoMoreData(true);
                        } else {
                            ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
                        }
                        listBeans.addAll(dataBean_h5.getLists());
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case 3:
                DataBean dataBean_contensite = (DataBean) requestResultBean.getData();
                if (dataBean_contensite != null) {
                    if (loadFlag == 4) {
                        listBeans.clear();
                        listBeans.addAll(dataBean_contensite.getList());
                        if (listBeans.size() == 0) {
                            noData.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            noData.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        }

                    } else if (loadFlag == 5) {

                        if (dataBean_contensite.getLists().size() == 0) {
                            smartRefreshLayout.setNoMoreData(true);
                        } else {
                            ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
                        }
                        listBeans.addAll(dataBean_contensite.getLists());
                    }
                    adapter.notifyDataSetChanged();
                }

                break;
            case 4:
                DataBean dataBeanH5Contentsite = (DataBean) requestResultBean.getData();
                if (dataBeanH5Contentsite != null) {
                    if (loadFlag == 4) {
                        listBeans.clear();
                        listBeans.addAll(dataBeanH5Contentsite.getLists());
                        if (listBeans.size() == 0) {
                            noData.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            noData.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        }

                    } else if (loadFlag == 5) {
                        if (dataBeanH5Contentsite.getLists().size() == 0) {
                            smartRefreshLayout.setNoMoreData(true);
                        } else {
                            ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
                        }
                        listBeans.addAll(dataBeanH5Contentsite.getLists());
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case 5:
                DataBean dataBean_mv = (DataBean) requestResultBean.getData();
                if (dataBean_mv != null) {
                    if (loadFlag == 4) {
                        listBeans.clear();
                        listBeans.addAll(dataBean_mv.getLists());
                        if (listBeans.size() == 0) {
                            noData.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            noData.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        }

                    } else if (loadFlag == 5) {
                        if (dataBean_mv.getLists().size() == 0) {
                            smartRefreshLayout.setNoMoreData(true);
                        } else {
                            ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
                        }
                        listBeans.addAll(dataBean_mv.getLists());
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case 6:
                // The local listBeans shadows the grid field and holds sub-categories only.
                PosterCategoryBean posterCategoryBean = (PosterCategoryBean) requestResultBean.getData();
                ArrayList<PosterCategoryBean.PosterCategoryDetailBean> listBeans = posterCategoryBean.getList();
                // With cid 0 no sub-tabs are built and no filtered load is triggered from here.
                if (cid != 0) {
                    categoryDetailListBeans.addAll(listBeans);
                    initSecondTab();

                    if (listBeans.size() > 0) {
                        ((RadioButton) rgChannel_secondLevel.getChildAt(0)).setChecked(true);
                    }
                }

                break;
            case 7:
                // Video template preview: sizes the player to the screen type, plays through the
                // caching proxy, fills the counts, price and description, then shows the popup.
                videoPreviewBean = (VideoPreviewBean) requestResultBean.getData();
                VideoPreviewBean.ListBean listBean = videoPreviewBean.getList();
                int screen_type = listBean.getScreen_type();
                jcVideoPlayer.setLayoutParams(setScreenSize(screen_type));
                url = listBean.getUrl();

                if (proxy == null) {
                // Cache file names join the last two URL path segments, e.g. ".../abc/clip.mp4"
                // becomes "abcclip.mp4", so equal file names in different folders do not collide.
                proxy = App.getBuilder(getContext()).fileNameGenerator(new FileNameGenerator() {
                    @Override
                    public String generate(String url) {
                        String[] videoName = url.split("/");
                        return videoName[videoName.length - 2] + videoName[videoName.length - 1];
                    }
                }).build();
                }
                // Playback goes through the local proxy URL so the video is cached while it
                // streams.
                String proxyUrl = proxy.getProxyUrl(url);
                template_type = listBean.getTemplate_type();
                // Template type 1 thumbnails are loaded as given; other types get a fixed host
                // prefix before the thumbnail path.
                if (template_type == 1) {
                    jcVideoPlayer.setUp(proxyUrl, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
                    Glide.with(getContext()).load(Uri.parse(listBean.getThumb())).into(jcVideoPlayer.thumbImageView);
                } else {
                    jcVideoPlayer.setUp(proxyUrl, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
                    Glide.with(getContext()).load(Uri.parse("http://res.media.example/" + listBean.getThumb())).into(jcVideoPlayer.thumbImageView);
                }
                VideoPreviewBean.ListBean.ParamBean paramBean = listBean.getParam();

                if (paramBean != null) {
                    // The image slot count includes video slots, e.g. 3 images and 1 video show 4;
                    // the same sum is later passed to the editor as imageCount.
                    imageCount = paramBean.getImage() + paramBean.getVideo();
                    textView_canimage.setText("" + imageCount);
                    textView_cantext.setText("" + paramBean.getText());
                    textView_play_num.setText("" + paramBean.getVideo());
                }
                is_contains_video = listBean.getIs_contain_video();

                // A price of 0 shows the free label; otherwise the price is followed by the unit
                // text.
                if (listBean.getPrice() == 0) {
                    textView_price_type.setText("免费");
                } else {
                    textView_price_type.setText(listBean.getPrice() + "小白豆");
                }
                // vip_template is parsed as a float, so a non-numeric value throws; "1" replaces
                // the price with the VIP badge.
                if (Float.parseFloat(listBean.getVip_template()) == 1.0f) {
                    textView_price_type.setVisibility(View.GONE);
                    imageView_vip_preview.setVisibility(View.VISIBLE);
                } else {
                    textView_price_type.setVisibility(View.VISIBLE);
                    imageView_vip_preview.setVisibility(View.GONE);
                }
                textView_price_type.setTextColor(Color.rgb(255, 180, 0));

                textView_title.setText(listBeanSelect.getTitle());
                String time = DateUtils.secondTFormat(listBean.getDuration());
                textView_play_time.setText(time);
                textView_play_screendetail.setText(listBeanSelect.getDpi());

                String desc = listBean.getDescribe();
                if (desc != null) {
                    textView_desc.setText(desc);
                    textView_desc.setVisibility(View.VISIBLE);
                } else {
                    textView_desc.setVisibility(View.GONE);
                }
                textView_desc.setText(listBean.getDescribe());


                showPopupWindow();


                break;
            case 8:
                // MV preview: only error 0 fills the popup; the URL is played directly without the
                // proxy, and the counts, time, description and sample images are hidden because MV
                // previews lack them.
                if (requestResultBean.getError() == 0) {
                    videoPreviewBean = (VideoPreviewBean) requestResultBean.getData();
                    VideoPreviewBean.ListBean listBean1 = videoPreviewBean.getList();

                    jcVideoPlayer.setLayoutParams(setScreenSize(listBean1.getScreentype()));

                    url = listBean1.getUrl();

                    jcVideoPlayer.setUp(url, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);


                    Glide.with(this).load(Uri.parse(listBean1.getThumb())).into(jcVideoPlayer.thumbImageView);
                    if (listBean1.getPrice() == 0) {
                        textView_price_type.setText("免费");
                    } else {
                        textView_price_type.setText(listBean1.getPrice() + "小白豆");
                    }

                    textView_price_type.setTextColor(Color.rgb(255, 180, 0));
                    textView_play_screendetail.setText(listBeanSelect.getDpi());
                    textView_title.setText(listBeanSelect.getTitle());

                    // Clears the margins on the screen icon, since the text beside it is hidden
                    // for MV previews.
                    RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) imageView_screendetail.getLayoutParams();
                    layoutparams.setMargins(0, 0, 0, 0);
                    imageView_screendetail.setLayoutParams(layoutparams);


                    textView_canimage.setVisibility(View.GONE);
                    textView_cantext.setVisibility(View.GONE);
                    textView_play_num.setVisibility(View.GONE);
                    textView_play_time.setVisibility(View.GONE);
                    textView_desc.setVisibility(View.GONE);
                    imageView1.setVisibility(View.GONE);
                    imageView2.setVisibility(View.GONE);
                    imageView3.setVisibility(View.GONE);
                    imageView4.setVisibility(View.GONE);
                    jcVideoPlayer.setVisibility(View.VISIBLE);
                    button_makeNow_preview.setVisibility(View.VISIBLE);

                    showPopupWindow();
                } else {
                    ToastUtil.show(requestResultBean.getMsg());
                    button_makeNow_preview.setVisibility(View.GONE);
                }
                break;
            case 9:
                //登录是否有效
                if (requestResultBean.getError() == 2 || requestResultBean.getError() == 200) {
                    // Error 2 or 200 marks the login invalid: the stored "userBean" is removed and
                    // isLogin becomes false, so the make-now and collect actions send the user to
                    // login.
                    isLogin = false;
                    SPUtils.clearSp(getContext(), "userBean");
                    ToastUtil.show(requestResultBean.getMsg());
                } else {
                    isLogin = true;
                }
                break;
            case 10:
                // The data object is re-serialised with Gson so its "iscollect" field can be read
                // as JSON; a missing field raises JSONException, which is only logged.
                String json = new Gson().toJson(requestResultBean.getData());
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json);
                    boolean iscollect = jsonObject.getBoolean("iscollect");

                    // "init" reports no toast; only the click result in case 11 tells the user.
                    setImageCollect(iscollect, "init");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;
            case 11:
                String json_result = new Gson().toJson(requestResultBean.getData());
                JSONObject jsonObjects;
                try {
                    jsonObjects = new JSONObject(json_result);
                    boolean iscollect = jsonObjects.getBoolean("iscollect");
                    setImageCollect(iscollect, "click");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 12:
                // Opens the MV gallery with the created bean and type "system" when logged in,
                // otherwise prompts for login.
                if (App.loginSmsBean != null) {
                    CreateMvBean mvBean = (CreateMvBean) requestResultBean.getData();
                    Intent intent = new Intent(getActivity(), GalleryMvActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", mvBean);
                    bundle.putString("type", "system");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtil.show("请先登录");
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    loginIntent.putExtra("flag", "other");
                    startActivity(loginIntent);

                }

                break;
            case 13:
                // Preview for template types 5 and 6: like case 7 but without the proxy, with
                // optional background music, and the card badge.
                videoPreviewBean = (VideoPreviewBean) requestResultBean.getData();
                VideoPreviewBean.ListBean listBean2 = videoPreviewBean.getList();
                jcVideoPlayer.setLayoutParams(setScreenSize(listBean2.getScreen_type()));
                url = listBean2.getUrl();
                String bgmusic_url=listBean2.getBgmusic_url();
                // Audio is loaded only for a non-null, non-empty music URL.
                if (bgmusic_url!=null&&!bgmusic_url.equals("")) {
                    jcVideoPlayer.initPlayAudio(bgmusic_url);
                }

                template_type = listBean2.getTemplate_type();
                if (template_type == 1) {
                    jcVideoPlayer.setUp(url, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
                    Glide.with(getContext()).load(Uri.parse(listBean2.getThumb())).into(jcVideoPlayer.thumbImageView);
                } else {
                    jcVideoPlayer.setUp(url, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
                    Glide.with(getContext()).load(Uri.parse(listBean2.getThumb())).into(jcVideoPlayer.thumbImageView);
                    // Non-type-1 templates hide the player's title text.
                    jcVideoPlayer.titleTextView.setVisibility(View.GONE);
                }

                VideoPreviewBean.ListBean.ParamBean paramBean_loacl = listBean2.getParam();

                if (paramBean_loacl != null) {
                    imageCount = paramBean_loacl.getImage() + paramBean_loacl.getVideo();
                    // Unlike case 7, the image count shown here excludes videos, while imageCount
                    // still sums both.
                    textView_canimage.setText("" + paramBean_loacl.getImage());
                    textView_cantext.setText("" + paramBean_loacl.getText());
                    textView_play_num.setText("" + paramBean_loacl.getVideo());
                }
                is_contains_video = listBean2.getIs_contain_video();

                if (listBean2.getPrice() == 0) {
                    textView_price_type.setText("免费");
                } else {
                    textView_price_type.setText(listBean2.getPrice() + "小白豆");
                }
                if (Float.parseFloat(listBean2.getVip_template()) == 1.0f) {
                    textView_price_type.setVisibility(View.GONE);
                    imageView_vip_preview.setVisibility(View.VISIBLE);
                } else {
                    textView_price_type.setVisibility(View.VISIBLE);
                    imageView_vip_preview.setVisibility(View.GONE);
                }
                textView_price_type.setTextColor(Color.rgb(255, 180, 0));


                String time_loacl = DateUtils.secondTFormat(listBean2.getDuration());
                textView_play_time.setText(time_loacl);
                textView_play_screendetail.setText(listBean2.getDpi());

                if (listBean2.getDescribe() != null) {
                    textView_desc.setText(listBean2.getDescribe());
                    textView_desc.setVisibility(View.VISIBLE);
                } else {
                    textView_desc.setVisibility(View.GONE);
                }

                ImageView video_show_card = (ImageView) view_popup.findViewById(R.id.video_show_card);
                // The card badge shows only when is_card and card_type are both 1.
                if (listBean2.getIs_card() == 1 && listBean2.getCard_type() == 1) {
                    video_show_card.setVisibility(View.VISIBLE);
                } else {
                    video_show_card.setVisibility(View.GONE);
                }


                showPopupWindow();


                break;
            case 15:
                // On success the zip bean is kept for the editor and judgeZip runs on the shared
                // single-thread executor, off the main thread.
                if(requestResultBean.getError()==0){
                    zipModelBean = (ZipModelBean) requestResultBean.getData();
                    ExecutorsUtils.getSingleExcutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is true for every template type except 6.
                            boolean userBai=videoPreviewBean.getList().getTemplate_type()!=6?true:false;
                            localVideoPreviewPresenter.setVeTemplate(userBai);
                            localVideoPreviewPresenter.judgeZip(zipModelBean);
                        }
                    });
                }else{
                    ToastUtil.show(requestResultBean.getMsg());
                }

                break;
            case 16:
                if(requestResultBean.getError()==0){
                    // The engine license is initialised only when the current one is not valid,
                    // then fonts are checked; searchFont needs path, which onSuccess(String) set
                    // before requesting flag 16.
                    localVideoEditBean = (LocalVideoEditBean) requestResultBean.getData();
                    if(!License.instance().isValid()){
                        License.init(localVideoEditBean.getLicense());
                    }
                    searchFont();

                }else{
                    ToastUtil.show(requestResultBean.getMsg());
                }

                break;
            case 17:
                // The refreshed user data is converted to LoginSmsBean, saved under "userBean" and
                // read back into App.loginSmsBean, so the VIP check below uses the fresh status.
                String jsonLogin = new Gson().toJson(requestResultBean.getData());
                LoginSmsBean loginSmsBean = new Gson().fromJson(jsonLogin, LoginSmsBean.class);
                SPUtils.saveObj2SP(getContext(), loginSmsBean, "userBean");
                App.loginSmsBean = (LoginSmsBean) SPUtils.getObjFromSp(getContext(), "userBean");
                // VIP users proceed to the zip download (15); others are sent to the membership
                // screen.
                if(judgeUserStatus()){
                    popupWindowUtils.dismissPopupWindow();
                    requestTask(15);
                }else{
                    skipToVipManager();
                }
                break;
        }
        // Both indicators are stopped after every flag, including non-list ones, where the calls
        // find nothing running.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    private void skipToVipManager() {
        Intent intent=new Intent(getActivity(), UpdateMemberActivity.class);
        startActivity(intent);
    }

    /**
     * True only when a user is logged in and their vip value is non-zero; a missing login also
     * shows a prompt.
     */
    private boolean judgeUserStatus() {
        boolean isVipUser = false;
        if(App.loginSmsBean!=null){
            if(App.loginSmsBean.getVip()!=0){
                isVipUser=true;
            }else{
                isVipUser=false;
            }
        }else{
            ToastUtil.show(R.string.please_login);
            isVipUser = false;
        }
        return isVipUser;
    }

    /**
     * 跳转到模板编辑界面
     */
    private void skipToLocalVideoEditActivity() {

        // Type 5 templates open in the template editor; every other type reaching here opens
        // LocalVideoEditActivity.
        if(videoPreviewBean.getList().getTemplate_type()==5){
            // An empty list means searchFont found no template fonts, so the locally stored font
            // paths are used instead.
            if(veFontPathList.size()==0){
                veFontPathList= VeFontUtil.getFontLocatPath();
            }
            VeTemplatePresenter presenter = new VeTemplatePresenter(getActivity());
            presenter.setOnVeTemplateCallBack(new OnVeTemplateCallBack() {
                @Override
                public void pickMultiImage(@NotNull String path) {
                    ArrayList<String> imageList=new ArrayList<>();


                    VideoPreviewBean.ListBean listBean = videoPreviewBean.getList();
                    String title = listBean.getTitle();
                    int screenType = listBean.getScreen_type();
                    int templateId = videoPreviewBean.getList().getId();
                    // The editor starts with an empty image list plus the template's title, screen
                    // type and id.
                    TemplateEditActivity.start(getActivity(), path, imageList, title, screenType, templateId);

                }
            });

            presenter.setVeFontPathList(path,veFontPathList);
        }else{
            // Passes the unzip path, template id, zip bean and edit bean that the earlier steps
            // collected.
            Intent intent = new Intent(getActivity(), LocalVideoEditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("unZipPath", path);
            bundle.putString("id", listBeanSelect.getId() + "");
            bundle.putSerializable("zipModelBean", zipModelBean);
            bundle.putSerializable("localVideoEditBean", localVideoEditBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 查找字体
     */
    public void searchFont() {
        // Reset before any download starts, because onFinished compares this count with the number
        // of fonts requested.
        countNum = 0;
        // Type 6 downloads the fonts DownloadFontsUtils reports as needed; other types read the
        // fonts declared by the template under path.
        if(videoPreviewBean.getList().getTemplate_type()==6){
            list_font = DownloadFontsUtils.getInstance().getNeedFonts(getContext(),localVideoEditBean);
            if(list_font.size()>0){
                materialPrepareDialog = new MaterialPrepareDialog(getContext(),R.style.CustomTheme_Dialog);
                materialPrepareDialog.show();
                downloadFonts(list_font);
            }else{
                skipToLocalVideoEditActivity();
            }
        }else{
            veTemplateFont = VeFontUtil.getVeTemplateFont(path);
            veFontPathList.clear();
            if(veTemplateFont.size()>0){
                materialPrepareDialog = new MaterialPrepareDialog(getContext(),R.style.CustomTheme_Dialog);
                materialPrepareDialog.show();
                for(int i=0;i<veTemplateFont.size();i++){
                    // The extension is the text after the last dot of the font URL. Example: URL
                    // ".../Bold.ttf" with postscript "Foo-Bold" saves to fontDir + "Foo-Bold.ttf".
                    String filename = veTemplateFont.get(i).getFonturl();
                    String[] split = filename.split("\\.");
                    String laststr = split[split.length - 1];
                    laststr = "." + laststr;
                    String fontpath = App.fontDir + veTemplateFont.get(i).getPostscript() + laststr;
                    Log.i("fontpath", fontpath);
                    veFontPathList.add(fontpath);
                    // Each download reports back to this fragment; onFinished opens the editor
                    // once all have finished.
                    XutilsHttp.getInstance().downFile(veTemplateFont.get(i).getFonturl(),fontpath,this);
                }
            }else{
                skipToLocalVideoEditActivity();
            }
        }
    }

    /**
     * Same extension rule as searchFont, but files are named by the font's label; completion is
     * counted in onFinished.
     */
    private void downloadFonts(List<FontsNewBean.ListBean.FontlistBean> list_font) {

        for (int i = 0;i< list_font.size();i++) {
            String filepath = list_font.get(i).getFilepath();
            String[] split = filepath.split("\\.");
            String laststr = split[split.length - 1];
            laststr = "." + laststr;
            XutilsHttp.getInstance().downFile(list_font.get(i).getFilepath(), App.fontDir + list_font.get(i).getLabel() + laststr, this);

        }


    }

    /**
     * Stops both indicators so a failed request does not leave a spinner running; the list is left
     * unchanged.
     */
    @Override
    public void onError(int flag, int error, String errMsg, int loadFlag) {
        super.onError(flag, error, errMsg, loadFlag);
        //关闭加载框
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Toasts only for the "click" state, black for a new favourite and white for a removal; "init"
     * is silent.
     */
    private void setImageCollect(boolean iscollect, String state) {

        if (iscollect) {
            if (state.equals("click")) {
                ToastUtils.show(getContext(), "收藏成功!", Color.BLACK, true);
            }
        } else {
            if (state.equals("click")) {
                ToastUtils.show(getContext(), "取消收藏!", Color.WHITE, false);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Stored first because every later request and the make-now button read the selected item.
        listBeanSelect = listBeans.get(position);


        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Poster categories (type 1) open the poster maker directly, with no preview popup.
        if (type == 1) {
            intent.setClass(getActivity(), PosterMakeActivity.class);
            bundle.putInt("id", listBeanSelect.getId());
            intent.putExtras(bundle);
            startActivity(intent);
        }else if(type == 2 || type == 117 || type == 122){
            // The login check runs only when a user is stored, as a separate request from the
            // preview, so isLogin keeps its previous value until flag 9 answers.
            if (App.loginSmsBean != null) {
                requestTask(9);
            }
            // Template types 6 and 5 use the local preview (13); other video templates use flag 7.
            if(listBeanSelect.getTemplate_type()==6||listBeanSelect.getTemplate_type()==5){
                requestTask(13);
            }else{
                requestTask(7);
            }
        } else if (type == 4 || type == 110) {
            if (App.loginSmsBean != null) {
                requestTask(9);
            }
            requestTask(8);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Receives every String posted on the event bus on the main thread; only values 1–3 change the
     * sort.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSort(String s) {
        try {
            sort = Integer.parseInt(s);
            if (sort == 1 || sort == 2 || sort == 3) {
                // Types 1 and 2 reload through flag 1 with the page key, sort and catid set; all
                // others reload through the H5 flag 2. A non-numeric string throws
                // NumberFormatException, which is caught and logged.
                if (type == 1 || type == 2) {
                    hashMap.put("page", "1");
                    hashMap.put("sort", sort + "");
                    hashMap.put("catid", cid + "");
                    requestTask(1, "refresh");
                } else {
                    hashMap.put("sort", sort + "");
                    requestTask(2, "refresh");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setData(Bundle bundle) {
        // The grid is cleared at once, before any new data arrives.
        if (listBeans != null) {
            listBeans.clear();
            adapter.notifyDataSetChanged();
        }
        String flag = bundle.getString("type");

        if (flag != null) {
            // Only the "filter" type is handled: the passed map replaces hashMap, and catid and
            // page 1 are restored on it.
            if ("filter".equals(flag)) {
                hashMap = (HashMap<String, String>) bundle.getSerializable("map");
                hashMap.put("catid", cid + "");
                page = 1;
                hashMap.put("page", "1");

                // The checked id is -1 when no sub-tab is selected, so sub_catid is only set when
                // one is.
                int position = rgChannel_secondLevel.getCheckedRadioButtonId();
                if (position >= 0) {
                    hashMap.put("sub_catid", categoryDetailListBeans.get(position).getId() + "");
                }
                // Without a "type" key no request is sent and the grid stays empty. MV types have
                // the key removed and load through flag 5; every other type uses flag 1.
                if (hashMap.containsKey("type")) {
                    String type = hashMap.get("type");
                    if (type.equals("4") || type.equals("110")) {
                        hashMap.remove("type");
                        requestTask(5, "refresh");
                    } else {
                        requestTask(1, "refresh");
                    }

                }
            }

        }

    }

    /**
     * Only read and written through this getter and setter in this class.
     */
    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    /**
     * Changes the player's current layout params in place and returns them. Example, width 1080:
     * landscape (5 or 2) gives 972×546, portrait (6 or 1) gives 607×1079, anything else gives
     * 972×972.
     */
    public RelativeLayout.LayoutParams setScreenSize(int screentype) {
        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) jcVideoPlayer.getLayoutParams();
        // The int returned here is used as the screen width in pixels.
        int width1 = PhoneInfoUtils.getDisplayMetrics(getContext());

        if (screentype == 5 || screentype == 2) {//横屏
            layoutparams.width = (int) (width1 * 0.9f);
            layoutparams.height = layoutparams.width * 9 / 16;
        } else if (screentype == 6 || screentype == 1) {//竖屏
            layoutparams.width = (int) (width1 * 0.5625f);
            layoutparams.height = layoutparams.width * 16 / 9;
        } else {
            layoutparams.width = (int) (width1 * 0.9f);
            layoutparams.height = layoutparams.width;
        }
        return layoutparams;
    }

    /**
     * Installs this fragment as the dismiss listener on each show, replacing the one set in
     * initPopupWindow; any exception while showing dismisses the popup instead.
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
     * Stops audio and all videos whenever the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        jcVideoPlayer.releaseMusicPlay();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        switch (v.getId()) {

            case R.id.imageView_exit:
                popupWindowUtils.dismissPopupWindow();

                break;

            case R.id.relativeLayout_popup_button: {
                // The popup closes before the checks, so an early return below leaves it closed.
                popupWindowUtils.dismissPopupWindow();
                // Without storage permission the flow stops here; once permission is granted,
                // permissionsResult creates the app folders.
                if (!PermissionUtils.getInstance().chekPermissions(getActivity(), permissions, permissionsResult)) {
                    return;
                }
                // isFastClick returns false for a click to be ignored.
                if (!ButtonFastClickUtils.isFastClick()) {
                    return;
                }

                MobclickAgent.onEvent(getActivity(),"videoTemplateCreateWork");

                jcVideoPlayer.releaseMusicPlay();
                JZVideoPlayerStandard.releaseAllVideos();

                // A missing user or an invalidated login (flag 9) sends the user to login.
                if (App.loginSmsBean == null || !isLogin) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);
                    return;
                }


                // Type 3 requests flag 6 here.
                if (type == 3) {
                    requestTask(6);
                } else if (type == 2 || type == 117 || type == 122 || type == 5||type==6) {
                    boolean isGoAhead=false;
                    // Editor choice by template type: 7 opens the H5 editor, 1 opens
                    // VideoEditActivity, 5 and 6 go through the zip flow, and anything else opens
                    // VideoEditFreeActivity.
                    if (template_type == 7) {
                        intent.setClass(getActivity(), NewH5EditActivity.class);
                        isGoAhead=true;
                    }else if(template_type==1){
                        intent.setClass(getActivity(), VideoEditActivity.class);
                        isGoAhead=true;
                    }else if(template_type==6||template_type==5) {
                        // VIP templates refresh the user status first (17), which continues to the
                        // zip step only for VIP users; free templates go straight to the zip
                        // request.
                        if (Float.parseFloat(listBeanSelect.getVip_template()) == 1.0f) {
                            requestTask(17);
                        } else {
                            popupWindowUtils.dismissPopupWindow();
                            requestTask(15);
                        }
                    }else{
                        intent.setClass(getActivity(), VideoEditFreeActivity.class);
                        isGoAhead=true;
                    }
                    if(isGoAhead){
                        bundle.putInt("id", listBeanSelect.getId());
                        bundle.putString("type", "system");
                        bundle.putInt("imageCount", imageCount);
                        bundle.putInt("is_contains_video", is_contains_video);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else if (type == 4 || type == 110) {//mv
                    MobclickAgent.onEvent(getActivity(),"MVTemplateCreateWork");
                    requestTask(12);
                }


            }
            break;
            // Only redirects to login when no user is stored or the login is invalid; otherwise
            // nothing happens in this branch.
            case R.id.imageView_collect: {
                if (App.loginSmsBean == null) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);
                    return;
                }
                if (!isLogin) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);
                    return;
                }
            }
            break;
            case R.id.imageView_share_template:
                intent.setClass(getActivity(), ShareActivity.class);
                // Reads the last preview, so this needs a preview to have loaded.
                VideoPreviewBean.ListBean listBean = videoPreviewBean.getList();

                bundle.putSerializable("share", new ShareDesc("" + listBean.getCode(), "" + listBean.getType(), listBean.getTitle(), listBean.getDescribe(), listBeanSelect.getThumb_small()));

                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }


    }

    /**
     * Only external storage write access is requested before templates are made.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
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
     * mkdirs also creates missing parent folders; its result is not checked.
     */
    private void createFloder(String path) {

        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Forwarded so PermissionUtils can call back into permissionsResult.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    /**
     * Releases playback, stops the caching proxy server and drops the reference, then unregisters
     * from the event bus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        jcVideoPlayer.releaseMusicPlay();
        JZVideoPlayerStandard.releaseAllVideos();
        if (proxy != null) {
            proxy.shutdown();
            proxy = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes the popup, stops playback and sets the host window back to full opacity; this assumes
     * the context is an Activity.
     */
    @Override
    public void onDismiss() {
        popupWindowUtils.dismissPopupWindow();
        jcVideoPlayer.releaseMusicPlay();
        JZVideoPlayerStandard.releaseAllVideos();
        WindowManager.LayoutParams lp =
                ((Activity) getContext()).getWindow().getAttributes();
        lp.alpha = 1.0f;
        ((Activity) getContext()).getWindow().setAttributes(lp);
    }

    /**
     * Download progress is not shown.
     */
    @Override
    public void onLoading(long total, long current, boolean isDownloading) {

    }

    @Override
    public void onSuccess(File result) {

    }

    /**
     * Nothing is done on failure here; the count advances only in onFinished.
     */
    @Override
    public void onFail(String reason) {

    }

    @Override
    public void onstart() {

    }


    /**
     * Counts each finished font download and opens the editor once the count equals the number
     * started for the current template kind. Example: 3 fonts open the editor on the third call.
     * The dialog check skips the hand-off when no dialog was shown.
     */
    @Override
    public void onFinished() {
        countNum++;
        if(videoPreviewBean.getList().getTemplate_type()==6){
            if (countNum == list_font.size()&&materialPrepareDialog!=null) {
                materialPrepareDialog.stopAnimation();
                materialPrepareDialog.disMissDialog();
                skipToLocalVideoEditActivity();
            }
        }else{
            if (countNum == veTemplateFont.size()&&materialPrepareDialog!=null) {
                materialPrepareDialog.stopAnimation();
                materialPrepareDialog.disMissDialog();
                skipToLocalVideoEditActivity();
            }
        }


    }

    /**
     * 编辑器跳转
     */
    private void skipPostEditActivity() {
        // Opens the poster editor only when the work bean has a work list; otherwise the template
        // is reported as unusable.
        if (workBean.getWorkListBeans() != null) {
            Intent loadPost = new Intent(getActivity(), PosterEditNewActivity.class);
            startActivity(loadPost);

        } else {
            ToastUtil.show("该模板暂时不能使用");
        }

    }

    /**
     * Created in obtainData with this fragment passed in as its callback.
     */
    private LocalVideoPreviewPresenter localVideoPreviewPresenter;
    /**
     * Set by the zip response (15) and handed to LocalVideoEditActivity.
     */
    private ZipModelBean zipModelBean;
    private LoadingDailog loadingDailog;
    /**
     * Set by the edit-data response (16); it supplies the license and the font list for type 6.
     */
    private LocalVideoEditBean localVideoEditBean;

    /**
     * Zip step finished: the unzip path is stored for searchFont and the editor, then edit data is
     * requested (flag 16).
     */
    @Override
    public void onSuccess(String path) {
        if(loadingDailog!=null){
            loadingDailog.dismiss();
        }
        this.path=path;
        requestTask(16);
    }

    /**
     * Zip step failed: the reason is shown and the flow stops here.
     */
    @Override
    public void failure(String msg) {
        ToastUtil.show(msg);
        if(loadingDailog!=null){
            loadingDailog.dismiss();
        }
    }

}
