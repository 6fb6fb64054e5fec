/*
 * Shows one of the user's saved works and its actions: a poster (type "1"), video ("2"), H5 video
 * ("3") or MV ("4"), as chosen by the intent extras read in obtainData. Numbered request codes tie
 * the steps together: each code passed to requestTask has a matching case in onRequestData, which
 * builds parameters from fields and calls PosterPresenter, and in onSuccess, which handles the
 * reply by updating the player or poster image, choosing visible menu buttons through
 * showRadioButton, or starting the next request. Fields such as type, id, type_recharge,
 * type_buyAndRemove, down_status, downloadUrl and saveUrl must be set before the request that
 * reads them, and several must stay unchanged until its reply arrives. Buying, sharing,
 * downloading and removing watermarks run through user status (17), purchase data (18) and payment
 * (19). Editing a poster may first queue missing fonts and download them on an AsyncTask, with
 * App.ff pacing the downloads.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.cykjlibrary.util.LoadingDailog;
import com.cykjlibrary.util.ToastUtil;
import com.cykjlibrary.util.log.LogUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.welvato.diy.R;
import com.welvato.diy.app.CommonConstants;
import com.welvato.diy.callback.OnBackStringListen;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.dialog.DownLoadDialog;
import com.welvato.diy.dialog.UploadDialog;
import com.welvato.diy.model.bean.AeRemoveWater;
import com.welvato.diy.model.bean.BalanceBean;
import com.welvato.diy.model.bean.BuyShowBean;
import com.welvato.diy.model.bean.CreateMvBean;
import com.welvato.diy.model.bean.FontsData;
import com.welvato.diy.model.bean.H5VideoEditBean1;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.MoneyListBean;
import com.welvato.diy.model.bean.PosterPreviewDetailBean;
import com.welvato.diy.model.bean.PriceSumBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.ShareDesc;
import com.welvato.diy.model.bean.VideoPreviewDetailBean;
import com.welvato.diy.model.bean.VipRechargeModelBean;
import com.welvato.diy.model.bean.WorkBean;
import com.welvato.diy.poster.model.PostPayStatusBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.ButtonFastClickUtils;
import com.welvato.diy.utils.CustomGridView;
import com.welvato.diy.utils.ImageCompressUtil;
import com.welvato.diy.utils.LayoutPragramUtils;
import com.welvato.diy.utils.NetWorkUtils;
import com.welvato.diy.utils.PhoneInfoUtils;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.utils.SaveBitmapUtils;
import com.welvato.diy.utils.ScannerFileToCamear;
import com.welvato.diy.utils.SingleMediaScanner;
import com.welvato.diy.utils.SmartToast;
import com.welvato.diy.utils.XutilsHttp;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.activityzhangu.MyAccountWelvatoActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.adapter.MyAccountWorkAdapter;
import com.welvato.diy.view.adapter.VipRechargeAdapter;
import com.welvato.diy.view.pop.PostPurchasePop;
import com.welvato.diy.view.widget.JiaoZiPlayer;
import com.welvato.diy.view.widget.VideoDownDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Serves as its own listener for every menu and popup click, for popup dismissal (restores window
 * alpha), and for AlertView item clicks on dialogs built with this as the listener, such as the
 * mobile-data confirmation before a download.
 */
public class MyWorkVideoDetailActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener, OnItemClickListener, OnDismissListener, OnBackStringListen {
    /**
     * The player is shown only after a preview reply supplies a URL; posters and drafts hide it
     * and use imageView_poster instead.
     */
    @BindView(R.id.videocontroller1)
    JiaoZiPlayer jcVideoPlayer;
    @BindView(R.id.imageView_back_workvideodetail)
    ImageView imageView_back_workvideodetail;
    @BindView(R.id.textView_mywork_workvideodetail)
    TextView textView_mywork_workvideodetail;
    @BindView(R.id.relativeLayout_videodetail)
    RelativeLayout relativeLayout_videodetail;
    /**
     * Field order differs from the order in list_radioButton: this watermark button sits at index
     * 3 there, so showRadioButton indexes follow initRadioButtonArray, not these declarations.
     */
    @BindView(R.id.watermark_workvideo)
    RadioButton radioButton_water_workvideo;
    @BindView(R.id.edit_workvideo)
    RadioButton radioButton_edit_workvideo;
    @BindView(R.id.download_workvideo)
    RadioButton radioButton_download_workvideo;
    @BindView(R.id.share_workvideo)
    RadioButton radioButton_share_workvideo;
    @BindView(R.id.set_workvideo)
    RadioButton radioButton_set_workvideo;
    @BindView(R.id.delete_workvideo)
    RadioButton radioButton_delete_workvideo;
    @BindView(R.id.linearLayout_menu_workvideo)
    LinearLayout linearLayout_menu_workvideo;

    @BindView(R.id.relativeLayout_workvideodetail)
    RelativeLayout relativeLayout_workvideodetail;

    /**
     * Displays the poster or draft thumbnail; its size is set by setPreImagePrams before the image
     * loads.
     */
    @BindView(R.id.imageView_poster)
    ImageView imageView_poster;
    /**
     * Set by the preview replies for requests 1, 10 and 14 and by nothing else; share, settings,
     * download and the payment reply read it, so those paths expect one of these previews to have
     * arrived first.
     */
    private VideoPreviewDetailBean videoPreviewDetailBean;
    private AlertView mAlertView;
    private PopupWindowUtils popupWindowUtils;
    private View pp_share;

    private String type;//类型：2=视频，1=海报，3=H5视频,4=mv
    /**
     * Sent as a string in most request parameter maps; poster deletion sends realId instead.
     */
    private int id;//作品/模板ID
    /**
     * Read only for videos, where the edit click maps 9 to H5WebActivity, 1 to VideoEditActivity,
     * 7 to NewH5EditActivity and 4 to VideoEditFreeActivity.
     */
    private int template_type;
    /**
     * Passed on to the share description, the settings screens and, for template type 9, to
     * H5WebActivity as its id extra.
     */
    private String code;
    private String title;

    private PosterPresenter posterPresenter;
    /**
     * The URL given to the player: download_url once the watermark is gone and the work is paid
     * for, otherwise preview_url.
     */
    private String url;
    /**
     * Created once at the end of obtainData and shown instead of the share or download flow once
     * the show_dialog_only_one preference is set.
     */
    private VideoDownDialog videoDownDialog;
    /**
     * A new DownLoadDialog is created before each download, so progress callbacks always update
     * the dialog of the current download.
     */
    private DownLoadDialog downLoadDialog;
    /**
     * Font download progress dialog, created by searchFont only when at least one font is queued.
     */
    private UploadDialog uploadDialog;
    /**
     * Both the loading dialog and the executor exist only while request 9 prepares H5 thumbnails;
     * the handler closes them once the editor starts.
     */
    private LoadingDailog loadingDailog = null;
    private ExecutorService executorService = null;
    private boolean balance_enough = true;
    private String thumb;
    private String desc;
    /**
     * Purchase mode sent with request 19: "1" buy without watermark, "2" buy with watermark, "10"
     * pay by voucher, "11" the level-4 VIP path. The reply handler for request 19 branches on it
     * again, so it must not change between sending and reply.
     */
    private String type_buyAndRemove = "2";
    private View pp_balance_no_enough;
    /**
     * Holds the balance options shown in the grid; request 3 replaces its contents and builds a
     * new adapter over it.
     */
    private ArrayList<MoneyListBean.MoneyBean> lists = new ArrayList<MoneyListBean.MoneyBean>();
    /**
     * The buyer's watermark choice in the purchase popup; it changes the affordability check in
     * setTextPopupWindow and the mode chosen in payMoneyToServer.
     */
    private boolean selectNoWater = true;
    private CustomGridView cgv_no_enough;
    private MyAccountWorkAdapter accountAdapter;
    /**
     * Computed by setTextPopupWindow; the pay buttons use it to choose between paying and opening
     * the account screen.
     */
    private boolean enoughMoney;
    private BalanceBean balanceBean;
    /**
     * What the purchase popup is for: "1" buy to share, "2" remove watermark, "3" buy to download.
     * Clicks set it before requests 17 or 18, and request 18 turns "1" and "3" into price type "1"
     * and anything else into "2".
     */
    private String type_recharge;
    private RelativeLayout rl_recharge;
    private TextView tv_recharge;
    private ImageView iv_no_water;
    private TextView tv_price_no_water;
    private ImageView iv_water;
    private TextView tv_price_water;
    private TextView tv_balance;
    private RelativeLayout rl_no_vip_logo;
    private ImageView iv_voucher_no_water_no_vip;
    private TextView tv_voucher_num_no_vip;
    private ImageView iv_voucher_no_water_vip;
    private ImageView iv_no_water_vip;
    private TextView tv_voucher_num;
    private ImageView iv_shader;
    private TextView tv_recharge_now_enough;
    private RelativeLayout rl_vip;
    private RelativeLayout rl_no_vip;
    private RelativeLayout rl_balance;
    private TextView tv_hint;
    private TextView tv_origin_price_no_water_vip;
    private TextView tv_price_no_water_vip;
    private TextView tv_balance_vip;
    private TextView tv_buy_share;
    /**
     * Reply of request 18; the voucher and watermark option clicks re-render the popup from it and
     * payment mode "11" reads its download URL.
     */
    private BuyShowBean buyShowBean;
    private TextView tv_price_remove_water;
    private TextView tv_balance_remove_water;
    private RelativeLayout rl_remove_water;
    private RelativeLayout relativeLayout_open_now;
    private RelativeLayout rl_open_vip;
    private TextView tv_remove_water;
    private TextView tv_balance_account_remove_water;
    private LinearLayout ll_remove_water;
    private List<VipRechargeModelBean.ListBean> list_vipRecharge;
    private VipRechargeModelBean vipRechargeModelBean;
    private VipRechargeAdapter vipRechargeAdapter;
    /**
     * Read from the extras; sizes the draft thumbnail and picks analytics event names, where 1
     * means vertical and 2 horizontal.
     */
    private int screen_type;
    /**
     * Fonts queued for download, keyed by queue order, valued by font family.
     */
    private HashMap<Integer, String> fonts = new HashMap<>();
    /**
     * Parsed from the request 5 reply; searchFont walks it to find fonts, and onItemClick can
     * reset its text elements to the normal font.
     */
    private WorkBean workBean;
    /**
     * Counts finished font downloads starting from 1; for example two queued fonts that both
     * succeed leave it at 3, which onPostExecute compares against the queue size.
     */
    private int currentIndex = 1;
    /**
     * Menu buttons in fixed order: 0 edit, 1 download, 2 share, 3 watermark, 4 settings, 5 delete.
     */
    private List<RadioButton> list_radioButton;
    /**
     * Poster-only id read from the extras and sent instead of id when deleting a poster.
     */
    private int realId;
    /**
     * onItemClick ignores the mobile-data confirmation while this is true, so that confirmation
     * starts a download only after the download button has set it to false.
     */
    private boolean isPlayVideo = true;//区分下载的地方，true为视频播放的时候调用下载
    /**
     * Built as App.MEDIADIR plus the work id plus the last path segment of downloadUrl; for id 12
     * and a URL ending in clip.mp4 it becomes App.MEDIADIR + "12clip.mp4". downloadFile treats an
     * existing file at this path as already downloaded.
     */
    private String saveUrl = null;
    private String downloadUrl = null;//下载地址
    /**
     * Created while the activity is constructed, so it runs messages on that thread's looper;
     * acquireVideoThumb posts to it from the worker thread so the editor is started on the UI
     * thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Only message 1 is handled; it carries the H5 bean with its generated thumbnail paths
            // under the key "bean".
            if (msg.what == 1) {
                Bundle data = msg.getData();
                H5VideoEditBean1 detailBean1 = (H5VideoEditBean1) data.getSerializable("bean");
                Intent intent = new Intent();
                intent.setClass(MyWorkVideoDetailActivity.this, VideoEditNewActivity.class);
                Bundle bundle = new Bundle();
                // The editor receives work=true, the draft flag and the prepared bean, so it opens
                // this saved work rather than a template.
                bundle.putBoolean("work", true);
                bundle.putInt("is_draft", isDraft);
                bundle.putSerializable("detailBean", detailBean1);
                intent.putExtras(bundle);
                startActivity(intent);
                if (loadingDailog != null) {
                    disMissLoadingDialog2();
                }
                // The single-thread executor ran only the thumbnail job, which is done once this
                // message arrives, so it is shut down here.
                if (executorService != null)
                    executorService.shutdown();
            }
        }
    };
    private PostPurchasePop postPurchasePop;
    /**
     * Must be set before request 20, whose parameters read it; the setMob click helpers set it
     * just before requesting.
     */
    private int down_status = 0;// down_status 下载状态：1:下载；2分享
    private int isDraft; //是否是草稿,1 是草稿，0或2 不是草稿


