/*
 * Shows one scene's templates as a paged vertical list, with pull-to-refresh and load-more, and
 * opens a preview popup for a tapped poster, video or H5 template. From a popup it leads either to
 * login, to membership, or to an editor screen. Requests go out through requestTask with a numeric
 * code, which onRequestData maps to a PosterPresenter call. Each reply comes back to onSuccess
 * with the same code. The popups, the request handlers and the download callbacks share fields
 * such as topicBeanSelect, videoId, collectionId, templateType and videoPreviewBean. Video
 * templates of types 5 and 6 run a chain: zip data, unzip path, edit data and license, font
 * downloads, then the editor.
 */
package com.welvato.diy.template.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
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
import com.quaveren.sxvideoengine.License;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.callback.ZipDownloadCallback;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.model.bean.H5VideoPreviewBean;
import com.welvato.diy.model.bean.LocalVideoEditBean;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.TopicTemplateBean;
import com.welvato.diy.model.bean.VideoPreviewBean;
import com.welvato.diy.model.bean.ZipModelBean;
import com.welvato.diy.poster.activity.PosterTopicTemplateActivity;
import com.welvato.diy.poster.model.PosterPreviewModelBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.template.adapter.TemplateSceneDetailAdapter;
import com.welvato.diy.template.bean.TemplateSceneDetailInfo;
import com.welvato.diy.utils.ButtonFastClickUtils;
import com.welvato.diy.utils.DateUtils;
import com.welvato.diy.utils.DownloadFontsUtils;
import com.welvato.diy.utils.ExecutorsUtils;
import com.welvato.diy.utils.LayoutPragramUtils;
import com.welvato.diy.utils.PermissionUtils;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.utils.SPUtils;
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
import com.welvato.diy.view.activityzhangu.SubjectActivityWelvato;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.adapter.TemplateFragmentAdapter;
import com.welvato.diy.view.dialog.MaterialPrepareDialog;
import com.welvato.diy.view.pop.PosterPreviewPop;
import com.welvato.diy.view.widget.JiaoZiPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Implements both download callback interfaces, so this fragment itself receives the zip unpack
 * result and each font download result.
 */
public class TemplateSceneDetailFragment extends BaseFragment implements ZipDownloadCallback, XDownLoadCallBack {

    @BindView(R.id.template_scene_detail_list)
    RecyclerView templateSceneDetailList;
    @BindView(R.id.template_scene_smart_refresh)
    SmartRefreshLayout templateSceneSmartRefresh;
    /**
     * Set both by getInstance and again from the arguments in obtainData; used for every list page
     * request.
     */
    private int sceneId;

    private List<TemplateSceneDetailInfo.ListBean> listBeans;
    private TemplateSceneDetailAdapter sceneDetailAdapter;

    private int topic_type = 0;
    /**
     * One-based page of the scene list. Load-more increments it, refresh resets it to 1, and a
     * failed load-more decrements it again.
     */
    private int page = 1;
    private TemplateSceneDetailInfo templateSceneDetailInfo;
    private TextView textView_desc;

    private LocalVideoPreviewPresenter localVideoPreviewPresenter;
    private JiaoZiPlayer jcVideoPlayer;
    private TextView textView_play_num, textView_play_time, textView_play_screendetail, textView_video_title,
            textView_cantext, textView_canimage, text_makeNow_preview, textView_price_type;
    private PopupWindowUtils videoPop, h5PopUtil;
    private View viewVideoPopup, h5_view_popup;
    /**
     * Path delivered to onSuccess(String). It is used as the source for template fonts and passed
     * to the editors as the unzip location.
     */
    private String path;
    private List<FontsNewBean.ListBean.FontlistBean> list_font = null;
    /**
     * Number of font downloads that reached onFinished. It is compared against the size of the
     * active font list to know when every download is done.
     */
    private int countNum = 0;
    /**
     * Fonts read from the unzipped type-5 template. veFontPathList holds the local file each one
     * is downloaded to, in the same order.
     */
    private List<VeFontBean.ListBean.FontlistBean> veTemplateFont = new ArrayList<>();
    private List<String> veFontPathList = new ArrayList<>();
    private LocalVideoEditBean localVideoEditBean;
    private ZipModelBean zipModelBean;
    private MaterialPrepareDialog materialPrepareDialog;
    private VideoPreviewBean videoPreviewBean;
    private ImageView imageView_vip_preview;


