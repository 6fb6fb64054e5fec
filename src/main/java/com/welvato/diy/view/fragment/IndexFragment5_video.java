/*
 * Shows a video-template tab with three parts: a vertical list of template topics with
 * pull-to-refresh and paging, a horizontal category strip with a sliding scroll indicator, and a
 * reused bottom popup that previews one template. Each network call is issued by an integer code
 * in onRequestData, and its RequestResultBean reply is routed by the same code in onSuccess, where
 * `from` 4 marks a refresh and 5 a load-more. Tapping a template stores it in topicBeanSelect and
 * loads its preview. The make-now button then branches on template_type: it opens an editor
 * directly, creates a clip, or runs a chain of zip download, edit-data request and font downloads
 * before opening the local or ve editor. Fields such as topicBeanSelect, videoPreviewBean, path
 * and countNum carry state between these asynchronous steps, so each step relies on the earlier
 * ones having set them.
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
import android.util.Log;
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
import com.cykjlibrary.util.FileUtil;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.quaveren.sxvideoengine.License;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.callback.ZipDownloadCallback;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.model.bean.IndexH5TopicListBean;
import com.welvato.diy.model.bean.LocalVideoEditBean;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.TopicTemplateBean;
import com.welvato.diy.model.bean.VideoPreviewBean;
import com.welvato.diy.model.bean.ZipModelBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.recommend.bean.RecommendTopicInfo;
import com.welvato.diy.utils.ButtonFastClickUtils;
import com.welvato.diy.utils.DateUtils;
import com.welvato.diy.utils.DownloadFontsUtils;
import com.welvato.diy.utils.ExecutorsUtils;
import com.welvato.diy.utils.LayoutPragramUtils;
import com.welvato.diy.utils.PermissionUtils;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.utils.XutilsHttp;
import com.welvato.diy.utils.views.XScrollView;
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
import com.welvato.diy.view.activity.VideoCategoryActivity;
import com.welvato.diy.view.activity.VideoEditActivity;
import com.welvato.diy.view.activity.VideoEditFreeActivity;
import com.welvato.diy.view.activityzhangu.SubjectActivityWelvato;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.adapter.TemplateFragmentAdapter;
import com.welvato.diy.view.adapter.TemplateIndexH5Adapter;
import com.welvato.diy.view.dialog.MaterialPrepareDialog;
import com.welvato.diy.view.widget.JiaoZiPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Besides click and popup-dismiss handling, this fragment is its own listener for file downloads
 * (the onFinished family near the end), for zip preparation (onSuccess(String) and failure) and
 * for category item clicks.
 */
