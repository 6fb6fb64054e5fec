/*
 * Shows a preview of one video template and starts the matching editor. It reads id, type and
 * related extras from the launching intent, then asks PosterPresenter for data using numbered
 * request codes; onSuccess switches on the same numbers to fill the player, the counts and the
 * price views. The make button first checks storage permission and fast clicks, then either opens
 * an editor straight away or chains more requests: H5 album details, zip resource packs with
 * membership and edit info, clip creation, or MV creation. Font downloads share list_font and
 * countNum, and the editor opens only when the last download reports back. Collection state is
 * checked after the login status call, toggled on tap, and checked again when a login event
 * arrives.
 */
package com.welvato.diy.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bumptech.glide.Glide;
import com.cykjlibrary.util.LoadingDailog;
import com.cykjlibrary.util.ToastUtil;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.FileNameGenerator;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.callback.ZipDownloadCallback;
import com.welvato.diy.model.bean.CreateMvBean;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.model.bean.H5VideoEditBean1;
import com.welvato.diy.model.bean.LocalVideoEditBean;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.VideoPreviewBean;
import com.welvato.diy.model.bean.ZipModelBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.ButtonFastClickUtils;
import com.welvato.diy.utils.DateUtils;
import com.welvato.diy.utils.DownloadFontsUtils;
import com.welvato.diy.utils.ExecutorsUtils;
import com.welvato.diy.utils.ImageCompressUtil;
import com.welvato.diy.utils.PhoneInfoUtils;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.utils.SaveBitmapUtils;
import com.welvato.diy.utils.ToastUtils;
import com.welvato.diy.utils.XutilsHttp;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.dialog.MaterialPrepareDialog;
import com.welvato.diy.view.widget.JiaoZiPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频预览界面
 */
public class VideoPreviewActivity extends BaseActivity implements View.OnClickListener, OnDismissListener, XDownLoadCallBack, ZipDownloadCallback {