    @Override
    public void onRequestData(int requestCode, String... values) {
        // Every request starts from a map holding userid; cases that put userid again only
        // overwrite the same value.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", App.loginSmsBean.getUserid());
        // The varargs values such as "NO_DIALOG" are not read in this method; only requestCode
        // picks the presenter call.
        switch (requestCode) {
            case 1:     //作品视频预览
                params.put("type", type);
                params.put("id", id + "");
                params.put("userid", App.loginSmsBean.getUserid());
                posterPresenter.getWorkVideoPreviewDetail(requestCode, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), params);
                break;
            case 2://去水印
                params.put("type", type);
                params.put("id", id + "");
                posterPresenter.deleteWaterMark(requestCode, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), params);
                break;
            case 3://用户余额详情集合
                posterPresenter.getMoneyList(requestCode, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
            case 4://去水印充值支付
                params.put("type", type);
                params.put("id", id + "");
                posterPresenter.doPayWatermark(requestCode, 2, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), params);
                break;
            case 5://拉取作品信息
                params.put("userid", App.loginSmsBean.getUserid());
                params.put("id", id + "");
                params.put("type", "1");
                posterPresenter.editPosterWorks(requestCode, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), params);
                break;
            // Deletion sends realId for posters and id for the other types, with type telling the
            // server which kind of work it is.
            case 6:
                if (type.equals("1")) {
                    params.put("id", realId + "");
                } else {
                    params.put("id", id + "");
                }
                params.put("type", type);
                posterPresenter.deleteWorkData(requestCode, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), params);
                break;
            case 7://判断视频是否破译
                posterPresenter.getH5VideoQueryRender(App.loginSmsBean.getUserid(), id + "", requestCode, 4);
                break;
            case 8:     //海报预览
                params.put("type", type);
                params.put("id", id + "");
                params.put("userid", App.loginSmsBean.getUserid());
                posterPresenter.getWorkPosterPreviewDetail(requestCode, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), params);
                break;
            case 9:     //H5编辑接口调用
                posterPresenter.getH5WorkVideoEditDetail(id, App.loginSmsBean.getUserid(), requestCode, 4);
                break;
            case 10:     //H5视频预览
                posterPresenter.getH5VideoWorksPreview(App.loginSmsBean.getUserid(), id + "", requestCode, 4);
                break;
            case 11:     //购买挖码视频
                params.put("type", type);
                params.put("id", id + "");
                params.put("userid", App.loginSmsBean.getUserid());
                posterPresenter.removeH5WaterMark(params, requestCode, 4);
                break;
            case 12:     //H5去水印
                params.put("type", type);
                params.put("id", id + "");
                params.put("userid", App.loginSmsBean.getUserid());
                posterPresenter.doH5WaterMark(params, requestCode, 4);
                break;
            case 13:    //去水印支付
                posterPresenter.doPayMvRender(requestCode, 4, App.loginSmsBean.getUserid(), id + "");
                break;
            case 14:     //MV编辑预览
                posterPresenter.getMvWorkPreviewData(requestCode, 4, App.loginSmsBean.getUserid(), id + "");
                break;
            case 15:      //MV编辑接口
                posterPresenter.getMvEditData(requestCode, 4, App.loginSmsBean.getUserid(), id + "");
                break;
            case 16:   //开通vip界面的数据
                posterPresenter.rechargeVip(requestCode, 4, App.loginSmsBean.getUserid());
                break;
            case 17://拿用户详情
                posterPresenter.getUserIndexStatus(requestCode, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
            case 18://购买支付展现
                // Example: type_recharge "3" (buy to download) sends price type "1", while "2"
                // (remove watermark) sends "2"; type_recharge must be set by a click before this
                // case runs.
                String getPriceType = "0";
                if (type_recharge.equals("1") || type_recharge.equals("3")) {
                    getPriceType = "1";
                } else {
                    getPriceType = "2";
                }
                posterPresenter.getBuyShowData(requestCode, 4, App.loginSmsBean.getUserid(), id + "", getPriceType);
                break;
            case 19://购买支付接口,根据类型判断购买或者去水印
                // The server receives type_buyAndRemove as-is; the request 19 reply reads the same
                // field to decide how to refresh the player.
                posterPresenter.aeDoPay(requestCode, 4, App.loginSmsBean.getUserid(), id + "", type_buyAndRemove);
                break;
            case 20:
                // Reports a download (1) or share (2) for this work id; the helpers send it with
                // "NO_DIALOG".
                posterPresenter.videoBuryingPoint(requestCode, 4, down_status, App.loginSmsBean.getUserid(), id);
                break;
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_myworkvideodetail);
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(MessageEvent event) {
        // A "videoDoPay" event buys the video without watermark: mode "1" is set before request 19
        // so the reply plays the clean download URL. Other event names are ignored here.
        if (event.getName().equals("videoDoPay")) {
            type_buyAndRemove = "1";
            requestTask(19);
        }
    }

    @Override
    protected void obtainData() {
        // Registers for the MessageEvent and Bundle subscriptions; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The presenter must exist before any requestTask call below, because onRequestData calls
        // it for every code.
        posterPresenter = new PosterPresenter(this);
        initPopupWindow();
        // The button list must be built before any showRadioButton call below; showRadioButton
        // does nothing while the list is null.
        initRadioButtonArray();
        showFullScreenButton();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            id = bundle.getInt("id");
            code = bundle.getString("code");
            title = bundle.getString("title");
            isDraft = bundle.getInt("isDraft");
            // Posters take the image URL from the "url" extra, not "thumb", and use the fixed 16:9
            // portrait frame from setPreImagePrams(1).
            if (type.equals("1")) {
                thumb = bundle.getString("url");
                realId = bundle.getInt("realId");
                Glide.with(this).load(Uri.parse(thumb)).skipMemoryCache(false).into(imageView_poster);
                imageView_poster.setVisibility(View.VISIBLE);
                jcVideoPlayer.setVisibility(View.GONE);
                setPreImagePrams(1);

                // isDraft 0 and 2 both mean a saved work, so only they fetch poster details
                // (request 8); drafts show just edit and delete (indexes 0 and 5).
                if (isDraft == 0 || isDraft == 2) {
                    requestTask(8);
                } else {
                    Glide.with(this).load(Uri.parse(thumb)).skipMemoryCache(false).into(imageView_poster);
                    showRadioButton(0, 5);
                }
            } else if (type.equals("2")) {
                // This mobile-data dialog is only built here, with this as its item listener;
                // downloadFile builds and shows its own copy when needed.
                mAlertView = new AlertView("您正在使用非WIFI网络", "继续观看会产生流量费用，您可在[我的-设置]中取消该提醒", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true).setOnDismissListener(this);
                desc = bundle.getString("desc");
                thumb = bundle.getString("thumb");
                screen_type = bundle.getInt("screen_type");
                template_type = bundle.getInt("template_type");

                // A saved video fetches its preview (request 1) and hides the image; a draft shows
                // its thumbnail in a frame sized by screen_type with only edit and delete.
                if (isDraft == 0) {
                    imageView_poster.setVisibility(View.GONE);
                    requestTask(1);
                } else {
                    setPreImagePrams(screen_type);
                    imageView_poster.setVisibility(View.VISIBLE);
                    jcVideoPlayer.setVisibility(View.GONE);
                    Glide.with(this).load(Uri.parse(thumb)).skipMemoryCache(false).into(imageView_poster);
                    showRadioButton(0, 5);
                }
            } else if (type.equals("3")) {
                mAlertView = new AlertView("您正在使用非WIFI网络", "继续观看会产生流量费用，您可在[我的-设置]中取消该提醒", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true).setOnDismissListener(this);
                desc = bundle.getString("desc");
                thumb = bundle.getString("thumb");
                screen_type = bundle.getInt("screen_type");
                // H5 videos follow the video path but fetch their preview through request 10.
                if (isDraft == 0) {
                    imageView_poster.setVisibility(View.GONE);
                    requestTask(10);
                } else {
                    setPreImagePrams(screen_type);
                    imageView_poster.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView_poster.setVisibility(View.VISIBLE);
                    jcVideoPlayer.setVisibility(View.GONE);
                    Glide.with(this).load(Uri.parse(thumb)).skipMemoryCache(false).into(imageView_poster);
                    showRadioButton(0, 5);
                }
            } else if (type.equals("4")) {
                mAlertView = new AlertView("您正在使用非WIFI网络", "继续观看会产生流量费用，您可在[我的-设置]中取消该提醒", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true).setOnDismissListener(this);
                desc = bundle.getString("desc");
                thumb = bundle.getString("thumb");
                screen_type = bundle.getInt("screen_type");
                // MVs follow the same path with preview request 14.
                if (isDraft == 0) {
                    imageView_poster.setVisibility(View.GONE);
                    requestTask(14);
                } else {
                    setPreImagePrams(screen_type);
                    imageView_poster.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView_poster.setVisibility(View.VISIBLE);
                    jcVideoPlayer.setVisibility(View.GONE);
                    Glide.with(this).load(Uri.parse(thumb)).skipMemoryCache(false).into(imageView_poster);
                    showRadioButton(0, 5);
                }
            }
        }
        // The extras title shows at once; preview replies and update events may replace it later.
        textView_mywork_workvideodetail.setText(title);
        videoDownDialog = new VideoDownDialog(this);
    }

    //显示全屏按钮
    private void showFullScreenButton() {
        // Enables the player's full-screen control before any URL is set.
        jcVideoPlayer.setFullScreenVisible(true);
    }

    /**
     * 将六个RadioButton添加进list集合
     */
    private void initRadioButtonArray() {
        // Order fixes the indexes used by showRadioButton: 0 edit, 1 download, 2 share, 3
        // watermark, 4 settings, 5 delete.
        list_radioButton = new ArrayList<>();
        list_radioButton.add(radioButton_edit_workvideo);
        list_radioButton.add(radioButton_download_workvideo);
        list_radioButton.add(radioButton_share_workvideo);
        list_radioButton.add(radioButton_water_workvideo);
        list_radioButton.add(radioButton_set_workvideo);
        list_radioButton.add(radioButton_delete_workvideo);
    }

    /**
     * The parameter shadows the type field and is a screen type. The size comes from the value of
     * PhoneInfoUtils.getDisplayMetrics: with 1080, types 1 and 6 give 702 by 1248 (16:9 portrait),
     * types 2 and 5 give 918 by 516 (85 percent, 9:16 landscape), and any other value gives a 540
     * square.
     */
    private void setPreImagePrams(int type) {
        //设置imageView
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView_poster.getLayoutParams();
        switch (type) {
            case 1:
            case 6:
                layoutParams.width = (int) (PhoneInfoUtils.getDisplayMetrics(this) * 0.65f);
                layoutParams.height = layoutParams.width * 16 / 9;
                break;
            case 2:
            case 5:
                layoutParams.width = (int) (PhoneInfoUtils.getDisplayMetrics(this) * 0.85f);
                layoutParams.height = layoutParams.width * 9 / 16;
                break;
            default:
                layoutParams.width = (int) (PhoneInfoUtils.getDisplayMetrics(this) * 0.5f);
                layoutParams.height = layoutParams.width;
                break;
        }
        imageView_poster.setLayoutParams(layoutParams);
        imageView_poster.setScaleType(ImageView.ScaleType.FIT_XY);
        // The placeholder is set after the new size, so the frame keeps its final shape while the
        // Glide request loads the real image.
        imageView_poster.setImageResource(R.mipmap.empty);
    }

    /**
     * Both popup layouts are inflated once; the balance popup views found here are the ones
     * setTextPopupWindow fills and onClick reacts to.
     */
    private void initPopupWindow() {
        popupWindowUtils = PopupWindowUtils.getInstance();
        LayoutInflater inflater = LayoutInflater.from(this);
        //分享popup
        pp_share = inflater.inflate(R.layout.popupwindow_share, null);
        pp_share.findViewById(R.id.radioButton_link).setOnClickListener(this);
        pp_share.findViewById(R.id.radioButton_moments).setOnClickListener(this);
        pp_share.findViewById(R.id.radioButton_qq).setOnClickListener(this);
        pp_share.findViewById(R.id.radioButton_room).setOnClickListener(this);
        pp_share.findViewById(R.id.radioButton_weibo).setOnClickListener(this);
        pp_share.findViewById(R.id.radioButton_wechat).setOnClickListener(this);
        //余额不足PopupWindow
        pp_balance_no_enough = inflater.inflate(R.layout.popupwindow_buyshow_no_enough, null);
        rl_no_vip_logo = ((RelativeLayout) pp_balance_no_enough.findViewById(R.id.rl_no_vip_logo));
        iv_voucher_no_water_no_vip = ((ImageView) pp_balance_no_enough.findViewById(R.id.iv_voucher_no_water_no_vip));
        tv_voucher_num_no_vip = ((TextView) pp_balance_no_enough.findViewById(R.id.tv_voucher_num_no_vip));
        iv_voucher_no_water_vip = ((ImageView) pp_balance_no_enough.findViewById(R.id.iv_voucher_no_water_vip));
        iv_no_water_vip = ((ImageView) pp_balance_no_enough.findViewById(R.id.iv_no_water_vip));
        tv_voucher_num = ((TextView) pp_balance_no_enough.findViewById(R.id.tv_voucher_num));
        tv_price_no_water = ((TextView) pp_balance_no_enough.findViewById(R.id.tv_price_no_water));
        tv_price_water = ((TextView) pp_balance_no_enough.findViewById(R.id.tv_price_water));
        iv_no_water = ((ImageView) pp_balance_no_enough.findViewById(R.id.iv_no_water));
        iv_water = ((ImageView) pp_balance_no_enough.findViewById(R.id.iv_water));
        tv_balance = ((TextView) pp_balance_no_enough.findViewById(R.id.tv_balance));
        cgv_no_enough = ((CustomGridView) pp_balance_no_enough.findViewById(R.id.accountGrid_no_enough));
        tv_recharge_now_enough = ((TextView) pp_balance_no_enough.findViewById(R.id.tv_recharge_now_enough));
        rl_vip = ((RelativeLayout) pp_balance_no_enough.findViewById(R.id.rl_vip));
        rl_no_vip = ((RelativeLayout) pp_balance_no_enough.findViewById(R.id.rl_no_vip));
        rl_balance = ((RelativeLayout) pp_balance_no_enough.findViewById(R.id.rl_balance));
        tv_hint = ((TextView) pp_balance_no_enough.findViewById(R.id.tv_hint));
        tv_origin_price_no_water_vip = ((TextView) pp_balance_no_enough.findViewById(R.id.tv_origin_price_no_water_vip));
        tv_price_no_water_vip = ((TextView) pp_balance_no_enough.findViewById(R.id.tv_price_no_water_vip));
        tv_balance_vip = ((TextView) pp_balance_no_enough.findViewById(R.id.tv_balance_vip));
        tv_buy_share = ((TextView) pp_balance_no_enough.findViewById(R.id.tv_buy_share));
        relativeLayout_open_now = ((RelativeLayout) pp_balance_no_enough.findViewById(R.id.relativeLayout_open_now));

        rl_remove_water = ((RelativeLayout) pp_balance_no_enough.findViewById(R.id.rl_remove_water));
        tv_balance_remove_water = ((TextView) pp_balance_no_enough.findViewById(R.id.tv_balance_remove_water));
        tv_price_remove_water = ((TextView) pp_balance_no_enough.findViewById(R.id.tv_price_remove_water));
        tv_balance_account_remove_water = ((TextView) pp_balance_no_enough.findViewById(R.id.tv_balance_account_remove_water));
        ll_remove_water = ((LinearLayout) pp_balance_no_enough.findViewById(R.id.ll_remove_water));
        rl_open_vip = (RelativeLayout) pp_balance_no_enough.findViewById(R.id.rl_open_vip);
        rl_recharge = (RelativeLayout) pp_balance_no_enough.findViewById(R.id.rl_recharge);
        tv_recharge = (TextView) pp_balance_no_enough.findViewById(R.id.tv_recharge);
        tv_balance_remove_water = ((TextView) pp_balance_no_enough.findViewById(R.id.tv_balance_remove_water));
        postPurchasePop = new PostPurchasePop(this, id);

    }

    @Override
    protected void initEvent() {
        imageView_back_workvideodetail.setOnClickListener(this);
        radioButton_water_workvideo.setOnClickListener(this);
        radioButton_edit_workvideo.setOnClickListener(this);
        radioButton_download_workvideo.setOnClickListener(this);
        radioButton_set_workvideo.setOnClickListener(this);
        radioButton_share_workvideo.setOnClickListener(this);
        radioButton_delete_workvideo.setOnClickListener(this);

        //窗口控制
        popupWindowUtils.initPopupWindow(getContext());
        iv_no_water.setOnClickListener(this);
        iv_water.setOnClickListener(this);
        relativeLayout_open_now.setOnClickListener(this);
        rl_open_vip.setOnClickListener(this);

        rl_recharge.setOnClickListener(this);
        iv_voucher_no_water_vip.setOnClickListener(this);
        iv_no_water_vip.setOnClickListener(this);
        iv_voucher_no_water_no_vip.setOnClickListener(this);
        // Grid taps only move the highlight in the adapter; accountAdapter is assigned by the
        // request 3 reply, which fills the grid.
        cgv_no_enough.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                accountAdapter.setClickTemp(position);
                accountAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onSuccess(int requestCode, Object data, int taskId) {
        // The base class handles the reply first; each case then casts data to the type its
        // presenter call returns.
        super.onSuccess(requestCode, data, taskId);
        switch (requestCode) {
            case 1: //作品视频预览
                videoPreviewDetailBean = (VideoPreviewDetailBean) data;
                if (videoPreviewDetailBean != null) {
                    jcVideoPlayer.setVisibility(View.VISIBLE);
                    // Only status 5 sets up playback; for other status values the player shows
                    // without a URL and only the title updates.
                    if (videoPreviewDetailBean.getStatus() == 5) {
                        //根据视频尺寸设置VideoView的大小
                        jcVideoPlayer.setLayoutParams(LayoutPragramUtils.setScreenSize(this, videoPreviewDetailBean.getScreen_type(), jcVideoPlayer));
                        thumb = videoPreviewDetailBean.getThumb();
                        //根据去水印的状态判断展现按钮
                        if (videoPreviewDetailBean.getIs_watermark() == 0) {//如果已经去过水印
                            if (videoPreviewDetailBean.getIs_pay() == 1) {//如果已经购买了，显示下载设置删除按钮
                                showRadioButton(1, 4, 5);
                                url = videoPreviewDetailBean.getDownload_url();//默认播放当前链接地址
                            } else {//没购买，只播放预览视频
                                showRadioButton(0, 1, 4, 5);
                                url = videoPreviewDetailBean.getPreview_url();//默认播放当前链接地址
                            }
                            // The URL must be set up before the thumbnail is loaded into the
                            // player's thumbImageView.
                            jcVideoPlayer.setUp(url, 0, ""); //初始化播放url
                            Glide.with(getContext())
                                    .load(Uri.parse(videoPreviewDetailBean.getThumb()))
                                    .into(jcVideoPlayer.thumbImageView);
                        } else {//带水印
                            if (videoPreviewDetailBean.getIs_pay() == 0) {//没购买，播放带水印的视频
                                showRadioButton(0, 1, 4, 5);
                            } else {//购买了，还是带水印
                                showRadioButton(0, 1, 3, 4, 5);
                            }
                            url = videoPreviewDetailBean.getPreview_url();
                            jcVideoPlayer.setUp(url, 0, ""); //初始化播放url
                            Glide.with(getContext())
                                    .load(Uri.parse(videoPreviewDetailBean.getThumb()))
                                    .into(jcVideoPlayer.thumbImageView);
                        }
                    }
                    textView_mywork_workvideodetail.setText(videoPreviewDetailBean.getTitle());
                }
                break;
            case 2://水印
                RequestResultBean resultBeanAD = (RequestResultBean) data;
                // Error 1 and 2 both carry balance data; 2 also loads the recharge options
                // (request 3). Error 0 means the watermark is gone: posters and videos reload
                // their preview, while H5 and MV post an update event and close.
                if (resultBeanAD.getError() == 1) {
                    balanceBean = new Gson().fromJson(resultBeanAD.getData().toString(), BalanceBean.class);
                } else if (resultBeanAD.getError() == 2) {
                    balanceBean = new Gson().fromJson(resultBeanAD.getData().toString(), BalanceBean.class);
                    requestTask(3);
                } else if (resultBeanAD.getError() == 0) {
                    //如果是海报，再次调用预览接口
                    if (type.equals("1")) {
                        requestTask(8);
                        EventBus.getDefault().post("water_work_poster");
                    } else if (type.equals("2")) {
                        requestTask(1);
                    } else if (type.equals("3")) { //H5去水印
                        EventBus.getDefault().post("updateH5WaterMark");
                        finish();
                    } else if (type.equals("4")) { //MV去水印
                        EventBus.getDefault().post("updateMvWaterMark");
                        finish();
                    }
                }
                break;
            case 3:
                MoneyListBean moneyListBean = (MoneyListBean) ((RequestResultBean) data).getData();
                // The list is refilled in place and a new adapter built around it; the grid click
                // listener relies on this adapter.
                lists.clear();
                lists.addAll(moneyListBean.getList());
                accountAdapter = new MyAccountWorkAdapter(this, lists, this);
                cgv_no_enough.setAdapter(accountAdapter);
                break;
            case 4://去水印支付
                RequestResultBean resultBean = (RequestResultBean) data;
                // On success posters and videos refresh their preview, MVs notify and close, and
                // every type then closes the popup, shows a toast and hides the watermark button.
                if (resultBean.getError() == 0) {
                    //如果是海报，再次调用预览接口
                    if (type.equals("1")) {
                        requestTask(8);
                        EventBus.getDefault().post("water_work_poster");
                    } else if (type.equals("2")) {
                        requestTask(1);
                    } else if (type.equals("4")) { //MV去水印
                        EventBus.getDefault().post("updateMvWaterMark");
                        finish();
                    }
                    popupWindowUtils.dismissPopupWindow();
                    ToastUtil.show("去水印成功");
                    radioButton_water_workvideo.setVisibility(View.GONE);
                } else {
                    ToastUtil.show("去水印失败");
                }
                break;
            case 5:     //作品信息（海报）
                RequestResultBean resultBeanW = (RequestResultBean) data;
                if (resultBeanW.getData() != null) {
                    // The Gson round trip turns the untyped reply data into a WorkBean; searchFont
                    // then decides whether fonts must download before the poster editor opens.
                    String worklistStr = new Gson().toJson(resultBeanW.getData());
                    workBean = new Gson().fromJson(worklistStr, WorkBean.class);
                    searchFont();
                } else {
                    ToastUtil.show(resultBeanW.getMsg());
                }
                break;
            case 6://作品删除接口
                RequestResultBean resultBean1 = (RequestResultBean) data;
                String msg = resultBean1.getMsg();
                // Only the literal message "success" counts; any other message leaves the screen
                // open with no toast.
                if (msg.equals("success")) {
                    if (type.equals("1")) {
                        EventBus.getDefault().post(new MessageEvent("delete_work_poster", null));
                    } else if (type.equals("2")) {
                        EventBus.getDefault().post(new MessageEvent("delete_work_video", null));
                    } else if (type.equals("3")) {
                        EventBus.getDefault().post(new MessageEvent("delete_work_h5video", null));
                    } else if (type.equals("4")) {
                        EventBus.getDefault().post(new MessageEvent("delete_work_mv", null));
                    }
                    ToastUtil.showLong("删除成功");
                    finish();
                }
                break;
            case 7://查询当前渲染状态
                RequestResultBean resultBean7 = (RequestResultBean) data;
                // Only error 50002 produces feedback, by showing the server message; other codes
                // are silent.
                if (resultBean7.getError() == 50002) {//渲染中不能编辑
                    ToastUtil.showLong(resultBean7.getMsg());
                }
                break;
            case 8://海报预览
                // The instanceof check skips replies of another type. Watermark state 0 shows
                // download, settings, delete and reloads the clean image; 1 adds edit and the
                // watermark button; other values leave the buttons unchanged.
                if (data instanceof PosterPreviewDetailBean) {
                    PosterPreviewDetailBean.WorkinfoBean workinfo = ((PosterPreviewDetailBean) data).getWorkinfo();
                    if (workinfo != null) {
                        //根据去水印的状态判断展现按钮
                        if (workinfo.getIs_watermark() == 0) {//如果已经去过水印
                            showRadioButton(1, 4, 5);
                            thumb = workinfo.getThumb();
                            Glide.with(this).load(Uri.parse(workinfo.getThumb())).skipMemoryCache(false).into(imageView_poster);
                        } else if (workinfo.getIs_watermark() == 1) {//如果带有水印，显示去水印按钮
                            showRadioButton(0, 1, 3, 4, 5);
                        }
                    }
                }
                break;
            case 9://H5编辑
                RequestResultBean resultBean9 = (RequestResultBean) data;
                // This return leaves onSuccess entirely, so no loading dialog or executor is
                // created when data is missing.
                if (resultBean9.getData() == null) {
                    ToastUtil.show(resultBean9.getMsg());
                    return;
                }
                String dataStr = new Gson().toJson(resultBean9.getData());
                final H5VideoEditBean1 detailBean = new Gson().fromJson(dataStr, H5VideoEditBean1.class);
                // The loading dialog stays up until the handler receives the finished bean.
                loadingDailog = showLoadingDialog2();
                // Thumbnail extraction decodes video frames, so it runs on one worker thread
                // instead of the UI thread.
                executorService = Executors.newSingleThreadExecutor();//只要一个线程的线程池
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        acquireVideoThumb(detailBean);
                    }
                });
                break;
            case 10://H5视频预览
                RequestResultBean resultBean10 = (RequestResultBean) data;
                videoPreviewDetailBean = (VideoPreviewDetailBean) resultBean10.getData();
                // Buttons and URL follow the same rule as the MV preview: no watermark gives
                // download, settings, delete and the download URL; otherwise edit and the
                // watermark button are added and the preview URL plays.
                if (resultBean10.getError() == 0) {
                    thumb = videoPreviewDetailBean.getThumb();
                    if (videoPreviewDetailBean.getIs_watermark() == 0) {//如果已经去过水印
                        showRadioButton(1, 4, 5);
                        url = videoPreviewDetailBean.getDownload_url();//默认播放当前链接地址
                    } else {
                        showRadioButton(0, 1, 3, 4, 5);
                        url = videoPreviewDetailBean.getPreview_url();//默认播放当前链接地址
                    }
                    jcVideoPlayer.setVisibility(View.VISIBLE);
                    jcVideoPlayer.setLayoutParams(LayoutPragramUtils.setScreenSize(this, videoPreviewDetailBean.getScreentype(), jcVideoPlayer));
                    jcVideoPlayer.setUp(url, 0, ""); //初始化播放url
                } else {
                    ToastUtil.show(resultBean10.getMsg());
                }
                break;
            case 11://挖码视频购买
                PriceSumBean priceSumBean = (PriceSumBean) ((RequestResultBean) data).getData();
                // Amount and price arrive as strings and are parsed with Float.parseFloat, which
                // throws NumberFormatException on non-numeric text.
                balanceEnoughOrNotEnough(Float.parseFloat(priceSumBean.getAmount()), Float.parseFloat(priceSumBean.getPrice()));
                break;
            case 12://H5挖码视频编辑
                RequestResultBean resultBean12 = (RequestResultBean) data;
                // Success posts the update event and closes this screen; the popup is dismissed
                // whether or not it succeeded.
                if (resultBean12.getError() == 0) {
                    EventBus.getDefault().post("updateH5WaterMark");
                    finish();
                } else {
                    ToastUtil.show(resultBean12.getMsg());
                }
                popupWindowUtils.dismissPopupWindow();
                break;
            case 13://MV去水印
                RequestResultBean resultBean13 = (RequestResultBean) data;
                // Same handling as request 12: on success the event is posted and the screen
                // closes, and the popup is dismissed in both branches.
                if (resultBean13.getError() == 0) {
                    EventBus.getDefault().post("updateH5WaterMark");
                    finish();
                } else {
                    ToastUtil.show(resultBean13.getMsg());
                }
                popupWindowUtils.dismissPopupWindow();
                break;
            case 14://MV视频预览
                RequestResultBean resultBean14 = (RequestResultBean) data;
                if (resultBean14.getError() == 0) {
                    videoPreviewDetailBean = (VideoPreviewDetailBean) resultBean14.getData();
                    thumb = videoPreviewDetailBean.getThumb();
                    if (videoPreviewDetailBean.getIs_watermark() == 0) {//如果已经去过水印
                        showRadioButton(1, 4, 5);
                        url = videoPreviewDetailBean.getDownload_url();//默认播放当前链接地址
                    } else {
                        showRadioButton(0, 1, 3, 4, 5);
                        url = videoPreviewDetailBean.getPreview_url();//默认播放当前链接地址
                    }
                    jcVideoPlayer.setVisibility(View.VISIBLE);
                    jcVideoPlayer.setLayoutParams(LayoutPragramUtils.setScreenSize(this, videoPreviewDetailBean.getScreentype(), jcVideoPlayer));
                    jcVideoPlayer.setUp(url, 0, ""); //初始化播放url
                    Glide.with(getContext())
                            .load(Uri.parse(videoPreviewDetailBean.getThumb()))
                            .into(jcVideoPlayer.thumbImageView);
                } else {
                    ToastUtil.show(resultBean14.getMsg());
                }
                break;
            case 15://MV编辑
                CreateMvBean mvBean = (CreateMvBean) ((RequestResultBean) data).getData();
                // The MV editor receives the work's data and type "work", marking it as editing a
                // saved work.
                Intent gallery = new Intent(this, GalleryMvActivity.class);
                Bundle mvBeanbun = new Bundle();
                mvBeanbun.putSerializable("bean", mvBean);
                mvBeanbun.putString("type", "work");
                gallery.putExtras(mvBeanbun);
                startActivity(gallery);
                break;
            case 16://开通vip数据
                vipRechargeModelBean = (VipRechargeModelBean) ((RequestResultBean) data).getData();
                // The list is refilled in place so the existing adapter sees the new items after
                // notifyDataSetChanged.
                list_vipRecharge.clear();
                list_vipRecharge.addAll(vipRechargeModelBean.getList());
                vipRechargeAdapter.notifyDataSetChanged();
                break;
            case 17:
                RequestResultBean requestResultBean = ((RequestResultBean) data);
                if (requestResultBean.getError() == 0) {
                    // The parsed bean is not used below; the VIP check reads App.loginSmsBean.
                    LoginSmsBean readStatusBean = new Gson().fromJson(new Gson().toJson(requestResultBean.getData()), LoginSmsBean.class);
                    //会员直接去水印
                    if (App.loginSmsBean.getVip() != 0) {
                        if (type.equals("2")) {
                            mAlertView = new AlertView("温馨提示", "去除水印后将无法再修改，请确保效果满意再去除", "取消",
                                    new String[]{"去除"}, null, this,
                                    AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    // Position 0 is the first button of the others array, the
                                    // confirm button; cancel does nothing.
                                    if (position == 0) {
                                        requestTask(2);
                                    }
                                }
                            }).setCancelable(true).setOnDismissListener(MyWorkVideoDetailActivity.this);
                            mAlertView.show();
                        } else if (type.equals("3")) {
                            requestTask(12);
                        }
                    } else {
                        if (type.equals("2")) {
                            requestTask(18);
                        }
                    }
                } else {
                    ToastUtil.show(requestResultBean.getMsg());
                }
                break;
            case 18: //购买与去水印显示窗口数据
                RequestResultBean requestResultBean18 = ((RequestResultBean) data);
                if (requestResultBean18.getError() == 0) {
                    buyShowBean = (BuyShowBean) requestResultBean18.getData();
                    // VIP level 4 takes its own route and never reaches the code below: with
                    // videos available it pays in mode "11", with is_enough_balance 0 it shows the
                    // daily-limit toast, and otherwise it opens the purchase popup.
                    if (App.loginSmsBean.getVip() == 4) {
                        if (buyShowBean.getIs_have_videos() == 1) {
                            type_buyAndRemove = "11";
                            requestTask(19);
                        } else if (buyShowBean.getIs_enough_balance() == 0) {
                            Toast.makeText(getContext(),"今日制作次数已用完",Toast.LENGTH_SHORT).show();
                        } else {
                            PostPayStatusBean statusBean = new PostPayStatusBean();
                            statusBean.setAmount(String.valueOf(buyShowBean.getAmount()));
                            postPurchasePop.setPostPayStatusBean(statusBean);
                            postPurchasePop.setBuyShowBean(buyShowBean);
                            postPurchasePop.showPopupWindow();
                        }
                        return;
                    }

                    // A download URL in the reply means the video is already bought, so the file
                    // downloads directly and the buttons switch to download, settings and delete.
                    if (buyShowBean.getDownload_url() != null) {
                        downloadUrl = buyShowBean.getDownload_url();
                        String[] split = downloadUrl.split("/");
                        // Needs videoPreviewDetailBean from the preview reply for the id part of
                        // the save path.
                        saveUrl = App.MEDIADIR + videoPreviewDetailBean.getId() + split[split.length - 1];
                        setMobDownloadClick();
                        downloadFile();
                        showRadioButton(1, 4, 5);
                        return;
                    }

                    // The total is truncated to int: price 3.5 plus watermark 2.0 gives 5, and a
                    // VIP with amount 4 gets the daily-limit toast since 5 > 4. Non-VIP users
                    // always see the popup.
                    int price = (int) (buyShowBean.getPrice() + buyShowBean.getWatermark_price());
                    if (App.loginSmsBean.getVip() > 0 && price > Double.parseDouble(String.valueOf(buyShowBean.getAmount()))) {
                        Toast.makeText(getContext(),"今日制作次数已用完",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PostPayStatusBean statusBean = new PostPayStatusBean();
                    statusBean.setAmount(String.valueOf(buyShowBean.getAmount()));
                    postPurchasePop.setPostPayStatusBean(statusBean);
                    postPurchasePop.setBuyShowBean(buyShowBean);
                    postPurchasePop.showPopupWindow();
                } else {
                    ToastUtil.show(requestResultBean18.getMsg());
                }
                break;
            case 19: //购买接口
                RequestResultBean requestResultBean19 = ((RequestResultBean) data);
                // Error -4 reports insufficient balance. Error 0 stores the returned URLs, marks
                // the work paid, then branches on the mode sent: "1" plays the clean download URL,
                // "2" keeps the preview URL and the watermark button, "11" downloads the file, and
                // any other mode such as "10" is treated like "1".
                if (requestResultBean19.getError() == -4) {//余额不足
                    ToastUtil.show(requestResultBean19.getMsg());
                } else if (requestResultBean19.getError() == 0) {
                    ToastUtil.show(requestResultBean19.getMsg());
                    AeRemoveWater removeWater = (AeRemoveWater) requestResultBean19.getData();
                    videoPreviewDetailBean.setDownload_url(removeWater.getDownload_url());
                    videoPreviewDetailBean.setPreview_url(removeWater.getPreview_url());
                    videoPreviewDetailBean.setIs_pay(1);
                    if (type_buyAndRemove.equals("1")) {//购买无水印
                        videoPreviewDetailBean.setIs_watermark(0);
                        jcVideoPlayer.setUp(videoPreviewDetailBean.getDownload_url(), 0, ""); //初始化播放url
                        Glide.with(getContext()).load(Uri.parse(videoPreviewDetailBean.getThumb())).into(jcVideoPlayer.thumbImageView);
                        showRadioButton(1, 4, 5);
                    } else if (type_buyAndRemove.equals("2")) {//购买带水印
                        jcVideoPlayer.setUp(videoPreviewDetailBean.getPreview_url(), 0, ""); //初始化播放url
                        Glide.with(getContext()).load(Uri.parse(videoPreviewDetailBean.getThumb())).into(jcVideoPlayer.thumbImageView);
                        showRadioButton(0, 1, 3, 4, 5);
                    } else if (type_buyAndRemove.equals("11")) {
                        // Mode "11" needs the request 18 reply with a download URL; without one
                        // nothing is downloaded.
                        if (buyShowBean == null || buyShowBean.getDownload_url() == null) {
                            return;
                        }
                        downloadUrl = buyShowBean.getDownload_url();
                        String[] split = downloadUrl.split("/");
                        saveUrl = App.MEDIADIR + videoPreviewDetailBean.getId() + split[split.length - 1];
                        setMobDownloadClick();
                        downloadFile();
                        showRadioButton(1, 4, 5);
                        // Fetches the user status again after buying; the extra "noDialog" value
                        // is for requestTask and is not read in onRequestData.
                        requestTask(17, "noDialog");
                    } else {
                        videoPreviewDetailBean.setIs_watermark(0);
                        jcVideoPlayer.setUp(videoPreviewDetailBean.getDownload_url(), 0, ""); //初始化播放url
                        Glide.with(getContext()).load(Uri.parse(videoPreviewDetailBean.getThumb())).into(jcVideoPlayer.thumbImageView);
                        showRadioButton(1, 4, 5);
                    }
                } else {
                    ToastUtil.show(requestResultBean19.getMsg());
                }


                break;
        }
    }

    private void showPopupwindow(View menu, View popupwindowBuyNum) {
        // Builds the popup with this as dismiss listener, fills it from the bottom with the given
        // content and shows it anchored to the menu view.
        popupWindowUtils.initPopupWindow(this).setOnDismissListener(this);
        popupWindowUtils.makePopupWindowFromBottom(popupwindowBuyNum);
        popupWindowUtils.showPopupWindowFromBotton(menu, 0, 0);
    }


    //设置购买/去水印弹窗内容
    private void setTextPopupWindow(BuyShowBean buyShowBean) {
        // Amount is the balance and price the work price; watermark_price is the extra cost of a
        // watermark-free copy, and xdnum the voucher count cut to an int.
        float amount = (float) (buyShowBean.getAmount());//小白豆
        float price = buyShowBean.getPrice();//小白豆
        int is_vip = buyShowBean.getIs_vip();
        float watermark_price = buyShowBean.getWatermark_price();
        int xdnum = (int) buyShowBean.getXdnum();
        StringBuilder stringBuilder_price_no_water = new StringBuilder(), stringBuilder_price = new StringBuilder(), stringBuilder_price_water =
                new StringBuilder(), stringBuilder_amount = new StringBuilder(), stringBuilder_xdnum = new StringBuilder();
        // Labels use float text: price 3.0 and watermark price 2.0 give "5.0小白豆" for the full
        // watermark-free price.
        stringBuilder_price_no_water.append(price + watermark_price).append("小白豆");
        stringBuilder_amount.append(amount).append("小白豆");
        stringBuilder_price.append(price).append("小白豆");
        stringBuilder_price_water.append(watermark_price).append("小白豆");
        stringBuilder_xdnum.append(xdnum).append("张");
        LogUtil.i(new Gson().toJson(buyShowBean));
        // Buy to share: VIPs see the discounted price with the full price struck through, and
        // others see both watermark options with their prices and balance.
        if (type_recharge.equals("1")) {
            tv_buy_share.setText(R.string.buy_share);
            rl_remove_water.setVisibility(View.GONE);
            relativeLayout_open_now.setVisibility(View.VISIBLE);
            ll_remove_water.setVisibility(View.GONE);
            if (is_vip == 1) {
                rl_vip.setVisibility(View.VISIBLE);
                rl_no_vip.setVisibility(View.GONE);
                rl_balance.setVisibility(View.GONE);
                //余额
                tv_balance_vip.setText(stringBuilder_amount.toString());
                //小白豆
                tv_price_no_water_vip.setText(stringBuilder_price.toString());
                tv_origin_price_no_water_vip.setText(stringBuilder_price_no_water.toString());
                tv_origin_price_no_water_vip.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                tv_voucher_num.setText(stringBuilder_xdnum.toString());
                iv_voucher_no_water_vip.setImageResource(R.mipmap.icon_work_unselect);
                iv_no_water_vip.setImageResource(R.mipmap.icon_work_select);
            } else {
                rl_no_vip.setVisibility(View.VISIBLE);
                rl_vip.setVisibility(View.GONE);
                rl_balance.setVisibility(View.VISIBLE);
                tv_balance.setText(stringBuilder_amount.toString());
                tv_price_water.setText(stringBuilder_price.toString());
                tv_price_no_water.setText(stringBuilder_price_no_water.toString());
                tv_voucher_num_no_vip.setText(stringBuilder_xdnum.toString());
                iv_no_water.setImageResource(R.mipmap.icon_work_select);
                iv_water.setImageResource(R.mipmap.icon_work_unselect);
                iv_voucher_no_water_no_vip.setImageResource(R.mipmap.icon_work_unselect);
            }
            //购买
            if (amount >= price + (is_vip != 1 && selectNoWater ? watermark_price : 0)) {
                cgv_no_enough.setVisibility(View.GONE);
                tv_recharge_now_enough.setText(R.string.balance_pay);
                enoughMoney = true;
                // The label text matters beyond display: onClick and payMoneyToServer compare it
                // with "抵用券支付" to choose voucher payment, so this label decides the payment mode.
                if (xdnum > 0) {
                    tv_recharge_now_enough.setText(R.string.voucher_pay);
                } else {
                    tv_recharge_now_enough.setText(R.string.balance_pay);
                }

            } else {
                cgv_no_enough.setVisibility(View.GONE);
                tv_recharge_now_enough.setText(R.string.balance_not_enough);
                enoughMoney = false;
            }
        } else if (type_recharge.equals("3")) {
            tv_buy_share.setText(R.string.gold_buy);
            rl_remove_water.setVisibility(View.GONE);
            relativeLayout_open_now.setVisibility(View.VISIBLE);
            rl_balance.setVisibility(View.GONE);
            rl_no_vip.setVisibility(View.GONE);
            rl_vip.setVisibility(View.VISIBLE);
            ll_remove_water.setVisibility(View.GONE);
            if (is_vip == 1) {
                tv_origin_price_no_water_vip.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                tv_balance_vip.setText(stringBuilder_amount.toString());
                tv_balance_vip.setVisibility(View.VISIBLE);
                tv_price_no_water_vip.setText(stringBuilder_price.toString());
                tv_origin_price_no_water_vip.setText(stringBuilder_price_no_water.toString());
                tv_origin_price_no_water_vip.setVisibility(View.VISIBLE);
                tv_hint.setVisibility(View.VISIBLE);
                tv_voucher_num.setText(stringBuilder_xdnum.toString());
                iv_voucher_no_water_vip.setImageResource(R.mipmap.icon_work_unselect);
                iv_no_water_vip.setImageResource(R.mipmap.icon_work_select);
                watermark_price = 0;
            } else {
                tv_origin_price_no_water_vip.setVisibility(View.GONE);
                tv_price_no_water_vip.setText(stringBuilder_price_no_water.toString());
                tv_hint.setVisibility(View.GONE);
                tv_balance_vip.setVisibility(View.VISIBLE);
                tv_balance_vip.setText(stringBuilder_amount.toString());
                tv_voucher_num.setText(stringBuilder_xdnum.toString());
                iv_voucher_no_water_vip.setImageResource(R.mipmap.icon_work_unselect);
                iv_no_water_vip.setImageResource(R.mipmap.icon_work_select);
            }
            // Non-VIP example with balance 4, price 3, watermark 2: 4 < 5, so the label turns to
            // insufficient balance and enoughMoney is false.
            if (amount >= price + watermark_price) {
                cgv_no_enough.setVisibility(View.GONE);
                enoughMoney = true;
                if (xdnum > 0) {
                    tv_recharge_now_enough.setText(R.string.voucher_pay);
                } else {
                    tv_recharge_now_enough.setText(R.string.balance_pay);
                }
            } else {
                cgv_no_enough.setVisibility(View.GONE);
                tv_recharge_now_enough.setText(R.string.balance_not_enough);
                enoughMoney = false;
            }
        } else if (type_recharge.equals("2")) {
            tv_buy_share.setText(R.string.remover_water);
            rl_vip.setVisibility(View.GONE);
            rl_no_vip.setVisibility(View.GONE);
            rl_remove_water.setVisibility(View.VISIBLE);
            relativeLayout_open_now.setVisibility(View.GONE);
            rl_balance.setVisibility(View.GONE);
            ll_remove_water.setVisibility(View.VISIBLE);

            tv_price_remove_water.setText(stringBuilder_price_water.toString());
            tv_balance_remove_water.setText(stringBuilder_amount.toString());
            if (amount >= watermark_price) {
                tv_recharge.setText(R.string.balance_pay);
                enoughMoney = true;
            } else {
                tv_recharge.setText(R.string.balance_not_enough);
                enoughMoney = false;
            }
        }
    }

    /**
     * 判断字体是否是当前字体，如果不是，就下载
     */
    public void searchFont() {
        // Only text elements (type "2") using a font other than "normal" are checked. A font is
        // queued only when the stored map in the "downloadFonts" preference has a path for it and
        // that file is missing; fonts without a stored path are not queued.
        for (WorkBean.WorkListBean bean : workBean.getWorkListBeans()) {
            for (int i = 0; i < bean.getContent().size(); i++) {
                if (bean.getContent().get(i).getType().equals("2")) {//文字
                    if (bean.getContent().get(i).getIn().getCss().getFontFamily() != null &&
                            !bean.getContent().get(i).getIn().getCss().getFontFamily().equals("normal")) {//当前使用了不是默认的字体
                        FontsData fontsData = (FontsData) SPUtils.getObjFromSp(this, "downloadFonts");
                        String fontPath = fontsData.getFonts().get(bean.getContent().get(i).getIn().getCss().getFontFamily());
                        if (fontPath != null) {
                            File file = new File(fontPath);
                            if (fontPath != null && !file.exists()) {
                                if (!fonts.containsValue(bean.getContent().get(i).getIn().getCss().getFontFamily())) {
                                    // The key is the position in the queue.
                                    fonts.put(fonts.size(), bean.getContent().get(i).getIn().getCss().getFontFamily());
                                }
                            }
                        }
                    }
                }
            }
        }
        // With something queued the progress dialog shows the index and total, and MyTask opens
        // the editor when it finishes; otherwise the poster editor opens at once.
        if (fonts.size() > 0) {
            uploadDialog = new UploadDialog(this, R.style.customDialog, R.layout.dialpg_uploadfile, currentIndex, fonts.size(), "素材准备中");
            uploadDialog.customShow(true);
            new MyTask().execute();
        } else {
            startActivity(new Intent(MyWorkVideoDetailActivity.this, PosterEditNewActivity.class));
        }

    }

    class MyTask<T> extends AsyncTask<Void, Integer, Integer> {
        /**
         * The type parameter is not used; the task takes no input, and its result is not read.
         */
        public MyTask() {
            Log.e("drdrdr", "dsadasda");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the main thread after doInBackground, once every download has answered. Success
         * is shown only when each one counted up currentIndex. Resetting currentIndex to 1 and
         * clearing fonts prepares the next run.
         */
        @Override
        protected void onPostExecute(Integer i) {
            super.onPostExecute(i);
            // With two queued fonts, two successes leave currentIndex at 3 > 2 and show the toast;
            // one failure leaves it at 2 and shows none.
            if (currentIndex > fonts.size()) {
                SmartToast.showText("下载成功");
            }
            fonts.clear();
            // The editor opens whether or not every font downloaded.
            uploadDialog.customClose();
            Intent in = new Intent(MyWorkVideoDetailActivity.this, PosterEditNewActivity.class);
            startActivity(in);
            currentIndex = 1;
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // Runs downloadFontFile off the UI thread, since App.ff.put can wait (it declares
            // InterruptedException) until a download callback takes a token.
            downloadFontFile();
            return null;
        }
    }

    //调整视频实际尺寸
    private ViewGroup.LayoutParams setScreenSize(int type, View view) {
        // The parameter type shadows the field and holds a screen type; the size scales with
        // relativeLayout_workvideodetail's current size, which is 0 before layout.
        ViewGroup.LayoutParams layoutParams = jcVideoPlayer.getLayoutParams();
        switch (type) {
            case 1:
            case 6:
                // Example with a 1600-pixel-high container: portrait gives height 1360 and width
                // 765 (0.5625 is 9/16); landscape uses 85 percent of the container width with a
                // 9:16 height, and any other value a square.
                layoutParams.height = (int) (relativeLayout_workvideodetail.getHeight() * 0.85f);
                layoutParams.width = (int) (layoutParams.height * 0.5625f);
                break;
            case 2:
            case 5:
                layoutParams.width = (int) (relativeLayout_workvideodetail.getWidth() * 0.85f);
                layoutParams.height = layoutParams.width * 9 / 16;
                break;
            default:
                layoutParams.width = (int) (relativeLayout_workvideodetail.getWidth() * 0.85f);
                layoutParams.height = layoutParams.width;
                break;
        }
        return layoutParams;
    }

    @Override
    public void onError(int requestCode, int status, String errcontent, int taskId) {
        // Every failed request shows the error text after the base class has handled it.
        super.onError(requestCode, status, errcontent, taskId);
        ToastUtil.show(errcontent);
    }

    @Override
    public void onClick(View v) {
        // A fresh intent and bundle are built for every click, and only the branches that open a
        // screen use them.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.imageView_back_workvideodetail:
                finish();
                break;
            case R.id.watermark_workvideo://去水印
                // Playback is released before the watermark flow starts; type_recharge "2" is set
                // before request 17, whose non-VIP path reaches request 18 only for videos.
                JZVideoPlayerStandard.releaseAllVideos();
                type_recharge = "2";
                requestTask(17);
                break;
            case R.id.share_workvideo:
                if (type.equals("2")) { //视频
                    // Once the show_dialog_only_one preference is true, video sharing only shows
                    // videoDownDialog. The first time, the flag is saved and an unpaid video goes
                    // to the purchase flow, while a paid one reports the share and opens the share
                    // popup. Other types share directly.
                    if (SPUtils.getElem2sp(this, "show_dialog_only_one")) {
                        videoDownDialog.showDialog(false);
                    } else {
                        SPUtils.saveElem2sp(this, true, "show_dialog_only_one");
                        if (videoPreviewDetailBean.getIs_pay() == 0) {//购买分享
                            type_recharge = "1";
                            requestTask(18);
                        } else {//分享
                            setMobShareClick();
                            share();
                        }
                    }
                } else {
                    share();
                }
                break;
            case R.id.edit_workvideo:
                // The click proceeds only when ButtonFastClickUtils.isFastClick() returns true.
                if (ButtonFastClickUtils.isFastClick()) {
                    if (type.equals("2")) { //视频
                        MobclickAgent.onEvent(MyWorkVideoDetailActivity.this, "videoTemplateCreateWork");
                        // Template 9 opens the web editor with the code and returns at once; the
                        // others share the extras below, and is_contains_video is added only once
                        // a preview has loaded.
                        if (template_type == 9) {
                            Intent in = new Intent(MyWorkVideoDetailActivity.this, H5WebActivity.class);
                            in.putExtra("H5WebId", code);
                            in.putExtra("type", "clip");
                            startActivity(in);
                            return;
                        } else if (template_type == 1) {
                            intent.setClass(this, VideoEditActivity.class);
                        } else if (template_type == 7) {
                            intent.setClass(this, NewH5EditActivity.class);
                        } else if (template_type == 4) {
                            intent.setClass(this, VideoEditFreeActivity.class);
                        }
                        bundle.putInt("id", id);
                        bundle.putString("type", "work");
                        if (videoPreviewDetailBean != null) {
                            bundle.putInt("is_contains_video", videoPreviewDetailBean.getIs_contains_video());
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (type.equals("1")) { //海报
                        MobclickAgent.onEvent(MyWorkVideoDetailActivity.this, "posterTemplateCreateWork");
                        // Posters fetch work data first (request 5); its reply runs searchFont,
                        // which opens the editor directly or after fonts download.
                        requestTask(5);
                    } else if (type.equals("3")) {  //H5视频
                        requestTask(9);
                    } else if (type.equals("4")) {
                        requestTask(15);
                    }
                }
                break;
            case R.id.set_workvideo:
                // Video types build the settings extras from videoPreviewDetailBean, filled by
                // preview requests 1, 10 or 14. Type "2" reads getScreen_type while H5 and MV read
                // getScreentype.
                if (type.equals("2") || type.equals("3") || type.equals("4")) {//视频设置
                    intent.setClass(this, MyWorkVideoSetActivity.class);
                    bundle.putInt("workId", videoPreviewDetailBean.getId());
                    bundle.putInt("workType", videoPreviewDetailBean.getType());
                    if (type.equals("2")) {
                        bundle.putInt("screenType", videoPreviewDetailBean.getScreen_type());
                    } else {
                        bundle.putInt("screenType", videoPreviewDetailBean.getScreentype());
                    }
                    bundle.putString("workTitle", title);
                    bundle.putString("previewUrl", videoPreviewDetailBean.getPreview_url());
                    bundle.putString("thumb", videoPreviewDetailBean.getThumb());
                    bundle.putString("desc", desc);
                    bundle.putString("code", code);
                } else if (type.equals("1")) {
                    // Posters send the title currently shown in the header, a fixed screen type 1
                    // and the poster's own id and thumbnail.
                    intent.setClass(this, MyWorkPosterSetActivity.class);
                    bundle.putInt("workType", Integer.parseInt(type));
                    bundle.putInt("screenType", 1);
                    bundle.putString("workTitle", textView_mywork_workvideodetail.getText().toString());
                    bundle.putInt("workId", id);
                    bundle.putString("code", code);
                    bundle.putString("thumb", thumb);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.download_workvideo:
                // Clearing this lets onItemClick start a download when the mobile-data
                // confirmation is accepted.
                isPlayVideo = false;
                // Video downloads use the same once-only preference as sharing. An unpaid video
                // sets type_recharge "3" and goes through request 18 and returns; a paid one
                // derives the URLs first. For every type the download is then reported and
                // downloadFile runs, which does nothing while either URL is null.
                if (type.equals("2")) {
                    if (SPUtils.getElem2sp(this, "show_dialog_only_one")) {
                        videoDownDialog.showDialog(true);
                        return;
                    } else {
                        SPUtils.saveElem2sp(this, true, "show_dialog_only_one");
                        if (videoPreviewDetailBean.getIs_pay() == 0) {//购买下载
                            type_recharge = "3";
                            requestTask(18);
                            return;
                        }
                        getDownloadUrlAndSaveUrl();
                    }
                }
                setMobDownloadClick();
                downloadFile();
                break;
            case R.id.delete_workvideo:
                // Drafts are deleted without the confirmation dialog.
                if (isDraft == 1) {
                    requestTask(6);
                } else {
                    mAlertView = new AlertView("删除作品", "作品删除后不可恢复，已分享的链接也将无法播放，请确认是否删除", "取消", new String[]{"确认"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                requestTask(6);
                            }
                        }
                    }).setCancelable(true).setOnDismissListener(MyWorkVideoDetailActivity.this);
                    mAlertView.show();
                }
                break;
            case R.id.iv_no_water://无水印
                // setTextPopupWindow resets the option icons in its non-VIP branch, so the icons
                // here are set after it to show the actual choice.
                selectNoWater = true;
                setTextPopupWindow(buyShowBean);
                iv_no_water.setImageResource(R.mipmap.icon_work_select);
                iv_water.setImageResource(R.mipmap.icon_work_unselect);
                break;
            case R.id.iv_water://有水印
                selectNoWater = false;
                setTextPopupWindow(buyShowBean);
                iv_water.setImageResource(R.mipmap.icon_work_select);
                iv_no_water.setImageResource(R.mipmap.icon_work_unselect);
                break;
            case R.id.relativeLayout_open_now:
                // With enough balance it pays. Otherwise a voucher label sends VIPs to voucher
                // payment (mode "10") and others to the membership screen, and any other label
                // opens the account screen. The popup closes in every case.
                if (enoughMoney) {
                    setMobPayClick();
                    payMoneyToServer();
                } else {
                    if (tv_recharge_now_enough.getText().toString().equals("抵用券支付")) {
                        if (App.loginSmsBean.getVip() > 0) {
                            type_buyAndRemove = "10";
                            requestTask(19);
                        } else {
                            intent.setClass(this, UpdateMemberActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        intent.setClass(this, MyAccountWelvatoActivity.class);
                        startActivity(intent);
                    }
                }
                popupWindowUtils.dismissPopupWindow();
                break;
            case R.id.iv_voucher_no_water_no_vip:
                selectNoWater = true;
                // Choosing a voucher changes only the icons and the label, not enoughMoney; the
                // label text is what later selects voucher payment.
                iv_voucher_no_water_no_vip.setImageResource(R.mipmap.icon_work_select);
                iv_water.setImageResource(R.mipmap.icon_work_unselect);
                iv_no_water.setImageResource(R.mipmap.icon_work_unselect);
                tv_recharge_now_enough.setText(R.string.voucher_pay);
                break;
            case R.id.iv_voucher_no_water_vip:
                selectNoWater = true;
                iv_voucher_no_water_vip.setImageResource(R.mipmap.icon_work_select);
                iv_no_water_vip.setImageResource(R.mipmap.icon_work_unselect);
                tv_recharge_now_enough.setText(R.string.voucher_pay);
                break;
            case R.id.iv_no_water_vip:
                selectNoWater = true;
                iv_voucher_no_water_vip.setImageResource(R.mipmap.icon_work_unselect);
                iv_no_water_vip.setImageResource(R.mipmap.icon_work_select);
                tv_recharge_now_enough.setText(R.string.balance_pay);
                break;
            case R.id.rl_recharge:
                // The remove-watermark button pays through request 4 when the balance covers the
                // watermark price, else opens the account screen.
                if (enoughMoney) {
                    setMobPayClick();
                    requestTask(4);//去水印，支付
                } else {
                    intent.setClass(this, MyAccountWelvatoActivity.class);
                    startActivity(intent);
                }
                popupWindowUtils.dismissPopupWindow();
                break;
            case R.id.rl_open_vip:
                MobclickAgent.onEvent(this, "videoRechargeVip");
                // Sets the shared recharge category to 2 before the membership screen opens.
                CommonConstants.RECHARGE_VIP_CATEGORY = 2;
                intent.setClass(this, UpdateMemberActivity.class);
                startActivity(intent);
                popupWindowUtils.dismissPopupWindow();
                break;
        }
    }

    private void setMobPayClick() {
        // Analytics name by screen_type: 1 vertical, 2 horizontal, and any other value reports
        // verticalWorksShare.
        if (screen_type == 1) {
            MobclickAgent.onEvent(this, "verticalVideoPay");
        } else if (screen_type == 2) {
            MobclickAgent.onEvent(this, "horizontalVideoPay");
        } else {
            MobclickAgent.onEvent(this, "verticalWorksShare");
        }
    }

    private void setMobShareClick() {
        // down_status must be 2 before request 20 is sent, because onRequestData reads the field
        // when building that request.
        down_status = 2;
        requestTask(20, "NO_DIALOG");
        if (screen_type == 1) {
            MobclickAgent.onEvent(this, "verticalWorksShare");
        } else if (screen_type == 2) {
            MobclickAgent.onEvent(this, "horizontalWorksShare");
        } else {
            MobclickAgent.onEvent(this, "verticalWorksShare");
        }
    }

    private void setMobDownloadClick() {
        // Same pattern as share reporting, with down_status 1 and download event names.
        down_status = 1;
        requestTask(20, "NO_DIALOG");
        if (screen_type == 1) {
            MobclickAgent.onEvent(this, "verticalWorksDownload");
        } else if (screen_type == 2) {
            MobclickAgent.onEvent(this, "horizontalWorksDownload");
        } else {
            MobclickAgent.onEvent(this, "verticalWorksDownload");
        }
    }

    private void getDownloadUrlAndSaveUrl() {
        // A watermarked work downloads its preview URL and a clean one its download URL. An empty
        // URL shows a toast and returns with saveUrl unchanged, so an earlier value may remain.
        if (videoPreviewDetailBean.getIs_watermark() == 1) { //带水印
            downloadUrl = videoPreviewDetailBean.getPreview_url();
        } else { //无水印
            downloadUrl = videoPreviewDetailBean.getDownload_url();
        }

        if (downloadUrl.equals("")) {
            ToastUtil.show("未发现下载视频地址");
            return;
        }
        String[] split = downloadUrl.split("/");
        // The last path segment keeps the server's file name: a URL ending in /a/b.mp4 with id 7
        // saves to App.MEDIADIR + "7b.mp4".
        saveUrl = App.MEDIADIR + videoPreviewDetailBean.getId() + split[split.length - 1];
    }


    private void payMoneyToServer() {
        // Buy to share: no watermark with the voucher label gives mode "10" for VIPs and sends
        // others to the membership screen without paying; no watermark otherwise gives "1", and
        // with watermark "2".
        if (type_recharge.equals("1")) {//购买
            if (selectNoWater) {//无水印
                if (tv_recharge_now_enough.getText().toString().equals("抵用券支付")) {
                    if (App.loginSmsBean.getVip() <= 0) {
                        Intent intent = new Intent();
                        intent.setClass(this, UpdateMemberActivity.class);
                        startActivity(intent);
                        return;
                    } else {
                        type_buyAndRemove = "10";
                    }
                } else {
                    type_buyAndRemove = "1";
                }
            } else {
                type_buyAndRemove = "2";
            }
            requestTask(19);
        } else if (type_recharge.equals("3")) {//购买下载
            if (tv_recharge_now_enough.getText().toString().equals("抵用券支付")) {
                if (App.loginSmsBean.getVip() <= 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, UpdateMemberActivity.class);
                    startActivity(intent);
                    return;
                } else {
                    type_buyAndRemove = "10";
                }
            } else {
                type_buyAndRemove = "1";
            }
            requestTask(19);
        }
    }

    private void downVideoFile() {
        // The caller must create and show downLoadDialog first, since every callback updates or
        // dismisses it; success also scans the file into the gallery through ScannerFileToCamear.
        XutilsHttp.getInstance().downFile(downloadUrl, saveUrl, new XDownLoadCallBack() {
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                downLoadDialog.setTotal(total);
                downLoadDialog.setMessage(current);
            }

            @Override
            public void onSuccess(File savePath) {
                ToastUtil.show("文件保存在" + savePath.getPath() + "中");
                downLoadDialog.dismiss();
                ScannerFileToCamear.scanneFileToCamear(getContext(), savePath);
            }

            @Override
            public void onFail(String msg) {
                downLoadDialog.dismiss();
                ToastUtil.show("下载失败，请检查网络和SD卡");
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onstart() {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so share flows started from the share popup get their
        // results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //分享
    private void share() {
        popupWindowUtils.initPopupWindow(this).setOnDismissListener(this);
        View pp_share = popupWindowUtils.initSharePopupWindow();
        ShareDesc shareDesc = null;
        // A null desc becomes an empty string before the builder reads it, and the field keeps
        // that value afterwards.
        if (desc == null) {
            desc = "";
        }
        shareDesc = new ShareDesc.Builder().code(code).desc(desc).title(title).type(type).thumb(thumb).build();
        popupWindowUtils.setShareDesc(shareDesc);
        popupWindowUtils.showPopupWindowFromBotton(pp_share, 0, 0);
    }

    @Override
    public void onDismiss() {
        // Restores full window opacity whenever a popup with this listener is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss(Object object) {

    }

    @Override
    public void onItemClick(Object o, int position) {
        // Posters: position 0 closes the dialog, and -1 resets every text element of workBean to
        // the normal font before opening the poster editor, so it relies on workBean from request
        // 5.
        if (type.equals("1")) {
            if (position == 0) {
                mAlertView.dismiss();
            } else if (position == -1) {
                for (WorkBean.WorkListBean bean1 : workBean.getWorkListBeans()) {
                    for (int i1 = 0; i1 < bean1.getContent().size(); i1++) {
                        if (bean1.getContent().get(i1).getType().equals("2")) {
                            bean1.getContent().get(i1).getIn().getCss().setFontFamily("normal");
                        }
                    }
                }
                mAlertView.dismiss();
                startActivity(new Intent(MyWorkVideoDetailActivity.this, PosterEditNewActivity.class));
            }
        } else {
            // For other types the click is ignored until the download button has cleared
            // isPlayVideo, so the dialog built with the preview in obtainData starts nothing while
            // the video plays.
            if (isPlayVideo) {
                return;
            }
            if (position == 0) {
                // Position 0 is the confirm button of the mobile-data dialog; the download here
                // mirrors downVideoFile but scans with SingleMediaScanner and shows a SmartToast.
                downLoadDialog = new DownLoadDialog(MyWorkVideoDetailActivity.this, R.style.customDialog, R.layout.dialpg_uploadfile);
                downLoadDialog.customShow(true);
                // The target path is saveUrl itself, e.g. App.MEDIADIR + "37abc.mp4".
                XutilsHttp.getInstance().downFile(downloadUrl, saveUrl, new XDownLoadCallBack() {
                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        downLoadDialog.setTotal(total);
                        downLoadDialog.setMessage(current);
                    }

                    @Override
                    public void onSuccess(File savePath) {
                        downLoadDialog.dismiss();
                        // The scan uses the saveUrl path passed to the download.
                        File file = new File(saveUrl);
                        new SingleMediaScanner(getContext(), file);
                        SmartToast.showText("下载成功！文件地址:" + savePath.getPath());
                    }

                    @Override
                    public void onFail(String msg) {
                        downLoadDialog.dismiss();
                        ToastUtil.show("下载失败，请检查网络和SD卡");
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onstart() {

                    }
                });
            }
        }

    }

    //下载文件
    private void downloadFontFile() {
        String fileName;
        String URL;
        // Walks all known fonts and downloads those whose label is queued. After starting each
        // request a token is put into App.ff, and each success or error callback takes one back,
        // so the queue paces how many downloads run at once.
        for (int index = 0; index < App.fonts.size(); index++) {
            String label = App.fonts.get(index).getLabel();
            if (fonts.containsValue(label)) {
                // Keeps the text after the last slash: ".../fonts/kai.ttf" gives "kai.ttf"; with
                // no slash lastIndexOf returns -1 and the whole path is kept.
                fileName = App.fonts.get(index).getFilepath().substring(App.fonts.get(index).getFilepath().lastIndexOf("/") + 1, App.fonts.get(index).getFilepath().length());
                // Copied into a final local so the callback stores the path under this font's
                // label.
                final String name = App.fonts.get(index).getLabel();
                File file = new File(App.fontDir);
                // Makes sure the font directory exists before the download writes into it.
                if (!file.exists()) {
                    file.mkdirs();
                }
                String filepath = App.fonts.get(index).getFilepath();
                URL = filepath;
                RequestParams params = new RequestParams(URL);
                params.setSaveFilePath(App.fontDir + fileName);
                x.http().get(params, new Callback.ProgressCallback<File>() {
                    @Override
                    public void onSuccess(File result) {
                        try {
                            // Records the new path under the font's label in App.fontsData, then
                            // frees one token so the loop can continue.
                            App.fontsData.getFonts().put(name, result.toString());
                            App.ff.take();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Post-increment passes the old value: the first success shows 1 and
                        // leaves currentIndex at 2.
                        uploadDialog.setCurrentImage(currentIndex++);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ex.printStackTrace();
                        // A failure dismisses the progress dialog but still takes a token, so the
                        // loop and the task can finish.
                        SmartToast.showText("下载失败，请检查网络和SD卡");
                        uploadDialog.dismiss();
                        try {
                            App.ff.take();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onWaiting() {

                    }

                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        // Progress percentage, for example 512 of 2048 bytes gives 25.
                        int progress = (int) ((current / (float) total) * 100);
                        uploadDialog.setMessage(progress);
                    }
                });
                try {
                    // Each put happens after its request starts.
                    App.ff.put("dd");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void backEditTextStr(String str) {

    }

    @Override
    protected void onDestroy() {
        // Releases playback and unregisters the EventBus subscriber registered in obtainData.
        super.onDestroy();
        jcVideoPlayer.releaseMusicPlay();
        JZVideoPlayerStandard.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdataMsg(Bundle msg) {
        // "updateWork" reloads the preview for the video types (posters have no branch),
        // "updateWorkPoster" and "change" update the title, and "change" also the share
        // description.
        switch (msg.getString("type")) {
            case "updateWork":
                if (type.equals("2")) {   //视频
                    requestTask(1);
                } else if (type.equals("3")) { //H5视频
                    requestTask(10);
                } else if (type.equals("4")) { //MV视频
                    requestTask(14);
                }
                break;
            case "updateWorkPoster":
                textView_mywork_workvideodetail.setText(msg.getString("title"));
                break;
            case "down_type":
                // The value is read into a local and not used.
                boolean data_type = msg.getBoolean("data_type");
                break;
            case "change":
                desc = msg.getString("desc");
                title = msg.getString("workTitle");
                textView_mywork_workvideodetail.setText(title);
        }
    }

    /**
     * 在子线程中获取视频的缩略图
     */
    private void acquireVideoThumb(H5VideoEditBean1 detailBean) {
        // Runs on the executor's worker thread and changes the bean in place: each page background
        // video gets a saved thumbnail path, or "" when no frame could be taken, and each element
        // of type "video" gets a thumbnail from its src.
        int list1 = detailBean.getWorklist().size();
        for (int a = 0; a < list1; a++) {
            // Worklist entries without pages are skipped.
            if (detailBean.getWorklist().get(a).getPages() != null) {
                int pageSize = detailBean.getWorklist().get(a).getPages().size();
                for (int p = 0; p < pageSize; p++) {
                    //设置背景视频的缩略图
                    String backgroundVideo = detailBean.getWorklist().get(a).getPages().get(p).getPagebg().getBackgroundVideo();
                    if (backgroundVideo != null && !backgroundVideo.equals("")) {
                        android.graphics.Bitmap bitmap = ImageCompressUtil.createVideoThumbnail(backgroundVideo, 0, 0);
                        if (bitmap == null) {
                            detailBean.getWorklist().get(a).getPages().get(p).getPagebg().setBackgoundVideoThumb("");
                        } else {
                            backgroundVideo = SaveBitmapUtils.saveBitmap(this, bitmap);
                            detailBean.getWorklist().get(a).getPages().get(p).getPagebg().setBackgoundVideoThumb(backgroundVideo);
                        }
                    }
                    for (int e = 0; e < detailBean.getWorklist().get(a).getPages().get(p).getElements().size(); e++) {
                        String type = detailBean.getWorklist().get(a).getPages().get(p).getElements().get(e).getType();
                        String src = detailBean.getWorklist().get(a).getPages().get(p).getElements().get(e).getSrc();
                        if ("video".equals(type)) {
                            android.graphics.Bitmap saveBitmap = ImageCompressUtil.createVideoThumbnail(src, 0, 0);
                            String thumbStr = SaveBitmapUtils.saveBitmap(this, saveBitmap);
                            detailBean.getWorklist().get(a).getPages().get(p).getElements().get(e).setThumb(thumbStr);
                        }
                    }
                }
            }
        }
        // Handing the bean to the handler moves the editor start back onto the UI thread.
        android.os.Message message = android.os.Message.obtain();
        message.what = 1;
        Bundle data = new Bundle();
        data.putSerializable("bean", detailBean);
        message.setData(data);
        handler.sendMessage(message);
    }

    //取消loadingDialog
    private void disMissLoadingDialog2() {
        // Stops the spinner animation on progressBar1's background before dismissing the dialog.
        if (loadingDailog != null) {
            ImageView imageView = (ImageView) loadingDailog.findViewById(R.id.progressBar1);
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
            animationDrawable.stop();
            loadingDailog.dismiss();
        }
    }

    //下载视频文件，文件已存在时只提示
    private void downloadFile() {
        // Nothing happens until both URLs are known, and an existing file only shows a toast.
        // Posters download at once; other types check NetWorkUtils.getAPNType: 1 downloads, 0
        // reports no network, any other value asks first when the wifi preference is set and
        // otherwise downloads.
        if (downloadUrl != null && saveUrl != null) {
            File savedFile = new File(saveUrl);
            if (savedFile.exists()) {
                ToastUtil.showLong("文件已存在");
            } else {
                if (type.equals("1")) {
                    downLoadDialog = new DownLoadDialog(MyWorkVideoDetailActivity.this, R.style.customDialog, R.layout.dialpg_uploadfile);
                    downLoadDialog.customShow(true);
                    downVideoFile();
                } else {
                    if (NetWorkUtils.getAPNType(this) == 1) {
                        downLoadDialog = new DownLoadDialog(MyWorkVideoDetailActivity.this, R.style.customDialog, R.layout.dialpg_uploadfile);
                        downLoadDialog.customShow(true);
                        downVideoFile();
                    } else if (NetWorkUtils.getAPNType(this) == 0) {
                        ToastUtil.show("当前无网络");
                    } else {
                        if (SPUtils.getElem2sp(this, "wifi")) {//弹出流量提醒
                            // This dialog uses this as its item listener, so accepting it runs the
                            // download in onItemClick.
                            mAlertView = new AlertView("您正在使用非WIFI网络", "继续下载会产生流量费用，您可在[我的-设置]中取消该提醒", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true).setOnDismissListener(this);
                            mAlertView.show();
                        } else {
                            downLoadDialog = new DownLoadDialog(MyWorkVideoDetailActivity.this, R.style.customDialog, R.layout.dialpg_uploadfile);
                            downLoadDialog.customShow(true);
                            downVideoFile();
                        }
                    }
                }
            }
        }
    }


    //判断radiogroup应该显示哪个
    private void showRadioButton(int... indexs) {
        // Hides all six buttons, then shows only the given indexes: showRadioButton(1, 4, 5)
        // leaves download, settings and delete visible. Indexes must be 0 to 5; with no indexes
        // every button stays hidden.
        if (list_radioButton != null) {
            for (int i = 0; i < list_radioButton.size(); i++) {
                list_radioButton.get(i).setVisibility(View.GONE);
            }
            for (int i = 0; i < indexs.length; i++) {
                list_radioButton.get(indexs[i]).setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and still passes the key to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Leaving the screen stops playback so audio does not continue in the background.
        jcVideoPlayer.releaseMusicPlay();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause in onPause for session analytics.
        MobclickAgent.onResume(this);
    }

    private void balanceEnoughOrNotEnough(float amount, float fee) {
    }
}
