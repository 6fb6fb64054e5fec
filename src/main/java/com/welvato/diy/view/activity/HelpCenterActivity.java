/*
 * Shows the help page in a WebView and lets the page call back into the app through a JavaScript
 * bridge. The page can open feedback, open account binding for a logged-in user, or ask for a
 * dialog that leads to another app. The dialog request goes through the handler, so the dialog is
 * built on the handler's thread, and its button press arrives in onItemClick. Links on the help
 * page's host stay in the WebView, while other links go to the system.
 */
package com.welvato.diy.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.utils.IsInstallClient;
import com.welvato.diy.utils.NetWorkUtils;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.activityzhangu.AccountBindActivity;

/**
 * 帮助与反馈
 */
public class HelpCenterActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {

    @BindView(R.id.webView_help_center)
    WebView webView;
    @BindView(R.id.imageView_back_agreement)
    ImageView imageView_back_agreement;
    /**
     * Only message 1 is handled. skipToWeixin sends it so the dialog is created on the handler's
     * thread, not on the thread that runs the JavaScript call.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                alertDialog();
            }
        }
    };
    private void alertDialog() {
        //创建窗口
        AlertView alertView =new AlertView("温馨提示", "已复制公众号，去微信关注后发送您的问题即可", "取消", new String[]{"去往微信"}, null, this, AlertView.Style.Alert, this);
        alertView.setCancelable(true).show();
    }
    class AndroidToJs {
        // 定义JS需要调用的方法
        // 被JS调用的方法必须加入@JavascriptInterface注解
        private Activity activity;

        public AndroidToJs(Activity activity) {
            this.activity = activity;
        }
        @JavascriptInterface
        public void skipToFeedbackActivity() {
            Intent intent = new Intent();
            intent.setClass(activity, FeedbackActivity.class);
            // Calls the outer activity's startActivity. The stored activity only supplies the
            // Intent's context.
            startActivity(intent);
        }
        @JavascriptInterface
        public void skipToWeixin(){
            handler.sendEmptyMessage(1);
        }
        @JavascriptInterface
        public void skipToAccountBind(String url){
            // Account binding needs a logged-in user; without App.loginSmsBean the user only sees
            // a toast. The url supplied by the page is passed on as the "url" extra.
            if (App.loginSmsBean!=null){
                Intent intent = new Intent();
                intent.setClass(activity, AccountBindActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("url",url);
                intent.putExtras(bundle);
                startActivity(intent);
            }else {
                ToastUtil.show(R.string.login);
            }
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void obtainData() {
        // Reads the help URL from App.loginSmsBean directly, so that bean must be set when this
        // screen opens. A null URL is handled further down.
        String url = App.loginSmsBean.getApp_help_url();
        // The host is computed once and captured by the client, so every later navigation is
        // compared against the first page's host. If url is null, the host stays null and
        // isHelpPage rejects every link.
        final String helpHost = url == null ? null : Uri.parse(url).getHost();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setSupportZoom(true);//支持缩放
        webView.addJavascriptInterface(new AndroidToJs(this),"huahua");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String src) {
                // Example: with help host h, an https link on host H stays in the WebView because
                // case is ignored. A tel: link, or an http link to another host, is handed to
                // ACTION_VIEW.
                if (isHelpPage(src, helpHost)) {
                    view.loadUrl(src);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(src)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Returning true tells the WebView this method handled every navigation, including
                // the in-view loads started above.
                return true;
            }
        });
        // With no URL or no connection, an inline HTML notice is shown instead of a network load.
        if (url==null || !NetWorkUtils.isNetworkConnected(this)){
            webView.loadDataWithBaseURL(null, "<html><body><h1>当前无网络 No network at present!</h1></body></html>", "text/html", "UTF-8", null);
        }else {
            webView.loadUrl(url);
        }
    }

    /**
     * Accepts a link only if its scheme is http or https and its host equals helpHost, ignoring
     * case. A null on either side gives false.
     */
    private static boolean isHelpPage(String src, String helpHost) {
        if (src == null || helpHost == null) {
            return false;
        }
        Uri uri = Uri.parse(src);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && helpHost.equalsIgnoreCase(uri.getHost());
    }

    @Override
    protected void initEvent() {
        imageView_back_agreement.setOnClickListener(this);
    }

    @Override
    public void onRequestData(int requestCode, String... strings) {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back_agreement:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Index 0 is the dialog's only extra button. Other positions do nothing.
        if (position == 0) { //去往微信
            if (IsInstallClient.isWeixinAvilible(this)) {
                ClipboardManager copy = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts the account name on the clipboard before switching apps, matching the
                // dialog text that says it is already copied.
                copy.setText("传影记");
                /*跳转到微信*/
                Intent intent = new Intent();
                // Opens the app checked by IsInstallClient.isWeixinAvilible through its launcher
                // component. NEW_TASK runs it in its own task.
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(comp);
                startActivity(intent);
            } else {
                ToastUtil.show(R.string.not_install_weChat);
            }
        }
    }
}