    private PosterPresenter posterPresenter;
    private TopicTemplateBean.ListBean.TopicListBean topicBeanSelect;
    private PosterPreviewPop posterPreviewPop;
    /**
     * Id of the selected video template. It is sent with codes 8 and 10 and put into the editor
     * bundles.
     */
    private int videoId;
    private String id;
    private WebView pop_webview_H5;
    private TextView h5_textView_title, h5_button_makeNow_preview, h5_tv_vip;
    private String h5WebId, h5WebName;
    private ImageView h5CollectionBtn, videoCollectionBtn, imageView_exit;
    private int h5SelectId;
    /**
     * Target id for the collection request (code 11). Whichever of the video or H5 popup was
     * opened last sets it.
     */
    private int collectionId;
    /**
     * Decides which popup's collect icon the code 11 reply updates: 2 for the video popup, 3 for
     * H5. It is set on each item click and again by each collect button.
     */
    private int templateType;
    /**
     * Free-use flag of the tapped item. It changes the make-button label and requires a non-zero
     * vip value before editing.
     */
    private boolean isFastVideo;
    private int is_contains_video;
    /**
     * Filled only for template_type 9 in setDataForWindow. They are the id and title used by the
     * code 12 clip creation.
     */
    private String clipTemplateId, webName;

    /**
     * sceneId and topic_type are kept in the arguments, stored in fields and sent with every page
     * request of this fragment.
     */
    public static TemplateSceneDetailFragment getInstance(int sceneId, int topic_type) {
        TemplateSceneDetailFragment sceneDetailFragment = new TemplateSceneDetailFragment();
        sceneDetailFragment.sceneId = sceneId;
        sceneDetailFragment.topic_type = topic_type;
        // The same values also go into the arguments because only the arguments survive when
        // Android re-creates the fragment; obtainData reads them back.
        Bundle args = new Bundle();
        args.putInt("sceneId", sceneId);
        args.putInt("topic_type", topic_type);
        sceneDetailFragment.setArguments(args);
        return sceneDetailFragment;
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means layout params declared on the XML root are not
        // applied.
        return inflater.inflate(R.layout.fragment_template_scene_detail_layout, null);
    }

    @Override
    protected void obtainData() {
        // The presenter must exist before requestTask below, since onRequestData calls it for
        // every code.
        posterPresenter = new PosterPresenter(this);
        // Arguments win over the fields set in getInstance, which are lost if the fragment was
        // re-created.
        if (getArguments() != null) {
            sceneId = getArguments().getInt("sceneId");
            topic_type = getArguments().getInt("topic_type");
        }
        // The adapter keeps this same list instance. Later clear and addAll calls on listBeans
        // therefore show up after notifyDataSetChanged, so the list must be created before
        // initList.
        listBeans = new ArrayList<>();
        initList();
        // The first page is loaded as a refresh, which takes the model-4 path in onRequestData and
        // onSuccess.
        requestTask(1, "refresh");
    }


    private void initList() {
        sceneDetailAdapter = new TemplateSceneDetailAdapter(listBeans, getContext());
        templateSceneDetailList.setAdapter(sceneDetailAdapter);
        LinearLayoutManager linearLayoutManagerHor = new LinearLayoutManager(getContext());
        linearLayoutManagerHor.setOrientation(LinearLayoutManager.VERTICAL);
        templateSceneDetailList.setLayoutManager(linearLayoutManagerHor);

        sceneDetailAdapter.setOnItemDoubleClickListener(new TemplateFragmentAdapter.OnItemDoubleClickListener() {
            @Override
            public void onLinearLayoutClick(int position) {
                // The position indexes listBeans, so it refers to a scene group, not a single
                // template.
                openMoreSubject(position);

            }

            @Override
            public void onRecycleViewItemClick(View view, TopicTemplateBean.ListBean.TopicListBean clickItemBeans) {
                // Some entries are "more" links rather than templates; they open the parent
                // group's subject page instead of a preview.
                if (clickItemBeans.isMoreSubject()) {//判断是否是更多专题点击事件
                    openMoreSubject(clickItemBeans.getParentPosition());
                    return;
                }
                isFastVideo = clickItemBeans.isFreeUse();
                templateType = clickItemBeans.getTopic_type();
                // Topic types follow openMoreSubject: 1 poster, 2 video template, 3 H5. Any other
                // value does nothing.
                if (templateType == 1) {
                    // The poster popup is built once and reused; only its data is replaced on
                    // later taps.
                    if (posterPreviewPop == null) {
                        posterPreviewPop = new PosterPreviewPop(getActivity());
                        posterPreviewPop.initPosterView(R.layout.poster_preview_popupwindow, 1);
                    }
                    topicBeanSelect = clickItemBeans;
                    PosterPreviewModelBean.Builder builder = new PosterPreviewModelBean.Builder();
                    builder.setThumb(clickItemBeans.getThumb())
                            .setTitle(topicBeanSelect.getTitle())
                            .setId(String.valueOf(topicBeanSelect.getId()))
                            .setWidth(topicBeanSelect.getW_size())
                            .setHeight(topicBeanSelect.getH_size())
                            .setSmall_thumb("")
                            .setStatus(0).build();
                    PosterPreviewModelBean posterPreviewModelBean = new PosterPreviewModelBean(builder);
                    posterPreviewPop.setData(posterPreviewModelBean);
                    posterPreviewPop.showPopupWindow(getActivity());
                } else if (templateType == 2) {
                    // initVideoPop creates text_makeNow_preview and videoCollectionBtn, so it must
                    // run before they are touched just below.
                    if (videoPop == null) {
                        initVideoPop();
                    }
                    if (isFastVideo) {
                        text_makeNow_preview.setText(R.string.vip_free_use);
                    } else {
                        text_makeNow_preview.setText(R.string.make_now);
                    }
                    topicBeanSelect = clickItemBeans;
                    videoId = topicBeanSelect.getId();
                    collectionId = videoId;
                    int template_type = topicBeanSelect.getTemplate_type();
                    // Types 6 and 5 load their preview with code 6; every other type uses code 7.
                    // Both replies fill and show the same popup.
                    if (template_type == 6 || template_type == 5) {
                        requestTask(6);
                    } else {
                        requestTask(7);
                    }
                    // When logged in, the collection state is asked for with flag 1, while the
                    // collect button sends 0. The reply text decides the icon in onSuccess.
                    // Logged-out users just see the unselected icon.
                    if (App.loginSmsBean != null) {
                        requestTask(11, String.valueOf(1));
                    } else {
                        videoCollectionBtn.setImageResource(R.mipmap.icon_collect3x);
                    }
                } else if (templateType == 3) {
                    if (h5PopUtil == null) {
                        initH5Pop();
                    }
                    h5SelectId = clickItemBeans.getId();
                    collectionId = h5SelectId;
                    // The H5 popup is shown only after the code 4 reply has loaded its preview
                    // URL.
                    requestTask(4);
                    if (App.loginSmsBean != null) {
                        requestTask(11, String.valueOf(1));
                    } else {
                        h5CollectionBtn.setImageResource(R.mipmap.icon_collect3x);
                    }
                }
            }
        });
    }