public class IndexFragment5_video extends BaseFragment implements View.OnClickListener, PopupWindow.OnDismissListener, XDownLoadCallBack, ZipDownloadCallback, OnItemClickListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_template_video)
    RecyclerView rvTemplateVideo;
    @BindView(R.id.category_video_cy)
    RecyclerView categoryVideoCy;
    @BindView(R.id.line_frame_layout)
    RelativeLayout lineFrameLayout;
    @BindView(R.id.main_line)
    View mainLine;
    @BindView(R.id.nested_scroll_view)
    XScrollView nestedScrollView;

    private ImageView collectionBtn;
    /**
     * Backs the category strip; initTemplateData replaces it with a fresh list before the adapter
     * is built, and replies then mutate that instance in place.
     */
    private List<IndexH5TopicListBean.ListBean> list_template = new ArrayList<>();
    private TemplateFragmentAdapter templateFragmentAdapter;


    private TextView textView_canimage;
    private TextView textView_cantext;
    private ImageView imageView1, imageView2, imageView3, imageView4;
    private RelativeLayout relativeLayout_popup_detail;
    private View view_popup;
    private JiaoZiPlayer jcVideoPlayer;
    private CardView cardView_popup;
    private PopupWindowUtils popupWindowUtils;
    private TextView textView_play_num, textView_desc, textView_play_time, textView_play_screendetail, textView_price_type;
    private ImageView imageView_screendetail;//画面显示
    private ImageView imageView_poster, imageView_exit, imageView_vip_preview;
    private TextView text_makeNow_preview;//立即制作
    private RelativeLayout button_makeNow_preview;//立即制作的按钮
    private TemplateIndexH5Adapter templateIndexAdapter;
    /**
     * One-based page of the topic list. Load-more increments it, refresh resets it to 1, and a
     * failed load-more decrements it again.
     */
    private int page = 1;
    private PosterPresenter posterPresenter;

    //显示标题
    private TextView textView_title;
    /**
     * Copied from the tapped bean's free-use flag. When true, a non-VIP user pressing make-now is
     * sent to the membership screen instead of an editor.
     */
    private boolean isFastVideo;
    /**
     * Sum of the preview's image and video slots, passed to direct-launch editors as the
     * "imageCount" extra.
     */
    private int imageCount;
    /**
     * Backs the vertical topic list; openMoreSubject reads rows from it by adapter position, so it
     * is only ever cleared and refilled, never reassigned.
     */
    private List<TopicTemplateBean.ListBean> list_longTag = new ArrayList<>();
    /**
     * Last preview reply. Its template_type, not topicBeanSelect's, decides the font source, the
     * executor's ve flag and which editor opens.
     */
    private VideoPreviewBean videoPreviewBean;
    /**
     * Unzip directory delivered by the zip callback; searchFont and both editor launches read it,
     * so it must be set before request 16 runs.
     */
    private String path;

    /**
     * Null until the first template tap; requests 3, 4, 6, 15 and 16 and the make-now click all
     * dereference it.
     */
    private TopicTemplateBean.ListBean.TopicListBean topicBeanSelect;
    private LocalVideoPreviewPresenter localVideoPreviewPresenter;
    private LocalVideoEditBean localVideoEditBean;
    private ZipModelBean zipModelBean;
    /**
     * Fonts still needed for a type 6 template; its size is the target count for onFinished.
     */
    private List<FontsNewBean.ListBean.FontlistBean> list_font = null;
    private MaterialPrepareDialog materialPrepareDialog;
    /**
     * Number of font downloads that have called onFinished since the last searchFont.
     */
    private int countNum = 0;
    /**
     * Set only when a type 9 preview is shown; request 7 and the H5 screen launch read it and
     * webName.
     */
    private String clipTemplateId;
    private String webName;
    /**
     * Fonts declared by the unzipped non-type-6 template; its size is the onFinished target on
     * that path.
     */
    private List<VeFontBean.ListBean.FontlistBean> veTemplateFont = new ArrayList<>();
    /**
     * Local font file paths in download order, handed to VeTemplatePresenter.
     */
    private List<String> veFontPathList = new ArrayList<>();
    private int is_contains_video;


    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cy_fragment_indexfragment5_video, null);
    }

    @Override
    protected void obtainData() {
        localVideoPreviewPresenter = new LocalVideoPreviewPresenter(getActivity(), getContext(), this);
        posterPresenter = new PosterPresenter(this);
        initAdapter();
        initPopupWindow();
        // Passing "refresh" makes case 2 ask with `from` 4, so the reply clears and replaces the
        // topic list rather than appending.
        requestTask(2, "refresh");
        // Category request; case 5 ignores the strings argument, so none is needed.
        requestTask(5);
        initTemplateData();
        initLongTagAdapter();

    }

    private void initLongTagAdapter() {
        templateFragmentAdapter = new TemplateFragmentAdapter(list_longTag, getContext());
        // The adapter holds the same list instance that onSuccess clears and refills, so
        // notifyDataSetChanged is enough to show new rows.
        rvTemplateVideo.setAdapter(templateFragmentAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTemplateVideo.setLayoutManager(linearLayoutManager);

    }

    private void initTemplateData() {
        list_template = new ArrayList<>();
        // One span in horizontal orientation lays the categories out as a single scrolling row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 1);
        linearLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        templateIndexAdapter = new TemplateIndexH5Adapter(list_template, getContext(), this);
        categoryVideoCy.setAdapter(templateIndexAdapter);
        categoryVideoCy.setLayoutManager(linearLayoutManager);
        categoryVideoCy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollXDistance = recyclerView.computeHorizontalScrollOffset(); //滚动的距离
                int range = recyclerView.computeHorizontalScrollRange(); //RecyclerView 内容宽度
                int extent = recyclerView.computeHorizontalScrollExtent();//可见宽度

                // Fraction scrolled, from 0 to 1. When the content fits (range <= extent) it is 0,
                // which also avoids dividing by zero. Example: range 1000, extent 400, offset 300
                // gives 300 / 600 = 0.5.
                float rate = range > extent ? (float) (scrollXDistance * 1.0 / (range - extent)) : 0f;

                float v = lineFrameLayout.getWidth() - mainLine.getWidth();

                mainLine.setTranslationX(v * rate);

            }
        });
    }

    @SuppressLint("InflateParams")
    private void initPopupWindow() {
        popupWindowUtils = PopupWindowUtils.getInstance();
        // The popup view is inflated once and kept; every preview refills these same child views.
        view_popup = LayoutInflater.from(getContext()).inflate(R.layout.video_preview_popupwindow, null);
        //视频播放器
        jcVideoPlayer = (JiaoZiPlayer) view_popup.findViewById(R.id.videocontroller1);
        imageView_poster = (ImageView) view_popup.findViewById(R.id.imageView_poster);

        //布局宽高
        cardView_popup = (CardView) view_popup.findViewById(R.id.cardView_popup);
        relativeLayout_popup_detail = (RelativeLayout) view_popup.findViewById(R.id.relativeLayout_popup_detail);

        //视频标题
        textView_title = (TextView) view_popup.findViewById(R.id.textView_popup_title);
        //可编辑文字
        textView_cantext = (TextView) view_popup.findViewById(R.id.textView_cantext);
        textView_canimage = (TextView) view_popup.findViewById(R.id.textView_canimage);
        //视频数量
        textView_play_num = (TextView) view_popup.findViewById(R.id.textView_play_num);
        //播放时间
        textView_play_time = (TextView) view_popup.findViewById(R.id.textView_play_time);
        //画面样式
        textView_play_screendetail = (TextView) view_popup.findViewById(R.id.textView_play_screendetail);
        //价格
        textView_price_type = (TextView) view_popup.findViewById(R.id.textView_price_type);
        //描述
        textView_desc = (TextView) view_popup.findViewById(R.id.textView_desc);

        imageView_vip_preview = (ImageView) view_popup.findViewById(R.id.imageView_vip_preview);

        //立即制作
        button_makeNow_preview = (RelativeLayout) view_popup.findViewById(R.id.relativeLayout_popup_button);
        imageView_screendetail = (ImageView) view_popup.findViewById(R.id.imageView_screendetail);

        //收藏
        collectionBtn = (ImageView) view_popup.findViewById(R.id.imageView_collect);
        imageView1 = (ImageView) view_popup.findViewById(R.id.imageView1);
        imageView2 = (ImageView) view_popup.findViewById(R.id.imageView2);
        imageView3 = (ImageView) view_popup.findViewById(R.id.imageView3);
        imageView4 = (ImageView) view_popup.findViewById(R.id.imageView4);
        imageView_exit = (ImageView) view_popup.findViewById(R.id.imageView_exit);
        text_makeNow_preview = (TextView) view_popup.findViewById(R.id.button_makeNow_preview);
        // Only these three views get listeners, and onClick switches on their ids.
        imageView_exit.setOnClickListener(this);
        button_makeNow_preview.setOnClickListener(this);
        collectionBtn.setOnClickListener(this);

    }


    private void initAdapter() {
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        StaggeredGridLayoutManager mLayoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager2.setOrientation(StaggeredGridLayoutManager.VERTICAL);

    }

    @Override
    protected void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onSuccess rolls it back if that page
                // fails.
                page++;
                requestTask(2, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestTask(2, "refresh");
                // Refresh also reloads the category strip; the extra "refresh" argument is not
                // read by case 5.
                requestTask(5, "refresh");

            }
        });

        templateFragmentAdapter.setOnItemDoubleClickListener(new TemplateFragmentAdapter.OnItemDoubleClickListener() {

            @Override
            public void onLinearLayoutClick(int position) {
                // Position indexes list_longTag directly.
                openMoreSubject(position);
            }

            @Override
            public void onRecycleViewItemClick(View view, TopicTemplateBean.ListBean.TopicListBean bean) {
                // A "more" cell opens the subject screen for its parent row instead of a preview.
                if (bean.isMoreSubject()) {
                    openMoreSubject(bean.getParentPosition());
                    return;
                }
                // The button label is set per tap because the popup is shared between templates.
                isFastVideo = bean.isFreeUse();
                if (isFastVideo) {
                    text_makeNow_preview.setText(R.string.vip_free_use);
                } else {
                    text_makeNow_preview.setText(R.string.make_now);
                }
                //请求网络获取数据
                topicBeanSelect = bean;

                int template_type = bean.getTemplate_type();

                // Types 5 and 6 load the preview from the local-package endpoint (4), every other
                // type from the remote endpoint (3).
                if (template_type == 6 || template_type == 5) {
                    requestTask(4);
                } else {
                    requestTask(3);
                }
                // Logged-in users get a collection request with flag 1, whose reply sets the icon.
                // Logged-out users get the unselected icon, so a previous template's state does
                // not linger.
                if (App.loginSmsBean != null) {
                    requestTask(6, String.valueOf(1));
                } else {
                    collectionBtn.setImageResource(R.mipmap.icon_collect3x);
                }
            }
        });
    }

    private void openMoreSubject(int position) {
        // Sends the row's id as the "link" string, its name and type "2" to the subject screen.
        TopicTemplateBean.ListBean bean = list_longTag.get(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        MobclickAgent.onEvent(getContext(), "videoTopicButton");
        intent.setClass(getActivity(), SubjectActivityWelvato.class);
        bundle.putString("link", String.valueOf(bean.getId()));
        bundle.putString("name", bean.getName());
        bundle.putString("type", "2");
        intent.putExtras(bundle);
        getActivity().startActivity(intent);

    }

    /**
     * 请求数据
     *
     * @param what
     * @param strings
     */
    @Override
    public void onRequestData(int what, String... strings) {
        // Case 2 reads strings[0] and case 6 parses it as an int, so those callers must pass it.
        // Cases 6, 7, 15, 16 and 17 dereference App.loginSmsBean and are only requested on paths
        // that have already checked for a login.
        switch (what) {
            case 2:
                //模板视频请求数据
                if (strings[0].equals("refresh")) {
                    // The last argument matches the `from` values onSuccess tests: 4 means
                    // refresh, 5 means load-more.
                    posterPresenter.getNewVideoTopic(page, what, 4);
                } else {
                    posterPresenter.getNewVideoTopic(page, what, 5);
                }
                break;
            case 3:
                //预览的模板
                posterPresenter.getVideoPreViewData(what, 4, topicBeanSelect.getId(), 2);
                break;

            case 4:
                //预览的模板数据
                posterPresenter.getLocalVideoPreVidewData(what, 4, String.valueOf(topicBeanSelect.getId()));
                break;

            case 5:
                //视频分类请求数据
                posterPresenter.getIndexCategory(2, what, 4);
                break;
            case 6:
                //收藏
                posterPresenter.getCollection(what, 4, App.loginSmsBean.getUserid(), String.valueOf(topicBeanSelect.getId()), 2, Integer.parseInt(strings[0]));
                break;
            case 7:
                //创建剪辑
                posterPresenter.getClipCreate(what, 4, App.loginSmsBean.getUserid(), clipTemplateId);
                break;
            case 15:
                //下载的素材包
                posterPresenter.getZipSourceData(what, 4, topicBeanSelect.getId() + "", App.loginSmsBean.getUserid());
                break;
            case 16:
                //本地编辑视频数据接口
                posterPresenter.getLocalVideoEditData(what, 4, topicBeanSelect.getId() + "", App.loginSmsBean.getUserid());
                break;
            case 17:
                // Fetches the current user record; onSuccess stores it and re-checks VIP status.
                posterPresenter.getUserIndexStatus(what, 4, App.loginSmsBean.getAppkey(),
                        App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
        }
    }

    /**
     * 请求网络成功回调
     *
     * @param what
     * @param obj
     * @param from
     */
    @Override
    public void onSuccess(int what, Object obj, int from) {
        super.onSuccess(what, obj, from);
        // Every reply is assumed to be a RequestResultBean, whatever the request code.
        RequestResultBean resultBean = (RequestResultBean) obj;
        //判断收藏
        if (what == 6) {

            // The icon shows as collected when the error is 1 with the already-collected message,
            // or when the message contains the success text; anything else shows it uncollected.
            // This case returns before the generic error check, so error 1 here raises no toast.
            if (resultBean.getError() == 1 && resultBean.getMsg().equalsIgnoreCase("已收藏")) {
                collectionBtn.setImageResource(R.mipmap.collection_selected_img);
            } else {
                if (resultBean.getMsg().contains("成功")) {
                    collectionBtn.setImageResource(R.mipmap.collection_selected_img);
                } else {
                    collectionBtn.setImageResource(R.mipmap.icon_collect3x);

                }
            }
            return;
        }
        // Any nonzero error shows the message and stops the refresh spinner. A failed load-more
        // also undoes the page increment: page 3 failing goes back to 2, so the next pull asks for
        // 3 again.
        if (resultBean.getError() != 0) {
            ToastUtil.show(resultBean.getMsg());
            smartRefreshLayout.finishRefresh();
            if (what == 2 && from == 5) {
                page--;
                smartRefreshLayout.finishLoadMore();
            }
            return;
        }
        switch (what) {
            case 2:
                RecommendTopicInfo templateTopicBean = (RecommendTopicInfo) resultBean.getData();
                // A refresh re-enables load-more and clears old rows. A load-more that returns an
                // empty page marks the end of the data.
                if (from == 4) {
                    smartRefreshLayout.setNoMoreData(false);
                    list_longTag.clear();
                } else {
                    if (templateTopicBean.getList().size() == 0) {
                        smartRefreshLayout.setNoMoreData(true);
                    }
                }
                list_longTag.addAll(templateTopicBean.getList());
                templateFragmentAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                break;

            case 3:
                // Both preview endpoints return a VideoPreviewBean, so cases 3 and 4 fill and show
                // the popup identically.
                videoPreviewBean = (VideoPreviewBean) resultBean.getData();
                setDataForWindow(videoPreviewBean.getList());
                showPopupWindow();
                break;

            case 4:
                videoPreviewBean = (VideoPreviewBean) resultBean.getData();
                setDataForWindow(videoPreviewBean.getList());
                showPopupWindow();

                break;
            case 5:

                IndexH5TopicListBean indexH5TopicListBean = (IndexH5TopicListBean) resultBean.getData();

                // Categories are replaced wholesale on every reply, including refreshes.
                list_template.clear();
                list_template.addAll(indexH5TopicListBean.getList());
                templateIndexAdapter.notifyDataSetChanged();
                break;
            case 15:
                zipModelBean = (ZipModelBean) resultBean.getData();
                // judgeZip runs on the single-thread executor, off the main thread. Its result
                // comes back through onSuccess(String) or failure.
                ExecutorsUtils.getSingleExcutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Every type except 6 is treated as a ve template, including type 5.
                        final boolean isVeTemplate = videoPreviewBean.getList().getTemplate_type() != 6;
                        localVideoPreviewPresenter.setVeTemplate(isVeTemplate);
                        localVideoPreviewPresenter.judgeZip(zipModelBean);
                    }
                });
                break;
            case 16:
                localVideoEditBean = (LocalVideoEditBean) resultBean.getData();
                // The engine license is set from the reply only if none is valid yet. Font
                // preparation follows either way.
                if (!License.instance().isValid()) {//鉴权
                    License.init(localVideoEditBean.getLicense());
                }

                searchFont();
                break;
            case 17:
                Gson gson2 = new Gson();
                // Round-tripping through Gson turns the loosely typed data into a LoginSmsBean. It
                // is then saved and read back, so App.loginSmsBean becomes the stored copy.
                LoginSmsBean loginUserBean = gson2.fromJson(gson2.toJson(resultBean.getData()), LoginSmsBean.class);
                SPUtils.saveObj2SP(getContext(), loginUserBean, "userBean");
                App.loginSmsBean = (LoginSmsBean) SPUtils.getObjFromSp(getContext(), "userBean");
                // A VIP user goes on to the zip download; anyone else is sent to the membership
                // screen. A missing login also shows a toast inside judgeUserStatus.
                if (judgeUserStatus()) {
                    popupWindowUtils.dismissPopupWindow();
                    requestTask(15);
                } else {
                    skipToVipManager();
                }
                break;
            case 7:
                // The web editor opens only when an id came back and the message equals the
                // creation-success text.
                String data = (String) resultBean.getData();
                if (data != null) {
                    if (resultBean.getMsg().equals("创建成功")) {
                        Intent intent = new Intent(getActivity(), H5WebActivity.class);
                        intent.putExtra("H5WebId", data);
                        intent.putExtra("videoId", topicBeanSelect.getId());
                        intent.putExtra("H5WebName", webName);
                        intent.putExtra("type", "clip");
                        startActivity(intent);
                    }
                }
                break;
        }

        // Reached for every success except case 6, so the spinner stops even for replies that are
        // not list refreshes.
        smartRefreshLayout.finishRefresh();
    }

    private boolean judgeUserStatus() {
        // True only for a logged-in user whose vip value is nonzero.
        if (App.loginSmsBean != null) {
            return App.loginSmsBean.getVip() != 0;
        } else {
            ToastUtil.show(R.string.please_login);
            return false;
        }

    }


    public void searchFont() {
        //每次准备素材时重新统计已完成的字体下载数
        countNum = 0;
        // Type 6 asks DownloadFontsUtils which fonts the edit data needs. Other types read the
        // fonts declared in the unzipped template at path. With nothing to download, the editor
        // opens immediately; otherwise onFinished opens it after the last download.
        if (videoPreviewBean.getList().getTemplate_type() == 6) {
            list_font = DownloadFontsUtils.getInstance().getNeedFonts(getContext(), localVideoEditBean);
            if (list_font.size() > 0) {
                materialPrepareDialog = new MaterialPrepareDialog(getContext(),
                        R.style.CustomTheme_Dialog);
                materialPrepareDialog.show();

                downloadFonts(list_font);
            } else {
                skipToLocalVideoEditActivity();
            }
        } else {
            veTemplateFont = VeFontUtil.getVeTemplateFont(path);
            // Cleared so that font paths from an earlier template are not passed to the next one.
            veFontPathList.clear();
            if (veTemplateFont.size() > 0) {
                materialPrepareDialog = new MaterialPrepareDialog(getContext(), R.style.CustomTheme_Dialog);
                materialPrepareDialog.show();
                for (int i = 0; i < veTemplateFont.size(); i++) {
                    String[] split = veTemplateFont.get(i).getFonturl().split("\\.");
                    // The suffix is the text after the URL's last dot; for "x/fonts/abc.ttf" the
                    // split yields "ttf", giving ".ttf".
                    String suffix = "." + split[split.length - 1];
                    // Each font is saved in App.fontDir under its postscript name plus that
                    // suffix, and the same path is recorded in download order.
                    String fontPath = App.fontDir + veTemplateFont.get(i).getPostscript() + suffix;
                    Log.i("fontpath", fontPath);
                    veFontPathList.add(fontPath);
                    // All downloads start at once, and each one reports back to this fragment's
                    // onFinished.
                    XutilsHttp.getInstance().downFile(veTemplateFont.get(i).getFonturl(), fontPath, this);
                }
            } else {
                skipToLocalVideoEditActivity();
            }
        }
    }

    private void skipToLocalVideoEditActivity() {
        // Type 5 goes through VeTemplatePresenter. Any other type reaching here opens
        // LocalVideoEditActivity with the unzip path, template id and both beans.
        if (videoPreviewBean.getList().getTemplate_type() == 5) {
            //ve模板跳转
            if (veFontPathList.size() == 0) {
                // When the template declared no fonts, the locally known font paths are used
                // instead.
                veFontPathList = VeFontUtil.getFontLocatPath();
            }
            VeTemplatePresenter presenter = new VeTemplatePresenter(getActivity());
            presenter.setOnVeTemplateCallBack(new OnVeTemplateCallBack() {
                @Override
                public void pickMultiImage(@NotNull String localPath) {
                    // The editor starts with an empty picture list; only the template's local
                    // path, title, screen type and id are passed.
                    ArrayList<String> picPaths = new ArrayList<>();
                    VideoPreviewBean.ListBean listBean = videoPreviewBean.getList();
                    int templateID = videoPreviewBean.getList().getId();
                    TemplateEditActivity.start(getActivity(), localPath, picPaths, listBean.getTitle(), listBean.getScreen_type(), templateID);
                }
            });
            // Gives the presenter the unzip path and fonts; it later calls pickMultiImage above,
            // which starts TemplateEditActivity.
            presenter.setVeFontPathList(path, veFontPathList);
        } else {
            Intent intent = new Intent(getActivity(), LocalVideoEditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("unZipPath", path); //解压路径
            bundle.putString("id", topicBeanSelect.getId() + "");
            bundle.putSerializable("zipModelBean", zipModelBean);
            bundle.putSerializable("localVideoEditBean", localVideoEditBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    /**
     * Saves each font in App.fontDir under its label plus the file path's extension. No path list
     * is kept here, because onFinished only counts completions.
     */
    private void downloadFonts(List<FontsNewBean.ListBean.FontlistBean> list_font) {
        for (int i = 0; i < list_font.size(); i++) {

            String[] split = list_font.get(i).getFilepath().split("\\.");
            String suffix = "." + split[split.length - 1];
            XutilsHttp.getInstance().downFile(list_font.get(i).getFilepath(), App.fontDir + list_font.get(i).getLabel() + suffix, this);

        }

    }

    private void skipToVipManager() {
        Intent intent = new Intent(getActivity(), UpdateMemberActivity.class);
        startActivity(intent);
    }

    /**
     * 设置popupwindow的数据
     *
     * @param bean
     */
    private void setDataForWindow(VideoPreviewBean.ListBean bean) {
        //设置比例
        int screen_type = bean.getScreen_type();
        jcVideoPlayer.setVisibility(View.VISIBLE);
        // Player size follows the template's screen_type.
        jcVideoPlayer.setLayoutParams(LayoutPragramUtils.setScreenSize(getContext(), screen_type, jcVideoPlayer));
        //视频url地址
        String url;
        //获得描述
        if (screen_type == 1 || screen_type == 6) {
            textView_desc.setVisibility(View.VISIBLE);
            String describe = bean.getDescribe();
            textView_desc.setText(describe == null ? "" : describe);
        } else {
            textView_desc.setVisibility(View.GONE);
        }
        url = bean.getUrl();

        int template_type;
        template_type = bean.getTemplate_type();
        // Only type 9 remembers its id and title, for the clip-create request and the H5 screen.
        if (template_type == 9) {
            clipTemplateId = String.valueOf(bean.getId());
            webName = bean.getTitle();
        }
        String title = bean.getTitle();
        // Type 1 loads the thumbnail through a parsed Uri. Other types load it from the string and
        // also hide the player's title.
        if (template_type == 1) {
            jcVideoPlayer.setUp(url, 0, "");
            //预览图的加载
            Glide.with(getContext()).load(Uri.parse(bean.getThumb())).into(jcVideoPlayer.thumbImageView);
        } else {
            jcVideoPlayer.setUp(url, 0, "");
            //预览图的加载
            Glide.with(getContext()).load(bean.getThumb()).into(jcVideoPlayer.thumbImageView);
            jcVideoPlayer.titleTextView.setVisibility(View.GONE);
        }

        String bgUrl = bean.getBgmusic_url();
        // Background music is prepared only for a non-empty URL.
        if (bgUrl != null && !bgUrl.equals("")) {
            jcVideoPlayer.initPlayAudio(bgUrl);
        }

        VideoPreviewBean.ListBean.ParamBean param = bean.getParam();
        // Without a param block, the counts and imageCount from the previous preview stay in
        // place.
        if (param != null) {
            // Images and videos are summed; 3 images and 2 videos show 5 and later pass imageCount
            // 5.
            imageCount = param.getImage() + param.getVideo();
            textView_canimage.setText("" + imageCount);
            textView_cantext.setText("" + param.getText());
            textView_play_num.setText("" + param.getVideo());
        }
        is_contains_video = bean.getIs_contain_video();
        //价格
        if (bean.getPrice() == 0) {
            textView_price_type.setText("免费");
        } else {
            textView_price_type.setText(bean.getPrice() + "小白豆");
        }
        textView_price_type.setTextColor(Color.rgb(255, 180, 0));
        textView_price_type.setVisibility(View.GONE);

        textView_title.setText(title);
        //播放时间
        String s = DateUtils.secondTFormat(bean.getDuration());
        textView_play_time.setText(s);
        //画面方式
        textView_play_screendetail.setText(bean.getDpi());
        textView_desc.setText(bean.getDescribe());
        ImageView imageView = (ImageView) view_popup.findViewById(R.id.video_show_card);

        // The card badge appears only when both is_card and card_type are 1.
        if (bean.getIs_card() == 1 && bean.getCard_type() == 1) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

    }

    private void showPopupWindow() {
        // The dismiss listener is registered on each show, so any way of closing the popup
        // releases playback. An exception while building or showing it dismisses the popup instead
        // of propagating.
        try {
            popupWindowUtils.initPopupWindow(getContext()).setOnDismissListener(this);
            popupWindowUtils.makePopupWindowFromBottom(view_popup);
            popupWindowUtils.showPopupWindowFromBotton(view_popup, 0, 0);
        } catch (Exception e) {
            popupWindowUtils.dismissPopupWindow();
        }
    }

    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Storage permission result. When granted, the app's working directories are created. When
     * denied, a toast warns that some features may not work.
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


    @Override
    public void onClick(View v) {
        // Built up front but used only by the make-now branch.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.imageView_exit:
                // Music and video are released before the popup closes, so the preview stops
                // playing.
                jcVideoPlayer.releaseMusicPlay();
                JZVideoPlayerStandard.releaseAllVideos();
                popupWindowUtils.dismissPopupWindow();
                break;

            case R.id.imageView_collect:
                // Collecting needs a login; a logged-in tap sends flag 0.
                if (App.loginSmsBean == null) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    requestTask(6, String.valueOf(0));
                }
                break;
            case R.id.relativeLayout_popup_button:
                // The popup is closed first. Making continues only when the permission check and
                // the fast-click check both return true.
                popupWindowUtils.dismissPopupWindow();
                if (PermissionUtils.getInstance().chekPermissions(getActivity(), permissions, permissionsResult) && ButtonFastClickUtils.isFastClick()) {
                    jcVideoPlayer.releaseMusicPlay();
                    JZVideoPlayerStandard.releaseAllVideos();
                    if (App.loginSmsBean == null) {
                        intent.setClass(getActivity(), LoginActivity.class);
                        intent.putExtra("flag", "other");
                        startActivity(intent);
                    } else {
                        // Free-use templates require VIP; non-VIP users go to the membership
                        // screen.
                        if (isFastVideo && App.loginSmsBean.getVip() == 0) {
                            startActivity(new Intent(getContext(), UpdateMemberActivity.class));
                            return;
                        }
                        boolean b = false;

                        int template_type = topicBeanSelect.getTemplate_type();
                        setMobClickEvent();
                        // b marks the types that open an editor directly with the shared extras
                        // below. Types 5, 6 and 9 instead continue through network requests.
                        if (template_type == 1) {
                            intent.setClass(getActivity(), VideoEditActivity.class);
                            b = true;
                        } else if (template_type == 7) {
                            intent.setClass(getActivity(), NewH5EditActivity.class);
                            b = true;
                        } else if (template_type == 6 || template_type == 5) {
                            // VIP templates refresh the user record first (17), so the VIP check
                            // in onSuccess uses current server data before the zip is fetched
                            // (15).
                            if (topicBeanSelect.getVip_template() == 1) {
                                requestTask(17);
                            } else {
                                popupWindowUtils.dismissPopupWindow();
                                requestTask(15);
                            }
                        } else if (template_type == 9) {
                            requestTask(7);
                        } else {
                            //其他类型跳转自定义剪辑页面
                            intent.setClass(getActivity(), VideoEditFreeActivity.class);
                            b = true;
                        }
                        if (b) {
                            // The id, "system" type, image count and contains-video flag are read
                            // by whichever editor class was chosen above.
                            bundle.putInt("id", topicBeanSelect.getId());
                            bundle.putString("type", "system");
                            bundle.putInt("imageCount", imageCount); //图片数量
                            bundle.putInt("is_contains_video", is_contains_video);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }

                break;

        }
    }

    private void createFloder(String path) {
        // Creates the directory, including parents, only when it is missing; the mkdirs result is
        // not checked.
        File creatFile = new File(path);
        if (!creatFile.exists()) {
            creatFile.mkdirs();
        }
    }

    @Override
    protected void initAction() {

    }

    /**
     * 权限请求结果交给PermissionUtils处理
     *
     * @param requestCode
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionUtils can invoke permissionsResult.
        PermissionUtils.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }


    private void setMobClickEvent() {
        // Screen type 2 logs the horizontal event; every other value logs the vertical one.
        if (topicBeanSelect.getScreen_type() == 1) {
            MobclickAgent.onEvent(getContext(), "verticalVideoCreate");
        } else if (topicBeanSelect.getScreen_type() == 2) {
            MobclickAgent.onEvent(getContext(), "HorizontalVideoCreate");
        } else {
            MobclickAgent.onEvent(getContext(), "verticalVideoCreate");
        }
    }

    @Override
    public void onDismiss() {
        // Runs on any dismissal, so playback is released even when the popup is closed by touching
        // outside it.
        popupWindowUtils.dismissPopupWindow();
        jcVideoPlayer.releaseMusicPlay();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(File result) {

    }

    @Override
    public void onstart() {

    }

    @Override
    public void onFinished() {
        // Counts each finished font download. When the count reaches the current path's list size,
        // the dialog closes and the editor opens; with 3 fonts, the third call does this. The
        // branch re-reads videoPreviewBean, so it must not change while downloads are running.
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
    public void onSuccess(String path) {
        // The path must be stored before request 16, because its reply leads to searchFont and the
        // editor launch, which read it.
        this.path = path;
        requestTask(16);
    }

    @Override
    public void failure(String errorCode) {
        // Shows the error code from zip preparation as a toast.
        ToastUtil.show(errorCode);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(getActivity(), VideoCategoryActivity.class);
        // The last cell opens the category screen with cate_id 0, and other cells with their own
        // id; with 5 categories, position 4 sends 0.
        if (position == list_template.size() - 1) {
            bundle.putInt("cate_id", 0);
        } else {
            bundle.putInt("cate_id", list_template.get(position).getId());  //id
        }

        bundle.putInt("type", 2);
        bundle.putString("name", "视频");
        intent.putExtras(bundle);
        getActivity().startActivity(intent);

    }
}
