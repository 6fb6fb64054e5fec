/*
 * Drives the home screen: it loads a version-update check, a banner carousel, paged rows of
 * recommended topics and a subject list through PosterPresenter, and turns taps on them into
 * activity launches or preview popups. Network steps are keyed by integer request codes:
 * requestTask is called with a code, onRequestData maps each code to a PosterPresenter call, and
 * onSuccess dispatches replies by the same code. Tapping a video template fetches its preview
 * (code 6 or 7) and shows a popup whose make-now button branches by template type: it opens an
 * editor directly, runs a VIP check (9), starts a zip download (8) or creates an AI clip (12). For
 * zip templates the chain continues through onSuccess(String), edit data (10) and font downloads
 * counted in onFinished, and ends in skipToLocalVideoEditActivity. Steps share state through
 * fields such as topicBeanSelect, videoPreviewBean, path and templateType, so each step depends on
 * earlier ones having set them.
 */
package com.welvato.diy.recommend.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cykjlibrary.util.FileUtil;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.quaveren.sxvideoengine.License;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.ai.AiRecommendActivity;
import com.welvato.diy.ai.AiXieZuoActivity;
import com.welvato.diy.ai.IdCardWebActivity;
import com.welvato.diy.ai.xzview.AiChatActivity;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.callback.ZipDownloadCallback;
import com.welvato.diy.h5.activity.SmallH5Activity;
import com.welvato.diy.model.bean.CarouselBean;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.model.bean.IndexH5TopicListBean;
import com.welvato.diy.model.bean.LocalVideoEditBean;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.TopicTemplateBean;
import com.welvato.diy.model.bean.VersionUpdate;
import com.welvato.diy.model.bean.VideoPreviewBean;
import com.welvato.diy.model.bean.ZipModelBean;
import com.welvato.diy.poster.activity.PosterCategoryListActivity;
import com.welvato.diy.poster.activity.PosterTopicTemplateActivity;
import com.welvato.diy.poster.model.PosterPreviewModelBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.recommend.adapter.HomeSubjectAdpter;
import com.welvato.diy.recommend.bean.HomeSubject;
import com.welvato.diy.recommend.bean.RecommendTopicInfo;
import com.welvato.diy.utils.APKVersionCodeUtils;
import com.welvato.diy.utils.ButtonFastClickUtils;
import com.welvato.diy.utils.DateUtils;
import com.welvato.diy.utils.DownloadFontsUtils;
import com.welvato.diy.utils.ExecutorsUtils;
import com.welvato.diy.utils.LayoutPragramUtils;
import com.welvato.diy.utils.PermissionUtils;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.utils.XutilsHttp;
import com.welvato.diy.utils.views.GlideRoundTransform;
import com.welvato.diy.ve.bean.VeFontBean;
import com.welvato.diy.ve.ui.TemplateEditActivity;
import com.welvato.diy.ve.util.VeFontUtil;
import com.welvato.diy.ve.util.VeTemplatePresenter;
import com.welvato.diy.ve.weight.OnVeTemplateCallBack;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.AgreementActivity;
import com.welvato.diy.view.activity.H5WebActivity;
import com.welvato.diy.view.activity.IndexSearchActivity;
import com.welvato.diy.view.activity.LocalVideoEditActivity;
import com.welvato.diy.view.activity.LocalVideoPreviewPresenter;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.activity.NewH5EditActivity;
import com.welvato.diy.view.activity.SmallVideoActivity;
import com.welvato.diy.view.activity.VideoCategoryActivity;
import com.welvato.diy.view.activity.VideoEditActivity;
import com.welvato.diy.view.activity.VideoEditFreeActivity;
import com.welvato.diy.view.activityzhangu.SubjectActivityWelvato;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.activityzhangu.WorkActivity;
import com.welvato.diy.view.adapter.TemplateFragmentAdapter;
import com.welvato.diy.view.dialog.MaterialPrepareDialog;
import com.welvato.diy.view.dialog.UpdateDialogNew;
import com.welvato.diy.view.pop.PosterPreviewPop;
import com.welvato.diy.view.widget.JiaoZiPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/*
 * 首页Fragment
 * */