    /**
     * Reuses the video preview layout for H5: the details panel and the video player are hidden,
     * and the WebView and title are shown.
     */
    private void initH5Pop() {
        h5PopUtil = PopupWindowUtils.getInstance();
        h5PopUtil.initPopupWindow(getContext());
        h5_view_popup = LayoutInflater.from(getContext()).inflate(R.layout.video_preview_popupwindow, null);
        h5_view_popup.findViewById(R.id.relativeLayout_popup_detail).setVisibility(View.GONE);
        h5_view_popup.findViewById(R.id.videocontroller1).setVisibility(View.GONE);
        h5_tv_vip = h5_view_popup.findViewById(R.id.tv_vip_flag);
        pop_webview_H5 = h5_view_popup.findViewById(R.id.pop_webview_H5);
        h5_button_makeNow_preview = h5_view_popup.findViewById(R.id.button_makeNow_preview);
        h5_textView_title = h5_view_popup.findViewById(R.id.textView_popup_title);
        h5CollectionBtn = h5_view_popup.findViewById(R.id.imageView_collect);
        h5_textView_title.setVisibility(View.VISIBLE);
        pop_webview_H5.setVisibility(View.VISIBLE);

        WebSettings settings = pop_webview_H5.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(false);
        }
        // JavaScript is enabled for the preview pages. A wide viewport together with overview mode
        // scales the page to fit the WebView width.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true);

        imageView_exit = h5_view_popup.findViewById(R.id.imageView_exit);
        h5_view_popup.findViewById(R.id.relativeLayout_popup_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed first. A logged-in user then creates an H5 scene (code 5)
                // from h5WebId, which the code 4 reply set; others are sent to login.
                h5PopUtil.dismissPopupWindow();
                if (App.loginSmsBean != null) {
                    requestTask(5);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });

