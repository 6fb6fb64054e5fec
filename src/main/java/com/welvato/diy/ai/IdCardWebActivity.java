package com.welvato.diy.ai;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.welvato.diy.R;
import com.welvato.diy.ai.bean.IdCardInfo;
import com.welvato.diy.ai.util.OpenVipDialog;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.net.RetrofitUtil;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.ScannerFileToCamear;
import com.welvato.diy.utils.StringUtils;
import com.welvato.diy.utils.XutilsHttp;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;

import java.io.File;

/**
 * The ID-photo web page (web/idphoto.html on the app's host, for the logged-in user; its callers
 * open it only then). The page reaches the app through the bridge "idcard_js": goBack() closes the
 * screen, and getIdPhoto(info), with an IdCardInfo as JSON, spends one of the user's ID photos
 * (v4/user/idphotoAmountDeduction). When the server agrees, the photo at info.url is saved to the
 * gallery and the page's function named by info.methods is called with info.param; error -4
 * opens OpenVipDialog.
 */
public class IdCardWebActivity extends BaseActivity implements XDownLoadCallBack {
    private static final String ID_PHOTO_PAGE = "web/idphoto.html?userid=";
    private WebView webView;
    private PosterPresenter posterPresenter;
    private IdCardInfo idCardInfo;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_id_card_web);
        webView = findViewById(R.id.id_card_web);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void obtainData() {
        setTransparentBar(false);
        posterPresenter = new PosterPresenter(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new AndroidToJS(), "idcard_js");
        webView.loadUrl(RetrofitUtil.getHost() + ID_PHOTO_PAGE + App.loginSmsBean.getUserid());
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.return_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Called by the page on a background thread; the work is posted to the UI thread.
     */
    private class AndroidToJS {
        @JavascriptInterface
        public void goBack() {
            finish();
        }

        @JavascriptInterface
        public void getIdPhoto(final String info) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    idCardInfo = new Gson().fromJson(info, IdCardInfo.class);
                    if (idCardInfo != null) {
                        requestTask(1);
                    } else {
                        ToastUtil.show(R.string.data_error);
                    }
                }
            });
        }
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
        if (requestCode == 1) {
            posterPresenter.getIdPhoto(App.loginSmsBean.getUserid(), requestCode, 4);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object obj, int type) {
        super.onSuccess(requestCode, obj, type);
        RequestResultBean resultBean = (RequestResultBean) obj;
        if (resultBean.getError() == 0) {
            if (StringUtils.isNotEmpty(idCardInfo.getUrl())) {
                XutilsHttp.getInstance().downFile(idCardInfo.getUrl(), App.MEDIADIR + System.currentTimeMillis() + ".jpg", this);
            }
            if (StringUtils.isNotEmpty(idCardInfo.getMethods())) {
                webView.loadUrl("javascript:" + idCardInfo.getMethods() + "(" + new Gson().toJson(idCardInfo.getParam()) + ")");
            }
        } else {
            ToastUtil.showLong(resultBean.getMsg());
            if (resultBean.getError() == -4) {
                new OpenVipDialog(this).showDialog();
            }
        }
    }

    @Override
    public void onstart() {

    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {

    }

    @Override
    public void onSuccess(File file) {
        ToastUtil.show("已保存到相册");
        ScannerFileToCamear.scanneFileToCamear(getContext(), file);
    }

    @Override
    public void onFail(String msg) {
        ToastUtil.show("下载失败");
    }

    @Override
    public void onFinished() {

    }
}