public class RecommendFragment extends BaseFragment implements XBanner.OnItemClickListener, XBanner.XBannerAdapter, OnItemClickListener, ZipDownloadCallback, XDownLoadCallBack, View.OnClickListener {
    @BindView(R.id.relativeLayout_search) RelativeLayout relativeLayout_search;
    @BindView(R.id.xBanner_recommend_banner) XBanner xBannerRecommendBanner;
    @BindView(R.id.rv_template_recommend) RecyclerView rvTemplateRecommend;
    @BindView(R.id.rv_template_subject) RecyclerView rv_template_subject;
    @BindView(R.id.recommend_smartRefreshLayout) SmartRefreshLayout recommendSmartRefreshLayout;
    @BindView(R.id.ai_huihua) ImageView ai_huihua;
    @BindView(R.id.ai_zjz) ImageView ai_zjz;
    @BindView(R.id.ai_mbzx) ImageView ai_mbzx;
    @BindView(R.id.ai_xiezuo) ImageView ai_xiezuo;
    @BindView(R.id.ai_jiehuo)  ImageView ai_jiehuo;
    @BindView(R.id.template_center_btn) RelativeLayout templateCenterBtn;
    /**
     * The preview popup views below are created by initVideoPop on the first video-template tap
     * and stay null until then; the code that fills them runs only after that tap.
     */
    private JiaoZiPlayer jcVideoPlayer;
    private TextView textView_canimage, textView_cantext, textView_play_num, textView_play_time,
            textView_play_screendetail, textView_price_type, textView_desc, textView_video_title, text_makeNow_preview;
    private View viewVideoPopup;
    private ImageView imageView_vip_preview;
    /**
     * Carousel entries and their image URLs are kept side by side: loadBanner and the banner click
     * index list_viewPager by XBanner position, while XBanner itself is given the URL list.
     */
    private List<CarouselBean.ListBean> list_viewPager = new ArrayList<>();
    private List<String> list_viewPagerString = new ArrayList<>();
    /**
     * Backs the (View, int) onItemClick, which reads an entry's type and id.
     */
    private List<IndexH5TopicListBean.ListBean> list_template = new ArrayList<>();
    /**
     * Rows of recommended topics. The same list instance is handed to TemplateFragmentAdapter, so
     * onSuccess changes it in place and then notifies the adapter instead of replacing it.
     */
    private List<TopicTemplateBean.ListBean> list_longTag = new ArrayList<>();
    /**
     * Page number for the recommended-topic request: set to 1 on refresh, increased before each
     * load-more, and read by onRequestData case 3.
     */
    private int page = 1;
    /**
     * Fonts listed inside an unzipped template of any type but 6, and the local paths they
     * download to; skipToLocalVideoEditActivity passes the paths to VeTemplatePresenter.
     */
    private List<VeFontBean.ListBean.FontlistBean> veTemplateFont=new ArrayList<>();
    private List<String> veFontPathList=new ArrayList<>();
    private PosterPreviewPop posterPreviewPop;
    private TemplateFragmentAdapter templateFragmentAdapter;
    private PosterPresenter posterPresenter;
    /**
     * Topic last tapped in the recommended list; codes 6 and 7 and the LocalVideoEditActivity
     * launch read its id.
     */
    private TopicTemplateBean.ListBean.TopicListBean topicBeanSelect;
    private PopupWindowUtils videoPop;
    private VideoPreviewBean videoPreviewBean;
    /**
     * Used by codes 8 and 10 and the editor extras; collectionId is copied from it when a topic is
     * selected, and code 11 sends collectionId.
     */
    private int videoId;
    private String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * imageCount (image plus video slots) and is_contains_video come from the preview reply and go
     * to the editors. templateType holds the tapped topic type, and the collect button sets it to
     * 2 so the collection reply updates the video button.
     */
    private int imageCount, is_contains_video, collectionId, templateType;
    private HomeSubjectAdpter homeSubjectAdpter;
    private ImageView videoCollectionBtn, h5CollectionBtn;
    private LocalVideoPreviewPresenter localVideoPreviewPresenter;
    private ZipModelBean zipModelBean;
    /**
     * path is the unzip directory delivered to onSuccess(String); webName and clipTemplateId are
     * taken from a type 9 preview and used by code 12 and its reply.
     */
    private String path, webName, clipTemplateId;
    /**
     * Fonts still missing for a type 6 template. countNum counts finished downloads and is
     * compared in onFinished with whichever font list applies.
     */
    private List<FontsNewBean.ListBean.FontlistBean> list_font = null;
    private int countNum = 0;
    private MaterialPrepareDialog materialPrepareDialog;
    private LocalVideoEditBean localVideoEditBean;
    private UpdateDialogNew updateDialogNew;

