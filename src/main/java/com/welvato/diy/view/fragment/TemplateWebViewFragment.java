/*
 * Hosts a template-browsing web page and turns the page's JavaScript calls into native previews,
 * editor launches and topic screens. The page calls the object registered as "huahua". Each call
 * is posted as a Message to MyHandler, which records the chosen template in fields such as
 * clickTemplateType, videoId, webId and postId, builds the matching popup once, and issues a
 * numbered request. onRequestData maps each number to a PosterPresenter call, and onSuccess reads
 * the RequestResultBean for the same number, so these two switches must stay in step. Video and H5
 * previews end in an editor activity, reached directly or through a zip, font-download and
 * local-edit chain.
 */
package com.welvato.diy.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.callback.ZipDownloadCallback;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.model.bean.H5VideoPreviewBean;
import com.welvato.diy.model.bean.LocalVideoEditBean;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.PostSingleInfo;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.VideoPreviewBean;
import com.welvato.diy.model.bean.ZipModelBean;
import com.welvato.diy.poster.activity.PosterTopicTemplateActivity;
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
import com.welvato.diy.utils.XutilsHttp;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.H5WebActivity;
import com.welvato.diy.view.activity.IndexSearchActivity;
import com.welvato.diy.view.activity.LocalVideoEditActivity;
import com.welvato.diy.view.activity.LocalVideoPreviewPresenter;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.activity.NewH5EditActivity;
import com.welvato.diy.view.activity.VideoEditActivity;
import com.welvato.diy.view.activity.VideoEditFreeActivity;
import com.welvato.diy.view.activityzhangu.SubjectActivityWelvato;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.dialog.MaterialPrepareDialog;
import com.welvato.diy.view.pop.PosterPreviewPop;
import com.welvato.diy.view.widget.JiaoZiPlayer;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The fragment is itself the click listener for both popups, their dismiss listener, and the
 * download callback for zip and font files, so most handlers first branch on which template kind
 * is active.
 */
public class TemplateWebViewFragment extends BaseFragment implements View.OnClickListener, PopupWindow.OnDismissListener, ZipDownloadCallback, XDownLoadCallBack {
    @BindView(R.id.template_web_view)
    WebView templateWebView;
    private String webViewUrl;
    /**
     * A Handler made with no Looper argument is bound to the thread that builds the fragment.
     * JavaScript bridge calls are funnelled through it before they touch views.
     */
    private MyHandler myHandler = new MyHandler();
    /**
     * Holds the id as a String because the bridge supplies an int. Several calls parse it back
     * with Integer.parseInt.
     */
    private String videoId;
    private VideoPreviewBean videoPreviewBean;
    private JiaoZiPlayer jcVideoPlayer;
    private TextView textView_cantext, textView_play_time, textView_play_screendetail, textView_desc,
            textView_play_num, textView_canimage, textView_price_type, textView_video_title;
    private TextView tv_vip;
    private ImageView imageView_vip_preview;
    private PopupWindowUtils videoPop;
    private PopupWindowUtils webPopWindowUtils;
    private ImageView h5CollectionBtn, videoCollectionBtn;
    private LocalVideoPreviewPresenter localVideoPreviewPresenter;
    private LocalVideoEditBean localVideoEditBean;
    private String path;
    private MaterialPrepareDialog materialPrepareDialog;
    private List<FontsNewBean.ListBean.FontlistBean> list_font = null;
    /**
     * Counts finished font downloads for the current batch. onFinished compares it with
     * list_font.size().
     */
    private int countNum = 0;
    private ZipModelBean zipModelBean;
    private String webName;
    /**
     * imageCount and is_contains_video are filled by setDataForWindow and forwarded to the editor
     * in onClick.
     */
    private int imageCount, is_contains_video, postId;
    private PostSingleInfo postSingleInfo;
    private H5VideoPreviewBean h5listBean;
    /**
     * Set to "h5", "post" or "video" by MyHandler. onClick and onDismiss compare it
     * case-insensitively to choose which popup to close.
     */
    private String clickTemplateType;
    private int webId;
    private PosterPreviewPop posterPreviewPop;
    private View viewVideoPopup;
    private View view_popup;
    private PosterPresenter posterPresenter;
    private String clipTemplateId;
    private WebView pop_webview_H5;
    private ImageView cardImg;
    private TextView textView_title;
    /**
     * templateType is 3 for H5 and 2 for video and is sent with collection requests. collectionId
     * is the template id that those requests act on.
     */
    private int templateType, collectionId;

