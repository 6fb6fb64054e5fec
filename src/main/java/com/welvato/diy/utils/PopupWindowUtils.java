/*
 * Builds one shared PopupWindow over an activity and handles its clicks for two flows: a recharge
 * sheet that orders a WeChat or Alipay payment, and a share sheet that shares through Umeng or
 * copies a link. Callers first call initPopupWindow, then a make method that sets content and
 * size, then a show method; the setters for money, trade number, recharge type, goods id, activity
 * and share data must run before a click, because the click handlers read those fields. State
 * lives on the single instance and in static CommonConstants fields, so values left from an
 * earlier popup carry over. An Alipay result goes from a worker thread through the Handler, which
 * asks the server for the order status and posts the outcome on EventBus. Every click ends by
 * dismissing the popup and restoring full window brightness.
 */
package com.welvato.diy.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bytedance.applog.game.GameReportHelper;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.welvato.diy.R;
import com.welvato.diy.app.CommonConstants;
import com.welvato.diy.callback.XPostCallBack;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.ReChargeBean;
import com.welvato.diy.model.bean.ShareDesc;
import com.welvato.diy.view.App;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class PopupWindowUtils implements View.OnClickListener,PopupWindow.OnDismissListener {
    /**
     * Used for the Alipay PayTask and for several analytics events, and set apart from context by
     * setActivity, so it can be null or differ from context.
     */
    private Activity activity;
    /**
     * Lazily created single instance; every caller shares the fields below.
     */
    private static PopupWindowUtils popupWindowUtils;
    private PopupWindow popupWindow;
    private Context context;
    /**
     * Tag on messages that carry an Alipay result to the handler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Sent unchanged as the "money" parameter and later parsed to a number for the purchase
     * report.
     */
    private String money;
    /**
     * Starts empty, so the recharge sheet shows blank text if setChargeStr is never called.
     */
    private String chargeGive ="";
    /**
     * Sent only when non-null and never reset here, so a value set for one order stays on the
     * singleton for later ones.
     */
    private String trade_sn;
    /**
     * Must be set before any share click; its type "1" picks image sharing, "2" and other values
     * pick link sharing.
     */
    private ShareDesc shareDesc;

    private String goods_id;

    public void setGoods_id(String goods_id){
        this.goods_id = goods_id;
    }


    /**
     * Value 2 adds goods_id to the order request, and value 1 picks the gold analytics event after
     * a successful Alipay query.
     */
    private int recharge_type;

    public void setRecharge_type(int recharge_type){
        this.recharge_type = recharge_type;
        // Copied to the static field because the handler's status query reads RECHARGE_TYPE from
        // there rather than from this instance.
        CommonConstants.RECHARGE_TYPE = recharge_type;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;

    }

    /**
     * Picks the success event from CommonConstants.RECHARGE_VIP_CATEGORY: 1, 2 and 3 each map to
     * their own event, and any other value, such as 0, maps to the general VIP event.
     */
    private void setMobClick() {
        if (CommonConstants.RECHARGE_VIP_CATEGORY == 1) {
            MobclickAgent.onEvent(activity, "posterOpenVIPSuccess");
        } else if(CommonConstants.RECHARGE_VIP_CATEGORY == 2) {
            MobclickAgent.onEvent(activity, "videoOpenVipSuccess");
        } else if(CommonConstants.RECHARGE_VIP_CATEGORY == 3) {
            MobclickAgent.onEvent(activity, "h5OpenVipSuccess");
        } else {
            MobclickAgent.onEvent(activity, "VipRechargeSuccess");
        }
    }

    /**
     * Must run before any make, show or isShow call, since those use popupWindow; each call
     * replaces the window and the context.
     */
    public PopupWindow initPopupWindow(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        return popupWindow;
    }

    /**
     * The first call creates the instance, and later calls return that same object.
     */
    public static PopupWindowUtils getInstance() {
        if (popupWindowUtils == null) {
            popupWindowUtils = new PopupWindowUtils();
        }
        return popupWindowUtils;
    }

    /**
     * 从底部弹出popupwindow
     * 占满全屏
     */
    public PopupWindowUtils makePopupWindowFromBottom(View view) {
        // Full-screen variant with a transparent background; it returns the singleton, which is
        // this same object.
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        ImageView cancelView = (ImageView) view.findViewById(R.id.iv_shader);
        // Not every layout has iv_shader; when one does, a tap on it reaches onClick and closes
        // the popup.
        if(cancelView!=null)
        cancelView.setOnClickListener(this);
        // Applies the new settings at once if the window is already showing.
        popupWindow.update();
        return popupWindowUtils;
    }

        /**
         * 从底部弹出分享popupwindow，并调暗屏幕背景
         */
        public PopupWindowUtils makePopupWindowFromBottomShare(View view, float alpha) {
            // Share variant: full width, content height, and it dims the whole activity window to
            // the given alpha; context must be an Activity, or the cast throws ClassCastException.
            popupWindow.setContentView(view);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));


            WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
            // Window alpha runs from 0 (invisible) to 1 (opaque); dismissPopupWindow and onDismiss
            // set it back to 1.0.
            layoutParams.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(layoutParams);
            popupWindow.update();
            return popupWindowUtils;
        }

    /**
     * Caller-sized variant that turns off outside touches and dims the activity to 0.3 through
     * setScreenDark.
     */
    public PopupWindowUtils makePopupWindowFromBottom(View view,int width,int height) {
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        setCancelOutSideEnable(false);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        setScreenDark(0.3f);
        popupWindow.update();
        return popupWindowUtils;
    }

    /**
     * 设置屏幕背景暗度
     *
     * @param alpha
     */
    public void setScreenDark(float alpha) {
        // Dims the activity's whole window, not only the area behind the popup; context must be an
        // Activity.
        WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
        layoutParams.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(layoutParams);
    }

    //从底部弹出
    public void showPopupWindowFromBotton(View parentView, int x, int y) {
        // When the navigation bar is visible, its height is added to the y offset so the popup
        // sits above it; for example y = 0 with a 120-pixel bar gives an offset of 120.
        if (PhoneInfoUtils.isNavigationBarShow(context)) {
            int height = PhoneInfoUtils.getNavigationBarHeight(context);
            popupWindow.showAtLocation(parentView, Gravity.BOTTOM, x, y+height);
        } else {
            popupWindow.showAtLocation(parentView, Gravity.BOTTOM, x, y);
        }
    }

    //从顶部弹出
    public void showPopupWindowFromTop(View parentView, int x, int y) {
        popupWindow.showAtLocation(parentView, Gravity.TOP, x, y);
    }

    //居中弹出
    public void showPopupWindowFromCenter(View parentView) {
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    //是否显示
    public boolean isShow() {
        // Before initPopupWindow there is no window, so this reports false.
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    public void setCancelOutSideEnable(boolean cancel) {
        // Changes only whether outside touches reach the window; focus stays as the make methods
        // set it.
        popupWindow.setOutsideTouchable(cancel);
    }


    public void dismissPopupWindow() {
        // Brightness is restored first, even when the popup is not showing.
        WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
        layoutParams.alpha = 1.0f;
        ((Activity) context).getWindow().setAttributes(layoutParams);

        try {
            // A dismiss that throws is only logged, so callers never see the exception.
            if (null != popupWindow && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            Log.i("MDL",e.getMessage());
        }

    }

    public void chargeMakePopupWindow(int layoutResId) {
        // The layout must contain weixinTxt, aliPayTxt and textView_active, or the lines below
        // throw NullPointerException; the caller still has to show the popup.
        View view1 = LayoutInflater.from(context).inflate(layoutResId, null);
        makePopupWindowFromBottom(view1);

        TextView txtWeiXinPay = (TextView) view1.findViewById(R.id.weixinTxt);
        TextView txtAliPay = (TextView) view1.findViewById(R.id.aliPayTxt);
        // This local variable hides the activity field inside this method only.
        TextView activity = (TextView) view1.findViewById(R.id.textView_active);

        // Shows whatever setChargeStr stored, which is empty by default.
        activity.setText(chargeGive);

        txtWeiXinPay.setOnClickListener(this);
        txtAliPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Routes a click by view id; for share targets, type "1" shares an image from
        // fenXiangImage and any other type shares a link from fenxiang.
        switch (v.getId()) {
            case R.id.iv_shader:
                dismissPopupWindow();
                break;
            case R.id.weixinTxt:
                wxPay();
                break;
            case R.id.aliPayTxt:
                aliPay();
                break;
            case R.id.radioButton_weibo://微博
                // shareDesc and its type must be non-null here, or this throws
                // NullPointerException.
                if (shareDesc.getType().equals("1")) {
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).withMedia(fenXiangImage()).share();
                } else {
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).withMedia(fenxiang()).share();
                }
                break;
            case R.id.radioButton_qq://QQ
                if (shareDesc.getType().equals("1")) {
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).withMedia(fenXiangImage()).share();
                } else {
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).withMedia(fenxiang()).share();
                }
                break;
            case R.id.radioButton_room://QQ空间
                if (shareDesc.getType().equals("1")) {
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).withMedia(fenXiangImage()).share();
                } else {
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).withMedia(fenxiang()).share();
                }
                break;
            case R.id.radioButton_wechat://微信好友
                // Only the two WeChat targets check that the app is installed; the Sina, QQ and
                // QZone branches share without this check.
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                    if (shareDesc.getType().equals("1")) {
                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).withMedia(fenXiangImage()).share();
                    } else {
                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).withMedia(fenxiang()).share();
                    }
                } else {
                    SmartToast.showText("您未安装微信");
                }
                break;

            case R.id.radioButton_moments://微信朋友圈
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    if (shareDesc.getType().equals("1")) {
                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).withMedia(fenXiangImage()).share();
                    } else {
                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).withMedia(fenxiang()).share();
                    }
                } else {
                    SmartToast.showText("您未安装微信");
                }
                break;
            case R.id.radioButton_link://复制链接
                copyContent();
                break;
            default:
                break;
        }
        // Runs after every case, so the popup closes as soon as a payment request starts while the
        // request carries on in the background; after an iv_shader tap this is the second dismiss,
        // and the isShowing check makes that one do nothing.
        dismissPopupWindow();
    }


    public void setMoney(String money){
        // Also stored in CommonConstants.REAL_MONEY so code outside this instance can read the
        // amount.
        this.money = money;
        CommonConstants.REAL_MONEY = money;
    }

    public void setTrade_sn(String trade_sn){
        this.trade_sn = trade_sn;
    }

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    public void setChargeStr(String chargeGive){
        this.chargeGive = chargeGive;
    }
    /**
     * Asks the server for a WeChat order (paytype "2"), with auth headers from App.loginSmsBean,
     * so a user must be logged in.
     */
    private void wxPay() {
        RequestParams params = new RequestParams("https://www.diyshop.example/v3/account/rechargeWithSvip");
        params.addHeader("appkey", App.loginSmsBean.getAppkey());
        params.addHeader("accessToken", App.loginSmsBean.getAccesstoken());
        params.addHeader("uuid", PhoneInfoUtils.getDeviceID());
        params.addHeader("version", APKVersionCodeUtils.getVerName(App.getAppContext()) + "");
        params.addBodyParameter("userid", App.loginSmsBean.getUserid());
        params.addBodyParameter("paytype", "2");
        params.addBodyParameter("drivers", "android");
        // Sent as a decimal string, for example 2 becomes "2".
        params.addBodyParameter("recharge_type", recharge_type+"");
        if(recharge_type == 2){
            params.addBodyParameter("goods_id", goods_id);
        }
        // String concatenation turns a null money into the text "null".
        params.addBodyParameter("money", money + "");
        if (trade_sn != null) {
            params.addBodyParameter("trade_sn", trade_sn);
        }
        XutilsHttp.getInstance().getData(params, new XPostCallBack() {
            @Override
            public void onSuccess(String result) {
                ReChargeBean reChargeBean = new Gson().fromJson(result, ReChargeBean.class);
                // An error of 0 means the server created the order; any other value shows the
                // server's msg.
                if (reChargeBean.getError() == 0) {
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                    wxapi.registerApp("YOUR_WECHAT_APP_ID");
                    PayReq payReq = new PayReq();
                    payReq.appId =  "YOUR_WECHAT_APP_ID";
                    payReq.partnerId = reChargeBean.getData().getPartnerid();
                    payReq.prepayId = reChargeBean.getData().getPrepayid();
                    payReq.packageValue = reChargeBean.getData().getPackageX();
                    payReq.nonceStr = reChargeBean.getData().getNoncestr();
                    // The timestamp is turned into a string by concatenation, because the PayReq
                    // field holds text.
                    payReq.timeStamp = reChargeBean.getData().getTimestamp() + "";
                    payReq.sign = reChargeBean.getData().getSign();
                    // The order number is kept in a static field, since this path starts no status
                    // query of its own.
                    CommonConstants.out_no_trade = reChargeBean.getData().getOut_trade_no();
                    Map<String, String> map = new HashMap<>();
                    map.put("userid", App.loginSmsBean.getUserid());
                    map.put("orderid", reChargeBean.getData().getOut_trade_no());
                    // Reports the submitted order with user and order id before the payment app
                    // opens.
                    MobclickAgent.onEvent(context, "__submit_payment", map);
                    // Hands the signed request to the WeChat app; the payment result is not
                    // handled in this method.
                    wxapi.sendReq(payReq);
                } else {
                    ToastUtil.show(reChargeBean.getMsg());
                }
            }

            @Override
            public void onFail(String result) {
                Log.i("MDL","onFail-------------------result:"+result);
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Alipay version of the order request (paytype "1"); its reply is read with org.json rather
     * than Gson.
     */
    private void aliPay() {
        RequestParams params = new RequestParams("https://www.diyshop.example/v3/account/rechargeWithSvip");
        params.addHeader("appkey", App.loginSmsBean.getAppkey());
        params.addHeader("accesstoken", App.loginSmsBean.getAccesstoken());
        params.addHeader("uuid",  PhoneInfoUtils.getDeviceID());
        params.addHeader("version", APKVersionCodeUtils.getVerName(App.getAppContext()) + "");
        params.addBodyParameter("userid", App.loginSmsBean.getUserid());
        params.addBodyParameter("paytype", "1");
        params.addBodyParameter("drivers", "android");
        params.addBodyParameter("recharge_type", recharge_type+"");
        if(recharge_type == 2){
            params.addBodyParameter("goods_id", goods_id);
        }
        params.addBodyParameter("money", money + "");
        if (trade_sn != null) {
            params.addBodyParameter("trade_sn", trade_sn);
        }
        params.addBodyParameter("money", money  + "");
        XutilsHttp.getInstance().getData(params, new XPostCallBack() {

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // A missing "error", "data", "alipayStr" or "out_trade_no" key throws
                        // JSONException, which is only logged below, with no toast.
                        if (object.getInt("error") == 0) {
                            final JSONObject jsonObject = object.getJSONObject("data");
                            final String alipayStr = jsonObject.getString("alipayStr");
                            final String trade_no = jsonObject.getString("out_trade_no");
                            Map<String, String> map = new HashMap<>();
                            map.put("userid", App.loginSmsBean.getUserid());
                            map.put("orderid", trade_no);
                            MobclickAgent.onEvent(context, "__submit_payment", map);
                            // payV2 blocks until the Alipay screen finishes, so it runs on a new
                            // thread, and the outcome goes back through the handler.
                            new Thread() {
                                public void run() {
                                    super.run();
                                    PayTask aliPay = new PayTask(activity);
                                    Map<String, String> result = aliPay.payV2(alipayStr, true);
                                    Message message = new Message();
                                    message.what = SDK_PAY_FLAG;
                                    message.obj = result;
                                    Bundle bundle = new Bundle();
                                    // The order number goes in the Bundle because the handler
                                    // reads it from there; the handler never reads message.obj.
                                    bundle.putString("out_trade_no", trade_no);
                                    Log.i("MDL","trade_no:"+trade_no);
                                    message.setData(bundle);
                                    handler.sendMessage(message);
                                }
                            }.start();
                        } else {
                            ToastUtil.show(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.i("MDL","msg:"+e.getMessage());
                    }
                } else {
                    ToastUtil.show("aliPay数据为空");
                }
            }

            @Override
            public void onFail(String result) {
                Log.i("MDL","支付失败:"+result);
            }

            @Override
            public void onFinished() {
                Log.i("MDL","支付结束:");
            }
        });
    }


    /**
     * Restores full window brightness when the popup closes, the same step dismissPopupWindow
     * performs.
     */
    public void onDismiss() {
        WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
        layoutParams.alpha = 1.0f;
        ((Activity) context).getWindow().setAttributes(layoutParams);
    }

    /**
     * Inflates the share sheet, dims the window to 0.3, and sends the six share targets and
     * iv_shader to onClick; the returned view lets the caller adjust it, and the caller must still
     * show the popup.
     */
    public View initSharePopupWindow() {
        View view1 = LayoutInflater.from(context).inflate(R.layout.popupwindow_share, null);
        makePopupWindowFromBottomShare(view1,0.3f);
        view1.findViewById(R.id.radioButton_link).setOnClickListener(this);
        view1.findViewById(R.id.radioButton_moments).setOnClickListener(this);
        view1.findViewById(R.id.radioButton_qq).setOnClickListener(this);
        view1.findViewById(R.id.radioButton_room).setOnClickListener(this);
        view1.findViewById(R.id.radioButton_weibo).setOnClickListener(this);
        view1.findViewById(R.id.radioButton_wechat).setOnClickListener(this);
        view1.findViewById(R.id.iv_shader).setOnClickListener(this);
        return view1;
    }

    // 支付完成后向服务端查询订单结果
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            RequestParams params = new RequestParams("https://www.diyshop.example/v3/account/query");
            params.addHeader("appkey", App.loginSmsBean.getAppkey());
            params.addHeader("accesstoken", App.loginSmsBean.getAccesstoken());
            params.addHeader("uuid",  PhoneInfoUtils.getDeviceID());
            // Reads the static copy set by setRecharge_type, so it reflects the most recent call
            // to that setter.
            params.addBodyParameter("recharge_type", CommonConstants.RECHARGE_TYPE+"");
            params.addBodyParameter("userid", App.loginSmsBean.getUserid());
            // Any other what value builds the params and sends nothing.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Bundle bundle = msg.getData();
                    final String out_trade_no = bundle.getString("out_trade_no");
                    params.addBodyParameter("out_trade_no", bundle.getString("out_trade_no"));
                    XutilsHttp.getInstance().getData(params, new XPostCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                if (new JSONObject(result).getInt("error") == 0) {
                                    // Subscribers get a MessageEvent tagged "success", and
                                    // "failure" on the else path.
                                    EventBus.getDefault().post(new MessageEvent("success", null));

                                    MobclickAgent.onEvent(activity, " ChargeMoney");
                                    // Reads the instance field when the reply arrives, not when
                                    // the order was sent.
                                    if(recharge_type == 1){
                                        MobclickAgent.onEvent(activity, "vipRechargeGold");
                                    }else{
                                        setMobClick();
                                    }

                                    ToastUtil.show("充值成功");
                                    Map<String, String> map = new HashMap<>();
                                    map.put("userid", App.loginSmsBean.getUserid());
                                    map.put("orderid", out_trade_no);
                                    MobclickAgent.onEvent(context, "__finish_payment", map);
                                    GameReportHelper.onEventRegister("alipay", true);
                                    // The amount is parsed with StringUtils.stringToFloat and cut
                                    // to an int, so "29.9" is reported as 29.
                                    GameReportHelper.onEventPurchase("", "", "", 1, "alipay", "￥",true, (int) StringUtils.stringToFloat(money));
                                } else {
                                    EventBus.getDefault().post(new MessageEvent("failure", null));
                                    ToastUtil.show("充值失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(String result) {
                        }

                        @Override
                        public void onFinished() {

                        }
                    });

                    break;
                }
                // Unlike the Alipay path, this posts bare strings on EventBus, so subscribers
                // listening for MessageEvent do not receive them.
                case HUAWEI_PAY_QUERY: {
                    final String out_trade_no = msg.getData().getString("out_trade_no");
                    params.addBodyParameter("out_trade_no", out_trade_no);
                    XutilsHttp.getInstance().getData(params, new XPostCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                if (new JSONObject(result).getInt("error") == 0) {
                                    EventBus.getDefault().post("success");
                                    ToastUtil.show("充值成功");
                                    MobclickAgent.onEvent(activity, "rechangeSuccess");
                                    Map<String, String> map = new HashMap<>();
                                    map.put("userid", App.loginSmsBean.getUserid());
                                    map.put("orderid", out_trade_no);
                                    MobclickAgent.onEvent(context, "__finish_payment", map);
                                } else {
                                    EventBus.getDefault().post("failure");
                                    ToastUtil.show("充值失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(String result) {
                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The switch can use this constant even though it is declared after the handler, because
     * static finals are set before any instance exists.
     */
    private static final int HUAWEI_PAY_QUERY = 3;

    /**
     * Builds the link to share. A null or empty description becomes a single space. Type "1" uses
     * the thumb URL itself as the link, type "2" uses the video page, and any other type uses the
     * h5 page, each ending in the code and "/1". onClick calls this only for types other than "1".
     */
    public UMWeb fenxiang() {
        String shareDescStr = shareDesc.getDesc();
        if (shareDescStr == null || shareDescStr.equals("")) {
            shareDescStr = " ";
        }
        if (shareDesc.getType().equals("1")) {
            MobclickAgent.onEvent(context, "posterTemplateShare");
            UMWeb web = new UMWeb(shareDesc.getThumb());
            web.setTitle(shareDesc.getTitle());
            web.setDescription(shareDescStr);
            return web;
        } else {
            MobclickAgent.onEvent(context, "videoTemplateShare");
            String shareUrl;
            if (shareDesc.getType().equals("2")) {
                shareUrl = "https://www.diyshop.example/appvideo/" + shareDesc.getCode() + "/" + "1";
            } else {
                shareUrl = "https://h5.diyshop.example/v/" + shareDesc.getCode() + "/" + "1";
            }

            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareDesc.getTitle());//标题
            web.setThumb(new UMImage(context, shareDesc.getThumb()));
            web.setDescription(shareDescStr);
            return web;
        }
    }

    public void setShareDesc(ShareDesc shareDescStr) {
        // Must be set before the share sheet is clicked, since every share and copy branch reads
        // it.
        shareDesc = shareDescStr;
    }

    /**
     * Every outcome except onStart closes the popup through the static instance, which is this
     * object; errors and cancels also show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            popupWindowUtils.dismissPopupWindow();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            SmartToast.showText("分享失败！");
            throwable.printStackTrace();
            Log.i("MDL","msg:"+throwable.getMessage());
            popupWindowUtils.dismissPopupWindow();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SmartToast.showText("取消分享！");
            popupWindowUtils.dismissPopupWindow();
        }
    };

    /**
     * Image share built from the thumb URL, with the same fallback of a single space for a blank
     * description.
     */
    private UMImage fenXiangImage() {
        String shareDescStr = shareDesc.getDesc();
        if (shareDescStr == null || shareDescStr.equals("")) {
            shareDescStr = " ";
        }

        MobclickAgent.onEvent(context, "posterTemplateShare");
        UMImage image = new UMImage(context, shareDesc.getThumb());
        image.setTitle(shareDesc.getTitle());
        image.setDescription(shareDescStr);
        return image;
    }

    /**
     * Copies the same URL that sharing would use: the thumb for type "1", otherwise the video or
     * h5 page link built as in fenxiang.
     */
    public void copyContent() {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText((shareDesc.getType().equals("1")?shareDesc.getThumb():shareDesc.getType().equals("2")?"https://www.diyshop.example/appvideo/" + shareDesc.getCode() + "/" + "1":"https://h5.diyshop.example/v/" + shareDesc.getCode() + "/" + "1"));
        SmartToast.showText("链接复制成功！");
    }
}