        imageView_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                h5PopUtil.dismissPopupWindow();
            }
        });

        h5CollectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.loginSmsBean != null) {
                    // templateType is set before the request so the code 11 reply updates the H5
                    // icon, even if a video popup was opened in between.
                    templateType = 3;
                    requestTask(11, String.valueOf(0));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
    }

    private void initVideoPop() {
        // The presenter gets this fragment as its callback. It is used later by the code 8 reply
        // to process the zip.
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
        imageView_vip_preview = (ImageView) viewVideoPopup.findViewById(R.id.imageView_vip_preview);
        RelativeLayout relativeLayout_popup_button = viewVideoPopup.findViewById(R.id.relativeLayout_popup_button);
        text_makeNow_preview = viewVideoPopup.findViewById(R.id.button_makeNow_preview);
        ImageView imageView_exit = viewVideoPopup.findViewById(R.id.imageView_exit);
        videoCollectionBtn = viewVideoPopup.findViewById(R.id.imageView_collect);

        imageView_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Background music and every JZ video are released before the popup closes, so
                // playback does not continue behind it.
                jcVideoPlayer.releaseMusicPlay();
                JZVideoPlayerStandard.releaseAllVideos();
                videoPop.dismissPopupWindow();
            }
        });
        relativeLayout_popup_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps run in order. Close the popup. Stop if storage permission is missing; the
                // grant callback creates the folders. Stop on a rapid repeat click. Release
                // playback. Require login. Require a non-zero vip value for free-use templates.
                // Finally route by template_type.
                videoPop.dismissPopupWindow();
                if (!PermissionUtils.getInstance().chekPermissions(getActivity(), permissions, permissionsResult)) {
                    return;
                }
                // The click goes on only when isFastClick returns true.
                if (!ButtonFastClickUtils.isFastClick()) {
                    return;
                }
                jcVideoPlayer.releaseMusicPlay();
                JZVideoPlayerStandard.releaseAllVideos();
                if (App.loginSmsBean == null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);
                    return;
                }
                if (isFastVideo && App.loginSmsBean.getVip() == 0) {//免费使用会员
                    startActivity(new Intent(getContext(), UpdateMemberActivity.class));
                    return;
                }
                // videoPreviewBean was set by the code 6 or 7 reply that opened this popup.
                int template_type = videoPreviewBean.getList().getTemplate_type();
                Intent intent = new Intent();
                boolean isNewTemplate = true;
                Bundle bundle = new Bundle();
                if (template_type == 1) {//视频模板
                    intent.setClass(getActivity(), VideoEditActivity.class);
                } else if (template_type == 7) {//H5模板
                    intent.setClass(getActivity(), NewH5EditActivity.class);
                } else if (template_type == 6 || template_type == 5) {
                    if (videoPreviewBean.getList().getVip_template().equalsIgnoreCase("1")) {
                        requestTask(9);
                    } else {
                        requestTask(8);
                    }
                    isNewTemplate = false;
                } else if (template_type == 9) {
                    // Type 9 creates a clip scene with code 12, using clipTemplateId from
                    // setDataForWindow.
                    requestTask(12);
                    isNewTemplate = false;
                } else {
                    intent.setClass(getActivity(), VideoEditFreeActivity.class);
                }
                // Types 1, 7 and any unlisted type reach this point. imageCount and
                // is_contains_video come from the last setDataForWindow call.
                if (isNewTemplate) {
                    bundle.putInt("id", videoId);
                    bundle.putString("type", "system");
                    bundle.putInt("imageCount", imageCount);
                    bundle.putInt("is_contains_video", is_contains_video);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        videoCollectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.loginSmsBean != null) {
                    // Marks the reply as belonging to the video popup; see the H5 collect button
                    // for the same pattern.
                    templateType = 2;
                    requestTask(11, String.valueOf(0));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
    }

    /**
     * mkdirs also creates missing parent folders; its boolean result is not checked.
     */
    private void createFloder(String path) {
        File destDir = new File(path);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that PermissionUtils can call permissionsResult.
        PermissionUtils.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }


    /**
     * On grant, creates every working folder under the App paths plus a "generate" folder in the
     * files directory. On denial, it only shows a toast, and the make-button click has already
     * returned.
     */
    PermissionUtils.IPermissionsResult permissionsResult = new PermissionUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            createFloder(App.cropDir);//创建裁剪文件夹
            createFloder(App.imageDir);
            //创建模板本地缓存目录
            createFloder(App.cacheDir);
            //创建缩略图存储目录
            createFloder(App.videoThumbDir);
            createFloder(App.fontDir);
            //创建剪辑视频目录
            createFloder(App.clipVideoDir);
            //视频裁剪目录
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
     * Only external storage write access is requested before editing.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Opens the full subject page of the group at this position in listBeans. Posters pass topicId
     * and name. Video groups pass the id as "link" with type "2". H5 groups pass type "5" and
     * category 1. Other topic types start nothing.
     */
    private void openMoreSubject(int position) {
        TemplateSceneDetailInfo.ListBean topicDatasBean = listBeans.get(position);
        int topic_type = topicDatasBean.getTopic_type();
        Intent intent;
        Bundle bundle;
        if (topic_type == 1) {//海报
            intent = new Intent();
            bundle = new Bundle();
            MobclickAgent.onEvent(getContext(), "posterTopicButton");
            intent.setClass(getActivity(), PosterTopicTemplateActivity.class);
            bundle.putString("topicId", String.valueOf(topicDatasBean.getId()));
            bundle.putString("name", topicDatasBean.getName());
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        } else if (topic_type == 2) {//视频模版。
            intent = new Intent();
            bundle = new Bundle();
            MobclickAgent.onEvent(getContext(), "videoTopicButton");
            intent.setClass(getActivity(), SubjectActivityWelvato.class);
            bundle.putString("link", String.valueOf(topicDatasBean.getId()));
            bundle.putString("name", topicDatasBean.getName());
            bundle.putString("type", "2");
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        } else if (topic_type == 3) {//H5
            intent = new Intent();
            bundle = new Bundle();
            MobclickAgent.onEvent(getContext(), "H5TopicButton");
            intent.setClass(getActivity(), SubjectActivityWelvato.class);
            bundle.putString("link", "" + listBeans.get(position).getId());
            bundle.putString("name", listBeans.get(position).getName());
            bundle.putString("type", "5");
            bundle.putInt("category", 1);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    @Override
    protected void initEvent() {
        templateSceneSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. If the reply is an error, onSuccess
                // lowers it again, so a retry asks for the same page.
                page++;
                requestTask(1, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1; onSuccess then clears the list.
                page = 1;
                requestTask(1, "refresh");
            }
        });
    }

    @Override
    public void onRequestData(int urls, String... param) {

        // Each code here has a matching case in onSuccess. Codes 1 and 11 read param[0], so they
        // must be requested with one parameter. Codes 5, 8, 9, 10, 11 and 12 read
        // App.loginSmsBean, which must then be non-null.
        switch (urls) {
            case 1:
                // The last argument is the model that onSuccess receives: 4 for a refresh and 5
                // for load-more. Every other request passes 4.
                if (param[0].equals("refresh")) {
                    posterPresenter.getSceneList(sceneId, topic_type, page, urls, 4);
                } else {
                    posterPresenter.getSceneList(sceneId, topic_type, page, urls, 5);
                }
                break;
            case 6:
                posterPresenter.getLocalVideoPreVidewData(urls, 4, String.valueOf(topicBeanSelect.getId()));
                break;
            case 7:
                posterPresenter.getVideoPreViewData(urls, 4, topicBeanSelect.getId(), 2);
                break;
            case 8:
                posterPresenter.getZipSourceData(urls, 4, String.valueOf(videoId), App.loginSmsBean.getUserid());
                break;
            case 4:
                posterPresenter.getH5VideoPreview(urls, 4, h5SelectId);
                break;
            case 5:
                posterPresenter.getH5sceneCreate(urls, 4, App.loginSmsBean.getUserid(), h5WebId);
                break;
            case 9:
                posterPresenter.getUserIndexStatus(urls, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
            case 12:
                posterPresenter.getClipCreate(urls, 4, App.loginSmsBean.getUserid(), clipTemplateId);
                break;
            case 11:
                // The flag becomes an int: 1 when an item is tapped, 0 from a collect button.
                posterPresenter.getCollection(urls, 4, App.loginSmsBean.getUserid(), String.valueOf(collectionId), templateType, Integer.parseInt(param[0]));
                break;
            case 10:
                posterPresenter.getLocalVideoEditData(urls, 4, String.valueOf(videoId), App.loginSmsBean.getUserid());
                break;
        }
    }

    @Override
    public void onSuccess(int urls, Object responseInfo, int model) {
        // Collection replies are handled before the error check. A reply with error 1 and one
        // particular message still means the item is collected.
        super.onSuccess(urls, responseInfo, model);

        RequestResultBean resultBean = (RequestResultBean) responseInfo;
        if (urls == 11) {
            if (resultBean.getError() == 1 && resultBean.getMsg().equalsIgnoreCase("已收藏")) {
                if (templateType == 2) {
                    videoCollectionBtn.setImageResource(R.mipmap.collection_selected_img);
                } else if (templateType == 3) {
                    h5CollectionBtn.setImageResource(R.mipmap.collection_selected_img);
                }
                return;
            }
            // Otherwise the icon is selected only when the message contains a particular text; any
            // other reply shows the unselected icon.
            if (resultBean.getMsg().contains("成功")) {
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
            return;
        }
        // For the list, a failed load-more (model 5) undoes its page++. For example, page 3 goes
        // back to 2. A failed refresh keeps page 1. Both spinners are stopped either way.
        if (resultBean.getError() != 0) {
            ToastUtil.showLong(resultBean.getMsg());
            if (urls == 1) {
                if (model != 4) {
                    page--;
                }
                templateSceneSmartRefresh.finishRefresh();
                templateSceneSmartRefresh.finishLoadMore();
            }
            return;
        }
        switch (urls) {
            case 1:
                templateSceneDetailInfo = (TemplateSceneDetailInfo) resultBean.getData();
                // A refresh clears the old items and re-enables load-more. A load-more that
                // returns an empty list marks that there is no more data. In both cases the
                // returned items are appended.
                if (model == 4) {
                    templateSceneSmartRefresh.setNoMoreData(false);
                    listBeans.clear();
                } else if (templateSceneDetailInfo.getList().size() == 0) {//请求一下次没有数据
                    templateSceneSmartRefresh.setNoMoreData(true);//设置为加载完成
                }
                listBeans.addAll(templateSceneDetailInfo.getList());
                sceneDetailAdapter.notifyDataSetChanged();
                templateSceneSmartRefresh.finishRefresh();
                templateSceneSmartRefresh.finishLoadMore();
                break;
            case 6:
                videoPreviewBean = (VideoPreviewBean) resultBean.getData();
                setDataForWindow(videoPreviewBean.getList());
                showPopupWindow(videoPop, viewVideoPopup);
                break;
            case 7:
                videoPreviewBean = (VideoPreviewBean) resultBean.getData();
                setDataForWindow(videoPreviewBean.getList());
                showPopupWindow(videoPop, viewVideoPopup);
                break;
            case 8:
                zipModelBean = (ZipModelBean) resultBean.getData();
                // The zip is processed off the main thread on the shared single executor. Type 6
                // is passed as not-ve, and any other type, here 5, as ve.
                ExecutorsUtils.getSingleExcutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        boolean isVeTemplate = true;
                        if (videoPreviewBean.getList().getTemplate_type() == 6) {
                            isVeTemplate = false;
                        }
                        localVideoPreviewPresenter.setVeTemplate(isVeTemplate);
                        localVideoPreviewPresenter.judgeZip(zipModelBean);
                    }
                });
                break;
            case 4:
                H5VideoPreviewBean h5VideoPreviewBean = (H5VideoPreviewBean) resultBean.getData();
                // The WebView is resized with screen type 1 before loading the preview URL. The id
                // and name are kept for the later code 5 create request and the H5WebActivity
                // title.
                pop_webview_H5.setLayoutParams(LayoutPragramUtils.setScreenSize(getContext(), 1, pop_webview_H5));
                pop_webview_H5.loadUrl(h5VideoPreviewBean.getPreviewurl());
                h5WebId = h5VideoPreviewBean.getId();
                h5WebName = h5VideoPreviewBean.getName();
                h5_textView_title.setText(h5VideoPreviewBean.getName());
                ImageView imageView_show_card = h5_view_popup.findViewById(R.id.h5_show_card);
                // The card badge is shown only when both is_card and card_type equal 1.
                if (h5VideoPreviewBean.getTemplate().getIs_card() == 1 && h5VideoPreviewBean.getTemplate().getCard_type() == 1) {
                    imageView_show_card.setVisibility(View.VISIBLE);
                } else {
                    imageView_show_card.setVisibility(View.GONE);
                }
                showPopupWindow(h5PopUtil, h5_view_popup);
                break;
            case 5:
                // The reply data is the new scene id; H5WebActivity opens only when it is
                // non-null.
                id = (String) resultBean.getData();
                if (id != null) {
                    MobclickAgent.onEvent(getContext(), "H5Create");
                    Intent intent = new Intent(getActivity(), H5WebActivity.class);
                    intent.putExtra("H5WebId", id);
                    intent.putExtra("H5WebName", h5WebName);
                    startActivity(intent);
                }
                break;
            case 9:
                Gson gson = new Gson();
                // The generic data is serialized back to JSON and parsed again to turn it into a
                // LoginSmsBean. It is stored in shared preferences, and App.loginSmsBean is
                // reloaded from there.
                LoginSmsBean loginSmsBean = gson.fromJson(gson.toJson(resultBean.getData()), LoginSmsBean.class);
                SPUtils.saveObj2SP(getContext(),loginSmsBean,"userBean");
                App.loginSmsBean = (LoginSmsBean) SPUtils.getObjFromSp(getContext(),"userBean");
                // A user whose vip value is not 0 continues to the zip data (code 8); otherwise
                // the membership screen opens.
                if (judgeUserStatus()) {
                    videoPop.dismissPopupWindow();
                    requestTask(8);
                }else {
                    startActivity(new Intent(getActivity(), UpdateMemberActivity.class));
                }
                break;
            case 12:
                // This local variable hides the sceneId field. The editor opens only for a
                // non-null id and an exact success message.
                String sceneId = (String) resultBean.getData();
                if(sceneId != null) {
                    if (resultBean.getMsg().equals("创建成功")) {
                        Intent clipIntent = new Intent(getActivity(), H5WebActivity.class);
                        clipIntent.putExtra("H5WebId", sceneId);
                        clipIntent.putExtra("videoId", videoId);
                        clipIntent.putExtra("H5WebName", webName);
                        clipIntent.putExtra("type", "clip");
                        startActivity(clipIntent);
                    }
                }
                break;
            case 10:
                localVideoEditBean = (LocalVideoEditBean) resultBean.getData();
                // The engine license from the edit data is installed only when no valid license is
                // already active. The font search then decides whether downloads are needed.
                if (!License.instance().isValid()) {
                    License.init(localVideoEditBean.getLicense());
                }
                searchFont();
                break;
        }
    }

    /**
     * Returns true only for a logged-in user whose vip value is not 0. A missing login also shows
     * a toast.
     */
    private boolean judgeUserStatus() {
        if (App.loginSmsBean != null) {
            if (App.loginSmsBean.getVip() == 0) {//0-免费
                return false;
            }
            return true;
        } else {
            ToastUtil.show(R.string.please_login);
        }
        return false;
    }

    /**
     * Images plus videos from the template param; for example, 3 images and 2 videos give 5. If
     * param is null, the value from the previous preview stays.
     */
    private int imageCount;

    /**
     * Fills the video popup from one preview entry. It also stores clipTemplateId, webName,
     * imageCount and is_contains_video, which the make button uses later.
     */
    private void setDataForWindow(VideoPreviewBean.ListBean listBean) {
        int screen_type = listBean.getScreen_type();
        jcVideoPlayer.setVisibility(View.VISIBLE);
        // The player is sized for the template's screen type; the description row is shown only
        // for screen types 1 and 6.
        jcVideoPlayer.setLayoutParams(LayoutPragramUtils.setScreenSize(getContext(), screen_type, jcVideoPlayer));
        if (screen_type == 1 || screen_type == 6) {
            textView_desc.setVisibility(View.VISIBLE);
            String describe = listBean.getDescribe();
            textView_desc.setText(describe == null ? "" : describe);
        } else {
            textView_desc.setVisibility(View.GONE);
        }
        String videoUrl = listBean.getUrl();
        int template_type = listBean.getTemplate_type();
        if (template_type == 9) {
            clipTemplateId = String.valueOf(listBean.getId());
            webName = listBean.getTitle();
        }
        String title = listBean.getTitle();
        // Both branches set the same URL. Type 1 loads the thumbnail through a parsed Uri and
        // keeps the player title; other types load the raw string and hide the title.
        if (template_type == 1) {
            jcVideoPlayer.setUp(videoUrl, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
            Glide.with(getContext()).load(Uri.parse(listBean.getThumb())).into(jcVideoPlayer.thumbImageView);
        } else {
            jcVideoPlayer.setUp(videoUrl, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
            Glide.with(getContext()).load(listBean.getThumb()).into(jcVideoPlayer.thumbImageView);
            jcVideoPlayer.titleTextView.setVisibility(View.GONE);
        }
        String bgmusic_url = listBean.getBgmusic_url();
        // Background music is started only for a non-null, non-empty URL.
        if (bgmusic_url != null && !bgmusic_url.equals("")) {
            jcVideoPlayer.initPlayAudio(bgmusic_url);
        }
        VideoPreviewBean.ListBean.ParamBean param = listBean.getParam();
        if (param != null) {
            imageCount = param.getImage() + param.getVideo();
            textView_canimage.setText("" + imageCount);
            textView_cantext.setText("" + param.getText());
            textView_play_num.setText("" + param.getVideo());
        }
        is_contains_video = listBean.getIs_contain_video();
        textView_video_title.setText(title);
        String secondTFormat = DateUtils.secondTFormat(listBean.getDuration());
        textView_play_time.setText(secondTFormat);
        textView_play_screendetail.setText(listBean.getDpi());
        textView_desc.setText(listBean.getDescribe());
        ImageView imageView_show_card = viewVideoPopup.findViewById(R.id.video_show_card);
        if (listBean.getIs_card() == 1 && listBean.getCard_type() == 1) {
            imageView_show_card.setVisibility(View.VISIBLE);
        } else {
            imageView_show_card.setVisibility(View.GONE);
        }
    }


    private void searchFont() {
        // The counter is reset so that onFinished counts only this round of downloads.
        countNum = 0;
        // Type 6 asks DownloadFontsUtils which fonts from the edit data are needed. Other types
        // read the font list from the unzipped template at path.
        if (videoPreviewBean.getList().getTemplate_type() == 6) {//本地模板
            list_font = DownloadFontsUtils.getInstance().getNeedFonts(getContext(), localVideoEditBean);
            // When any fonts are needed, a progress dialog is shown and onFinished opens the
            // editor once every download has finished. With none needed, the editor opens at once.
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
                    String urlPet = veTemplateFont.get(i).getFonturl();
                    // The extension is the text after the last dot of the URL; for example,
                    // "f/a.ttf" gives ".ttf". The file is saved as App.fontDir plus the postscript
                    // name plus that extension.
                    String[] split = urlPet.split("\\.");
                    String s = "." + split[split.length - 1];
                    String fontpath = App.fontDir + veTemplateFont.get(i).getPostscript() + s;
                    Log.i("fontpath", fontpath);
                    // The local path is recorded before the download starts, so the list is
                    // complete even while files are still arriving.
                    veFontPathList.add(fontpath);
                    XutilsHttp.getInstance().downFile(veTemplateFont.get(i).getFonturl(), fontpath, this);
                }
            } else {
                skipToLocalVideoEditActivity();
            }
        }
    }


    /**
     * Downloads each needed font to App.fontDir, named by its label plus the extension taken after
     * the last dot of its file path. Every download reports back through this fragment.
     */
    private void downloadFonts(List<FontsNewBean.ListBean.FontlistBean> list_font) {
        for (int i = 0; i < list_font.size(); i++) {
            String urlPet = list_font.get(i).getFilepath();
            String[] split = urlPet.split("\\.");
            String s = "." + split[split.length - 1];
            XutilsHttp.getInstance().downFile(list_font.get(i).getFilepath(), App.fontDir + list_font.get(i).getLabel() + s, this);
        }
    }

    private void skipToLocalVideoEditActivity() {
        // Type 5 goes through VeTemplatePresenter. If no fonts were downloaded, it uses the font
        // paths from VeFontUtil.getFontLocatPath instead. Type 6 opens LocalVideoEditActivity with
        // the unzip path and both data beans.
        if (videoPreviewBean.getList().getTemplate_type() == 5) {
            if (veFontPathList.size() == 0) {
                veFontPathList = VeFontUtil.getFontLocatPath();
            }
            VeTemplatePresenter veTemplatePresenter = new VeTemplatePresenter(getActivity());
            veTemplatePresenter.setOnVeTemplateCallBack(new OnVeTemplateCallBack() {
                @Override
                public void pickMultiImage(@NotNull String unzipPath) {

                    // The editor starts with an empty image list, plus the title, screen type and
                    // id of the previewed template.
                    ArrayList<String> itemList = new ArrayList<>();
                    VideoPreviewBean.ListBean listBean = videoPreviewBean.getList();
                    int id = videoPreviewBean.getList().getId();
                    String title = listBean.getTitle();
                    int screen_type = listBean.getScreen_type();
                    TemplateEditActivity.start(getActivity(), unzipPath, itemList, title, screen_type, id);
                }
            });
            // Passing the unzip path and font paths starts the presenter's work, which ends in
            // pickMultiImage above.
            veTemplatePresenter.setVeFontPathList(path, veFontPathList);
        } else {
            Intent intent = new Intent(getActivity(), LocalVideoEditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("unZipPath", path);
            bundle.putString("id", String.valueOf(topicBeanSelect.getId()));
            bundle.putSerializable("zipModelBean", zipModelBean);
            bundle.putSerializable("localVideoEditBean", localVideoEditBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Shared by both popups. On dismiss, the H5 WebView reloads and playback is released;
     * jcVideoPlayer exists whenever videoPop does, because initVideoPop creates both. Any
     * exception while showing only closes the popup.
     */
    private void showPopupWindow(final PopupWindowUtils popupWindowUtils, View popup_vidoe) {
        try {
            PopupWindow popupWindow = popupWindowUtils.initPopupWindow(getContext());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (pop_webview_H5 != null) {
                        pop_webview_H5.reload();
                    }
                    if (videoPop != null) {
                        jcVideoPlayer.releaseMusicPlay();
                        JZVideoPlayerStandard.releaseAllVideos();
                    }
                    popupWindowUtils.dismissPopupWindow();
                }
            });
            popupWindowUtils.makePopupWindowFromBottom(popup_vidoe);
            popupWindowUtils.showPopupWindowFromBotton(popup_vidoe, 0, 0);
        } catch (Exception e) {
            popupWindowUtils.dismissPopupWindow();
        }

    }


    @Override
    public void onSuccess(String path) {
        // The path is kept for searchFont and the editors. Edit data and license are requested
        // next with code 10.
        this.path = path;
        requestTask(10);
    }

    @Override
    public void onFail(String msg) {
        // Only the dialog is closed. countNum is not advanced here, so the editor opens from
        // onFinished only if that is also called for each download.
        if (materialPrepareDialog != null) {
            materialPrepareDialog.stopAnimation();
            materialPrepareDialog.disMissDialog();
        }
    }

    @Override
    public void onFinished() {
        // Counts each finished download. The editor opens when the count equals the size of the
        // active list, for example on the third call for three fonts, and only if the progress
        // dialog exists.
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

    /**
     * The remaining download callbacks do nothing; downloads are tracked only through onFinished
     * and onFail.
     */
    @Override
    public void failure(String path) {

    }


    @Override
    public void onstart() {

    }

    @Override
    public void onLoading(long current, long total, boolean isDownloading) {

    }

    @Override
    public void onSuccess(File result) {

    }

    @Override
    protected void initAction() {

    }
}