    @Override
    public void onClick(View v) {
        // Both popups route their exit and action buttons here, so the ids are shared between the
        // H5 and video layouts.
        switch (v.getId()) {
            // Video playback and background music are released before the popup closes, so nothing
            // keeps playing behind the page.
            case R.id.imageView_exit:
                if (clickTemplateType.equalsIgnoreCase("h5")) {
                    webPopWindowUtils.dismissPopupWindow();
                } else {
                    jcVideoPlayer.releaseMusicPlay();
                    JZVideoPlayerStandard.releaseAllVideos();
                    videoPop.dismissPopupWindow();
                }
                break;
            case R.id.relativeLayout_popup_button:
                // Every action path needs a logged-in user, because the later requests read
                // App.loginSmsBean for the user id.
                if (App.loginSmsBean == null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);
                    return;
                }
                if (clickTemplateType.equalsIgnoreCase("h5")) {
                    webPopWindowUtils.dismissPopupWindow();
                    if (App.loginSmsBean != null) {
                        requestTask(5);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                } else {
                    videoPop.dismissPopupWindow();
                    // The editor paths only continue once storage permission is reported as held.
                    // Otherwise PermissionUtils receives permissionsResult to handle the outcome.
                    if (PermissionUtils.getInstance().chekPermissions(getActivity(), permissions, permissionsResult)) {
                        // The launch proceeds only when isFastClick returns true.
                        if (ButtonFastClickUtils.isFastClick()) {
                            jcVideoPlayer.releaseMusicPlay();
                            JZVideoPlayerStandard.releaseAllVideos();
                            int template_type = videoPreviewBean.getList().getTemplate_type();
                            boolean isPush = false;
                            setMobClickEvent();
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // template_type selects the editor: 1 opens VideoEditActivity, 7 opens
                            // NewH5EditActivity, 6 starts the zip flow, 9 creates a clip, and any
                            // other value opens VideoEditFreeActivity. Only the branches that set
                            // isPush start an activity here.
                            if (template_type == 1) {
                                intent.setClass(getActivity(), VideoEditActivity.class);
                                isPush = true;
                            } else if (template_type == 7) {
                                intent.setClass(getActivity(), NewH5EditActivity.class);
                                isPush = true;
                            } else if (template_type == 6) {
                                String is_vip = videoPreviewBean.getList().getVip_template();
                                if (is_vip.equalsIgnoreCase("1")) {
                                    requestTask(17);
                                } else {
                                    requestTask(15);
                                }
                            } else if (template_type == 9) {//为h5截取模板
                                clipTemplateId = String.valueOf(videoPreviewBean.getList().getId());
                                webName = videoPreviewBean.getList().getTitle();
                                requestTask(7);
                            } else {
                                intent.setClass(getActivity(), VideoEditFreeActivity.class);
                                isPush = true;
                            }
                            // The bundle carries the template id parsed from videoId, the fixed
                            // source type "system", and the counts set by setDataForWindow.
                            if (isPush) {
                                bundle.putInt("id", Integer.parseInt(videoId));
                                bundle.putString("type", "system");
                                bundle.putInt("imageCount", imageCount);
                                bundle.putInt("is_contains_video", is_contains_video);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    }
                }
                break;

        }
    }

    /**
     * Only external-storage write permission is requested before any editor work starts.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * When permission is granted, the media, font and music cache directories under App are made
     * ready. When it is refused, a toast warns that some features may not work.
     */
    PermissionUtils.IPermissionsResult permissionsResult = new PermissionUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            createFloder(App.cropDir);//裁剪图片缓存目录
            createFloder(App.imageDir);//正常图片缓存目录
            createFloder(App.cacheDir);//网络缓存地址
            createFloder(App.videoThumbDir);//视频缩略图缓存地址
            createFloder(App.fontDir);//字体的缓存地址
            createFloder(App.clipVideoDir);//视频截取时保存到本地的缩略图
            createFloder(App.cropVideoDir);//裁剪的视频缓存到本地的地址
            createFloder(App.musicDir);//保存音乐的地址
            FileUtil.generateDirectory(FileUtil.getFilesDir(), "generate");
        }

        @Override
        public void forbitPermissons() {
            ToastUtil.show("权限被禁止后,可能导致部分功能不能使用");
        }
    };

