/*
 * Hosts a web editor page in a WebView and connects it to native screens, file picking, and a
 * video purchase, download and export flow. obtainData picks the page by whether a "type" extra is
 * present. Only that path creates the presenter and the purchase popup views, which initEvent and
 * the request callbacks rely on. The page calls back through the "h5_js" object: it can close the
 * screen, open a preview, or export a project, whose id reaches a Handler that starts request 6 on
 * the main thread. Requests are numbered: onRequestData issues each one and onSuccess handles the
 * same number, often by chaining the next request.
 */
package com.welvato.diy.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.cykjlibrary.util.LoadingDailog;
import com.cykjlibrary.util.ToastUtil;
import com.cykjlibrary.util.log.LogUtil;
import com.google.gson.Gson;
import com.jhworks.library.ImageSelector;
import com.jhworks.library.bean.MediaSelectConfig;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.app.CommonConstants;
import com.welvato.diy.callback.OnBackStringListen;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.dialog.DownLoadDialog;
import com.welvato.diy.model.bean.AeRemoveWater;
import com.welvato.diy.model.bean.BuyShowBean;
import com.welvato.diy.model.bean.H5PreViewInfo;
import com.welvato.diy.model.bean.MoneyListBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.VideoPreviewDetailBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.CustomGridView;
import com.welvato.diy.utils.NetWorkUtils;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.utils.ScannerFileToCamear;
import com.welvato.diy.utils.SingleMediaScanner;
import com.welvato.diy.utils.SmartToast;
import com.welvato.diy.utils.UriUtil;
import com.welvato.diy.utils.XutilsHttp;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.activityzhangu.MyAccountWelvatoActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.adapter.MyAccountWorkAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the click listener for the share and purchase popups, the item and dismiss listener
 * for the mobile-data AlertView, and the popup dismiss listener that restores window alpha. It is
 * also handed to the recharge grid adapter as its string callback.
 */
public class H5WebActivity extends BaseActivity implements OnItemClickListener, OnDismissListener, View.OnClickListener, PopupWindow.OnDismissListener, OnBackStringListen {
    private TextView tv_hint;
    private TextView tv_origin_price_no_water_vip;
    private TextView tv_price_no_water_vip;
    private TextView tv_voucher_num_no_vip;
    private TextView tv_balance_vip;
    private TextView tv_buy_share;
    private RelativeLayout relativeLayout_open_now;
    private RelativeLayout rl_vip;
    private RelativeLayout rl_no_vip;
    private RelativeLayout rl_open_vip;
    private RelativeLayout rl_recharge;
    private TextView tv_recharge;
    /**
     * Filled by request 1; a successful request 4 then overwrites its URLs and marks it paid, so a
     * later download uses the new addresses.
     */
    private VideoPreviewDetailBean videoPreviewDetailBean;
    private LoadingDailog loadingDailog;
    private WebView h5WebView;
    private String url;
    //去水印
    private View pp_share;
    private RelativeLayout rl_remove_water;
    private TextView tv_balance_remove_water;
    private LinearLayout ll_remove_water;
    private TextView tv_remove_water;
    private TextView tv_price_remove_water;
    /**
     * Written only by MyHandler from an exported project id; requests 1, 2, 4, 5 and 6 all send
     * it, and request 6 parses it as an int.
     */
    private String videoId;
    private TextView tv_balance_account_remove_water;
    private PopupWindowUtils popupWindowUtils;
    /**
     * Set by setTextPopupWindow and read by onClick, so the pay and recharge buttons act on the
     * balance check from the most recent popup.
     */
    private boolean enoughMoney;//余额是否足够
    private View pp_balance_no_enough;
    private String h5WebId;
    @BindView(R.id.ctl)
    FrameLayout ctl;
    private TextView tv_voucher_num;//抵用券数量
    private TextView tv_price_no_water;//无水印价格
    private TextView tv_price_water;//有水印价格
    private ImageView iv_no_water;//选择无水电图标
    private ImageView iv_water;//选择有水电图标
    private ImageView iv_no_water_vip;//选择无水电图标
    private ImageView iv_voucher_no_water_vip;//选择无水电图标
    private ImageView iv_voucher_no_water_no_vip;//选择无水电图标
    private TextView tv_balance;//余额数
    private CustomGridView cgv_no_enough;//抵用券金币布局
    private TextView tv_recharge_now_enough;//立即支付
    private RelativeLayout rl_balance;//余额布局
    private RelativeLayout rl_no_vip_logo;//非会员抵用券布局
    private MyAccountWorkAdapter accountAdapter;
    private BuyShowBean buyShowBean;//购买作品数据
    private String saveUrl = null;//获取保存地址
    private AlertView mAlertView;//对话框
    private DownLoadDialog downLoadDialog;//下载对话框
    private PosterPresenter posterPresenter;
    /**
     * One Intent is reused for every screen launch below, so extras put on it (such as "bean" in
     * goPreview) stay on it for later launches too.
     */
    private Intent intent = new Intent();
    private ArrayList<MoneyListBean.MoneyBean> lists = new ArrayList<>();
    private boolean selectNoWater = true;//默认为无水印
    private String downloadUrl = null;
    /**
     * Created during field initialisation on the thread building the activity, so its messages run
     * on that thread's Looper rather than on the WebView's JavaScript bridge thread.
     */
    private MyHandler myHandler = new MyHandler();
    private String type;