    @BindView(R.id.button_makeNow_preview)
    Button button_makeNow_preview;
    @BindView(R.id.imageView_collect)
    ImageView imageView_collect;
    /**
     * Despite its name, this view is the screen title; each preview response writes the template
     * title into it.
     */
    @BindView(R.id.textView_set_set)
    TextView textView_set_videopreview;
    @BindView(R.id.imageView_back_set)
    ImageView imageView_back_preview;
    @BindView(R.id.textView_canimage)
    TextView textView_canimage;
    @BindView(R.id.textView_cantext)
    TextView textView_cantext;
    @BindView(R.id.textView_play_num)
    TextView textView_play_num;
    @BindView(R.id.textView_play_time)
    TextView textView_play_time;
    @BindView(R.id.textView_play_screendetail)
    TextView textView_play_screendetail;
    @BindView(R.id.textView_price_type)
    TextView textView_price_type;
    /**
     * The player's LayoutParams are resized in place by setScreenSize for each preview response.
     * Playback is released in onPause, before an editor opens, and in onDestroy.
     */
    @BindView(R.id.videocontroller1)
    JiaoZiPlayer jcVideoPlayer;
    /**
     * Placeholder shown until preview data arrives. setImageEmptySize sizes it, and each preview
     * case hides it once the player is ready.
     */
    @BindView(R.id.imageView_empty)
    ImageView imageView_empty;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.relativeLayout_video)
    RelativeLayout relativeLayout_video;
    @BindView(R.id.imageView_screendetail)
    ImageView imageView_screendetail;
    @BindView(R.id.relativelayout_videopreview)
    RelativeLayout relativeLayout_video_preview;
    @BindView(R.id.imageView_vip_preview)
    ImageView imageView_vip_preview;
    /**
     * Charge-rule picture toggled by the hint icon that addRuleView builds. Any click handled in
     * onClick hides it again through dismissImageView_charge_rule.
     */
    @BindView(R.id.imageView_charge_rule)
    ImageView imageView_charge_rule;
    @BindView(R.id.relativeLayout_detail)
    RelativeLayout relativeLayout_detail;


    /**
     * Template id from the intent extra "id"; it is sent with almost every request and passed on
     * to the editors.
     */
    private int id;
    /**
     * Number of media slots shown in the image count view and passed to the editors. The generic
     * preview counts images plus videos, while the H5 and local previews count images only.
     */
    private int imageCount;
    private String title;
    /**
     * Intent type that picks the preview request and the collect type. 122, 117, 2, 5 and 6 are
     * video templates; 3 is an H5 album; 4 and 110 are MV templates.
     */
    private int type;
    private int screenType;
    private String url;
    private int is_contains_video;
    private PosterPresenter posterPresenter;
    private AlertView mAlertView;
    /**
     * Read first from the intent to choose between the local and generic preview requests, then
     * overwritten by the preview response. The make button uses it to pick the editor: 7 H5, 1
     * image video, 6 local zip, 9 clip, anything else the free editor.
     */
    private int template_type;
    private MaterialPrepareDialog materialPrepareDialog;
    /**
     * Checks zip resource packs off the main thread. It was built with this activity as its
     * callbacks, so results return through onSuccess(String) and failure.
     */
    private LocalVideoPreviewPresenter localVideoPreviewPresenter;
    /**
     * Set only by the local preview response. The make button reads its VIP flag for local zip
     * templates.
     */
    private VideoPreviewBean.ListBean listBean_local;
    /**
     * Resolution text from the intent, shown as-is in the screen detail view.
     */
    private String dpi;
    /**
     * Set from the generic preview response only when template_type is 9, and sent with the clip
     * creation request.
     */
    private String clipTemplateId;
    /**
     * Title of a clip template, passed to the web page opened after clip creation succeeds.
     */
    private String webName;

    /**
     * Turns a request code into the matching presenter call. The same reqCode is handed on, so the
     * reply reaches the case with the same number in onSuccess. The varargs are not read here, and
     * the map is filled only for the collect requests 3 and 4.
     */
    @Override
    public void onRequestData(int reqCode, String... params) {
        HashMap<String, String> map = new HashMap<>();
        switch (reqCode) {
            case 1:
                posterPresenter.getVideoPreViewData(reqCode, 4, id, 2);
                break;

            case 2:
                // Uses the saved login, so it must only run while App.loginSmsBean is set;
                // obtainData checks that before requesting code 2.
                posterPresenter.getUserIndexStatus(reqCode, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
            case 3:
                map.put("userid", App.loginSmsBean.getUserid());
                map.put("id", id + "");
                // Maps the screen type to the server's collect type. For example, type 117 sends
                // "2" and type 110 sends "4". Type 3 matches no branch, so no type key is sent.
                if (type == 110 || type == 4) {
                    map.put("type", "4");
                } else if (type == 122 || type == 117 || type == 2) {
                    map.put("type", "2");
                } else if (type == 5 || type == 6) {
                    map.put("type", "2");
                }
                posterPresenter.judgeCollect(map, reqCode, 4);
                break;

            case 4:
                map.put("userid", App.loginSmsBean.getUserid());
                map.put("id", id + "");
                // Same type mapping as the collect check above, so a check and a toggle of one
                // template refer to the same record.
                if (type == 110 || type == 4) {
                    map.put("type", "4");
                } else if (type == 122 || type == 117 || type == 2) {
                    map.put("type", "2");
                } else if (type == 5 || type == 6) {
                    map.put("type", "2");
                }
                posterPresenter.collectWork(map, reqCode, 4);
                break;
            case 5:
                //H5视频预览界面数据获取的接口
                posterPresenter.getH5VideoPreviewData(id, reqCode, 4);
                break;
            case 6:
                //H5视频制作接口
                posterPresenter.getH5VideoDetail(id, App.loginSmsBean.getUserid(), reqCode, 4);
                break;
            case 7:
                //MV视频预览界面接口
                posterPresenter.getMvPreviewData(reqCode, 4, id + "");
                break;
            case 8:
                //MV视频制作接口
                posterPresenter.createMvData(reqCode, 4, id + "");
                break;
            case 9:
                //混剪模板创建接口
                posterPresenter.getClipCreate(reqCode, 4, App.loginSmsBean.getUserid(), clipTemplateId);
                break;
            case 14:
                //获取本地视频预览接口数据
                posterPresenter.getLocalVideoPreVidewData(reqCode, 4, id + "");
                break;
            case 15:
                //获取模板的资源包
                posterPresenter.getZipSourceData(reqCode, 4, id + "", App.loginSmsBean.getUserid());
                break;
            case 16:
                //获取Zip的剪辑信息
                posterPresenter.getLocalVideoEditData(reqCode, 4, id + "", App.loginSmsBean.getUserid());
                break;
            case 17:
                //会员权限
                posterPresenter.getUserIndexStatus(reqCode, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
        }
    }

    /**
     * Starts true and is set false when the status call reports an invalid session. It gates the
     * collect button and the H5 make path, which send the user to login instead.
     */
    private boolean isLogin = true;

    /**
     * Binding has to happen here, before obtainData or initEvent touch any bound view.
     */
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.cy_activity_videopreview);
        ButterKnife.bind(this);
    }

    /**
     * Shown while H5 thumbnails are made and while a resource pack is checked. Closed by the
     * Handler, by the unzip callbacks, or by failure.
     */
    private LoadingDailog loadingDailog = null;
    /**
     * A new single-thread executor is made for each H5 detail response. The Handler shuts it down
     * once the thumbnail message arrives.
     */
    private ExecutorService executorService = null;
    /**
     * Set in onDestroy so that a thumbnail message arriving late skips all UI work.
     */
    private boolean isScreenDestroyed = false;
    /**
     * Rebuilt with a different file-name rule for each kind of preview, and shut down in
     * onDestroy.
     */
    private HttpProxyCacheServer proxyServer;
    /**
     * Fonts that still need downloading. Its size is the target that onFinished compares countNum
     * against.
     */
    private List<FontsNewBean.ListBean.FontlistBean> list_font = null;
    /**
     * H5 album details. The thumbnail pass fills thumbnail paths into this same object before it
     * is passed to VideoEditNewActivity.
     */
    private H5VideoEditBean1 detailBean = null;

    /**
     * Order matters here: both presenters and the EventBus registration must exist before any
     * request is made. The codes passed to requestTask are the numbers that the switches in
     * onRequestData and onSuccess use.
     */
    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        localVideoPreviewPresenter = new LocalVideoPreviewPresenter(this, this, this);
        EventBus.getDefault().register(this);
        posterPresenter = new PosterPresenter(this);
        setImageEmptySize();
        Intent intent = getIntent();
        // getExtras() is dereferenced directly, so the launching intent must carry a bundle; a
        // missing int key reads as 0.
        id = intent.getExtras().getInt("id");
        title = intent.getExtras().getString("title");
        type = intent.getExtras().getInt("type");
        // Video template types read template_type from the intent only to choose a request. A
        // value of 3 asks for the local preview (14), and anything else asks for the generic
        // preview (1).
        if (type == 122 || type == 117 || type == 2 || type == 5 || type == 6) {
            dpi = intent.getExtras().getString("dpi");
            template_type = intent.getExtras().getInt("template_type");
            if (template_type == 3) {
                requestTask(14);
            } else {
                requestTask(1);
            }
        } else if (type == 3) {
            screenType = intent.getExtras().getInt("screen_type");
            dpi = intent.getExtras().getString("dpi");
            requestTask(5);
        } else if (type == 4 || type == 110) {
            screenType = intent.getExtras().getInt("screen_type");
            dpi = intent.getExtras().getString("dpi");
            requestTask(7);
        }
        // Without a saved login, the collect status is never queried and the icon stays in its
        // uncollected state.
        if (App.loginSmsBean != null) {
            requestTask(2);
        } else {
            imageView_collect.setImageResource(R.mipmap.icon_collect3x);
        }
    }

    //添加会员收费问号标志
    private void addRuleView() {
        // Builds a hint icon at the right edge of the detail row. The icon toggles the charge-rule
        // picture.
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.mipmap.icon_hint3x);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(this);
        relativeLayout_detail.addView(imageView);
        // Sets the rule picture's right margin to half the space left beside the player, minus 16
        // px. For example, a 1080 px display value and a 600 px player give (1080−600)/2 = 240, so
        // the margin is 224.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jcVideoPlayer.getLayoutParams();
        int width = params.width; //获取视频界面的宽度
        int total_width = PhoneInfoUtils.getDisplayMetrics(getContext());
        int margin_width = (total_width - width) / 2;
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) imageView_charge_rule.getLayoutParams();
        //设置收费说明的位置
        params2.rightMargin = margin_width - 16;
        imageView_charge_rule.setLayoutParams(params2);
        // This listener replaces the one set with this above, so tapping the icon only shows or
        // hides the rule picture.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageView_charge_rule.getVisibility() == View.GONE) {
                    imageView_charge_rule.setVisibility(View.VISIBLE);
                } else {
                    dismissImageView_charge_rule();
                }
            }
        });
    }

    //设置背景图片的大小
    private void setImageEmptySize() {
        // Width is 65% of the value from PhoneInfoUtils.getDisplayMetrics, and height keeps a 9:16
        // portrait ratio. For example, 1080 gives 702 wide and 702×16/9 = 1248 high.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView_empty.getLayoutParams();
        params.width = (int) (PhoneInfoUtils.getDisplayMetrics(this) * 0.65f);
        params.height = params.width * 16 / 9;
        imageView_empty.setLayoutParams(params);
        imageView_empty.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView_empty.setImageResource(R.mipmap.empty);
    }

    //搜索字体
    public void searchFont() {
        // Local zip templates (6) take their fonts from localVideoEditBean. All others take them
        // from workBean. A non-empty list shows the progress dialog, and the editor opens only
        // after every download finishes.
        if (template_type == 6) {
            list_font = DownloadFontsUtils.getInstance().getNeedFonts(getContext(), localVideoEditBean);
        } else {
            list_font = DownloadFontsUtils.getInstance().getNeedFonts(getContext(), workBean);
        }
        if (list_font.size() > 0) {
            materialPrepareDialog = new MaterialPrepareDialog(getContext(), R.style.CustomTheme_Dialog);
            materialPrepareDialog.show();
            downloadFonts(list_font);
        } else {
            if (template_type == 6) {
                skipToLocalVideoEditActivity();
            } else {
                skipPostEditActivity();
            }
        }
    }

    /**
     * Only the four bound controls use the shared onClick. The hint icon from addRuleView has its
     * own listener.
     */
    @Override
    protected void initEvent() {
        button_makeNow_preview.setOnClickListener(this);
        imageView_back_preview.setOnClickListener(this);
        imageView_collect.setOnClickListener(this);
        relativeLayout_video_preview.setOnClickListener(this);
    }

    /**
     * Every reply arrives as a RequestResultBean, and each case casts getData() to the bean that
     * its request returns. Request codes that are not listed are ignored.
     */
    @Override
    public void onSuccess(int reqCode, Object object, int type) {
        super.onSuccess(reqCode, object, type);
        RequestResultBean result = (RequestResultBean) object;
        switch (reqCode) {
            case 1:
                VideoPreviewBean bean1 = (VideoPreviewBean) result.getData();
                VideoPreviewBean.ListBean listBean1 = bean1.getList();
                // Portrait, landscape or square sizing comes from the template's screen type; see
                // setScreenSize.
                ViewGroup.LayoutParams layoutParams2 = setScreenSize(listBean1.getScreen_type());
                jcVideoPlayer.setLayoutParams(layoutParams2);
                url = listBean1.getUrl();
                // Cache files are named after the last two URL path segments joined together, so
                // ".../abc/v.mp4" is cached as "abcv.mp4". Playback then goes through the local
                // proxy URL so the video is cached while it streams.
                proxyServer = App.getBuilder(VideoPreviewActivity.this).fileNameGenerator(new FileNameGenerator() {
                    @Override
                    public String generate(String url) {
                        String[] split = url.split("/");
                        return split[split.length - 2] + split[split.length - 1];
                    }
                }).build();
                String proxy = proxyServer.getProxyUrl(url);
                // The response's template_type replaces the intent value and decides which editor
                // the make button opens.
                template_type = bean1.getList().getTemplate_type();
                if (template_type == 9) {
                    clipTemplateId = String.valueOf(listBean1.getId());
                    webName = listBean1.getTitle();
                }
                // Both branches set up the same proxy URL. They differ only in the thumbnail: type
                // 1 treats the thumb as a full URL, while the others prefix it with a fixed
                // resource host.
                if (template_type == 1) {
                    jcVideoPlayer.setUp(proxy, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
                    Glide.with(getContext()).load(Uri.parse(listBean1.getThumb())).into(jcVideoPlayer.thumbImageView);
                } else {
                    jcVideoPlayer.setUp(proxy, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
                    Glide.with(getContext()).load(Uri.parse("http://res.media-host.example/" + listBean1.getThumb())).into(jcVideoPlayer.thumbImageView);
                }
                VideoPreviewBean.ListBean.ParamBean param1 = listBean1.getParam();
                if (param1 != null) {
                    // Here the slot count includes video slots. For example, 3 images and 1 video
                    // give imageCount 4, and the text view shows "4".
                    imageCount = param1.getImage() + param1.getVideo();
                    textView_canimage.setText(imageCount + "");
                    textView_cantext.setText(param1.getText() + "");
                    textView_play_num.setText(param1.getVideo() + "");
                }
                is_contains_video = listBean1.getIs_contain_video();
                // A price of 0 shows the free label; any other price is shown followed by the bean
                // currency unit.
                if (bean1.getList().getPrice() == 0) {
                    textView_price_type.setText("免费");
                } else {
                    textView_price_type.setText(listBean1.getPrice() + "小白豆");
                }
                // vip_template arrives as a string and is compared as a float. A value of 1 hides
                // the price text and shows the VIP badge instead.
                if (Float.parseFloat(listBean1.getVip_template()) == 1) {
                    textView_price_type.setVisibility(View.GONE);
                    imageView_vip_preview.setVisibility(View.VISIBLE);
                }
                textView_price_type.setTextColor(Color.rgb(255, 180, 0));
                String playTime = DateUtils.secondTFormat(listBean1.getDuration());
                textView_play_time.setText(playTime);
                textView_play_screendetail.setText(dpi);
                imageView_empty.setVisibility(View.GONE);
                jcVideoPlayer.setVisibility(View.VISIBLE);
                textView_set_videopreview.setText(listBean1.getTitle());
                break;
            case 2:
                // Error 2 or 200 means the token expired or the account logged in elsewhere. The
                // saved user is cleared and isLogin turns false, but App.loginSmsBean itself is
                // left set, so later taps depend on isLogin.
                if (result.getError() == 2 || result.getError() == 200) {
                    isLogin = false; //token过期，或者在其他手机上登陆
                    imageView_collect.setImageResource(R.mipmap.icon_collect3x);
                    SPUtils.clearSp(this, "userBean");
                    ToastUtil.show(result.getMsg());
                } else {
                    isLogin = true;
                    // Only a valid session goes on to ask whether this template is collected.
                    requestTask(3);

                }
                break;
            case 3:
                // The untyped data is written back to JSON with Gson so that JSONObject can read
                // "iscollect". If that key is missing, the exception is only printed and the icon
                // stays as it was.
                String result1 = new Gson().toJson(result.getData());
                try {
                    JSONObject jsonObject = new JSONObject(result1);
                    boolean iscollect = jsonObject.getBoolean("iscollect");
                    // The "init" tag sets the icon without a toast; only the tap path passes
                    // "click".
                    setImageCollect(iscollect, "init");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                String result12 = new Gson().toJson(result.getData());
                JSONObject jsonObject2 = null;
                try {
                    jsonObject2 = new JSONObject(result12);
                    boolean iscollect = jsonObject2.getBoolean("iscollect");
                    // A toggle reply carries the new state and passes "click", so the user sees a
                    // collected or uncollected toast.
                    setImageCollect(iscollect, "click");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                //相册H5视频预览界面
                VideoPreviewBean videoPreviewBean = (VideoPreviewBean) result.getData();
                ViewGroup.LayoutParams params = setScreenSize(videoPreviewBean.getList().getScreen_type());
                jcVideoPlayer.setLayoutParams(params);
                url = videoPreviewBean.getList().getUrl();
                String realUrl = "";
                if (url != null) {
                    // Here the cache name is the last path segment with ".mp4" removed, so
                    // ".../clip.mp4" becomes "clip".
                    proxyServer = App.getBuilder(this).fileNameGenerator(new FileNameGenerator() {
                        @Override
                        public String generate(String url) {
                            String[] split = url.split("/");
                            String fileName = split[split.length - 1];
                            if (fileName.contains(".mp4")) {
                                return fileName.replace(".mp4", "");
                            }
                            return fileName;
                        }
                    }).build();
                    realUrl = proxyServer.getProxyUrl(url);
                } else {
                    // With no video URL, realUrl stays empty, and the make button shows an error
                    // message and stops taking clicks.
                    button_makeNow_preview.setText("后台小哥哥开小差去了!!!");
                    button_makeNow_preview.setClickable(false);
                }

                jcVideoPlayer.setUp(realUrl, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
                Glide.with(this).load(Uri.parse(videoPreviewBean.getList().getThumb())).into(jcVideoPlayer.thumbImageView);
                // For H5 albums, imageCount counts images only and is passed later to
                // VideoEditNewActivity.
                int images = videoPreviewBean.getList().getParam().getImage();
                imageCount = images;
                textView_canimage.setText(videoPreviewBean.getList().getParam().getImage() + ""); //图片个数
                textView_cantext.setText(videoPreviewBean.getList().getParam().getText() + ""); //文字个数
                textView_play_num.setText(videoPreviewBean.getList().getParam().getVideo() + ""); //视频个数
                if (videoPreviewBean.getList().getPrice() == 0) {
                    textView_price_type.setText("免费");
                } else {
                    textView_price_type.setText(videoPreviewBean.getList().getPrice() + "小白豆");
                }
                if (Float.parseFloat(videoPreviewBean.getList().getVip_template()) == 1) {
                    textView_price_type.setVisibility(View.GONE);
                    imageView_vip_preview.setVisibility(View.VISIBLE);
                }
                textView_price_type.setTextColor(Color.rgb(255, 180, 0));
                String playTime1 = DateUtils.secondTFormat(videoPreviewBean.getList().getDuration());
                textView_play_time.setText(playTime1);
                textView_play_screendetail.setText(dpi);
                imageView_empty.setVisibility(View.GONE);
                jcVideoPlayer.setVisibility(View.VISIBLE);
                textView_set_videopreview.setText(videoPreviewBean.getList().getTitle());
                break;
            case 6:
                // The detail data is re-parsed into H5VideoEditBean1 through Gson. The needed
                // fonts are worked out before the thumbnail pass so the Handler can choose between
                // opening the editor and downloading fonts.
                String str = new Gson().toJson(result.getData());
                this.detailBean = new Gson().fromJson(str, H5VideoEditBean1.class);
                list_font = DownloadFontsUtils.getInstance().getNeedFonts(this, detailBean);
                handleH5VideoPath(detailBean);
                break;
            case 7:
                // MV preview. Error 0 fills the player; any other error shows the server message
                // and hides the make button.
                if (result.getError() == 0) {
                    VideoPreviewBean bean = (VideoPreviewBean) result.getData();
                    VideoPreviewBean.ListBean listBean = bean.getList();
                    // The MV bean exposes its screen type through getScreentype, not
                    // getScreen_type.
                    ViewGroup.LayoutParams layoutParams = setScreenSize(listBean.getScreentype());
                    jcVideoPlayer.setLayoutParams(layoutParams);
                    url = listBean.getUrl();
                    // MV videos are cached under the last URL path segment alone.
                    proxyServer = App.getBuilder(this).fileNameGenerator(new FileNameGenerator() {
                        @Override
                        public String generate(String url) {
                            String[] split2 = url.split("/");
                            return split2[split2.length - 1];
                        }

                    }).build();
                    String proxy1 = proxyServer.getProxyUrl(url);

                    jcVideoPlayer.setUp(proxy1, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
                    Glide.with(this).load(Uri.parse(listBean.getThumb())).into(jcVideoPlayer.thumbImageView);
                    if (bean.getList().getPrice() == 0) {
                        textView_price_type.setText("免费");
                    } else {
                        textView_price_type.setText(bean.getList().getPrice() + "小白豆");
                    }
                    if (Float.parseFloat(bean.getList().getVip_template()) == 1) {
                        textView_price_type.setVisibility(View.GONE);
                        imageView_vip_preview.setVisibility(View.VISIBLE);
                    }
                    textView_price_type.setTextColor(Color.rgb(255, 180, 0));
                    textView_play_screendetail.setText(dpi);
                    button_makeNow_preview.setText("上传图片 开始制作");
                    // MV templates show no counts or duration, so the detail icon's margins are
                    // cleared and the count texts and icons are hidden.
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) imageView_screendetail.getLayoutParams();
                    params1.setMargins(0, 0, 0, 0);
                    imageView_screendetail.setLayoutParams(params1);

                    textView_canimage.setVisibility(View.GONE);
                    textView_cantext.setVisibility(View.GONE);
                    textView_play_num.setVisibility(View.GONE);
                    textView_play_time.setVisibility(View.GONE);
                    imageView1.setVisibility(View.GONE);
                    imageView2.setVisibility(View.GONE);
                    imageView3.setVisibility(View.GONE);
                    imageView4.setVisibility(View.GONE);
                    imageView_empty.setVisibility(View.GONE);
                    jcVideoPlayer.setVisibility(View.VISIBLE);
                    textView_set_videopreview.setText(listBean.getTitle());
                } else {
                    ToastUtil.show(result.getMsg());
                    button_makeNow_preview.setVisibility(View.GONE);
                }
                break;
            case 8:
                //MV相册
                //判断当前android版本号 只能是通过是或否同意权限 或双权限提示
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    boolean remind = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (remind) {
                        int permissionWrite = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (permissionWrite != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                        }
                    } else {
                        int permissionRead = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (permissionRead == PackageManager.PERMISSION_GRANTED) {
                            if (App.loginSmsBean != null) {
                                // The created MV bean is handed to GalleryMvActivity together with
                                // type "system".
                                CreateMvBean createMvBean = (CreateMvBean) result.getData();
                                Intent intent = new Intent(this, GalleryMvActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", createMvBean);
                                bundle.putString("type", "system");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                ToastUtil.show("请先登录");
                                Intent intent = new Intent(this, LoginActivity.class);
                                intent.putExtra("flag", "other");
                                startActivity(intent);
                            }
                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                        }
                    }
                    return;
                }
                if (App.loginSmsBean != null) {
                    CreateMvBean createMvBean = (CreateMvBean) result.getData();
                    Intent intent = new Intent(this, GalleryMvActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", createMvBean);
                    bundle.putString("type", "system");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtil.show("请先登录");
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);
                }
                break;
            case 9:
                //混剪模板接口
                String id = (String) result.getData();
                if (id != null && result.getMsg().equals("创建成功")) {
                    Intent intent = new Intent(this, H5WebActivity.class);
                    intent.putExtra("H5WebId", id);
                    intent.putExtra("videoId", id);
                    intent.putExtra("H5WebName", webName);
                    intent.putExtra("type", "clip");
                    startActivity(intent);
                }
                break;
            case 14:
                //本地视频预览接口
                VideoPreviewBean videoPreviewBean2 = (VideoPreviewBean) result.getData();
                listBean_local = videoPreviewBean2.getList();
                ViewGroup.LayoutParams layoutParams1 = setScreenSize(listBean_local.getScreen_type());
                jcVideoPlayer.setLayoutParams(layoutParams1);
                url = listBean_local.getUrl();
                template_type = listBean_local.getTemplate_type();
                if (template_type == 1) {
                    jcVideoPlayer.setUp(url, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
                    Glide.with(getContext()).load(Uri.parse(listBean_local.getThumb())).into(jcVideoPlayer.thumbImageView);
                } else {
                    jcVideoPlayer.setUp(url, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
                    Glide.with(getContext()).load(Uri.parse(listBean_local.getThumb())).into(jcVideoPlayer.thumbImageView);
                }
                VideoPreviewBean.ListBean.ParamBean param2 = listBean_local.getParam();
                if (param2 != null) {
                    int images1 = param2.getImage();
                    imageCount = images1;
                    textView_canimage.setText(param2.getImage() + "");
                    textView_cantext.setText(param2.getText() + "");
                    textView_play_num.setText(param2.getVideo() + "");
                }
                is_contains_video = listBean_local.getIs_contain_video();
                if (listBean_local.getPrice() == 0) {
                    textView_price_type.setText("免费");
                } else {
                    textView_price_type.setText(listBean_local.getPrice() + "小白豆");
                }
                // Unlike the other previews, the non-VIP branch here also restores the price text
                // and hides the badge, because this response can replace an earlier display.
                if (Float.parseFloat(listBean_local.getVip_template()) == 1) {
                    textView_price_type.setVisibility(View.GONE);
                    imageView_vip_preview.setVisibility(View.VISIBLE);
                } else {
                    textView_price_type.setVisibility(View.VISIBLE);
                    imageView_vip_preview.setVisibility(View.GONE);
                }
                textView_price_type.setTextColor(Color.rgb(255, 180, 0));
                String playTime2 = DateUtils.secondTFormat(listBean_local.getDuration());
                textView_play_time.setText(playTime2);
                textView_play_screendetail.setText(dpi);
                imageView_empty.setVisibility(View.GONE);
                jcVideoPlayer.setVisibility(View.VISIBLE);
                textView_set_videopreview.setText(listBean_local.getTitle());
                break;
            case 15:
                //获取模板的资源包
                if (result.getError() == 0) {
                    // zipModelBean is stored before the background check starts, because the later
                    // edit screen reads it. The result returns through onSuccess(String) or
                    // failure.
                    zipModelBean = (ZipModelBean) result.getData();
                    ExecutorsUtils.getSingleExcutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            localVideoPreviewPresenter.judgeZip(zipModelBean);
                        }
                    });
                } else {
                    ToastUtil.show(result.getMsg());
                }
                break;
            case 16:
                if (result.getError() == 0) {
                    // localVideoEditBean must be set before searchFont, which reads it for
                    // template type 6.
                    localVideoEditBean = (LocalVideoEditBean) result.getData();
                    searchFont();
                } else {
                    ToastUtil.show(result.getMsg());
                }
                break;
            case 17:
                // The fresh user status is saved to preferences and then read back into
                // App.loginSmsBean, so judgeUserStatus sees the current VIP flag. Members go on to
                // fetch the resource pack, and non-members go to the membership page.
                String result17 = new Gson().toJson(result.getData());
                LoginSmsBean bean17 = new Gson().fromJson(result17, LoginSmsBean.class);
                SPUtils.saveObj2SP(getContext(), bean17, "userBean");
                App.loginSmsBean = (LoginSmsBean) SPUtils.getObjFromSp(getContext(), "userBean");
                if (judgeUserStatus()) {
                    //是会员
                    requestTask(15);
                } else {
                    //不是会员
                    skipToVipManager();
                }
                break;
        }
    }

    //在后台生成视频缩略图
    private void handleH5VideoPath(final H5VideoEditBean1 detailBean) {
        // Thumbnail creation decodes video files, so it runs on a new single-thread executor
        // behind a loading dialog. It reports back through the Handler with message 1.
        loadingDailog = showLoadingDialog2();
        executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                acquireVideoThumb(detailBean);
            }
        });
    }

    private void skipToVipManager() {
        Intent intent = new Intent(this, UpdateMemberActivity.class);
        startActivity(intent);
    }

    /**
     * Any vip value other than 0 counts as a member. Without a saved login, a login toast is shown
     * and the result is false.
     */
    private boolean judgeUserStatus() {
        if (App.loginSmsBean != null) {
            if (App.loginSmsBean.getVip() == 0) { //不是会员
                return false;
            } else {
                return true;
            }
        } else {
            ToastUtil.show(R.string.please_login); //请登陆
            return false;
        }
    }

    /**
     * Filled by the zip pipeline in this order: zipModelBean from code 15, path from the unzip
     * callback, and localVideoEditBean from code 16.
     */
    private LocalVideoEditBean localVideoEditBean;
    private ZipModelBean zipModelBean;
    private String path;

    //跳转到Zip的编辑界面
    private void skipToLocalVideoEditActivity() {
        Intent intent = new Intent(this, LocalVideoEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("unZipPath", path);
        bundle.putString("id", id + "");
        bundle.putSerializable("zipModelBean", zipModelBean);
        bundle.putSerializable("localVideoEditBean", localVideoEditBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //跳转到图片和视频编辑界面
    private void skipPostEditActivity() {
        // Opens the editor with no extras when workBean has a work list. Otherwise it shows a
        // toast saying the template cannot be used for now.
        if (workBean.getWorkListBeans() != null) {
            Intent intent;
            intent = new Intent(this, PosterEditNewActivity.class);
            startActivity(intent);
        } else {
            ToastUtil.show("该模板暂时不能使用");
        }
    }

    private void downloadFonts(List<FontsNewBean.ListBean.FontlistBean> list_font) {
        // countNum is reset before any download starts, so the callbacks of this round count from
        // zero.
        countNum = 0;
        for (int i = 0; i < list_font.size(); i++) {
            String filepath = list_font.get(i).getFilepath();
            // Each file keeps the part after the last dot of its path as its extension. For
            // example, path "fonts/a.ttf" with label "Hei" saves to fontDir + "Hei.ttf". A path
            // without a dot adds the whole path after a dot.
            String[] split = filepath.split("\\.");
            String substring = "." + split[split.length - 1];
            // All downloads start at once with this activity as callback; since onFinished only
            // counts, the order they finish in does not matter.
            XutilsHttp.getInstance().downFile(list_font.get(i).getFilepath(), App.fontDir + list_font.get(i).getLabel() + substring, this);
        }
    }

    /**
     * Sets the icon to match the server's state. A toast is shown only when tag is "click".
     */
    private void setImageCollect(boolean iscollect, String tag) {
        if (iscollect) {
            imageView_collect.setImageResource(R.mipmap.collected3x);
            if (tag.equals("click")) {
                ToastUtils.show(VideoPreviewActivity.this, "收藏成功!", android.graphics.Color.BLACK, true);
            }
        } else {
            imageView_collect.setImageResource(R.mipmap.icon_collect3x);
            if (tag.equals("click")) {
                ToastUtils.show(VideoPreviewActivity.this, "取消收藏!", Color.WHITE, false);
            }
        }
    }

    @Override
    public void onError(int requestCode, int errorCode, String error, int type) {
        super.onError(requestCode, errorCode, error, type);
        // Failures are only logged with their request code. No case-specific recovery runs, so
        // dialogs and buttons stay as they were.
        Log.i("MDL", "reqCode:" + requestCode + " desc:" + error);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops both the player's music and every video player so nothing keeps playing once the
        // screen is hidden.
        jcVideoPlayer.releaseMusicPlay();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        // One Intent is shared across the branches; each branch sets its target class only when it
        // starts an activity.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.imageView_back_set:
                finish();
                break;
            case R.id.button_makeNow_preview:
                // Nothing happens until storage permission is granted; judgePermissions may ask
                // for it, and the user must tap again.
                if (!judgePermissions()) {
                    break;
                } else {
                    // The flow goes on only when isFastClick returns true; otherwise the tap is
                    // dropped.
                    if (!ButtonFastClickUtils.isFastClick()) {
                        break;
                    }
                    MobclickAgent.onEvent(this, "videoTemplateCreateWork");
                    jcVideoPlayer.releaseMusicPlay();
                    // Playback is released before any editor or request starts, so the preview
                    // does not keep playing underneath.
                    JZVideoPlayerStandard.releaseAllVideos();
                    if (type == 3) {
                        if (App.loginSmsBean == null) {
                            intent.setClass(VideoPreviewActivity.this, LoginActivity.class);
                            intent.putExtra("flag", "other");
                            startActivity(intent);
                        } else {
                            // A saved login that the status call rejected is treated like no
                            // login.
                            if (!isLogin){
                                intent.setClass(VideoPreviewActivity.this, LoginActivity.class);
                                intent.putExtra("flag", "other");
                                startActivity(intent);
                            }else{
                                requestTask(6);
                            }
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        if (type == 122 || type == 117 || type == 2 || type == 5 || type == 6) {
                            // Every branch here opens an editor with the template id, type
                            // "system", the slot count and the video flag. Local zip and clip
                            // templates start requests instead.
                            if (template_type == 7) { //H5
                                intent.setClass(this, NewH5EditActivity.class);
                                bundle.putInt("id", id);
                                bundle.putString("type", "system");
                                bundle.putInt("imageCount", imageCount);
                                bundle.putInt("is_contains_video", is_contains_video);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else if (template_type == 1) { //图片视频
                                intent.setClass(this, VideoEditActivity.class);
                                bundle.putInt("id", id);
                                bundle.putString("type", "system");
                                bundle.putInt("imageCount", imageCount);
                                bundle.putInt("is_contains_video", is_contains_video);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else if (template_type == 6) { //手机本地模板
                                if (App.loginSmsBean == null) {
                                    intent.setClass(VideoPreviewActivity.this, LoginActivity.class);
                                    intent.putExtra("flag", "other");
                                    startActivity(intent);
                                } else if (Float.parseFloat(listBean_local.getVip_template()) == 1) {
                                    //是VIP专享模板 先发送判断VIP的接口
                                    requestTask(17);
                                } else {
                                    requestTask(15);
                                }
                            } else if (template_type == 9) { //混剪模板
                                if (App.loginSmsBean == null) {
                                    intent.setClass(VideoPreviewActivity.this, LoginActivity.class);
                                    intent.putExtra("flag", "other");
                                    startActivity(intent);
                                } else {
                                    requestTask(9);
                                }
                            } else { //其他
                                intent.setClass(this, VideoEditFreeActivity.class);
                                bundle.putInt("id", id);
                                bundle.putString("type", "system");
                                bundle.putInt("imageCount", imageCount);
                                bundle.putInt("is_contains_video", is_contains_video);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else if (type == 4 || type == 110) {
                            MobclickAgent.onEvent(this, "MVTemplateCreateWork");
                            requestTask(8);
                        }
                    }
                }
                break;
            case R.id.imageView_collect:
                if (App.loginSmsBean == null) {
                    intent.setClass(VideoPreviewActivity.this, LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);
                } else {
                    if (!isLogin) {
                        intent.setClass(VideoPreviewActivity.this, LoginActivity.class);
                        intent.putExtra("flag", "other");
                        startActivity(intent);
                    } else {
                        // Toggling collection needs both a saved login and a session that was not
                        // rejected.
                        requestTask(4, "NO_DIALOG");
                    }
                }
                break;
        }
        // Runs after every handled click, including the back button, so the charge-rule picture
        // never stays open.
        dismissImageView_charge_rule();
    }

    /**
     * Returns whether the make flow may go on. Below Android 6.0 (API 23) it returns true without
     * creating folders. When a rationale is due and read permission is already granted, it also
     * returns true without creating them. The working folders are created only on the plain
     * granted path.
     */
    private boolean judgePermissions() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            boolean isRemind = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (isRemind) {
                int permissionWrite = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionWrite != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    return false;
                } else {
                    return true;
                }
            } else {
                int permissionRead = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionRead == PackageManager.PERMISSION_GRANTED) {
                    // Each app folder is created only if it is missing, so repeated taps are
                    // harmless.
                    createFloder(App.cropDir);
                    createFloder(App.imageDir);
                    createFloder(App.cacheDir);
                    createFloder(App.videoThumbDir);
                    createFloder(App.fontDir);
                    createFloder(App.clipVideoDir);
                    createFloder(App.cropVideoDir);
                    return true;
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the permission requests in this class. The grant is not acted on, so the
        // user has to tap again; a refusal asks for a manual grant.
        if (requestCode == 1) {
            if (grantResults != null) {
                if (grantResults.length > 0) {
                    int permissionRead = grantResults[0];
                    if (permissionRead != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show("已禁用读取权限，请手动授予");
                    }
                } else {
                    ToastUtil.show("权限已禁止,请手动授予");
                }
            } else {
                ToastUtil.show("当前没有读取权限,请至设置页面授予权限");
            }
        }
    }


    //隐藏ImageView_charge_rule这个界面
    private void dismissImageView_charge_rule() {
        // The null check covers clicks that arrive before binding or after the views are released.
        if (imageView_charge_rule != null && imageView_charge_rule.getVisibility() == View.VISIBLE) {
            imageView_charge_rule.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread. An event named "other", the same string the login intents here
     * carry as their flag, re-checks collection while a login is saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(MessageEvent event) {
        String msg = event.getName();
        if (App.loginSmsBean != null) {
            if (msg.equals("other")) {
                requestTask(3);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Releases every player, stops the cache proxy and unregisters from EventBus. It then sets
        // isScreenDestroyed and removes message 1 so a pending thumbnail result cannot open an
        // editor.
        super.onDestroy();
        JZVideoPlayerStandard.releaseAllVideos();
        if (proxyServer != null) {
            proxyServer.shutdown();
        }
        EventBus.getDefault().unregister(this);
        isScreenDestroyed = true;
        handler.removeMessages(1);
    }

    /**
     * These download callbacks have empty bodies; progress is tracked only through onFinished.
     */
    @Override
    public void onFail(String error) {

    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(File file) {

    }

    @Override
    public void onstart() {

    }

    //资源包解压完成
    @Override
    public void onSuccess(String path) {
        // Reached after the resource pack is ready. The unzip path is stored for the edit screen,
        // and the edit info request (16) follows.
        if (loadingDailog != null) {
            loadingDailog.dismiss();
        }
        this.path = path;
        requestTask(16);
    }

    @Override
    public void failure(String error) {
        // Shows the error text and closes the loading dialog, ending the zip flow without opening
        // an editor.
        ToastUtil.show(error);
        if (loadingDailog != null) {
            loadingDailog.dismiss();
        }
    }

    /**
     * Runs on the executor thread and changes detailBean in place. For each page with a background
     * video, and for each element of type "video", it makes a thumbnail, saves it and stores its
     * path. If decoding gives no bitmap, an empty path is stored. Pages that are null are skipped.
     */
    private void acquireVideoThumb(H5VideoEditBean1 detailBean) {
        for (int i = 0; i < detailBean.getWorklist().size(); i++) {
            if (detailBean.getWorklist().get(i).getPages() != null) {
                for (int j = 0; j < detailBean.getWorklist().get(i).getPages().size(); j++) {
                    String backgoundVideo = detailBean.getWorklist().get(i).getPages().get(j).getPagebg().getBackgroundVideo();
                    if (backgoundVideo != null && !backgoundVideo.equals("")) {
                        Bitmap bitmap = ImageCompressUtil.createVideoThumbnail(backgoundVideo,
                                0, 0);

                        if (bitmap == null) {
                            detailBean.getWorklist().get(i).getPages().get(j).getPagebg().setBackgoundVideoThumb("");
                        } else {
                            String path = SaveBitmapUtils.saveBitmap(this, bitmap);
                            detailBean.getWorklist().get(i).getPages().get(j).getPagebg().setBackgoundVideoThumb(path);
                        }
                    }
                    for (int k = 0; k < detailBean.getWorklist().get(i).getPages().get(j).getElements().size(); k++) {
                        String type = detailBean.getWorklist().get(i).getPages().get(j).getElements().get(k).getType();
                        String src = detailBean.getWorklist().get(i).getPages().get(j).getElements().get(k).getSrc();
                        if ("video".equals(type)) {
                            Bitmap bitmap = ImageCompressUtil.createVideoThumbnail(src, 0, 0);
                            if (bitmap == null) {
                                detailBean.getWorklist().get(i).getPages().get(j).getElements().get(k).setThumb("");
                            } else {
                                String path = SaveBitmapUtils.saveBitmap(this, bitmap);
                                detailBean.getWorklist().get(i).getPages().get(j).getElements().get(k).setThumb(path);
                            }
                        }
                    }
                }
            }
        }
        // Message 1 hands control back to the Handler's thread, since the dialog and the next
        // activity must be handled there.
        final Message msg = Message.obtain();
        msg.what = 1;
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", detailBean);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper and
     * processes thumbnail results there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The executor is shut down first, even when the screen is already gone, so
                    // its thread can end.
                    if (executorService != null) {
                        executorService.shutdown();
                    }
                    if (isScreenDestroyed) {
                        break;
                    }
                    if (loadingDailog != null) {
                        disMissLoadingDialog2();
                    }
                    // With no fonts missing, the editor opens at once. Otherwise the prepare
                    // dialog is shown and onFinished opens the editor after the last download.
                    if (list_font.size() == 0) { //字体为0 不需要下载字体
                        skipVideoEditNewActivity();
                    } else {
                        materialPrepareDialog = new MaterialPrepareDialog(VideoPreviewActivity.this, R.style.CustomTheme_Dialog);
                        materialPrepareDialog.show();
                        downloadFonts(list_font);
                    }
                    break;
            }
        }
    };

    private void disMissLoadingDialog2() {
        if (loadingDailog != null) {
            // The progress view's background must be an AnimationDrawable; its animation is
            // stopped before the dialog closes.
            View view = loadingDailog.findViewById(R.id.progressBar1);
            AnimationDrawable drawable = (AnimationDrawable) view.getBackground();
            drawable.stop();
            loadingDailog.dismiss();
        }
    }

    /**
     * Changes the player's own LayoutParams object and returns it. Screen types 1 and 6 give a
     * portrait frame, 2 and 5 a landscape frame, and any other value a square. If the container
     * has not been laid out yet, its size reads as 0 and so does the result.
     */
    public ViewGroup.LayoutParams setScreenSize(int screenType) {
        ViewGroup.LayoutParams layoutParams = jcVideoPlayer.getLayoutParams();
        if (screenType == 6 || screenType == 1) { // 1080*1920
            // Portrait: height is 85% of the container height and width is 9/16 of that. For
            // example, 1200 gives 1020 high and 573 wide.
            layoutParams.height = jcVideoPlayer.getLayoutParams().height = (int) (relativeLayout_video.getHeight() * 0.85);
            layoutParams.width = jcVideoPlayer.getLayoutParams().width = (int) (layoutParams.height * 9f / 16f);
        } else if (screenType == 5 || screenType == 2) { //1920*1080
            // Landscape: width is 85% of the container width and height is 9/16 of that. For
            // example, 1080 gives 918 wide and 516 high.
            layoutParams.width = jcVideoPlayer.getLayoutParams().width = (int) (relativeLayout_video.getWidth() * 0.85f);
            layoutParams.height = jcVideoPlayer.getLayoutParams().height = layoutParams.width * 9 / 16;
        } else {
            layoutParams.width = jcVideoPlayer.getLayoutParams().width = (int) (relativeLayout_video.getWidth() * 0.85f);
            layoutParams.height = jcVideoPlayer.getLayoutParams().height = layoutParams.width;
        }
        return layoutParams;
    }

    /**
     * Counts finished font downloads; downloadFonts resets it for each round.
     */
    private int countNum = 0;

    /**
     * Every font download calls back here once. Only the call that makes countNum equal
     * list_font.size() closes the dialog and opens the editor that the fonts were fetched for (H5
     * album type 3: VideoEditNewActivity; else as in searchFont), and only while
     * materialPrepareDialog is set.
     */
    @Override
    public void onFinished() { //监听字体下载完成
        countNum++;
        if (countNum == list_font.size()) {
            if (materialPrepareDialog != null) {
                materialPrepareDialog.stopAnimation();
                materialPrepareDialog.disMissDialog();
                if (type == 3) {
                    skipVideoEditNewActivity();
                } else if (template_type == 6) {
                    skipToLocalVideoEditActivity();
                } else {
                    skipPostEditActivity();
                }
            }
        }
    }

    @Override
    public void onDismiss(Object o) {

    }


    /**
     * Opens the H5 editor with work set to false, the image count, and detailBean with its
     * thumbnail paths filled in.
     */
    private void skipVideoEditNewActivity() {
        Intent intent = new Intent();
        intent.setClass(this, VideoEditNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("work", false);
        bundle.putInt("imageCount", imageCount);
        bundle.putSerializable("detailBean", detailBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Creates the directory and any missing parents; the result of mkdirs is not checked.
     */
    private void createFloder(String path) {
        File rootFile = new File(path);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
    }

}