    /**
     * mkdirs also creates any missing parent folders. An existing directory is left as it is.
     */
    private void createFloder(String cropDir) {
        File fileCropFloder = new File(cropDir);
        if (!fileCropFloder.exists()) {
            fileCropFloder.mkdirs();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The system result is passed on to PermissionUtils together with the activity.
        PermissionUtils.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    private void setMobClickEvent() {
        // Only screen_type 2 logs the horizontal event. Both 1 and any other value log the
        // vertical one.
        if (videoPreviewBean.getList().getScreen_type() == 1) {
            MobclickAgent.onEvent(getContext(), "verticalVideoCreate");
        } else if (videoPreviewBean.getList().getScreen_type() == 2) {
            MobclickAgent.onEvent(getContext(), "HorizontalVideoCreate");
        } else {
            MobclickAgent.onEvent(getContext(), "verticalVideoCreate");
        }
    }

    @Override
    public void onDismiss() {
        // For H5, the preview WebView is reloaded and the popup is closed. For video, the popup is
        // closed and the player and music are released, the same as the exit button.
        if (clickTemplateType.equalsIgnoreCase("h5")) {
            pop_webview_H5.reload();
            webPopWindowUtils.dismissPopupWindow();
        } else {
            videoPop.dismissPopupWindow();
            jcVideoPlayer.releaseMusicPlay();
            JZVideoPlayerStandard.releaseAllVideos();
        }
    }

    /**
     * The URL is kept in a field and also in the arguments Bundle, so a recreated instance can read it back.
     */
    public static TemplateWebViewFragment getInstance(String webViewUrl) {
        TemplateWebViewFragment templateWebViewFragment = new TemplateWebViewFragment();
        templateWebViewFragment.webViewUrl = webViewUrl;
        Bundle args = new Bundle();
        args.putString("webViewUrl", webViewUrl);
        templateWebViewFragment.setArguments(args);
        return templateWebViewFragment;
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_template_webview_layout, null);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        // A fragment recreated by the system has no field value, so the URL is read back from the
        // arguments Bundle that getInstance stored.
        if (webViewUrl == null && getArguments() != null) {
            webViewUrl = getArguments().getString("webViewUrl");
        }
        initWebView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        WebSettings webSettings = this.templateWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript must be on for the page to reach the "huahua" bridge, and windows may be
        // opened by script without a user gesture.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //允许访问文件数据
        webSettings.setAllowContentAccess(true);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //适配21之后的http
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, compatibility mode lets an https page load some http resources, which
            // newer WebViews block by default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false);
        this.templateWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Any navigation the page starts is replaced by reloading webViewUrl. Returning
                // true stops WebView from loading the requested URL itself, so the view stays on
                // the template page.
                templateWebView.loadUrl(webViewUrl);
                return true;
            }

        });

        // The bridge is registered before loadUrl, because WebView exposes added interfaces to
        // pages loaded afterwards.
        this.templateWebView.addJavascriptInterface(new JSInterface(), "huahua");
        this.templateWebView.loadUrl(webViewUrl);

    }

    /**
     * Returns true when the WebView consumed a back step through its history. False leaves back
     * handling to the caller.
     */
    public boolean goBack() {
        if (this.templateWebView.canGoBack()) {
            this.templateWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onRequestData(int flag, String... params) {
        // Flags 1 to 4 are the preview requests that match the bridge's template types. Flags 5,
        // 6, 7, 11, 15 and 17 read App.loginSmsBean, so they are only issued once a login is
        // present. Every call passes the constant 4.
        switch (flag) {
            case 1:
                posterPresenter.getH5VideoPreview(flag, 4, webId);
                break;
            case 2:
                posterPresenter.getPostPreview("", postId, flag, 4);
                break;
            case 3:
                posterPresenter.getVideoPreViewData(flag, 4, Integer.parseInt(videoId), 2);
                break;
            case 4:
                posterPresenter.getLocalVideoPreVidewData(flag, 4, videoId);
                break;
            case 5:
                // Uses h5listBean from the flag 1 preview, so a scene can only be created after
                // that preview has returned.
                posterPresenter.getH5sceneCreate(flag, 4, App.loginSmsBean.getUserid(), h5listBean.getId());
                break;
            case 6:
                posterPresenter.getLocalVideoEditData(flag, 4, videoId, App.loginSmsBean.getUserid());
                break;
            case 7:
                posterPresenter.getClipCreate(flag, 4, App.loginSmsBean.getUserid(), clipTemplateId);
                break;
            case 15:
                posterPresenter.getZipSourceData(flag, 4, videoId, App.loginSmsBean.getUserid());
                break;
            case 11:
                // params[0] is "1" when MyHandler asks for the current collection state and "0"
                // when a collect button is tapped.
                posterPresenter.getCollection(flag, 4, App.loginSmsBean.getUserid(), String.valueOf(collectionId), templateType, Integer.parseInt(params[0]));
                break;
            case 17:
                posterPresenter.getUserIndexStatus(flag, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
        }
    }

    @Override
    public void onSuccess(int flag, Object object, int errorCode) {
        super.onSuccess(flag, object, errorCode);
        // Every flag's result is handled as a RequestResultBean, and the payload from getData is
        // cast per flag.
        RequestResultBean resultBeanList = (RequestResultBean) object;
        // The collection flag is handled before the error check because "already collected"
        // arrives with error 1. An "already collected" or "success" message shows the selected
        // icon, and anything else shows the plain icon.
        if (flag == 11) {//判断该模板的收藏状态
            if (resultBeanList.getError() == 1 && resultBeanList.getMsg().equalsIgnoreCase("已收藏")) {
                if (templateType == 2) {
                    videoCollectionBtn.setImageResource(R.mipmap.collection_selected_img);
                } else if (templateType == 3) {
                    h5CollectionBtn.setImageResource(R.mipmap.collection_selected_img);
                }
            } else if (resultBeanList.getMsg().contains("成功")) {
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
        // Every other flag is acted on only when error is 0. Failures are dropped silently here.
        if (resultBeanList.getError() == 0) {
            switch (flag) {
                case 1://H5的网页预览
                    h5listBean = (H5VideoPreviewBean) resultBeanList.getData();
                    // The preview WebView is sized with screen type 1 before the preview URL
                    // loads.
                    pop_webview_H5.setLayoutParams(LayoutPragramUtils.setScreenSize(getContext(), 1, pop_webview_H5));
                    pop_webview_H5.loadUrl(h5listBean.getPreviewurl());
                    textView_title.setText(h5listBean.getName());
                    // The card badge shows only when is_card and card_type are both 1.
                    if (h5listBean.getTemplate().getIs_card() == 1 && h5listBean.getTemplate().getCard_type() == 1) {
                        cardImg.setVisibility(View.VISIBLE);
                    } else {
                        cardImg.setVisibility(View.GONE);
                    }
                    showPopupWindow(webPopWindowUtils, view_popup);
                    break;
                case 2://海报预览界面
                    // getData is serialised to JSON and parsed again with Gson to turn whatever
                    // object it holds into a PostSingleInfo.
                    String posterJson = new Gson().toJson(resultBeanList.getData());
                    Type postType = new TypeToken<PostSingleInfo>() {
                    }.getType();
                    postSingleInfo = new Gson().fromJson(posterJson, postType);
                    PostSingleInfo.TemplateBean templateBean = postSingleInfo.getTemplate();
                    PostSingleInfo.ActivityInfoBean activityInfoBean = postSingleInfo.getActivity_info();
                    PosterPreviewModelBean.Builder builder = new PosterPreviewModelBean.Builder();
                    // A missing activity_info falls back to an empty small thumbnail and status 0.
                    builder.setThumb(templateBean.getThumb())
                            .setTitle(templateBean.getTitle())
                            .setId(String.valueOf(templateBean.getId()))
                            .setWidth(templateBean.getW_size())
                            .setHeight(templateBean.getH_size())
                            .setSmall_thumb(activityInfoBean != null ? activityInfoBean.getSmall_thumb() : "")
                            .setStatus(activityInfoBean != null ? activityInfoBean.getStatus() : 0)
                            .build();
                    PosterPreviewModelBean posterPreviewModelBean = new PosterPreviewModelBean(builder);
                    posterPreviewPop.setData(posterPreviewModelBean);
                    posterPreviewPop.showPopupWindow(getActivity());
                    break;
                case 3://视频预览
                    videoPreviewBean = (VideoPreviewBean) resultBeanList.getData();
                    setDataForWindow(videoPreviewBean.getList());
                    showPopupWindow(videoPop, viewVideoPopup);
                    break;
                case 4://本地视频预览
                    videoPreviewBean = (VideoPreviewBean) resultBeanList.getData();
                    setDataForWindow(videoPreviewBean.getList());
                    showPopupWindow(videoPop, viewVideoPopup);
                    break;
                case 5://H5场景创建返回h5的ID
                    String scene = (String) resultBeanList.getData();
                    if (scene != null) {
                        MobclickAgent.onEvent(getContext(), "H5Create");
                        Intent intent = new Intent(getActivity(), H5WebActivity.class);
                        intent.putExtra("H5WebId", scene);
                        intent.putExtra("H5WebName", h5listBean.getName());
                        startActivity(intent);
                    }
                    break;
                case 6://本地视频编辑
                    localVideoEditBean = (LocalVideoEditBean) resultBeanList.getData();
                    searchFont();
                    break;
                case 15:
                    zipModelBean = (ZipModelBean) resultBeanList.getData();
                    // judgeZip runs on the single-thread executor, off the main thread, so zip
                    // jobs run one at a time in the order they are submitted. The result comes
                    // back through this fragment, which was passed to the presenter as its
                    // callback.
                    ExecutorsUtils.getSingleExcutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            localVideoPreviewPresenter.judgeZip(zipModelBean);
                        }
                    });
                    break;
                case 7://H5剪辑
                    String h5Id = (String) resultBeanList.getData();
                    // Navigation needs both a non-null id and the exact "created successfully"
                    // message.
                    if (h5Id != null && resultBeanList.getMsg().equals("创建成功")) {
                        Intent intent = new Intent(getActivity(), H5WebActivity.class);
                        intent.putExtra("H5WebId", h5Id);
                        intent.putExtra("videoId", videoId);
                        intent.putExtra("H5WebName", webName);
                        intent.putExtra("type", "clip");
                        startActivity(intent);
                    }
                    break;
                case 17:
                    String userBean = new Gson().toJson(resultBeanList.getData());
                    LoginSmsBean loginSmsBean = new Gson().fromJson(userBean, LoginSmsBean.class);
                    // The fresh user status is saved to preferences and then read back into
                    // App.loginSmsBean, so both copies hold the new vip value before
                    // judgeUserStatus reads it.
                    SPUtils.saveObj2SP(getContext(), loginSmsBean, "userBean");
                    App.loginSmsBean = (LoginSmsBean) SPUtils.getObjFromSp(getContext(), "userBean");
                    // A member closes the preview and continues to the zip request. A non-member
                    // is sent to UpdateMemberActivity.
                    if (judgeUserStatus()) {
                        videoPop.dismissPopupWindow();
                        requestTask(15);
                    } else {
                        startActivity(new Intent(getActivity(), UpdateMemberActivity.class));
                    }
                    break;
            }
        }
    }

    /**
     * Returns true only for a logged-in user whose vip is not 0. A missing login shows a toast and
     * returns false.
     */
    private boolean judgeUserStatus() {
        if (App.loginSmsBean != null) {
            if (App.loginSmsBean.getVip() == 0) {
                return false;
            } else {
                return true;
            }
        } else {
            ToastUtil.show(R.string.please_login);
        }
        return false;
    }

    /**
     * Fills the video popup built by initVideoPopupWindow, so that popup must exist before any
     * flag 3 or 4 result arrives.
     */
    private void setDataForWindow(VideoPreviewBean.ListBean bean) {
        int screenType = bean.getScreen_type();
        jcVideoPlayer.setVisibility(View.VISIBLE);
        jcVideoPlayer.setLayoutParams(LayoutPragramUtils.setScreenSize(getContext(), screenType, jcVideoPlayer));
        // Screen types 1 and 6 show the description, with a null description turned into empty
        // text. Other types hide it.
        if (screenType == 1 || screenType == 6) {
            textView_desc.setVisibility(View.VISIBLE);
            String content = bean.getDescribe();
            if (content == null) {
                content = "";
            }
            textView_desc.setText(content);
        } else {
            textView_desc.setVisibility(View.GONE);
        }
        String url = bean.getUrl();
        int template_type = bean.getTemplate_type();
        String title = bean.getTitle();
        // Both branches set up the player the same way. Only non-1 template types hide the
        // player's title view.
        if (template_type == 1) {
            jcVideoPlayer.setUp(url,
                    0, "");
            Glide.with(getContext()).load(Uri.parse(bean.getThumb())).into(jcVideoPlayer.thumbImageView);//用于加载缩略图
        } else {
            jcVideoPlayer.setUp(url,
                    0, "");
            Glide.with(getContext()).load(Uri.parse(bean.getThumb())).into(jcVideoPlayer.thumbImageView);//用于加载缩略图
            jcVideoPlayer.titleTextView.setVisibility(View.GONE);
        }
        //播放背景音乐播放
        String bgmusicUrl = bean.getBgmusic_url();
        // Background music starts only for a non-null, non-empty URL.
        if (bgmusicUrl != null && !bgmusicUrl.equals("")) {
            jcVideoPlayer.initPlayAudio(bgmusicUrl);
        }
        VideoPreviewBean.ListBean.ParamBean paramBean = bean.getParam();
        if (paramBean != null) {
            // Replaceable photo slots count both images and videos. For example, image 5 and video
            // 2 show 7, and imageCount 7 is later passed to the editor.
            imageCount = paramBean.getImage() + paramBean.getVideo();
            textView_canimage.setText(imageCount + "");//可替换照片数目
            textView_cantext.setText(paramBean.getText() + "");//可替换字符数目
            textView_play_num.setText(paramBean.getVideo() + "");//可替换视频的数目
        }
        is_contains_video = bean.getIs_contain_video();
        // A price of 0 shows the "free" label. Any other price shows the number followed by the
        // unit label, for example 30 becomes "30" plus the label.
        if (bean.getPrice() == 0) {
            textView_price_type.setText("免费");//价格类型
        } else {
            textView_price_type.setText(bean.getPrice() + "小白豆");//价格类型
        }
        textView_price_type.setTextColor(Color.rgb(255, 180, 0));
        textView_video_title.setText(title);//视频标题
        // The duration is formatted from seconds by DateUtils.
        String time = DateUtils.secondTFormat(bean.getDuration());//播放时间
        textView_play_time.setText(time);
        textView_play_screendetail.setText(bean.getDpi());//视频的分辨率
        textView_desc.setText(bean.getDescribe());//视频的描述

        // This local cardImg hides the H5 popup's cardImg field and refers to the badge inside the
        // video popup.
        ImageView cardImg = viewVideoPopup.findViewById(R.id.video_show_card);
        if (bean.getIs_card() == 1 && bean.getCard_type() == 1) {
            cardImg.setVisibility(View.VISIBLE);
        } else {
            cardImg.setVisibility(View.GONE);
        }
    }


    /**
     * Runs on the Looper that the handler was built on. msg.what 1 is a template preview, 2 opens
     * search, and 3 opens a topic list.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                TemplateInfo templateInfo = (TemplateInfo) msg.obj;
                // Bridge type 1 is an H5 template (templateType 3), 2 is a poster, and 3 and 4 are
                // video templates (templateType 2). Each popup is built before its request so that
                // onSuccess has views to fill.
                switch (templateInfo.getType()) {
                    case 1:
                        clickTemplateType = "h5";
                        templateType = 3;
                        webId = templateInfo.getId();
                        initH5PopupWindow();
                        // Without a login the collect icon is reset and no status request is made.
                        // With a login the stored collection state is fetched with parameter "1".
                        if (App.loginSmsBean == null) {
                            h5CollectionBtn.setImageResource(R.mipmap.icon_collect3x);
                        } else {
                            collectionId = webId;
                            requestTask(11, String.valueOf(1));   //请求判断当前的模板是否有收藏
                        }
                        break;
                    case 2:
                        clickTemplateType = "post";
                        postId = templateInfo.getId();
                        initPostPopWindow();
                        break;
                    case 3:
                        clickTemplateType = "video";
                        templateType = 2;
                        videoId = String.valueOf(templateInfo.getId());
                        initVideoPopupWindow();
                        if (App.loginSmsBean == null) {
                            videoCollectionBtn.setImageResource(R.mipmap.icon_collect3x);
                        } else {
                            collectionId = Integer.parseInt(videoId);
                            requestTask(11, String.valueOf(1));   //请求判断当前的模板是否有收藏
                        }
                        break;
                    case 4:
                        clickTemplateType = "video";
                        templateType = 2;
                        videoId = String.valueOf(templateInfo.getId());
                        initVideoPopupWindow();
                        if (App.loginSmsBean == null) {
                            videoCollectionBtn.setImageResource(R.mipmap.icon_collect3x);
                        } else {
                            collectionId = Integer.parseInt(videoId);
                            requestTask(11, String.valueOf(1));   //请求判断当前的模板是否有收藏
                        }
                        break;
                }

                // The bridge type doubles as the request flag: 1 requests the H5 preview, 2 the
                // poster, 3 the video preview and 4 the local video preview.
                requestTask(templateInfo.getType());
            } else if (msg.what == 2) {
                startActivity(new Intent(getContext(), IndexSearchActivity.class));
            } else if (msg.what == 3) {
                // Topic type 1 opens the poster topic screen with the id as topicId. Type 2 opens
                // the subject screen with type "2". Type 3 opens it with type "5" and category 1.
                // Each logs its own analytics event first.
                TemplateInfo templateInfo = (TemplateInfo) msg.obj;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                switch (templateInfo.getType()) {
                    case 1:
                        MobclickAgent.onEvent(getContext(), "posterTopicButton");
                        intent.setClass(getActivity(), PosterTopicTemplateActivity.class);
                        bundle.putString("name", templateInfo.getName());
                        bundle.putString("topicId", String.valueOf(templateInfo.getId()));
                        break;
                    case 2:
                        MobclickAgent.onEvent(getContext(), "videoTopicButton");
                        intent.setClass(getActivity(), SubjectActivityWelvato.class);
                        bundle.putString("link", String.valueOf(templateInfo.getId()));
                        bundle.putString("name", templateInfo.getName());
                        bundle.putString("type", "2");
                        break;
                    case 3:
                        MobclickAgent.onEvent(getContext(), "H5TopicButton");
                        intent.setClass(getActivity(), SubjectActivityWelvato.class);
                        bundle.putString("link", String.valueOf(templateInfo.getId()));
                        bundle.putString("name", templateInfo.getName());
                        bundle.putString("type", "5");
                        bundle.putInt("category", 1);
                        break;
                }
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }

        }
    }

    /**
     * Asks DownloadFontsUtils which fonts the edit data still needs. With none, the editor opens
     * at once. Otherwise a progress dialog shows and the downloads begin.
     */
    private void searchFont() {
        list_font = DownloadFontsUtils.getInstance().getNeedFonts(getContext(), localVideoEditBean);
        if (list_font.size() > 0) {
            materialPrepareDialog = new MaterialPrepareDialog(getContext(), R.style.CustomTheme_Dialog);
            materialPrepareDialog.show();
            // The counter is reset before each batch, because onFinished does not reset it.
            countNum = 0;
            downloadFonts(list_font);
        } else {
            skipToLocalVideoEditActivity();
        }
    }

    /**
     * Passes the unzip path from onSuccess(String), the template id, the zip model and the edit
     * data as extras, so all of them must already be set.
     */
    private void skipToLocalVideoEditActivity() {
        Intent intent = new Intent(getActivity(), LocalVideoEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("unZipPath", path);
        bundle.putString("id", videoId);
        bundle.putSerializable("zipModelBean", zipModelBean);
        bundle.putSerializable("localVideoEditBean", localVideoEditBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Each font is downloaded to App.fontDir named by its label plus the extension taken from its
     * URL. This fragment receives the progress, failure and finish callbacks.
     */
    private void downloadFonts(List<FontsNewBean.ListBean.FontlistBean> fonts) {
        for (int i = 0; i < fonts.size(); i++) {
            String fontsUrl = fonts.get(i).getFilepath();
            String[] types = fontsUrl.split("\\.");
            // The text after the last dot becomes the extension. For example, "a/b.font.ttf"
            // splits into three parts and gives ".ttf". A path with no dot yields the whole path
            // as the suffix.
            String type = "." + types[types.length - 1];
            XutilsHttp.getInstance().downFile(fonts.get(i).getFilepath(), App.fontDir + fonts.get(i).getLabel() + type, this);
        }
    }

    /**
     * The popup window is initialised on each show and given this fragment as its dismiss
     * listener.
     */
    private void showPopupWindow(PopupWindowUtils popupWindow, View popupView) {
        try {
            popupWindow.initPopupWindow(getContext()).setOnDismissListener(this);
            popupWindow.makePopupWindowFromBottom(popupView);
            popupWindow.showPopupWindowFromBotton(popupView, 0, 0);
        } catch (Exception e) {
            // Any exception while building or showing the popup closes it instead of passing the
            // error on.
            popupWindow.dismissPopupWindow();
        }
    }


    @Override
    public void onstart() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {

    }

    /**
     * Keeps the result path for LocalVideoEditActivity and then fetches the local edit data (flag
     * 6), whose result starts the font check.
     */
    @Override
    public void onSuccess(String resultUrl) {
        path = resultUrl;
        requestTask(6);
    }

    /**
     * A failed download only stops and closes the progress dialog. The counter is not changed
     * here.
     */
    @Override
    public void onFail(String strMsg) {
        if (materialPrepareDialog != null) {
            materialPrepareDialog.stopAnimation();
            materialPrepareDialog.disMissDialog();
        }
    }

    @Override
    public void failure(String strMsg) {
    }

    /**
     * The editor opens only when the number of finished downloads equals the size of the font
     * list, and only while the dialog exists. countNum is reset in searchFont, not in this method.
     */
    @Override
    public void onFinished() {
        countNum++;
        if (countNum == list_font.size()) {
            if (materialPrepareDialog != null) {
                materialPrepareDialog.stopAnimation();
                materialPrepareDialog.disMissDialog();
                skipToLocalVideoEditActivity();
            }

        }
    }

    @Override
    public void onSuccess(File file) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending bridge messages are dropped so that none runs against a destroyed fragment.
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * WebView calls these methods on its own background thread, so each one only builds a Message
     * and posts it to myHandler.
     */
    class JSInterface {
        @JavascriptInterface
        public void h5Preview(String msg) {
            // The JSON text from the page is parsed by field name into id, name, type and
            // templateType.
            TemplateInfo templateInfo = new Gson().fromJson(msg, TemplateInfo.class);
            Message message = new Message();
            message.what = 1;
            message.obj = templateInfo;
            myHandler.sendMessage(message);

        }

        @JavascriptInterface
        public void h5Search(String msg) {
            // The search call ignores its argument and sends only what 2.
            Message message = new Message();
            message.what = 2;
            myHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void H5More(String msg) {
            TemplateInfo templateInfo = new Gson().fromJson(msg, TemplateInfo.class);
            Message message = new Message();
            message.what = 3;
            message.obj = templateInfo;
            myHandler.sendMessage(message);
        }
    }


    /**
     * Plain holder filled by Gson from the bridge JSON. type selects the preview or topic branch
     * in MyHandler.
     */
    class TemplateInfo {
        int id;
        String name;
        int type;
        int templateType;

        public int getTemplateType() {
            return templateType;
        }

        public void setTemplateType(int templateType) {
            this.templateType = templateType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }



    /**
     * Built only once. Later calls return early, so the inflated views and listeners are reused
     * for every video preview.
     */
    private void initVideoPopupWindow() {
        if (videoPop != null) {
            return;
        }
        // The zip presenter is created only here, so the flag 15 path relies on a video popup
        // having been built first.
        localVideoPreviewPresenter = new LocalVideoPreviewPresenter(getActivity(), getContext(), this);
        videoPop = PopupWindowUtils.getInstance();
        viewVideoPopup = LayoutInflater.from(getContext()).inflate(R.layout.video_preview_popupwindow, null);
        this.jcVideoPlayer = viewVideoPopup.findViewById(R.id.videocontroller1);//播放界面
        this.textView_video_title = viewVideoPopup.findViewById(R.id.textView_popup_title);
        this.textView_cantext = viewVideoPopup.findViewById(R.id.textView_cantext);
        this.textView_canimage = viewVideoPopup.findViewById(R.id.textView_canimage);
        this.textView_play_num = viewVideoPopup.findViewById(R.id.textView_play_num);
        this.textView_play_time = viewVideoPopup.findViewById(R.id.textView_play_time);
        this.textView_play_screendetail = viewVideoPopup.findViewById(R.id.textView_play_screendetail);
        this.textView_price_type = viewVideoPopup.findViewById(R.id.textView_price_type);
        this.textView_desc = viewVideoPopup.findViewById(R.id.textView_desc);
        imageView_vip_preview = viewVideoPopup.findViewById(R.id.imageView_vip_preview);
        RelativeLayout relativeLayout = viewVideoPopup.findViewById(R.id.relativeLayout_popup_button);
        ImageView video_preview = viewVideoPopup.findViewById(R.id.imageView_exit);
        videoCollectionBtn = viewVideoPopup.findViewById(R.id.imageView_collect);
        video_preview.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);
        // Tapping collect without a login opens the login screen. With a login it sends the
        // collection request with "0" and templateType 2.
        videoCollectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (App.loginSmsBean == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    templateType = 2;
                    requestTask(11, String.valueOf(0));
                }
            }
        });
    }

    /**
     * The poster preview popup is also created once and refilled by setData on each flag 2 result.
     */
    private void initPostPopWindow() {
        if (posterPreviewPop != null) {
            return;
        }
        posterPreviewPop = new PosterPreviewPop(getActivity());
        posterPreviewPop.initPosterView(R.layout.poster_preview_popupwindow, 1);
    }

    /**
     * Built once and reused. It inflates the same layout as the video popup, hides the preview
     * details and player, and shows an embedded WebView and title instead.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initH5PopupWindow() {
        if (webPopWindowUtils != null) {
            return;
        }
        webPopWindowUtils = PopupWindowUtils.getInstance();
        webPopWindowUtils.initPopupWindow(getContext());
        view_popup = LayoutInflater.from(getContext()).inflate(R.layout.video_preview_popupwindow, null);
        // The shared layout holds both the H5 and video views, so the unused ones are hidden here.
        view_popup.findViewById(R.id.relativeLayout_popup_detail).setVisibility(View.GONE);//隐藏掉预览字样
        view_popup.findViewById(R.id.videocontroller1).setVisibility(View.GONE);//播放画面隐藏掉
        tv_vip = view_popup.findViewById(R.id.tv_vip_flag);
        pop_webview_H5 = view_popup.findViewById(R.id.pop_webview_H5);
        this.textView_title = view_popup.findViewById(R.id.textView_popup_title);
        cardImg = view_popup.findViewById(R.id.h5_show_card);
        this.textView_title.setVisibility(View.VISIBLE);
        pop_webview_H5.setVisibility(View.VISIBLE);//webview显示出来
        WebSettings settings = pop_webview_H5.getSettings();
        // On API 26 and above, Safe Browsing checks are turned off for the preview WebView.
        if (Build.VERSION.SDK_INT >= 26) {
            settings.setSafeBrowsingEnabled(false);//关闭安全浏览
        }
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        ImageView exitWebImg = view_popup.findViewById(R.id.imageView_exit);
        // The action and exit buttons share the fragment's onClick with the video popup, which
        // tells them apart through clickTemplateType.
        view_popup.findViewById(R.id.relativeLayout_popup_button).setOnClickListener(this);
        exitWebImg.setOnClickListener(this);
        h5CollectionBtn = view_popup.findViewById(R.id.imageView_collect);
        h5CollectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (App.loginSmsBean == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {   //存在用户信息
                    templateType = 3;
                    requestTask(11, String.valueOf(0));
                }
            }
        });
    }
}
