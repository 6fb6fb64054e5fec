/*
 * Shows a home tab made of a horizontal row of hot topics, a two-row tag strip and a grid of
 * templates that is paged with pull-to-refresh and load-more through PosterPresenter request code
 * 1. Tapping a template opens either a poster preview popup or a video preview popup. The video
 * popup's make button sends the user to an editor activity, or starts a chain of requests: VIP
 * status (9), template zip (8), the unpacked path arriving in onSuccess(String), edit data (10),
 * license setup, font downloads counted in onFinished, and finally the editor. Every request goes
 * out through onRequestData and comes back in onSuccess(int, Object, int). Along that chain the
 * methods share fields such as listBean, videoId, videoPreviewBean, path and countNum, so each
 * step relies on the fields the step before it set.
 */
package com.welvato.diy.gaoding.home.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cykjlibrary.util.FileUtil;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.quaveren.sxvideoengine.License;
import com.welvato.diy.R;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.callback.ZipDownloadCallback;
import com.welvato.diy.gaoding.home.adapter.HomeTagAdapter;
import com.welvato.diy.gaoding.home.adapter.HomeTemplateAdapter;
import com.welvato.diy.gaoding.home.adapter.HotCalendarAdapter;
import com.welvato.diy.gaoding.home.bean.HomeDataBean;
import com.welvato.diy.gaoding.home.bean.HomeSmallTopic;
import com.welvato.diy.gaoding.home.bean.HotspotTopic;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.model.bean.LocalVideoEditBean;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.VideoPreviewBean;
import com.welvato.diy.model.bean.ZipModelBean;
import com.welvato.diy.poster.model.PosterPreviewModelBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.ButtonFastClickUtils;
import com.welvato.diy.utils.DateUtils;
import com.welvato.diy.utils.DownloadFontsUtils;
import com.welvato.diy.utils.ExecutorsUtils;
import com.welvato.diy.utils.LayoutPragramUtils;
import com.welvato.diy.utils.PermissionUtils;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.utils.SpacesItemForRecycleView;
import com.welvato.diy.utils.XutilsHttp;
import com.welvato.diy.ve.bean.VeFontBean;
import com.welvato.diy.ve.ui.TemplateEditActivity;
import com.welvato.diy.ve.util.VeFontUtil;
import com.welvato.diy.ve.util.VeTemplatePresenter;
import com.welvato.diy.ve.weight.OnVeTemplateCallBack;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.H5WebActivity;
import com.welvato.diy.view.activity.LocalVideoEditActivity;
import com.welvato.diy.view.activity.LocalVideoPreviewPresenter;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.activity.NewH5EditActivity;
import com.welvato.diy.view.activity.VideoEditActivity;
import com.welvato.diy.view.activity.VideoEditFreeActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.dialog.MaterialPrepareDialog;
import com.welvato.diy.view.pop.PosterPreviewPop;
import com.welvato.diy.view.widget.JiaoZiPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * The path-taking onSuccess and onFail are driven by the zip presenter created in initVideoPop,
 * and onFinished counts font downloads started with this as the callback.
 */
public class HomeRecommendFragment extends BaseFragment implements ZipDownloadCallback, XDownLoadCallBack {

    @BindView(R.id.home_tag_list)
    RecyclerView home_tag_list;
    @BindView(R.id.recyclerView_hot_list)
    RecyclerView recyclerViewHotList;
    @BindView(R.id.rv_template_list)
    RecyclerView rvTemplateList;
    @BindView(R.id.smartRefreshLayout_poster_welvato)
    SmartRefreshLayout smartRefreshLayoutPosterWelvato;
    @BindView(R.id.top_text)
    TextView topText;

    private HomeTagAdapter homeTagAdapter;
    private HotCalendarAdapter hotCalendarAdapter;
    private PosterPresenter mPosterPresenter;
    private HomeTemplateAdapter homeTemplateAdapter;