    @Override
    protected void setContentLayout() {

        setContentView(R.layout.activity_h5_web);
        // Binding must follow setContentView so ctl exists before initWebView adds the WebView to
        // it.
        ButterKnife.bind(this);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void obtainData() {
        Intent intent = getIntent();
        h5WebId = intent.getStringExtra("H5WebId");
        type = intent.getStringExtra("type");
        intent.getStringExtra("H5WebName");

        // The user id string is read as a float and truncated, so "123.0" becomes 123 and "12.7"
        // becomes 12; a non-numeric id throws NumberFormatException here.
        int i = (int) Float.parseFloat(App.loginSmsBean.getUserid());

        // Without a "type" extra the H5 editor page loads and no popup or presenter is created;
        // with one, the video editor page loads and the purchase flow is prepared.
        if (type == null) {
            url = "https://www.studio.example/hedit.html#/pages/H5/index?id=" + h5WebId + "&userid=" + i;
        } else {
            posterPresenter = new PosterPresenter(this);
            initPopupWindow();
            url = "https://www.studio.example/qedit/#/pages/video/index?id=" + h5WebId + "&userid=" + i;

        }

        // initWebView has to run first because WebViewSetting configures and loads the h5WebView
        // it creates.
        initWebView();
        WebViewSetting();
    }

    /**
     * Inflates both popups once and caches their child views in fields, so setTextPopupWindow and
     * onClick can update them each time the popup is shown again.
     */
    private void initPopupWindow() {
        //分享布局
        popupWindowUtils = PopupWindowUtils.getInstance();

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        pp_share = layoutInflater.inflate(R.layout.popupwindow_share, null);
        View tv_share_wechatMoments = pp_share.findViewById(R.id.radioButton_link);
        View tv_share_wechat = pp_share.findViewById(R.id.radioButton_moments);
        View tv_share_wb = pp_share.findViewById(R.id.radioButton_qq);
        View tv_share_qq = pp_share.findViewById(R.id.radioButton_room);
        View tv_share_line = pp_share.findViewById(R.id.radioButton_weibo);
        View tv_share_community = pp_share.findViewById(R.id.radioButton_wechat);

        // Every share button routes into this activity's onClick, which dispatches on the view id.
        tv_share_wechatMoments.setOnClickListener(this);
        tv_share_wechat.setOnClickListener(this);
        tv_share_wb.setOnClickListener(this);
        tv_share_qq.setOnClickListener(this);
        tv_share_line.setOnClickListener(this);
        tv_share_community.setOnClickListener(this);
        //购买弹窗
        pp_balance_no_enough = layoutInflater.inflate(R.layout.popupwindow_buyshow_no_enough, null);
        rl_no_vip_logo = pp_balance_no_enough.findViewById(R.id.rl_no_vip_logo);
        iv_voucher_no_water_no_vip = pp_balance_no_enough.findViewById(R.id.iv_voucher_no_water_no_vip);
        tv_voucher_num_no_vip = pp_balance_no_enough.findViewById(R.id.tv_voucher_num_no_vip);
        iv_voucher_no_water_vip = pp_balance_no_enough.findViewById(R.id.iv_voucher_no_water_vip);
        iv_no_water_vip = pp_balance_no_enough.findViewById(R.id.iv_no_water_vip);
        tv_voucher_num = pp_balance_no_enough.findViewById(R.id.tv_voucher_num);
        tv_price_no_water = pp_balance_no_enough.findViewById(R.id.tv_price_no_water);
        tv_price_water = pp_balance_no_enough.findViewById(R.id.tv_price_water);
        iv_no_water = pp_balance_no_enough.findViewById(R.id.iv_no_water);
        iv_water = pp_balance_no_enough.findViewById(R.id.iv_water);
        tv_balance = pp_balance_no_enough.findViewById(R.id.tv_balance);
        cgv_no_enough = pp_balance_no_enough.findViewById(R.id.accountGrid_no_enough);
        tv_recharge_now_enough = pp_balance_no_enough.findViewById(R.id.tv_recharge_now_enough);
        rl_vip = pp_balance_no_enough.findViewById(R.id.rl_vip);
        rl_no_vip = pp_balance_no_enough.findViewById(R.id.rl_no_vip);
        rl_balance = pp_balance_no_enough.findViewById(R.id.rl_balance);
        tv_hint = pp_balance_no_enough.findViewById(R.id.tv_hint);
        tv_origin_price_no_water_vip = pp_balance_no_enough.findViewById(R.id.tv_origin_price_no_water_vip);
        tv_price_no_water_vip = pp_balance_no_enough.findViewById(R.id.tv_price_no_water_vip);
        tv_balance_vip = pp_balance_no_enough.findViewById(R.id.tv_balance_vip);
        tv_buy_share = pp_balance_no_enough.findViewById(R.id.tv_buy_share);
        relativeLayout_open_now = pp_balance_no_enough.findViewById(R.id.relativeLayout_open_now);
        rl_remove_water = pp_balance_no_enough.findViewById(R.id.rl_remove_water);
        tv_balance_remove_water = pp_balance_no_enough.findViewById(R.id.tv_balance_remove_water);
        tv_price_remove_water = pp_balance_no_enough.findViewById(R.id.tv_price_remove_water);
        tv_balance_remove_water = pp_balance_no_enough.findViewById(R.id.tv_balance_remove_water);
        tv_balance_account_remove_water = pp_balance_no_enough.findViewById(R.id.tv_balance_account_remove_water);
        ll_remove_water = pp_balance_no_enough.findViewById(R.id.ll_remove_water);
        rl_open_vip = pp_balance_no_enough.findViewById(R.id.rl_open_vip);
        rl_recharge = pp_balance_no_enough.findViewById(R.id.rl_recharge);
        tv_recharge = pp_balance_no_enough.findViewById(R.id.tv_recharge);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void WebViewSetting() {
        WebSettings webSettings = h5WebView.getSettings();
        // MIXED_CONTENT_COMPATIBILITY_MODE lets the page load some insecure subresources;
        // setMixedContentMode exists only from API 21, and this check starts at 22.
        if (Build.VERSION.SDK_INT > 21) {
            //允许加载混合内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // setSafeBrowsingEnabled exists only from API 26, so older devices skip the call.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            webSettings.setSafeBrowsingEnabled(false);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许JS自动打开窗口
        webSettings.setJavaScriptEnabled(true);// 设置支持javascript脚本语言
        webSettings.setSupportZoom(true);// 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);// 设置内置的缩放控件：true,说明可以缩放的，false，不支持缩放
        webSettings.setUseWideViewPort(true);// 扩大比例的缩放
        webSettings.setLoadWithOverviewMode(true); // Overview mode,自适应屏幕
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setDomStorageEnabled(true);//启用了DOM存储API
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBlockNetworkImage(false);

        //设置Dialog
        loadingDailog = showLoadingDialog2();

        //配置WebView
        h5WebView.setWebChromeClient(new MyWebChromeClient());  //设置WebChromeClient类
        // Returning true cancels the navigation the page asked for; the WebView reloads the field
        // url instead, so it stays on the editor page.
        h5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                h5WebView.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
        h5WebView.loadUrl(url);
        // Exposes H5AndroidToJS to page scripts under the name h5_js; only its
        // @JavascriptInterface methods can be called from JavaScript.
        h5WebView.addJavascriptInterface(new H5AndroidToJS(this), "h5_js");
    }

    /**
     * Creates the WebView from the application context and adds it full size into ctl; onDestroy
     * later removes and destroys this same instance.
     */
    private void initWebView() {

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        h5WebView = new WebView(getApplicationContext());
        ctl.addView(h5WebView, layoutParams);
    }

    @Override
    protected void initEvent() {
        // The listeners are attached only when initPopupWindow has run, that is when a "type"
        // extra was passed; otherwise every popup view field here is still null.
        if (popupWindowUtils != null) {
            popupWindowUtils.initPopupWindow(getContext());
            iv_no_water.setOnClickListener(this);
            iv_water.setOnClickListener(this);
            relativeLayout_open_now.setOnClickListener(this);
            rl_open_vip.setOnClickListener(this);
            rl_recharge.setOnClickListener(this);
            iv_voucher_no_water_vip.setOnClickListener(this);
            iv_no_water_vip.setOnClickListener(this);
            iv_voucher_no_water_no_vip.setOnClickListener(this);
            cgv_no_enough.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Marks the tapped recharge option in the adapter and redraws the grid;
                    // accountAdapter is created only when request 3 returns.
                    accountAdapter.setClickTemp(position);
                    accountAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onRequestData(int requestType, String... str) {
        // Each case sends one presenter call tagged with requestType, and onSuccess receives the
        // result under the same number.
        HashMap<String, String> map;
        switch (requestType) {
            case 1: //获取视频预览详情
                map = new HashMap<>();
                map.put("userid", App.loginSmsBean.getUserid());
                map.put("type", "2");
                map.put("id", videoId);
                map.put("userid", App.loginSmsBean.getUserid());
                posterPresenter.getWorkVideoPreviewDetail(requestType, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), map);
                break;
            case 2:
                posterPresenter.getBuyShowData(requestType, 4, App.loginSmsBean.getUserid(), videoId, "1");
                break;
            case 3://获取余额充值列表
                posterPresenter.getMoneyList(requestType, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
            case 4://支付操作
                // Sends type_buyAndRemove, so a caller must set it first; payMoneyToServer and
                // onClick both do this before requestTask(4).
                posterPresenter.aeDoPay(requestType, 4, App.loginSmsBean.getUserid(), videoId, type_buyAndRemove);
                break;
            case 5://去水印操作
                map = new HashMap<>();
                map.put("type", "2");
                map.put("id", videoId);
                posterPresenter.doPayWatermark(requestType, 2, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), map);
                break;
            case 6: //访问服务器
                // Integer.parseInt throws NumberFormatException if videoId is null or not a whole
                // number.
                posterPresenter.getClipRender(requestType, 4, Integer.parseInt(videoId), App.loginSmsBean.getUserid());
                break;
        }
    }

    @Override
    public void onSuccess(int requestType, Object info, int id) {
        super.onSuccess(requestType, info, id);
        switch (requestType) {
            case 1://获取试看视频地址
                videoPreviewDetailBean = (VideoPreviewDetailBean) info;
                if (videoPreviewDetailBean == null) {
                    return;
                }
                // is_pay 0 means the video is unpaid, so the purchase popup is prepared; any other
                // value goes straight to building the URLs and downloading.
                if (videoPreviewDetailBean.getIs_pay() == 0) {
                    requestTask(2);
                } else {
                    getDownloadUrlAndSaveUrl();
                    downloadFile();
                }
                break;
            case 2:
                RequestResultBean resultBean = (RequestResultBean) info;
                if (resultBean.getError() == 0) {
                    buyShowBean = (BuyShowBean) resultBean.getData();
                    //获取余额
                    requestTask(3);
                    //计算余额
                    setTextPopupWindow(buyShowBean);
                    showPopupwindow(ctl, pp_balance_no_enough);
                } else {
                    ToastUtil.show(resultBean.getMsg());
                }

                break;
            case 3://获取余额列表
                RequestResultBean requestResultBean = (RequestResultBean) info;
                MoneyListBean bean = (MoneyListBean) requestResultBean.getData();
                // The list is cleared and refilled and a new adapter is set, so repeated responses
                // replace the options instead of appending to them.
                lists.clear();
                lists.addAll(bean.getList());
                accountAdapter = new MyAccountWorkAdapter(this, lists, this);
                cgv_no_enough.setAdapter(accountAdapter);
                break;
            case 4://去水印之后下载
                RequestResultBean resultBean1 = (RequestResultBean) info;
                // Error -4 and any other non-zero code only show the server message; only code 0
                // starts the render and updates the cached details.
                if (resultBean1.getError() == -4) {
                    ToastUtil.show(resultBean1.getMsg());
                } else if (resultBean1.getError() == 0) {
                    ToastUtil.show(resultBean1.getMsg());
                    requestTask(6);
                    AeRemoveWater aeRemoveWater = (AeRemoveWater) resultBean1.getData();
                    videoPreviewDetailBean.setDownload_url(aeRemoveWater.getDownload_url());  //这一步为下载做准备
                    videoPreviewDetailBean.setPreview_url(aeRemoveWater.getPreview_url());
                    videoPreviewDetailBean.setIs_pay(1);
                } else {
                    ToastUtil.show(resultBean1.getMsg());
                }
                break;
            case 5://去水印数据
                RequestResultBean resultBean4 = (RequestResultBean) info;
                if (resultBean4.getError() == 0) {
                    //重新获取视频详情
                    requestTask(1);
                    popupWindowUtils.dismissPopupWindow();
                    ToastUtil.show("去水印成功");
                } else {
                    ToastUtil.show("去水印失败");
                }
                break;
            case 6:
                RequestResultBean res = (RequestResultBean) info;

                // Both conditions must hold, error 0 and a message equal to "success" ignoring
                // case; anything else only shows the message.
                if (res.getError() == 0 && res.getMsg().equalsIgnoreCase("success")) {
                    skipToMainActivity();
                } else {
                    ToastUtil.show(res.getMsg());
                }
                break;
        }
    }

    @SuppressLint("WrongConstant")
    private void skipToMainActivity() {
        Intent intent0 = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so this editor is not left
        // on the back stack under the main screen.
        intent0.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();
        // MainActivity receives flag 3 and position 2 in its extras.
        bundle.putInt("flag", 3);  //表示跳转到选中的tab
        bundle.putInt("position",2);
        intent0.putExtras(bundle);
        startActivity(intent0);
    }

    private void showPopupwindow(View Parent, View popupView) {
        // Setting this activity as dismiss listener means closing the popup always runs
        // onDismiss(), which restores the window alpha.
        popupWindowUtils.initPopupWindow(this).setOnDismissListener(this);
        popupWindowUtils.makePopupWindowFromBottom(popupView);
        popupWindowUtils.showPopupWindowFromBotton(Parent, 0, 0);
    }

    //余额充足布局显示
    private void setTextPopupWindow(BuyShowBean buyShowBean) {
        float amount = buyShowBean.getAmount();//小白豆
        float price = buyShowBean.getPrice();//无水印价格(会员原价)
        int is_vip = buyShowBean.getIs_vip();//是否是会员 0非会员 1是会员
        float watermark_price = buyShowBean.getWatermark_price();//有水印的价格或者非会员的价格
        int xdnum = (int) buyShowBean.getXdnum();//抵用券张数
        StringBuilder stringBuilder = new StringBuilder();
        // Floats are appended as text, so whole values show with a trailing ".0", as in "15.0".
        stringBuilder.append(price + watermark_price).append("小白豆");
        StringBuilder stringBuilder1 = new StringBuilder();
        stringBuilder1.append(amount).append("小白豆");
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(price).append("小白豆");
        StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append(watermark_price).append("小白豆");
        StringBuilder stringBuilder4 = new StringBuilder();
        stringBuilder4.append(xdnum).append("张");
        LogUtil.i(new Gson().toJson(buyShowBean));

        tv_buy_share.setText(R.string.gold_buy);
        //余额不足隐藏
        rl_remove_water.setVisibility(View.GONE);
        relativeLayout_open_now.setVisibility(View.VISIBLE);
        rl_balance.setVisibility(View.GONE);
        rl_no_vip.setVisibility(View.GONE);
        rl_vip.setVisibility(View.VISIBLE);
        ll_remove_water.setVisibility(View.GONE);
        if (is_vip == 1) {//vip
            // The strike-through flag marks the combined price as the crossed-out original price
            // for VIP users.
            tv_origin_price_no_water_vip.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_balance_vip.setText(stringBuilder1.toString());
            tv_balance_vip.setVisibility(View.VISIBLE);
            tv_price_no_water_vip.setText(stringBuilder2.toString());
            tv_origin_price_no_water_vip.setText(stringBuilder.toString());
            tv_origin_price_no_water_vip.setVisibility(View.VISIBLE);
            tv_hint.setVisibility(View.VISIBLE);
            // Zeroing this local makes the balance check below compare against price alone for VIP
            // users; the displayed strings were built before this line.
            watermark_price = 0;
            tv_voucher_num.setText(stringBuilder4.toString());
            iv_voucher_no_water_vip.setImageResource(R.mipmap.icon_work_unselect);
            iv_no_water_vip.setImageResource(R.mipmap.icon_work_select);
        } else {//非vip
            tv_origin_price_no_water_vip.setVisibility(View.GONE);
            tv_price_no_water_vip.setText(stringBuilder.toString());
            tv_hint.setVisibility(View.GONE);
            tv_balance_vip.setVisibility(View.VISIBLE);
            tv_balance_vip.setText(stringBuilder1.toString());
            tv_voucher_num.setText(stringBuilder4.toString());
            iv_voucher_no_water_vip.setImageResource(R.mipmap.icon_work_unselect);
            iv_no_water_vip.setImageResource(R.mipmap.icon_work_select);
        }
        // enoughMoney records the result for onClick, and the pay button label set here is later
        // compared as text to choose between voucher and balance payment.
        if (amount >= price + watermark_price) { //余额充足
            //隐藏余额不足布局
            cgv_no_enough.setVisibility(View.GONE);
            tv_recharge_now_enough.setText(R.string.balance_pay);
            enoughMoney = true;
            if (xdnum > 0) {
                tv_recharge_now_enough.setText(R.string.voucher_pay);
            } else {
                tv_recharge_now_enough.setText(R.string.balance_pay);
            }
        } else {//余额不足
            cgv_no_enough.setVisibility(View.GONE);
            tv_recharge_now_enough.setText(R.string.balance_not_enough);
            enoughMoney = false;
        }
    }

    /**
     * 下载视频文件
     */
    private void downloadFile() {
        if (downloadUrl == null || saveUrl == null) {
            return;
        }
        File file = new File(saveUrl);
        // An existing file at the target path is reported and not downloaded again.
        if (file.exists()) {
            ToastUtil.showLong("文件已存在");
        } else {
            // Per the comments, NetWorkUtils.getAPNType returns 1 for Wi-Fi and 0 for no network;
            // any other value is treated as mobile data.
            if (NetWorkUtils.getAPNType(this) == 1) {//wifi
                downLoadDialog = new DownLoadDialog(this, R.style.customDialog, R.layout.dialpg_uploadfile);
                downLoadDialog.customShow(true);
                downVideoFile();
            } else if (NetWorkUtils.getAPNType(this) == 0) {//无网络
                ToastUtil.show("当前无网络");
            } else {//流量
                // With the "wifi" preference set, the download waits for the user to confirm in
                // the AlertView; confirming reaches onItemClick, which downloads.
                if (SPUtils.getElem2sp(this, "wifi")) {
                    mAlertView = new AlertView("您正在使用非WIFI网络", "继续下载会产生流量费用，您可在[我的-设置]中取消该提醒", "取消",
                            new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true)
                            .setOnDismissListener(this);
                    mAlertView.show();
                } else {
                    downLoadDialog = new DownLoadDialog(this, R.style.customDialog, R.layout.dialpg_uploadfile);
                    downLoadDialog.customShow(true);
                    downVideoFile();
                }
            }
        }
    }


    /**
     * 下载文件
     */
    private void downVideoFile() {
        // The callback updates downLoadDialog, so the dialog must be created and shown before this
        // call, as both callers in downloadFile do.
        XutilsHttp.getInstance().downFile(downloadUrl, saveUrl, new XDownLoadCallBack() {
            @Override
            public void onstart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                downLoadDialog.setTotal(total);
                downLoadDialog.setMessage(current);
            }

            @Override
            public void onSuccess(File result) {
                ToastUtil.show("文件保存在" + result.getPath() + "中");
                downLoadDialog.dismiss();
                //保存到本地后刷新相册
                ScannerFileToCamear.scanneFileToCamear(getContext(), result);
            }

            @Override
            public void onFail(String failResult) {
                downLoadDialog.dismiss();
                ToastUtil.show("下载失败");
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 获取URL，并保存URL
     */
    private void getDownloadUrlAndSaveUrl() {

        // A watermark flag of 1 selects the preview address; any other value selects the clean
        // download address.
        if (videoPreviewDetailBean.getIs_watermark() == 1)//水印
            downloadUrl = videoPreviewDetailBean.getPreview_url();
        else //否则无水印
            downloadUrl = videoPreviewDetailBean.getDownload_url();
        // On an empty address saveUrl is left unchanged, so downloadFile can still see a value
        // from an earlier call or null.
        if (downloadUrl.equals("")) {
            ToastUtil.show("未发现下载视频地址");
            return;
        }
        // The file name is the last path segment, so ".../v/abc.mp4" saves as App.MEDIADIR +
        // "abc.mp4"; split drops trailing empty strings, so a trailing "/" yields the segment
        // before it.
        String[] strings = downloadUrl.split("/");
        saveUrl = App.MEDIADIR + strings[strings.length - 1];
    }


    @Override
    public void onItemClick(Object o, int position) {
        if (position == 0) { //弹窗"下载"
            downLoadDialog = new DownLoadDialog(this, R.style.customDialog, R.layout.dialpg_uploadfile);
            downLoadDialog.customShow(true);

            XutilsHttp.getInstance().downFile(downloadUrl, saveUrl, new XDownLoadCallBack() {
                @Override
                public void onstart() {
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    downLoadDialog.setTotal(total);
                    downLoadDialog.setMessage(current);
                }

                @Override
                public void onSuccess(File result) {
                    downLoadDialog.dismiss();
                    // SingleMediaScanner is given the same saveUrl path so the new file is indexed
                    // for the gallery.
                    new SingleMediaScanner(getContext(), new File(saveUrl));
                    SmartToast.showText("下载成功！文件地址:" + result.getPath());
                }

                @Override
                public void onFail(String failResult) {
                    downLoadDialog.dismiss();
                    ToastUtil.show("下载失败");
                }

                @Override
                public void onFinished() {
                }
            });
        }//弹窗点击下载
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_no_water_vip://无水印
                selectNoWater = true;
                iv_voucher_no_water_vip.setImageResource(R.mipmap.icon_work_unselect);
                iv_no_water_vip.setImageResource(R.mipmap.icon_work_select);
                tv_recharge_now_enough.setText(R.string.balance_pay);
                break;
            case R.id.iv_voucher_no_water_vip://抵用券无水印
                selectNoWater = true;
                iv_voucher_no_water_vip.setImageResource(R.mipmap.icon_work_select);
                iv_no_water_vip.setImageResource(R.mipmap.icon_work_unselect);
                tv_recharge_now_enough.setText(R.string.voucher_pay);
                break;
            case R.id.relativeLayout_open_now:  //立即支付
                // With enough balance payment goes through payMoneyToServer; without it, a voucher
                // label lets a VIP pay with type "10" anyway, while a non-VIP is sent to the
                // member upgrade screen.
                if (enoughMoney) { //余额充足 去支付
                    payMoneyToServer();
                } else {
                    if (tv_recharge_now_enough.getText().toString().equals("抵用券支付")) {
                        if (App.loginSmsBean.getVip() > 0) {
                            type_buyAndRemove = "10";
                            requestTask(4);
                        } else {
                            intent.setClass(this, UpdateMemberActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        // Any label other than voucher pay with too little balance opens the
                        // account screen to recharge.
                        intent.setClass(this, MyAccountWelvatoActivity.class);
                        startActivity(intent);
                    }
                }
                // The popup is closed whichever branch ran.
                popupWindowUtils.dismissPopupWindow();
                break;
            case R.id.rl_open_vip: //开通会员
                // Records an analytics event and sets a shared category value before opening the
                // member upgrade screen.
                MobclickAgent.onEvent(this, "videoRechargeVip");
                CommonConstants.RECHARGE_VIP_CATEGORY = 2;
                intent.setClass(this, UpdateMemberActivity.class);
                startActivity(intent);
                popupWindowUtils.dismissPopupWindow();
                break;
            case R.id.rl_recharge: //充值余额
                // With enough balance this button starts watermark removal (request 5); otherwise
                // it opens the account screen.
                if (enoughMoney) { //余额充足 去水印
                    requestTask(5);
                } else {
                    intent.setClass(this, MyAccountWelvatoActivity.class);
                    startActivity(intent);
                }
                popupWindowUtils.dismissPopupWindow();
                break;
        }
    }

    /**
     * Declared here but read by request 4; it holds "2" until a pay path overwrites it.
     */
    private String type_buyAndRemove = "2";//1 余额支付，10 抵用券支付

    /**
     * A voucher label selects type "10" for VIP users; non-VIP users are sent to the upgrade
     * screen and no request is made. Any other label pays from the balance as "1".
     */
    private void payMoneyToServer() {
        if (tv_recharge_now_enough.getText().toString().equals("抵用券支付")) {
            if (App.loginSmsBean.getVip() > 0) {
                type_buyAndRemove = "10";
            } else {
                Intent intent = new Intent();
                intent.setClass(this, UpdateMemberActivity.class);
                startActivity(intent);
                return;
            }
        } else {
            type_buyAndRemove = "1";
        }
        requestTask(4);
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;  //0.0-1.0
        getWindow().setAttributes(lp);
    }


    //工具类 WebChromeClient  Android监听网页进度
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The dialog stays up until progress reaches exactly 100; earlier values leave it
            // showing.
            if (loadingDailog != null) {
                if (newProgress == 100) {
                    loadingDailog.dismiss();
                }
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Any earlier chooser request still pending is answered with null first, so the page
            // is not left waiting on a callback that would never complete.
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
            }
            uploadMessageAboveL = filePathCallback;
            skipToGallery();
            // Returning true tells the WebView the app will answer filePathCallback, which
            // onActivityResult or a later chooser request does.
            return true;
        }
    }

    /**
     * Opens the media selector in single-select mode with camera and GIFs enabled; the media type
     * depends on which editor page is loaded, and the result returns under FILECHOOSER_RESULTCODE.
     */
    private void skipToGallery() {
        ImageSelector imageSelector = ImageSelector.create();
        MediaSelectConfig imageConfig = new MediaSelectConfig();
        if (type != null) {
            imageConfig.setMediaType(12);
        } else {
            imageConfig.setMediaType(10);
        }
        imageConfig.setShowCamera(true);
        imageConfig.setImageSpanCount(3);
        imageConfig.setShowGif(true);
        imageConfig.setSelectMode(0); // 设置为单选
        imageSelector.setMediaConfig(imageConfig);
        imageSelector.startImageAction(this, FILECHOOSER_RESULTCODE);// 打开相册
    }

    private static final int FILECHOOSER_RESULTCODE = 1;
    private ValueCallback<Uri> mUploadMessage;// 表单的数据信息
    /**
     * Pending file chooser callback from the page; it is answered once and then cleared so the
     * next chooser request starts fresh.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;// 表单的数据信息


    //选择之后先在这里把选中的文件转为Uri，随后交给onActivityResultAboveL回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // On cancel each pending callback gets null and is cleared; a WebView file input cannot
        // open again until its callback has been answered.
        if (resultCode != Activity.RESULT_OK) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            return;
        }
        switch (requestCode) {
            case FILECHOOSER_RESULTCODE:
                if (null == uploadMessageAboveL)
                    return;
                if (intent != null) {
                    // Only the first selected path is used; a path ending in "mp4" is turned into
                    // a video content Uri, and any other path into an image Uri.
                    ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("select_result");
                    String uriType = UriUtil.IMAGE;
                    if (stringArrayListExtra.get(0).endsWith("mp4")) {
                        uriType = UriUtil.VIDEO;
                    }
                    Uri uri = UriUtil.getMediaContentUri(this, new File(stringArrayListExtra.get(0)), uriType);
                    // The Uri is stored as the intent data so onActivityResultAboveL can read it
                    // back as the data string.
                    intent.setData(uri);
                    onActivityResultAboveL(requestCode, resultCode, intent);
                }
                break;
        }
    }

    //选择之后首先走上面函数onActivityResult选择图片，随后走下面代码
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Ignores any other request code, and does nothing when no chooser callback is waiting.
        if (requestCode != FILECHOOSER_RESULTCODE
                || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // ClipData entries are collected first, but a non-null data string replaces them,
                // so with the Uri set above the page receives exactly one Uri.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // 回调
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    // h5_js 需要与html的js的方法名一致

    private class H5AndroidToJS {
        private Activity activity;

        H5AndroidToJS(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void goBack() {
            // Closes the editor; together with onKeyDown, this is how the page ends the screen
            // after handling back.
            finish();
        }

        /**
         * 预览作品
         */
        @JavascriptInterface
        public void goPreview(String baseInfo) {
            Gson gson = new Gson();

            H5PreViewInfo h5PreViewInfo = gson.fromJson(baseInfo, H5PreViewInfo.class);
            h5PreViewInfo.setId(h5WebId);
            h5PreViewInfo.setType("2");
            intent.setClass(H5WebActivity.this, H5WebPreViewActivity.class);
            intent.putExtra("bean", h5PreViewInfo);
            startActivity(intent);
        }

        @JavascriptInterface
        public void templateExport(String baseInfo) {

            Gson gson = new Gson();
            ClipInfo h5PreViewInfo = gson.fromJson(baseInfo, ClipInfo.class);
            Message message = new Message();
            message.what = 1;
            message.obj = h5PreViewInfo;
            myHandler.sendMessage(message);

        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from ctl before destroy so the layout no longer holds a
        // destroyed view.
        if (h5WebView != null) {
            h5WebView.removeAllViews();
            ctl.removeView(h5WebView);
            h5WebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is forwarded to the page's backFn() and then consumed, so the screen
        // closes only when the page calls goBack().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // backFn must exist in the loaded page; the back key never closes the screen directly
            // here.
            h5WebView.loadUrl("javascript:backFn()");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void backEditTextStr(String str) {

    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 is handled: it stores the exported project id as videoId and starts
            // request 6 for it.
            if (msg.what == 1) {
                ClipInfo clipInfo = (ClipInfo) msg.obj;
                videoId = clipInfo.getProject_id();
                requestTask(6);
            }
        }

    }

    /**
     * Gson fills these fields from the JSON keys "userid" and "project_id"; only project_id is
     * read, as the video id.
     */
    class ClipInfo {
        private String userid;
        private String project_id;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getProject_id() {
            return project_id;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }
    }
}