    private List<HomeSubject.ListBean> subjectList = new ArrayList<>();
    private HomeSubject homeSubject;
    /**
     * True when the tapped topic is marked free-use: the popup button then shows the VIP-free
     * label, and a user whose vip value is 0 is sent to UpdateMemberActivity instead of an editor.
     */
    private boolean isFastVideo = false;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed, so the root view's layout_ attributes are not applied against the
        // container.
        return inflater.inflate(R.layout.fragment_recommend, null);
    }

    @Override
    protected void obtainData() {
        // Created first because onRequestData forwards every code to it.
        posterPresenter = new PosterPresenter(this);
        // Each code here is handled by the matching case in onRequestData and onSuccess: 14 is the
        // version check, 1 the carousel, 3 the first page of topics and 15 the subject list.
        requestTask(14); // 获取版本更新信息
        requestTask(1);//请求轮播图数据
        requestTask(3, "refresh");//模板数据
        requestTask(15); // 获取首页推荐模板信息
        initLongTagAdapter();
        initSubject();
    }

    private void initSubject() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rv_template_subject.setLayoutManager(layoutManager);
        rv_template_subject.setHasFixedSize(true);
        // Nested scrolling is off, so the list does not take scroll gestures for itself inside the
        // refresh layout.
        rv_template_subject.setNestedScrollingEnabled(false);
        homeSubjectAdpter = new HomeSubjectAdpter(getContext(), R.layout.adapter_home_subject_layout, subjectList);
        rv_template_subject.setAdapter(homeSubjectAdpter);
        // A click on any child view of any subject row posts the same sticky template_fragment
        // event, whatever the position; EventBus keeps a sticky event for subscribers that
        // register later.
        homeSubjectAdpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EventBus.getDefault().postSticky(new MessageEvent("template_fragment", null));
            }
        });
    }

    private void initLongTagAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rvTemplateRecommend.setLayoutManager(layoutManager);
        rvTemplateRecommend.setHasFixedSize(true);
        rvTemplateRecommend.setNestedScrollingEnabled(false);
        // The adapter wraps list_longTag directly; see onSuccess case 3 for how the list is
        // refilled.
        templateFragmentAdapter = new TemplateFragmentAdapter(list_longTag, getContext());
        rvTemplateRecommend.setAdapter(templateFragmentAdapter);
    }

    @Override
    public void failure(String msg) {

    }

    @Override
    protected void initAction() {

    }


    @Override
    protected void initEvent() {
        // The AI entry icons, the search bar and the member button all go to the single onClick
        // switch at the end of the class.
        ai_huihua.setOnClickListener(this);
        ai_zjz.setOnClickListener(this);
        ai_jiehuo.setOnClickListener(this);
        ai_xiezuo.setOnClickListener(this);
        ai_mbzx.setOnClickListener(this);
        relativeLayout_search.setOnClickListener(this);
        templateCenterBtn.setOnClickListener(this);
        xBannerRecommendBanner.setOnItemClickListener(this);
        templateFragmentAdapter.setOnItemDoubleClickListener(new TemplateFragmentAdapter.OnItemDoubleClickListener() {
            @Override
            public void onLinearLayoutClick(int position) {
                EventBus.getDefault().postSticky(new MessageEvent("template_fragment", null));
            }

            @Override
            public void onRecycleViewItemClick(View view, TopicTemplateBean.ListBean.TopicListBean bean) {
                // A "more" cell opens the whole topic of its parent row. Any other cell is a
                // single template handled by topic type: 1 is a poster, 2 a video, and other types
                // are ignored.
                if (bean.isMoreSubject()) {
                    openMoreSubject(bean.getParentPosition());
                } else {
                    isFastVideo = bean.isFreeUse();
                    templateType = bean.getTopic_type();
                    if (templateType == 1) {
                        // The poster popup is built once and reused on later taps.
                        if (posterPreviewPop == null) {
                            posterPreviewPop = new PosterPreviewPop(getActivity());
                            posterPreviewPop.initPosterView(R.layout.poster_preview_popupwindow, 1);
                        }
                        topicBeanSelect = bean;
                        PosterPreviewModelBean.Builder builder = new PosterPreviewModelBean.Builder();
                        PosterPreviewModelBean modelNew = builder.setThumb(bean.getThumb()).setTitle(topicBeanSelect.getTitle())
                                .setId(String.valueOf(topicBeanSelect.getId())).setWidth(topicBeanSelect.getW_size()).setHeight(topicBeanSelect.getH_size()).setSmall_thumb("").setStatus(0).build();
                        PosterPreviewModelBean model = new PosterPreviewModelBean(builder);
                        posterPreviewPop.setData(model);
                        posterPreviewPop.showPopupWindow(getActivity());
                    } else if (templateType == 2) {//视频模板
                        // initVideoPop also creates text_makeNow_preview and the other popup
                        // views, so it must run before the label is set below.
                        if (videoPop == null) {
                            initVideoPop();
                        }
                        if (isFastVideo) {
                            text_makeNow_preview.setText(R.string.vip_free_use);
                        } else {
                            text_makeNow_preview.setText(R.string.make_now);
                        }
                        topicBeanSelect = bean;
                        videoId = bean.getId();
                        collectionId = videoId;
                        // Template types 5 and 6 fetch their preview with code 6 and every other
                        // type with code 7; either reply fills and opens the popup.
                        int templateTypeNum = bean.getTemplate_type();
                        if (templateTypeNum == 6 || templateTypeNum == 5) {
                            requestTask(6);
                        } else {
                            requestTask(7);
                        }
                        // A logged-in user gets a code 11 request with "1" so the collect icon
                        // matches the server reply; a guest sees the unselected icon.
                        if (App.loginSmsBean != null) {
                            requestTask(11, String.valueOf(1));
                        } else {
                            videoCollectionBtn.setImageResource(R.mipmap.icon_collect3x);
                        }
                    }
                }
            }
        });
        recommendSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 and sends "refresh", which onRequestData turns into
                // mode 4 so that onSuccess clears the list first.
                page = 1;
                requestTask(3, "refresh");//模板数据
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page increases before the request: after a refresh (page 1), the first
                // load-more asks for page 2 and the next for page 3.
                ++page;
                requestTask(3, "loadMore");//模板数据
            }
        });
    }

    /**
     * position indexes list_longTag. Topic type 1 opens the poster topic page with topicId. Types
     * 2 and 3 both open SubjectActivityWelvato with the id as "link", told apart by type "2" or
     * "5"; type 3 also adds category 1. Any other type does nothing.
     */
    private void openMoreSubject(int position) {
        TopicTemplateBean.ListBean bean = list_longTag.get(position);
        int topicType = bean.getTopic_type();
        if (topicType == 1) {//海报专题
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Each branch logs its own analytics event before it starts the activity.
            MobclickAgent.onEvent(getContext(), "posterTopicButton");
            intent.setClass(getActivity(), PosterTopicTemplateActivity.class);
            bundle.putString("topicId", String.valueOf(bean.getId()));
            bundle.putString("name", bean.getName());
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        } else if (topicType == 2) {//视频专题
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            MobclickAgent.onEvent(getContext(), "videoTopicButton");
            intent.setClass(getActivity(), SubjectActivityWelvato.class);
            bundle.putString("link", String.valueOf(bean.getId()));
            bundle.putString("name", bean.getName());
            bundle.putString("type", "2");
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        } else if (topicType == 3) {//H5专题
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            MobclickAgent.onEvent(getContext(), "H5TopicButton");
            intent.setClass(getActivity(), SubjectActivityWelvato.class);
            bundle.putString("link", list_longTag.get(position).getId() + "");
            bundle.putString("name", list_longTag.get(position).getName());
            bundle.putString("type", "5");
            bundle.putInt("category", 1);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    private void initVideoPop() {
        // This fragment is passed to the preview presenter as its callback; onSuccess(String) is
        // the handler for a finished zip download.
        localVideoPreviewPresenter = new LocalVideoPreviewPresenter(getActivity(), getContext(), this);
        videoPop = PopupWindowUtils.getInstance();
        // The popup content view is inflated once; later taps only refill it through
        // setDataForWindow.
        viewVideoPopup = LayoutInflater.from(getContext()).inflate(R.layout.video_preview_popupwindow, null);
        jcVideoPlayer = (JiaoZiPlayer) viewVideoPopup.findViewById(R.id.videocontroller1);
        textView_video_title = (TextView) viewVideoPopup.findViewById(R.id.textView_popup_title);
        textView_cantext = (TextView) viewVideoPopup.findViewById(R.id.textView_cantext);
        textView_canimage = (TextView) viewVideoPopup.findViewById(R.id.textView_canimage);
        textView_play_num = (TextView) viewVideoPopup.findViewById(R.id.textView_play_num);
        textView_play_time = (TextView) viewVideoPopup.findViewById(R.id.textView_play_time);
        textView_play_screendetail = (TextView) viewVideoPopup.findViewById(R.id.textView_play_screendetail);
        textView_price_type = (TextView) viewVideoPopup.findViewById(R.id.textView_price_type);
        textView_desc = (TextView) viewVideoPopup.findViewById(R.id.textView_desc);
        imageView_vip_preview = (ImageView) viewVideoPopup.findViewById(R.id.imageView_vip_preview);
        RelativeLayout relativeLayout_popup_button = (RelativeLayout) viewVideoPopup.findViewById(R.id.relativeLayout_popup_button);
        text_makeNow_preview = (TextView) viewVideoPopup.findViewById(R.id.button_makeNow_preview);
        ImageView imageView_exit = (ImageView) viewVideoPopup.findViewById(R.id.imageView_exit);
        videoCollectionBtn = (ImageView) viewVideoPopup.findViewById(R.id.imageView_collect);
        // Closing stops both the background music player and all JZ video players before
        // dismissing, so nothing keeps playing after the popup closes.
        imageView_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jcVideoPlayer.releaseMusicPlay();
                JZVideoPlayerStandard.releaseAllVideos();
                videoPop.dismissPopupWindow();
            }
        });

        relativeLayout_popup_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first. The rest runs only when chekPermissions returns true;
                // permissionsResult receives the grant or refusal.
                videoPop.dismissPopupWindow();
                if (PermissionUtils.getInstance().chekPermissions(getActivity(), permissions, permissionsResult)) {
                    // Continues only when ButtonFastClickUtils.isFastClick() returns true.
                    if (!ButtonFastClickUtils.isFastClick()) {
                        return;
                    }
                    jcVideoPlayer.releaseMusicPlay();
                    JZVideoPlayerStandard.releaseAllVideos();
                    if (App.loginSmsBean != null) {
                        // When isFastVideo is set, a user whose vip value is 0 is sent to
                        // UpdateMemberActivity and no editor opens.
                        if (isFastVideo && App.loginSmsBean.getVip() == 0) {
                            startActivity(new Intent(getContext(), UpdateMemberActivity.class));
                            return;
                        }
                        // videoPreviewBean was set by the code 6 or 7 reply that opened this
                        // popup.
                        int templateTypeNum = videoPreviewBean.getList().getTemplate_type();
                        setMobClickEvent();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        boolean flag = false;
                        // Types 1, 7 and any unlisted type open an editor directly (flag set).
                        // Types 5 and 6 start the zip chain, going through the VIP check (code 9)
                        // first when vip_template is "1". Type 9 asks the server to create an AI
                        // clip (code 12).
                        if (templateTypeNum == 1) {
                            intent.setClass(getActivity(), VideoEditActivity.class);
                            flag = true;
                        } else if (templateTypeNum == 7) {
                            intent.setClass(getActivity(), NewH5EditActivity.class);
                            flag = true;
                        } else if (templateTypeNum == 6 || templateTypeNum == 5) {
                            if (videoPreviewBean.getList().getVip_template().equalsIgnoreCase("1")) {
                                requestTask(9);
                            } else {
                                requestTask(8);
                            }
                        } else if (templateTypeNum == 9) { // ai模板
                            requestTask(12);
                        } else {
                            intent.setClass(getActivity(), VideoEditFreeActivity.class);
                            flag = true;
                        }
                        // Only the direct editor launches carry these extras; the other branches
                        // go on through onSuccess.
                        if (flag) {
                            bundle.putInt("id", videoId);
                            bundle.putString("type", "system");
                            bundle.putInt("imageCount", imageCount);
                            bundle.putInt("is_contains_video", is_contains_video);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else {
                        // A guest is sent to login with flag "other".
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LoginActivity.class);
                        intent.putExtra("flag", "other");
                        startActivity(intent);
                    }
                }
            }
        });
        videoCollectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.loginSmsBean != null) {
                    // Setting templateType to 2 makes the code 11 reply update videoCollectionBtn;
                    // this press sends "0", while selecting a topic sends "1".
                    templateType = 2;
                    requestTask(11, String.valueOf(0));
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void createFloder(String path) {
        // mkdirs also creates missing parent directories; a directory that already exists is left
        // alone.
        File appDir = new File(path);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
    }

    /**
     * Callback for the storage-permission check in the make-now button: when granted, it creates
     * the working directories named in App and a generate folder under FileUtil.getFilesDir();
     * when refused, it only shows a toast.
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions1, @NonNull int[] grantResults) {
        // The fragment does nothing with the result beyond the super call; PermissionUtils
        // receives it along with the host activity.
        super.onRequestPermissionsResult(requestCode, permissions1, grantResults);
        PermissionUtils.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions1, grantResults);
    }

    /**
     * 视频模板视频预览界面，创建视频友盟统计
     */
    private void setMobClickEvent() {
        // Screen type 2 logs the horizontal event; type 1 and every other value log the vertical
        // one.
        if (videoPreviewBean.getList().getScreen_type() == 1) {
            MobclickAgent.onEvent(getContext(), "verticalVideoCreate");
        } else if (videoPreviewBean.getList().getScreen_type() == 2) {
            MobclickAgent.onEvent(getContext(), "HorizontalVideoCreate");
        } else {
            MobclickAgent.onEvent(getContext(), "verticalVideoCreate");
        }
    }

    @Override
    public void onRequestData(int requestType, String... params) {
        // The second argument to each presenter call is 4, except for a load-more topic page,
        // which uses 5; onSuccess case 3 treats n == 4 as a refresh.
        switch (requestType) {
            case 14:
                posterPresenter.getVersionUpdateInfo(requestType, 4); //版本更新接口
                break;
            case 1://热门模板轮播图
                posterPresenter.getCarouselData(requestType, 4, "16");
                break;
            case 3: //首页推荐专题模板接口
                // Code 3 needs params[0]; both callers pass "refresh" or "loadMore".
                if (params[0].equals("refresh")) {
                    posterPresenter.getNewReCommendTopic(page, requestType, 4);
                } else {
                    posterPresenter.getNewReCommendTopic(page, requestType, 5);
                }
                break;
            case 15: // 获取首页推荐模板信息
                posterPresenter.getHomeRecommed(requestType, 4);
                break;
            case 6: //本地视频模板预览接口
                // Codes 6 and 7 read topicBeanSelect, which the topic click handler sets just
                // before issuing them.
                posterPresenter.getLocalVideoPreVidewData(requestType, 4, String.valueOf(topicBeanSelect.getId()));
                break;
            case 7: //在线模板视频预览
                posterPresenter.getVideoPreViewData(requestType, 4, topicBeanSelect.getId(), 2);
                break;
            case 8:
                // Codes 8, 9, 10, 11 and 12 read App.loginSmsBean; the paths that issue them run
                // after a login check, or in reply to a request that was issued after one.
                posterPresenter.getZipSourceData(requestType, 4, String.valueOf(videoId), App.loginSmsBean.getUserid());
                break;
            case 10:
                posterPresenter.getLocalVideoEditData(requestType, 4, String.valueOf(videoId), App.loginSmsBean.getUserid());
                break;
            case 11:
                // params[0] is parsed as an int: "1" when a topic is selected, "0" from the
                // collect button.
                posterPresenter.getCollection(requestType, 4, App.loginSmsBean.getUserid(), String.valueOf(collectionId), templateType, Integer.parseInt(params[0]));
                break;
            case 9: //请求用户状态信息
                posterPresenter.getUserIndexStatus(requestType, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
            case 12:
                // clipTemplateId was set by setDataForWindow for a type 9 template.
                posterPresenter.getClipCreate(requestType, 4, App.loginSmsBean.getUserid(), clipTemplateId);
                break;
        }
    }

    @Override
    public void onSuccess(int requestType, Object data, int n) {
        super.onSuccess(requestType, data, n);
        // Every reply is cast to RequestResultBean, and its data field holds the typed payload for
        // each code.
        RequestResultBean result = (RequestResultBean) data;
        // Collection replies are handled before the error check. Error 1 with the
        // already-collected message, or any message containing the success text, selects the icon;
        // anything else resets it. templateType picks the video (2) or H5 (3) button, and the
        // early return skips finishRefresh.
        if (requestType == 11) {
            if (result.getError() == 1 && result.getMsg().equalsIgnoreCase("已收藏")) {
                if (templateType == 2) {
                    videoCollectionBtn.setImageResource(R.mipmap.collection_selected_img);
                } else if (templateType == 3) {
                    h5CollectionBtn.setImageResource(R.mipmap.collection_selected_img);
                }

            } else {
                if (result.getMsg().contains("成功")) {
                    if (templateType == 2) {
                        videoCollectionBtn.setImageResource(R.mipmap.collection_selected_img);
                    } else if (templateType == 3) {
                        h5CollectionBtn.setImageResource(R.mipmap.collection_selected_img);
                    }
                } else {
                    if (templateType == 2) {
                        videoCollectionBtn.setImageResource(R.mipmap.icon_collect3x);
                    } else if (templateType == 3) {
                        h5CollectionBtn.setImageResource(R.mipmap.icon_collect3x);
                    }
                }
            }
            return;
        } else {
            // Other codes act only when error is 0; an error shows the message and ends any
            // load-more in progress.
            if (result.getError() == 0) {
                switch (requestType) {
                    case 1: //广告轮播图
                        CarouselBean carouselBean = (CarouselBean) result.getData();
                        // The entry list is replaced, while image URLs are appended to
                        // list_viewPagerString. XBanner gets that URL list and this fragment as
                        // its adapter, which routes image loading to loadBanner.
                        list_viewPager.clear();
                        list_viewPager.addAll(carouselBean.getList());
                        int listSize = list_viewPager.size();
                        for (int i = 0; i < listSize; i++) {
                            list_viewPagerString.add(list_viewPager.get(i).getImage());
                        }
                        xBannerRecommendBanner.setData(list_viewPagerString, null);
                        xBannerRecommendBanner.setmAdapter(this);
                        break;
                    case 3:
                        RecommendTopicInfo topicTemplateBean = (RecommendTopicInfo) result.getData();
                        // n == 4 marks a refresh: the list is cleared and the no-more-data flag
                        // reset. On a load-more, an empty page sets no-more-data. Example: a
                        // refresh returns 10 rows, so the list has 10; a load-more then returns 0,
                        // so setNoMoreData(true) runs and the list stays at 10.
                        if (n == 4) {
                            recommendSmartRefreshLayout.setNoMoreData(false);
                            list_longTag.clear();
                        } else {
                            if (topicTemplateBean.getList().size() == 0) {
                                recommendSmartRefreshLayout.setNoMoreData(true);
                            }
                        }
                        list_longTag.addAll(topicTemplateBean.getList());
                        templateFragmentAdapter.notifyDataSetChanged();
                        recommendSmartRefreshLayout.finishRefresh();
                        recommendSmartRefreshLayout.finishLoadMore();
                        break;
                    case 7: //在线视频模板预览
                        // Cases 7 and 6 are handled the same way: store the preview, fill the
                        // popup and show it.
                        videoPreviewBean = (VideoPreviewBean) result.getData();
                        setDataForWindow(videoPreviewBean.getList());
                        showPopupWindow(videoPop, viewVideoPopup);
                        break;
                    case 6: // 本地视频模板预览接口
                        videoPreviewBean = (VideoPreviewBean) result.getData();
                        setDataForWindow(videoPreviewBean.getList());
                        showPopupWindow(videoPop, viewVideoPopup);
                        break;
                    case 8:
                        zipModelBean = (ZipModelBean) result.getData();
                        // Zip handling runs on the single-thread executor, off the main thread.
                        // isVeTemplate is true for every type other than 6, so a type 5 template
                        // is treated as a VE template.
                        ExecutorsUtils.getSingleExcutorService().execute(new Runnable() {
                            @Override
                            public void run() {
                                boolean isVeTemplate = videoPreviewBean.getList().getTemplate_type() != 6;
                                localVideoPreviewPresenter.setVeTemplate(isVeTemplate);
                                localVideoPreviewPresenter.judgeZip(zipModelBean);
                            }
                        });
                        break;
                    case 10:
                        // The license comes from the edit data and is installed only when the
                        // current one is not valid; fonts are then checked before any editor
                        // opens.
                        localVideoEditBean = (LocalVideoEditBean) result.getData();
                        if (!License.instance().isValid()){
                            License.init(localVideoEditBean.getLicense());
                        }
                        searchFont();
                        break;
                    case 9:
                        // A round trip through Gson turns the untyped payload into a LoginSmsBean.
                        // The bean is saved to preferences and read back into App.loginSmsBean, so
                        // later VIP checks see the new status.
                        Gson gson = new Gson();
                        String json = gson.toJson(result.getData());
                        LoginSmsBean loginSmsBean = gson.fromJson(json, LoginSmsBean.class);
                        SPUtils.saveObj2SP(getContext(), loginSmsBean, "userBean");
                        App.loginSmsBean = (LoginSmsBean) SPUtils.getObjFromSp(getContext(), "userBean");
                        // A VIP user goes on to the zip request (code 8); anyone else is sent to
                        // the upgrade page.
                        if (judgeUserStatus()) {
                            videoPop.dismissPopupWindow();
                            requestTask(8);
                        } else {
                            startActivity(new Intent(getActivity(), UpdateMemberActivity.class));
                        }
                        break;
                    case 14: //获取版本更新信息
                        VersionUpdate versionUpdate = (VersionUpdate) result.getData();
                        if (versionUpdate != null) {
                            String upversion = versionUpdate.getVersion();
                            SPUtils.saveObj2SP(getContext(), versionUpdate, "versionUpdate");
                            // A dialog is built only when the server version string differs from
                            // the installed version name and version_status is 1. Example: server
                            // 2.1.0, installed 2.0.0, status 1, forced 0: the dialog shows only if
                            // the stored showUpdate flag is true. A forced update sets that flag
                            // to true and shows the dialog at once.
                            if (!upversion.equals(APKVersionCodeUtils.getVerName(App.getAppContext())) && versionUpdate.getVersion_status() == 1) {
                                updateDialogNew = new UpdateDialogNew(getContext());
                                updateDialogNew.setData(versionUpdate);
                                if (versionUpdate.getIf_forced_update() == 1) {
                                    SPUtils.saveElem2sp(getContext(), true, "showUpdate");
                                    updateDialogNew.isForceUpdate(true);
                                    updateDialogNew.setApkUrl(versionUpdate.getApk_url());
                                    updateDialogNew.showDialog();
                                } else {
                                    updateDialogNew.isForceUpdate(false);
                                    if (SPUtils.getElem2sp(getContext(), "showUpdate")) {
                                        updateDialogNew.setApkUrl(versionUpdate.getApk_url());
                                        updateDialogNew.showDialog();
                                    }
                                }
                            }
                        }
                        break;
                    case 15:
                        // 绑定数据
                        homeSubject = (HomeSubject) result.getData();
                        // setNewData gives the adapter the new subject list in place of what it
                        // held.
                        homeSubjectAdpter.setNewData(homeSubject.getList());
                        break;
                    case 12:
                        //创建AI模板
                        String id = (String) result.getData();
                        // The id is used only when the message equals the creation-success text.
                        // H5WebActivity then opens with the clip id, the preview's videoId, the
                        // title saved as webName, and type "clip".
                        if (id != null && result.getMsg().equals("创建成功")) {
                            Intent intent = new Intent(getActivity(), H5WebActivity.class);
                            intent.putExtra("H5WebId", id);
                            intent.putExtra("videoId", videoId);
                            intent.putExtra("H5WebName", webName);
                            intent.putExtra("type", "clip");
                            startActivity(intent);
                        }
                        break;
                }
            } else {
                ToastUtil.showLong(result.getMsg());
                recommendSmartRefreshLayout.finishLoadMore();
            }
        }
        // Runs after every code except 11, so the pull-to-refresh header is closed whichever
        // request answers.
        recommendSmartRefreshLayout.finishRefresh();
    }

    /**
     * 判断用户是否是VIP,true为VIP，false为非VIP
     */
    private boolean judgeUserStatus() {
        boolean isOpen = false;
        // Any vip value other than 0 counts as VIP; with no logged-in user, it shows the login
        // toast and returns false.
        if (App.loginSmsBean != null) {
            isOpen = App.loginSmsBean.getVip() != 0;
        } else {
            ToastUtil.show(R.string.please_login);
        }
        return isOpen;
    }

    private void setDataForWindow(VideoPreviewBean.ListBean listBean) {
        // Screen types 1 and 6 show the description under the player, and all other types hide it;
        // in both cases the player is made visible and sized by LayoutPragramUtils.
        int screenType = listBean.getScreen_type();
        if (screenType == 1 || screenType == 6) {
            jcVideoPlayer.setVisibility(View.VISIBLE);
            jcVideoPlayer.setLayoutParams(LayoutPragramUtils.setScreenSize(getContext(), screenType, jcVideoPlayer));
            textView_desc.setVisibility(View.VISIBLE);
            String describe = listBean.getDescribe();
            if (describe == null) {
                describe = "";
            }
            textView_desc.setText(describe);
        } else {
            jcVideoPlayer.setVisibility(View.VISIBLE);
            jcVideoPlayer.setLayoutParams(LayoutPragramUtils.setScreenSize(getContext(), screenType, jcVideoPlayer));
            textView_desc.setVisibility(View.GONE);
        }

        String videoUrl = listBean.getUrl();
        // This local variable hides the templateType field, so the field keeps the tapped topic
        // type.
        int templateType = listBean.getTemplate_type();
        // For AI templates (type 9), the id and title are kept here for code 12 and its reply.
        if (templateType == 9) {  // ai模板
            clipTemplateId = String.valueOf(listBean.getId());
            webName = listBean.getTitle();
        }
        String videoTitle = listBean.getTitle();
        // Type 1 thumbnails are loaded through a parsed Uri; other types pass the URL string and
        // also hide the player's title.
        if (templateType == 1) {
            jcVideoPlayer.setUp(videoUrl, 0, "");
            Glide.with(getContext()).load(Uri.parse(listBean.getThumb())).into(jcVideoPlayer.thumbImageView);
        } else {
            jcVideoPlayer.setUp(videoUrl, 0, "");
            Glide.with(getContext()).load(listBean.getThumb()).into(jcVideoPlayer.thumbImageView);
            jcVideoPlayer.titleTextView.setVisibility(View.GONE);
        }
        String bgmusic_url = listBean.getBgmusic_url();
        // Background music is set up only for a non-null, non-empty URL.
        if (bgmusic_url != null && !bgmusic_url.equals("")) {
            jcVideoPlayer.initPlayAudio(bgmusic_url);
        }
        VideoPreviewBean.ListBean.ParamBean param = listBean.getParam();
        // Without a param block, the counts keep their values from the previous preview. Example:
        // image 3 and video 2 give imageCount 5, and the play-count text shows 2.
        if (param != null) {
            int imageNum = param.getImage();
            int videoNum = param.getVideo();
            imageCount = imageNum + videoNum;
            textView_canimage.setText(imageCount + "");
            textView_cantext.setText(param.getText() + "");
            textView_play_num.setText(videoNum + "");
        }
        is_contains_video = listBean.getIs_contain_video();
        textView_video_title.setText(videoTitle);
        String secondTFormat = DateUtils.secondTFormat(listBean.getDuration());
        textView_play_time.setText(secondTFormat);
        textView_play_screendetail.setText(listBean.getDpi());
        textView_desc.setText(listBean.getDescribe());

        ImageView viewCard = (ImageView) viewVideoPopup.findViewById(R.id.video_show_card);
        // The card badge shows only when is_card and card_type are both 1.
        if (listBean.getIs_card() == 1 && listBean.getCard_type() == 1) {
            viewCard.setVisibility(View.VISIBLE);
        } else {
            viewCard.setVisibility(View.GONE);
        }
    }

    /**
     * 搜索字体，下载字体，是否需要下载字体
     */
    private void searchFont() {
        // The counter is reset before any download starts, because onFinished compares it with the
        // size of the font list.
        countNum = 0;

        // Type 6 asks DownloadFontsUtils which fonts are missing for the edit data; other types
        // read the font list from the unzipped template at path.
        if (videoPreviewBean.getList().getTemplate_type() == 6) {
            list_font = DownloadFontsUtils.getInstance().getNeedFonts(getContext(), localVideoEditBean);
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
            if(veTemplateFont.size()>0) {
                materialPrepareDialog = new MaterialPrepareDialog(getContext(), R.style.CustomTheme_Dialog);
                materialPrepareDialog.show();
                for (int i = 0; i < veTemplateFont.size(); i++) {
                    String[] fontName1=veTemplateFont.get(i).getFonturl().split("\\.");
                    String efxtion1="."+fontName1[fontName1.length-1];
                    String fontPath= App.fontDir+veTemplateFont.get(i).getPostscript()+efxtion1;
                    veFontPathList.add(fontPath);
                    // Each download reports back to this fragment, and onFinished counts them to
                    // decide when the editor opens.
                    XutilsHttp.getInstance().downFile(veTemplateFont.get(i).getFonturl(),fontPath,this);
                }
            }else{
                skipToLocalVideoEditActivity();
            }
        }
    }

    private void downloadFonts(List<FontsNewBean.ListBean.FontlistBean> list_font) {
        for (int i = 0; i < list_font.size(); i++) {
            String[] fontName=list_font.get(i).getFilepath().split("\\.");
            String efxtion="."+fontName[fontName.length-1];
            // Same extension rule as the VE path, but the file is named after the font label.
            XutilsHttp.getInstance().downFile(list_font.get(i).getFilepath(), App.fontDir + list_font.get(i).getLabel()+efxtion, this);
        }
    }

    private void skipToLocalVideoEditActivity() {
        // Type 5 goes through VeTemplatePresenter; if no font paths were collected from the
        // template, the stored local font paths are used instead.
        if (videoPreviewBean.getList().getTemplate_type() == 5) {
            if(veFontPathList.size()==0) {
                veFontPathList = VeFontUtil.getFontLocatPath();
            }
            VeTemplatePresenter templatePresenter = new VeTemplatePresenter(getActivity());
            templatePresenter.setOnVeTemplateCallBack(new OnVeTemplateCallBack() {
                @Override
                public void pickMultiImage(@NotNull String type) {
                    // The editor starts with an empty image list; the title, screen type and
                    // template id come from the preview.
                    ArrayList<String> images = new ArrayList<>();
                    VideoPreviewBean.ListBean mList = videoPreviewBean.getList();
                    int veTemplateID = videoPreviewBean.getList().getId();
                    TemplateEditActivity.start(getActivity(), type, images, mList.getTitle(), mList.getScreen_type(), veTemplateID);
                }
            });
            templatePresenter.setVeFontPathList(path, veFontPathList);
        } else {
            // Every other type opens LocalVideoEditActivity with the unzip path, the topic id and
            // both serialized reply beans.
            Intent intent = new Intent(getActivity(), LocalVideoEditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("unZipPath", path);
            bundle.putString("id", topicBeanSelect.getId() + "");
            bundle.putSerializable("zipModelBean", zipModelBean);
            bundle.putSerializable("localVideoEditBean", localVideoEditBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void showPopupWindow(PopupWindowUtils popupWindowUtils, View view) {
        try {
            // However the popup is dismissed, the music and all video players are stopped.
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
            popupWindowUtils.makePopupWindowFromBottom(view);
            popupWindowUtils.showPopupWindowFromBotton(view, 0, 0);
        } catch (Exception e) {
            popupWindowUtils.dismissPopupWindow();
        }
    }

    /**
     * 轮播图item点击事件
     */
    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // position is the XBanner index and is used directly on list_viewPager.
        CarouselBean.ListBean bannerBean = list_viewPager.get(position);
        MobclickAgent.onEvent(getActivity(), "RecommendBannerClick", bannerBean.getName());
        // jump_type picks the target: 1 is a web page, 4 a search with the link as keyword, 3 a
        // topic by type, 2 a template market by type, 5 my works, 6 membership, and any other
        // value the small-video list.
        if (bannerBean.getJump_type() == 1) {// 打开网页
            intent.setClass(getActivity(), AgreementActivity.class);
            bundle.putString("url", bannerBean.getLink());
            bundle.putString("title", bannerBean.getName());
        } else if (bannerBean.getJump_type() == 4) { // 打开搜索页
            intent.setClass(getActivity(), IndexSearchActivity.class);
            bundle.putString("key_word", bannerBean.getLink());
        } else if (bannerBean.getJump_type() == 3) {// 打开专题
            // Under jump type 3, every subtype gets the link as "link"; poster topics also get it
            // as topicId.
            if (bannerBean.getType() == 1) {
                intent.setClass(getActivity(), PosterTopicTemplateActivity.class);
                bundle.putString("topicId", bannerBean.getLink());
            } else if (bannerBean.getType() == 2) {
                intent.setClass(getActivity(), SubjectActivityWelvato.class);
                bundle.putString("type", "2");
            } else if (bannerBean.getType() == 3) {
                intent.setClass(getActivity(), SubjectActivityWelvato.class);
                bundle.putString("type", "5");
            }
            bundle.putString("link", bannerBean.getLink());
            bundle.putString("name", bannerBean.getName());
        } else if (bannerBean.getJump_type() == 2) {//跳转到视频、海报、H5模板市场
            if (bannerBean.getType() == 1) {
                intent.setClass(getActivity(), PosterCategoryListActivity.class);
                bundle.putString("name", "海报");
            } else if (bannerBean.getType() == 2) {
                intent.setClass(getActivity(), VideoCategoryActivity.class);
                bundle.putString("name", "视频");
            } else if (bannerBean.getType() == 3) {
                intent.setClass(getActivity(), SmallH5Activity.class);
                bundle.putString("name", "H5");
            }
            // Market pages receive the banner id as cate_id and the banner type as an int.
            bundle.putInt("cate_id", bannerBean.getId());
            bundle.putInt("type", bannerBean.getType());
        } else if (bannerBean.getJump_type() == 5) { // 跳转到我的作品
            intent.setClass(getActivity(), WorkActivity.class);
        } else if (bannerBean.getJump_type() == 6) { // 跳转到会员界面
            intent.setClass(getActivity(), UpdateMemberActivity.class);
        } else {//其他
            // Here the extras go straight onto the intent; the bundle added below is empty in this
            // branch.
            intent.setClass(getActivity(), SmallVideoActivity.class);
            intent.putExtra("type", 117);
            intent.putExtra("screentype", 1);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 轮播图加载事件
     */
    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // GlideRoundTransform is applied after FitCenter to round the corners, and a placeholder
        // image shows while the image loads.
        Glide.with(this)
                .load(list_viewPager.get(position).getImage())
                .placeholder(R.mipmap.banner_index_error)
                .fitCenter()
                .transform(new FitCenter(context), new GlideRoundTransform(context))
                .into((ImageView) view);
    }

    @Override
    public void onItemClick(View view, int position) {//跳转到视频市场或海报市场
        // Type 1 opens the poster market and type 2 the video market, each with the entry id as
        // cate_id; other types do nothing.
        IndexH5TopicListBean.ListBean topicBean = list_template.get(position);
        int typeTag = topicBean.getType();
        if (typeTag == 1) {//海报
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(getActivity(), PosterCategoryListActivity.class);
            bundle.putInt("cate_id", topicBean.getId());
            bundle.putInt("type", 1);
            bundle.putString("name", "海报");
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        } else if (typeTag == 2) {//视频
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(getActivity(), VideoCategoryActivity.class);
            bundle.putInt("cate_id", topicBean.getId());
            bundle.putInt("type", 2);
            bundle.putString("name", "视频");
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    /**
     * 下载本地视频模板压缩包成功回调接口
     */
    @Override
    public void onSuccess(String path) {
        // Stores the unzip directory, which searchFont and skipToLocalVideoEditActivity read
        // later, then requests the edit data (code 10).
        this.path = path;
        requestTask(10);
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {

    }

    @Override
    public void onSuccess(File result) {
    }

    @Override
    public void onFail(String error) {
        // A failed download only closes the preparing dialog; this method does not open the
        // editor.
        if (materialPrepareDialog != null) {
            materialPrepareDialog.stopAnimation();
            materialPrepareDialog.disMissDialog();
        }
    }

    @Override
    public void onFinished() {
        // Each finished download adds one to the counter. When it reaches the size of the active
        // list (list_font for type 6, veTemplateFont otherwise), the dialog closes and the editor
        // opens; with three fonts, the third onFinished opens it. The editor opens only if the
        // dialog exists, and searchFont creates the dialog whenever there are fonts.
        countNum += 1;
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


    @Override
    public void onClick(View v) {
        // Login-gated entries send a guest to LoginActivity. Search and AI writing open without a
        // check. The template-center icon posts the sticky template_fragment event. The last case
        // needs no break because it ends the switch.
        switch (v.getId()) {
            case R.id.relativeLayout_search: // 搜索功能
                startActivity(new Intent(getContext(), IndexSearchActivity.class));
                break;
            case R.id.ai_huihua: // ai会话功能
                if (App.loginSmsBean == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), AiRecommendActivity.class));
                }
                break;
            case R.id.ai_zjz: // AI证件照
                if (App.loginSmsBean == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), IdCardWebActivity.class));
                }
                break;
            case R.id.ai_xiezuo: //ai写作
                startActivity(new Intent(getContext(), AiXieZuoActivity.class));
                break;
            case R.id.ai_jiehuo: // ai解惑
                if ( App.loginSmsBean == null){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), AiChatActivity.class));
                }
                break;
            case R.id.ai_mbzx: // ai模板中心
                EventBus.getDefault().postSticky(new MessageEvent("template_fragment", null));
                break;
            case R.id.template_center_btn: // 会员权益
                if (App.loginSmsBean == null){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    startActivity(new Intent(getContext(), UpdateMemberActivity.class));
                }
        }
    }
}