    /**
     * sid is the tag id sent with list requests, and it changes on tag taps and jumps; bid comes
     * only from the arguments.
     */
    private String sid;
    private String bid;
    /**
     * The 1-based page of the template list. Load-more raises it before requesting, and a failed
     * load-more lowers it again.
     */
    private int page = 1;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout_ attributes are not resolved against a
        // container here.
        View mView = inflater.inflate(R.layout.fragment_home_recommend_layout, null);
        return mView;
    }

    @Override
    protected void initAction() {


    }


    /**
     * These lists back the hot topic, tag and template adapters, which are built around them in
     * initHot, initTag and initTemplateList.
     */
    private List<HotspotTopic> hotspotTopics = new ArrayList<>();
    private List<HomeSmallTopic> homeSmallTopicList = new ArrayList<>();
    private List<HomeDataBean.ListBean> listBeanList = new ArrayList<>();
    /**
     * The last tapped template. onRequestData cases 6 and 7 and the LocalVideoEditActivity launch
     * read its id later, so a template must have been tapped before those run.
     */
    private HomeDataBean.ListBean listBean;

    @Override
    protected void obtainData() {
        // Created before any request, because every requestTask path ends up in mPosterPresenter,
        // and results come back to this fragment's onSuccess.
        mPosterPresenter = new PosterPresenter(this);
        Bundle bundle = getArguments();
        sid = bundle.getString("sid");
        bid = bundle.getString("bid");
        // This raw value is rewritten into a column count by initTemplateList, which runs after
        // it.
        showType = bundle.getInt("showType");
        initHot();
        initTag();
        initTemplateList();
        // A sticky "jump_tag_temp" posted before this page existed arrives here and sets sid first.
        EventBus.getDefault().register(this);
        requestTask(1, "refresh");
    }

    private void initTemplateList() {
        // Turns the argument into a column count: 1 gives 3 columns and any other value gives 2,
        // for example 0 gives 2. The adapter gets the same count.
        showType = showType == 1 ? 3 : 2;
        GridLayoutManager mManager = new GridLayoutManager(getContext(), showType);
        // Adds a 10 spacing decoration between grid cells.
        SpacesItemForRecycleView recycleView = new SpacesItemForRecycleView(10);
        rvTemplateList.addItemDecoration(recycleView);
        rvTemplateList.setLayoutManager(mManager);
        homeTemplateAdapter = new HomeTemplateAdapter(getContext(), showType, R.layout.adapter_home_template_list_layout, listBeanList);
        rvTemplateList.setAdapter(homeTemplateAdapter);
        homeTemplateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listBean = (HomeDataBean.ListBean) adapter.getData().get(position);
                // Kept so the make button can later require VIP for free-use templates and so the
                // button label can be picked below.
                isFastVideo = listBean.isFreeUse();
                // A template with no tip_msg opens no popup at all.
                if (listBean.getTip_msg() == null)
                    return;

                // The poster value opens the poster popup, and the video value opens the video
                // preview. Any other tip_msg does nothing.
                if (listBean.getTip_msg().equalsIgnoreCase("海报")) {
                    // The poster popup is built once, on first use, and reused for later taps.
                    if (posterPreviewPop == null) {
                        posterPreviewPop = new PosterPreviewPop(getActivity());
                        posterPreviewPop.initPosterView(R.layout.poster_preview_popupwindow, 1);
                    }
                    PosterPreviewModelBean.Builder builder = new PosterPreviewModelBean.Builder();
                    builder.setThumb(listBean.getThumb_small())
                            .setTitle(listBean.getTitle())
                            .setId(String.valueOf(listBean.getId()))
                            .setWidth(listBean.getW_size())
                            .setHeight(listBean.getH_size()).setSmall_thumb("")
                            .setStatus(0).build();

                    PosterPreviewModelBean bean = new PosterPreviewModelBean(builder);
                    posterPreviewPop.setData(bean);
                    posterPreviewPop.showPopupWindow(getActivity());


                } else if (listBean.getTip_msg().equalsIgnoreCase("视频")) {
                    // The video popup views are built on first use. This must happen before
                    // text_makeNow_preview and videoCollectionBtn are touched below.
                    if (videoPop == null) {
                        initVideoPop();
                    }

                    if (isFastVideo) {
                        text_makeNow_preview.setText(R.string.vip_free_use);
                    } else {
                        text_makeNow_preview.setText(R.string.make_now);
                    }

                    videoId = listBean.getId();
                    // The collection request (11) reads collectionId, so it is kept equal to the
                    // tapped template id.
                    collectionId = videoId;
                    int type = listBean.getTemplate_type();
                    // Template types 5 and 6 load the preview through the local-video call (case
                    // 6), and all other types use getVideoPreViewData (case 7). Both results fill
                    // and show the same popup in onSuccess.
                    if (type == 6 || type == 5) {
                        requestTask(6);
                    } else {
                        requestTask(7);
                    }
                    // A logged-in user sends collection request 11 with "1" when the preview
                    // opens. The collect button sends "0". onSuccess case 11 sets the icon from
                    // either response.
                    if (App.loginSmsBean != null) {
                        requestTask(11, String.valueOf(1));
                    } else {
                        // A logged-out user gets the empty collect icon, and no request is sent.
                        videoCollectionBtn.setImageResource(R.mipmap.icon_collect3x);
                    }

                }
            }
        });
    }

    private void initVideoPop() {
        // The presenter takes this fragment as its callback, which is how the unpacked path
        // reaches onSuccess(String).
        localVideoPreviewPresenter = new LocalVideoPreviewPresenter(getActivity(), getContext(), this);
        videoPop = PopupWindowUtils.getInstance();
        viewVideoPopup = LayoutInflater.from(getContext()).inflate(R.layout.video_preview_popupwindow, null);
        jcVideoPlayer = viewVideoPopup.findViewById(R.id.videocontroller1);
        textView_video_title = viewVideoPopup.findViewById(R.id.textView_popup_title);
        textView_cantext = viewVideoPopup.findViewById(R.id.textView_cantext);
        textView_canimage = viewVideoPopup.findViewById(R.id.textView_canimage);
        textView_play_num = viewVideoPopup.findViewById(R.id.textView_play_num);
        textView_play_time = viewVideoPopup.findViewById(R.id.textView_play_time);
        textView_play_screendetail = viewVideoPopup.findViewById(R.id.textView_play_screendetail);
        textView_price_type = viewVideoPopup.findViewById(R.id.textView_price_type);
        textView_desc = viewVideoPopup.findViewById(R.id.textView_desc);
        imageView_vip_preview = viewVideoPopup.findViewById(R.id.imageView_vip_preview);
        RelativeLayout button_makeNow_preview = viewVideoPopup.findViewById(R.id.relativeLayout_popup_button);
        text_makeNow_preview = viewVideoPopup.findViewById(R.id.button_makeNow_preview);
        ImageView imageView_exit = viewVideoPopup.findViewById(R.id.imageView_exit);

        videoCollectionBtn = viewVideoPopup.findViewById(R.id.imageView_collect);
        imageView_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the background music and every player before closing, so audio does not
                // keep playing after the popup is gone.
                jcVideoPlayer.releaseMusicPlay();
                JZVideoPlayerStandard.releaseAllVideos();
                videoPop.dismissPopupWindow();
            }
        });
        button_makeNow_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first, whether or not the checks below pass.
                videoPop.dismissPopupWindow();
                // With &&, the fast-click check runs only after the storage permission check
                // passes. If permission is missing, PermissionUtils reports back through
                // permissionsResult.
                if (PermissionUtils.getInstance().chekPermissions(getActivity(), permissions, permissionsResult) && ButtonFastClickUtils.isFastClick()) {
                    jcVideoPlayer.releaseMusicPlay();
                    JZVideoPlayerStandard.releaseAllVideos();
                    // A logged-out user is sent to login with flag "other", and nothing else
                    // happens.
                    if (App.loginSmsBean == null) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LoginActivity.class);
                        intent.putExtra("flag", "other");
                        startActivity(intent);
                        return;
                    }
                    // Free-use templates need a VIP account, so a user with vip 0 is sent to the
                    // upgrade screen instead.
                    if (isFastVideo && App.loginSmsBean.getVip() == 0) {
                        startActivity(new Intent(getContext(), UpdateMemberActivity.class));
                        return;
                    }
                    // Reads videoPreviewBean, which the preview response (case 6 or 7) set when
                    // the popup was filled.
                    int template_type = videoPreviewBean.getList().getTemplate_type();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    boolean canIntent = false;
                    // Routes by template type: 1 goes to VideoEditActivity, 7 to
                    // NewH5EditActivity, 5 or 6 into the zip request chain, 9 into clip creation
                    // (12), and any other type to VideoEditFreeActivity. Only the direct activity
                    // routes set canIntent.
                    if (template_type == 1) {
                        canIntent = true;
                        intent.setClass(getActivity(), VideoEditActivity.class);
                    } else if (template_type == 7) {
                        canIntent = true;
                        intent.setClass(getActivity(), NewH5EditActivity.class);
                    } else if (template_type == 6 || template_type == 5) {
                        // A VIP template ("1") first refreshes the user status (9), and onSuccess
                        // then asks for the zip only if the user is VIP. Other templates ask for
                        // the zip (8) at once.
                        String isVip = videoPreviewBean.getList().getVip_template();
                        if (isVip.equalsIgnoreCase("1")) {
                            requestTask(9);
                        } else {
                            requestTask(8);
                        }
                    } else if (template_type == 9) {
                        requestTask(12);
                    } else {
                        canIntent = true;
                        intent.setClass(getActivity(), VideoEditFreeActivity.class);
                    }

                    if (canIntent) {
                        // imageCount and is_contains_video were filled by setDataForWindow for
                        // this same template.
                        bundle.putInt("id", videoId);
                        bundle.putString("type", "system");
                        bundle.putInt("imageCount", imageCount);
                        bundle.putInt("is_contains_video", is_contains_video);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });

        videoCollectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting needs a logged-in user. Otherwise login opens without the "other"
                // flag.
                if (App.loginSmsBean == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    requestTask(11, String.valueOf(0));
                }
            }
        });
    }


    /**
     * collectionId and videoId both hold the tapped template id, as set in the template click
     * handler.
     */
    private int collectionId;
    private int videoId;
    private boolean isFastVideo;
    /**
     * The path handed to onSuccess(String). It is used as the font source for non-type-6 templates
     * and as unZipPath for the editor.
     */
    private String path;
    private VideoPreviewBean videoPreviewBean;
    private LocalVideoPreviewPresenter localVideoPreviewPresenter;
    private LocalVideoEditBean localVideoEditBean;
    private ZipModelBean zipModelBean;

    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Called back by PermissionUtils. When the permission is granted it makes sure every working
     * directory exists before an editor writes into it.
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
            // When permission is denied only a toast is shown, and the make flow does not
            // continue.
            ToastUtil.show("权限被禁止后,可能导致部分功能不能使用");
        }
    };

    /**
     * mkdirs also creates any missing parent directories. Directories that already exist are left
     * alone, and the boolean result is not checked.
     */
    private void createFloder(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private PopupWindowUtils videoPop;
    private View viewVideoPopup;
    private JiaoZiPlayer jcVideoPlayer;
    private TextView textView_video_title, textView_cantext, textView_canimage, textView_play_num,
            textView_play_time, textView_play_screendetail, textView_price_type, textView_desc;
    private ImageView imageView_vip_preview;
    private TextView text_makeNow_preview;
    private ImageView videoCollectionBtn;
    private int imageCount;
    private String clipTemplateId;
    private String webName;
    private int is_contains_video;
    private PosterPreviewPop posterPreviewPop;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionUtils can complete the check started by chekPermissions
        // and reach permissionsResult.
        PermissionUtils.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    private int showType;

    private void initTag() {
        // Two rows of tags that scroll sideways.
        StaggeredGridLayoutManager mManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        home_tag_list.setLayoutManager(mManager);
        homeTagAdapter = new HomeTagAdapter(getContext(), R.layout.adapter_home_tag_layout, homeSmallTopicList);
        home_tag_list.setAdapter(homeTagAdapter);
        homeTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Resets scroll, selection, sid, page and the no-more-data flag before loading.
                // The request has no param, so it goes out with showCode 4 and replaces the grid
                // with page 1 of the new tag.
                rvTemplateList.scrollToPosition(0);
                homeTagAdapter.setSelected(position);
                HomeSmallTopic item = (HomeSmallTopic) adapter.getData().get(position);
                sid = String.valueOf(item.getId());
                page = 1;
                smartRefreshLayoutPosterWelvato.setNoMoreData(false);
                requestTask(1);
            }
        });

    }

    /**
     * A sticky subscriber on the main thread. It reacts only to the "jump_tag_temp" event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void disMissDialog(MessageEvent msg) {
        if (msg.getName().equalsIgnoreCase("jump_tag_temp")) {
            // Removing the sticky event stops it from being delivered again after a later
            // register.
            EventBus.getDefault().removeStickyEvent(msg);
            // The tag id is expected as a String in the event map under "tagId".
            String tag = (String) msg.getHashMap().get("tagId");
            jumpTag(tag);
        }

    }

    /**
     * Finds the tag's position by comparing ids as strings, ignoring case, and then reloads
     * exactly as a tag tap would. For example, with ids 3, 7 and 9 and tagId "7", index is 1.
     */
    private void jumpTag(final String tagId) {
        int index = 0;
        for (HomeSmallTopic item : homeSmallTopicList) {
            if (String.valueOf(item.getId()).equalsIgnoreCase(tagId)) {
                break;
            }
            index++;
        }

        rvTemplateList.scrollToPosition(0);
        homeTagAdapter.setSelected(index);
        sid = tagId;
        page = 1;
        smartRefreshLayoutPosterWelvato.setNoMoreData(false);
        requestTask(1);
    }

    private void initHot() {
        // Hot topics scroll sideways in a single row.
        LinearLayoutManager mManager = new LinearLayoutManager(getContext());
        mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewHotList.setLayoutManager(mManager);
        hotCalendarAdapter = new HotCalendarAdapter(getContext(), R.layout.adapter_hot_calendar_layout, hotspotTopics);
        recyclerViewHotList.setAdapter(hotCalendarAdapter);
        hotCalendarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotspotTopic item = (HotspotTopic) adapter.getData().get(position);
                // Opens the subject screen with the topic id, its name and its background image.
                TemplateSubjectActivity.TemplateSubjectActivity(getContext(), String.valueOf(item.getId()), item.getName(), item.getBackground_image());
            }
        });
    }

    @Override
    protected void initEvent() {
        smartRefreshLayoutPosterWelvato.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {


            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page goes up before the request. If the response has an error, onSuccess sees
                // showCode 5 and lowers it again: 3 becomes 4, and a failure brings it back to 3.
                page = page + 1;
                requestTask(1, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts again from page 1, and the "refresh" param makes the response
                // replace the list.
                page = 1;
                requestTask(1, "refresh");
                smartRefreshLayoutPosterWelvato.setNoMoreData(false);
            }
        });
    }

    @Override
    public void onRequestData(int requestCode, String... param) {
        switch (requestCode) {
            case 1:
                // The list query always sends the current page, bid and sid.
                HashMap<String, String> map = new HashMap<>();
                map.put("page", String.valueOf(page));
                map.put("bid", bid);
                map.put("sid", sid);

                // No param or "refresh" uses showCode 4, which onSuccess treats as replace. Any
                // other param, here "loadMore", uses 5, which means append.
                if (param.length == 0) {
                    mPosterPresenter.getNewIndex(map, requestCode, 4);
                } else {
                    if (param[0].equals("refresh")) {
                        mPosterPresenter.getNewIndex(map, requestCode, 4);
                    } else {
                        mPosterPresenter.getNewIndex(map, requestCode, 5);
                    }
                }
                break;
            case 7:
                // The preview for non-5/6 types uses the tapped template id with a fixed 2.
                mPosterPresenter.getVideoPreViewData(requestCode, 4, listBean.getId(), 2);
                break;
            case 6:
                mPosterPresenter.getLocalVideoPreVidewData(requestCode, 4, String.valueOf(listBean.getId()));
                break;
            case 8:
                // Codes 8 to 12 read App.loginSmsBean. The make and collect flows reach them only
                // after their login checks.
                mPosterPresenter.getZipSourceData(requestCode, 4, String.valueOf(videoId), App.loginSmsBean.getUserid());
                break;
            case 9:
                mPosterPresenter.getUserIndexStatus(requestCode, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
            case 10:
                mPosterPresenter.getLocalVideoEditData(requestCode, 4, String.valueOf(videoId), App.loginSmsBean.getUserid());
                break;
            case 11:
                // The collection mode comes from param[0], which is "1" when the preview opens and
                // "0" from the collect button.
                mPosterPresenter.getCollection(requestCode, 4, App.loginSmsBean.getUserid(), String.valueOf(collectionId), 2, Integer.parseInt(param[0]));

                break;
            case 12:
                mPosterPresenter.getClipCreate(requestCode, 4, App.loginSmsBean.getUserid(), clipTemplateId);
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result, int showCode) {
        super.onSuccess(requestCode, result, showCode);

        // Every response is read as a RequestResultBean, whatever its request code.
        RequestResultBean mRequestResultBean = (RequestResultBean) result;

        // Collection is handled before the error check, so its icon is updated even when error is
        // not 0. Error 1 with the already-collected message, or any message containing the success
        // text, shows the selected icon. Anything else shows the empty icon.
        if (requestCode == 11) {
            if (mRequestResultBean.getError() == 1 && mRequestResultBean.getMsg().equalsIgnoreCase("已收藏")) {
                videoCollectionBtn.setImageResource(R.mipmap.collection_selected_img);
            } else {
                if (mRequestResultBean.getMsg().contains("成功")) {
                    videoCollectionBtn.setImageResource(R.mipmap.collection_selected_img);
                } else {
                    videoCollectionBtn.setImageResource(R.mipmap.icon_collect3x);
                }
            }
            return;
        }

        // A nonzero error on the list undoes the load-more page increment and stops both spinners.
        // A nonzero error on any other code returns silently.
        if (!(mRequestResultBean.getError() == 0)) {
            if (requestCode == 1) {
                if (showCode == 5) {
                    page = page - 1;
                }
                smartRefreshLayoutPosterWelvato.finishRefresh();
                smartRefreshLayoutPosterWelvato.finishLoadMore();
            }
            return;
        }
        switch (requestCode) {
            case 1:

                HomeDataBean dataBean = (HomeDataBean) mRequestResultBean.getData();
                // Page 1 also reloads the hot topics and tags. The tags are copied into
                // homeSmallTopicList so jumpTag can search them, and the tag whose id equals sid
                // is selected again, for example sid "9" among 3, 7, 9 selects index 2.
                if (page == 1) {
                    hotCalendarAdapter.setNewData(dataBean.getAssociationTopicLists());
                    homeTagAdapter.setNewData(dataBean.getSmallTopicLists());
                    homeSmallTopicList.clear();
                    homeSmallTopicList.addAll(dataBean.getSmallTopicLists());
                    for (int i = 0; i < homeSmallTopicList.size(); i++) {
                        if (String.valueOf(homeSmallTopicList.get(i).getId()).equalsIgnoreCase(sid)) {
                            homeTagAdapter.setSelected(i);
                        }
                    }
                }

                // A replace clears the old items and allows paging again. An append that brings 0
                // items marks the end of the list.
                if (showCode == 4) {
                    listBeanList.clear();
                    smartRefreshLayoutPosterWelvato.setNoMoreData(false);
                } else {
                    if (dataBean.getList().size() == 0) {
                        smartRefreshLayoutPosterWelvato.setNoMoreData(true);
                    }
                }
                listBeanList.addAll(dataBean.getList());
                // The adapter gets the same accumulated list, so appended pages stay below the
                // earlier ones.
                homeTemplateAdapter.setNewData(listBeanList);
                smartRefreshLayoutPosterWelvato.finishRefresh();
                smartRefreshLayoutPosterWelvato.finishLoadMore();
                break;
            case 7:
                // Cases 7 and 6 both store the preview for the make button, fill the popup and
                // show it.
                videoPreviewBean = (VideoPreviewBean) mRequestResultBean.getData();
                setDataForWindow(videoPreviewBean.getList());
                showPopupWindow(videoPop, viewVideoPopup);

                break;
            case 6:
                videoPreviewBean = (VideoPreviewBean) mRequestResultBean.getData();
                setDataForWindow(videoPreviewBean.getList());
                showPopupWindow(videoPop, viewVideoPopup);
                break;
            case 8:
                zipModelBean = (ZipModelBean) mRequestResultBean.getData();
                // The zip is processed on the single background executor, off the main thread.
                // isVe is true for every type except 6, which on this path means type 5.
                ExecutorsUtils.getSingleExcutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        boolean isVe = videoPreviewBean.getList().getTemplate_type() != 6;
                        localVideoPreviewPresenter.setVeTemplate(isVe);
                        localVideoPreviewPresenter.judgeZip(zipModelBean);
                    }
                });

                break;
            case 9:
                // Turning the data into JSON and back converts the generic response into a
                // LoginSmsBean. It is saved under "userBean" and App.loginSmsBean is reloaded from
                // there, so the VIP check below sees the new status.
                Gson mGgson = new Gson();
                String jsonString = mGgson.toJson(mRequestResultBean.getData());
                LoginSmsBean mLoginSmsBean = mGgson.fromJson(jsonString, LoginSmsBean.class);
                //存到SP
                SPUtils.saveObj2SP(getContext(), mLoginSmsBean, "userBean");
                //刷新App.loginSmsBean
                App.loginSmsBean = (LoginSmsBean) SPUtils.getObjFromSp(getContext(), "userBean");

                // A VIP user goes on to the zip request (8). A non-VIP or logged-out user is sent
                // to the upgrade screen.
                if (judgeUserStatus()) {
                    videoPop.dismissPopupWindow();
                    requestTask(8);
                } else {
                    startActivity(new Intent(getActivity(), UpdateMemberActivity.class));
                }
                break;
            case 10:
                localVideoEditBean = (LocalVideoEditBean) mRequestResultBean.getData();
                // The license is set up from the edit data only when the current one is not valid,
                // and this happens before any font search or editor launch.
                if (!License.instance().isValid()) {
                    License.init(localVideoEditBean.getLicense());
                }
                searchFont();
                break;
            case 12:
                // The clip web page opens only when an id came back together with the
                // creation-success message. It uses the clip id and title stored by
                // setDataForWindow.
                String webId = (String) mRequestResultBean.getData();
                if (webId != null && mRequestResultBean.getMsg().equals("创建成功")) {
                    // 跳转
                    Intent intent = new Intent(getActivity(), H5WebActivity.class);
                    intent.putExtra("H5WebId", webId);
                    intent.putExtra("videoId", videoId);
                    intent.putExtra("H5WebName", webName);
                    intent.putExtra("type", "clip");
                    startActivity(intent);
                }

                break;
        }

    }

    /**
     * The fonts needed by a type 6 template. onFinished compares its size with countNum.
     */
    private List<FontsNewBean.ListBean.FontlistBean> list_font = null;

    private void searchFont() {
        // countNum is reset before any download starts, so onFinished counts only this batch.
        countNum = 0;
        // Type 6 asks DownloadFontsUtils which fonts the edit data needs. Other types read the
        // needed fonts from the template at path.
        if (videoPreviewBean.getList().getTemplate_type() == 6) {
            list_font = DownloadFontsUtils.getInstance().getNeedFonts(getContext(), localVideoEditBean);
            // When no fonts are needed the editor opens at once, and no dialog is shown.
            if (list_font.size() > 0) {
                materialPrepareDialog = new MaterialPrepareDialog(getContext(), R.style.CustomTheme_Dialog);
                materialPrepareDialog.show();
                downloadFonts(list_font);
            } else {
                skipToLocalVideoEditActivity();
            }
        } else {
            veTemplateFont = VeFontUtil.getVeTemplateFont(path);
            veFontPathList.clear();
            if (veTemplateFont.size() > 0) {
                materialPrepareDialog = new MaterialPrepareDialog(getContext(), R.style.CustomTheme_Dialog);
                materialPrepareDialog.show();
                for (int i = 0; i < veTemplateFont.size(); i++) {
                    // The extension is taken from the last dot of the font URL. For example
                    // ".../x.ttf" gives ".ttf", which is saved as fontDir plus postscript plus
                    // ".ttf".
                    String[] split = veTemplateFont.get(i).getFonturl().split("\\.");
                    String suffixes = "." + split[split.length - 1];
                    String path = App.fontDir + veTemplateFont.get(i).getPostscript() + suffixes;
                    // Each local font path is recorded so the type 5 editor can be given the same
                    // files.
                    veFontPathList.add(path);
                    XutilsHttp.getInstance().downFile(veTemplateFont.get(i).getFonturl(), path, this);
                }
            } else {
                skipToLocalVideoEditActivity();
            }
        }

    }

    private void downloadFonts(List<FontsNewBean.ListBean.FontlistBean> list_font) {
        for (int i = 0; i < list_font.size(); i++) {
            // Same suffix rule as the ve fonts, but the file is named by the font label.
            String[] split = list_font.get(i).getFilepath().split("\\.");
            String suffixes = "." + split[split.length - 1];
            XutilsHttp.getInstance().downFile(list_font.get(i).getFilepath(), App.fontDir + list_font.get(i).getLabel() + suffixes, this);
        }
    }

    private void skipToLocalVideoEditActivity() {
        // Type 5 goes through VeTemplatePresenter. Other types open LocalVideoEditActivity with
        // the unpacked path and both beans.
        if (videoPreviewBean.getList().getTemplate_type() == 5) {
            // When nothing was downloaded this round, the font paths come from
            // VeFontUtil.getFontLocatPath() instead.
            if (veFontPathList.size() == 0) {
                veFontPathList = VeFontUtil.getFontLocatPath();
            }
            VeTemplatePresenter veTemplatePresenter = new VeTemplatePresenter(getActivity());
            veTemplatePresenter.setOnVeTemplateCallBack(new OnVeTemplateCallBack() {
                @Override
                public void pickMultiImage(@NotNull String path) {
                    // TemplateEditActivity starts with an empty image list, the path passed back,
                    // and the title, screen type and id of the previewed template.
                    ArrayList<String> imagePath = new ArrayList<>();
                    VideoPreviewBean.ListBean mBean = videoPreviewBean.getList();
                    String title = mBean.getTitle();
                    int id = videoPreviewBean.getList().getId();
                    TemplateEditActivity.start(getActivity(), path, imagePath, title, mBean.getScreen_type(), id);
                }
            });
            // The callback is set before this call, so it is in place for whatever the presenter
            // does with the unpacked path and font list.
            veTemplatePresenter.setVeFontPathList(path, veFontPathList);
        } else {
            Intent intent = new Intent(getActivity(), LocalVideoEditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("unZipPath", path);
            // The id comes from listBean, the last tapped template, and the beans go as
            // Serializable extras.
            bundle.putString("id", "" + listBean.getId());
            bundle.putSerializable("zipModelBean", zipModelBean);
            bundle.putSerializable("localVideoEditBean", localVideoEditBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    /**
     * 判断用户是否是VIP  true  是vip   false  非vip
     */
    private boolean judgeUserStatus() {
        // Any nonzero vip counts as VIP. A logged-out user gets a login toast and false.
        boolean isVip;
        if (App.loginSmsBean != null) {
            isVip = App.loginSmsBean.getVip() != 0;
        } else {
            ToastUtil.show(R.string.please_login);
            return false;
        }
        return isVip;
    }


    /**
     * Sets up the bottom popup, and its dismiss listener releases both audio and video. If any
     * setup step throws, the popup is dismissed instead of left half-shown.
     */
    private void showPopupWindow(final PopupWindowUtils popupWindowUtils, View view) {
        try {
            //初始化PopupWindow
            popupWindowUtils.initPopupWindow(getContext()).setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (videoPop != null) {
                        jcVideoPlayer.releaseMusicPlay();
                        JZVideoPlayerStandard.releaseAllVideos();
                    }
                    popupWindowUtils.dismissPopupWindow();
                }
            });
            //设置PopupWindow显示方式
            popupWindowUtils.makePopupWindowFromBottom(view);
            popupWindowUtils.showPopupWindowFromBotton(view, 0, 0);
        } catch (Exception e) {
            popupWindowUtils.dismissPopupWindow();
        }
    }

    private void setDataForWindow(VideoPreviewBean.ListBean bean) {
        // The player is sized by screen type through LayoutPragramUtils. Types 1 and 6 also show
        // the description, with null shown as empty.
        int screenType = bean.getScreen_type();
        jcVideoPlayer.setVisibility(View.VISIBLE);
        jcVideoPlayer.setLayoutParams(LayoutPragramUtils.setScreenSize(getContext(), screenType, jcVideoPlayer));

        if (screenType == 1 || screenType == 6) {
            textView_desc.setVisibility(View.VISIBLE);
            String templateDes = bean.getDescribe();
            textView_desc.setText(templateDes == null ? "" : templateDes);
        } else {
            textView_desc.setVisibility(View.GONE);
        }

        String url = bean.getUrl();
        int templateType = bean.getTemplate_type();
        // For type 9, the clip id and title are kept for request 12 and the H5WebActivity launch.
        if (templateType == 9) {
            clipTemplateId = String.valueOf(bean.getId());
            webName = bean.getTitle();
        }
        String title = bean.getTitle();
        // Both branches start playback. Type 1 loads the thumbnail through a Uri and keeps the
        // title view, while other types load the thumbnail string and hide the title.
        if (templateType == 1) {
            jcVideoPlayer.setUp(url, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
            jcVideoPlayer.startVideo();
            Glide.with(getContext()).load(Uri.parse(bean.getThumb())).into(jcVideoPlayer.thumbImageView);
        } else {
            jcVideoPlayer.setUp(url, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
            jcVideoPlayer.startVideo();
            Glide.with(getContext()).load(bean.getThumb()).into(jcVideoPlayer.thumbImageView);
            jcVideoPlayer.titleTextView.setVisibility(View.GONE);
        }
        String musicUrl = bean.getBgmusic_url();
        // Background music is started only for a non-null, non-empty URL.
        if (musicUrl != null && !musicUrl.equals("")) {
            jcVideoPlayer.initPlayAudio(musicUrl);
        }

        VideoPreviewBean.ListBean.ParamBean param = bean.getParam();
        if (param != null) {
            // The count of images plus videos is what the editor gets as imageCount, for example 3
            // images and 2 videos give 5. play_num shows only the video count.
            imageCount = param.getImage() + param.getVideo();
            textView_canimage.setText(imageCount + "");
            textView_cantext.setText(param.getText() + "");

            textView_play_num.setText(param.getVideo() + "");

        }

        // Stored for the is_contains_video extra that the make button sends.
        is_contains_video = bean.getIs_contain_video();
        textView_video_title.setText(title);
        String time = DateUtils.secondTFormat(bean.getDuration());
        textView_play_time.setText(time);
        textView_play_screendetail.setText(bean.getDpi());
        textView_desc.setText(bean.getDescribe());

        ImageView video_show_card = viewVideoPopup.findViewById(R.id.video_show_card);
        // The card icon shows only when both is_card and card_type are 1.
        if (bean.getIs_card() == 1 && bean.getCard_type() == 1) {
            video_show_card.setVisibility(View.VISIBLE);
        } else {
            video_show_card.setVisibility(View.GONE);
        }

    }

    /**
     * The number of font downloads finished in the current batch. searchFont resets it.
     */
    private int countNum = 0;

    @Override
    public void onSuccess(String path) {
        // Saves the unpacked template path and then requests the edit data (10). Its response sets
        // up the license and starts the font search.
        this.path = path;
        requestTask(10);
    }

    @Override
    public void onFail(String path) {
        // A failure closes the preparation dialog, and the editor is not opened.
        if (materialPrepareDialog != null) {
            materialPrepareDialog.stopAnimation();
            materialPrepareDialog.disMissDialog();
        }
    }

    @Override
    public void onFinished() {
        // Each finished download adds one. When the count reaches the batch size (list_font for
        // type 6, veTemplateFont otherwise), the dialog closes and the editor opens. With 3 fonts,
        // the third call opens it.
        countNum++;
        if (videoPreviewBean.getList().getTemplate_type() == 6) {
            if (countNum == list_font.size()) {
                if (materialPrepareDialog != null) {
                    materialPrepareDialog.stopAnimation();
                    materialPrepareDialog.disMissDialog();
                    skipToLocalVideoEditActivity();
                }
            }
        } else {
            if (countNum == veTemplateFont.size()) {
                if (materialPrepareDialog != null) {
                    materialPrepareDialog.stopAnimation();
                    materialPrepareDialog.disMissDialog();
                    skipToLocalVideoEditActivity();
                }
            }
        }
    }

    @Override
    public void onstart() {

    }

    /**
     * The fonts read from a non-type-6 template. Its size is the target count in onFinished.
     */
    private List<VeFontBean.ListBean.FontlistBean> veTemplateFont = new ArrayList<>();
    /**
     * The local paths of the downloaded ve fonts, handed to VeTemplatePresenter for type 5.
     */
    private List<String> veFontPathList = new ArrayList();

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {

    }

    @Override
    public void onSuccess(File result) {

    }

    @Override
    public void failure(String message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in obtainData, so no event reaches this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created by searchFont only when fonts must be downloaded. onFail and onFinished close it.
     */
    private MaterialPrepareDialog materialPrepareDialog;
}
