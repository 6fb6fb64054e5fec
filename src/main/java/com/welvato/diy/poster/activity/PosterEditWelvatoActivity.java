/*
 * Hosts a web poster editor in a WebView and bridges it to native screens. obtainData sets up the
 * WebView, loads the editor page for the poster id from the intent together with the logged-in
 * user id, and shows a loading dialog that MyWebChromeClient dismisses when progress reaches 100.
 * The page calls back through the "poster_js" object: goPreview parses poster info JSON and starts
 * request 2, whose success starts a timer that repeats request 4 every two seconds until the
 * server reports is_ok, then opens MainActivity. Page file inputs go through a storage permission
 * check and the image picker, and onActivityResult hands the chosen Uri to whichever upload
 * callback is pending. The window is marked secure, so its contents are kept out of screenshots.
 */
package com.welvato.diy.poster.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.LoadingDailog;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.jhworks.library.ImageSelector;
import com.jhworks.library.bean.MediaSelectConfig;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.VipRechargeModelBean;
import com.welvato.diy.poster.model.PosterCheckModelBean;
import com.welvato.diy.poster.model.PosterInfoModleBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.UriUtil;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.pop.RechagePosterPop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class PosterEditWelvatoActivity extends BaseActivity {
    private LoadingDailog loadingDailog;
    /**
     * Permission request code used by both file-chooser paths; onRequestPermissionsResult matches
     * it to either open the gallery or answer the pending callbacks with null. It shares the value
     * 1 with FILECHOOSER_RESULTCODE, but permission results and activity results arrive through
     * different callbacks.
     */
    private static final int MY_PERMISSIONS_REQUEST_DOWN = 1;
    /**
     * Poster id read from the "id" extra and placed in the editor URL.
     */
    private String id;

    @BindView(R.id.webview_h5)
    WebView webView_poster;

    /**
     * Filled by goPreview from the page's JSON; requests 1, 2 and 4 read its fields, so they can
     * run only after goPreview stored a non-null value.
     */
    private PosterInfoModleBean posterInfoModleBean;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_poster_web);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        Bundle bundle = getIntent().getExtras();
        // With no extras nothing is loaded and no loading dialog is shown.
        if (bundle != null) {
            id = bundle.getString("id");
            // Settings come before loadData so JavaScript is already enabled when the page starts
            // loading.
            initWebSetting();
            initPop();
            loadData(id);
            loadingDailog = showLoadingDialog2();
        }
    }


    private PosterPresenter posterPresenter;


    private RechagePosterPop rechagePosterPop;


    private void initPop() {
        if (rechagePosterPop == null) {
            rechagePosterPop = new RechagePosterPop(this);
        }
    }

    /**
     * 加载数据
     */
    private void loadData(String id) {

        // The user id string is parsed as a float and truncated, so "42.0" and "42" both become
        // 42; a non-numeric value throws NumberFormatException.
        int user_id = (int) Float.parseFloat(App.loginSmsBean.getUserid());


        String url = "https://www.poster-site.example/hedit.html#/pages/Poster/index?id=" + id + "&userid=" + user_id;

        webView_poster.setWebViewClient(new WebViewClient() {

            // Any navigation the page starts is answered by reloading the editor URL captured from
            // loadData, and returning true tells the WebView the app handled it, so the WebView
            // stays on the editor page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                webView_poster.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
        webView_poster.setWebChromeClient(new MyWebChromeClient());//设置WebChromeClient
        webView_poster.loadUrl(url);
        // "poster_js" is the name page scripts use to reach goBack and goPreview; these methods
        // are called on a WebView background thread, not the UI thread.
        webView_poster.addJavascriptInterface(new AndroidToJS(this), "poster_js");


    }


    /**
     * Drives the polling for request 4; created on success of request 2 and cancelled when polling
     * ends, fails, restarts or the activity is destroyed.
     */
    private Timer timer;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSetting() {
        WebSettings settings = webView_poster.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新的窗口
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);//设置control接口
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Every page resource is fetched from the network rather than from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");//是否文件编码设置为utf-8
        settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        settings.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
        // The check is strictly greater than LOLLIPOP, so this mode is set only on API 22 and
        // above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setBlockNetworkImage(false);//开启图片自动加载功能


    }


    /**
     * WebView 内部监听类
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            super.onProgressChanged(view, newProgress);
            // Progress 100 means the page finished loading, which ends the dialog shown in
            // obtainData.
            if (newProgress == 100) {
                if (loadingDailog != null) {
                    loadingDailog.dismiss();
                }
            }
        }

        /**
         * Not an override: older WebView versions look up this method by name for file inputs. The
         * single-Uri callback is kept until onActivityResult or onRequestPermissionsResult answers
         * it.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            //js上传文件
            mUploadMessage = valueCallback;
            if (ContextCompat.checkSelfPermission(PosterEditWelvatoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(PosterEditWelvatoActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_DOWN);
            } else {
                skipToGallery();
            }
        }

        // For Android >= 5.0
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // An earlier pending request is answered with null before it is replaced. Returning
            // true tells the WebView the app will invoke the callback itself.
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
            }
            uploadMessageAboveL = filePathCallback;

            if (ContextCompat.checkSelfPermission(PosterEditWelvatoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(PosterEditWelvatoActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_DOWN);
            } else {
                skipToGallery();
            }
            return true;
        }
    }

    private class AndroidToJS {
        private Activity activity;

        AndroidToJS(Activity activity) {
            this.activity = activity;
        }

        /**
         * Closes the editor directly from the bridge thread; the page calls this when it decides
         * to leave.
         */
        @JavascriptInterface
        public void goBack() {
            finish();

        }

        @JavascriptInterface
        public void goPreview(final String info) {
            // Bridge calls arrive off the UI thread, so starting activities, toasts and requests
            // are posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Users whose getVip is 0 are sent to UpdateMemberActivity and the preview
                    // request is not made.
                    if (App.loginSmsBean.getVip() == 0) {
                        Intent intent = new Intent(PosterEditWelvatoActivity.this,UpdateMemberActivity.class);
                        startActivity(intent);
                        return;
                    }
                    Gson gson = new Gson();
                    // Gson returns null for empty input, for example an info of "", which leads to
                    // the data_error toast instead of request 2.
                    posterInfoModleBean = gson.fromJson(info,PosterInfoModleBean.class);

                    if (posterInfoModleBean != null) {
                        // Code 2 selects case 2 in onRequestData and in onSuccess.
                        requestTask(2);
                    } else {
                        ToastUtil.show(R.string.data_error);
                    }
                }
            });

        }
    }

    @Override
    public void onRequestData(int requestCode, String... args) {
        HashMap<String, String> params = new HashMap<>();
        switch (requestCode) {
            case 2:
                params.put("template_id", String.valueOf(posterInfoModleBean.getTemplate_id()));
                params.put("type", String.valueOf(posterInfoModleBean.getType()));
                params.put("format", String.valueOf(posterInfoModleBean.getFormat()));
                params.put("count", String.valueOf(posterInfoModleBean.getCount()));
                params.put("resize", String.valueOf(posterInfoModleBean.getResize()));
                params.put("userid", App.loginSmsBean.getUserid());
                posterPresenter.getPosterDownloadPic(requestCode, 4, params);

                break;
            case 3:
                posterPresenter.rechargeVip(requestCode, 4, App.loginSmsBean.getUserid());
                break;
            case 4:
                params.put("template_id", String.valueOf(posterInfoModleBean.getTemplate_id()));
                params.put("type", String.valueOf(posterInfoModleBean.getType()));
                params.put("format", String.valueOf(posterInfoModleBean.getFormat()));
                params.put("count", String.valueOf(posterInfoModleBean.getCount()));
                params.put("userid", App.loginSmsBean.getUserid());
                posterPresenter.getPosterCheck(requestCode, 4, params);
                break;
            case 1:
                params.put("userid", App.loginSmsBean.getUserid());
                params.put("id", String.valueOf(posterInfoModleBean.getTemplate_id()));
                posterPresenter.getPosterPay(requestCode, 4, params);
                break;

            default:
                break;
        }
    }


    @Override
    public void onSuccess(int requestCode, Object object, int totalCount) {
        super.onSuccess(requestCode, object, totalCount);

        // Every result is cast to RequestResultBean; data is then cast to a type that depends on
        // the request code.
        RequestResultBean resultBean = (RequestResultBean) object;
        switch (requestCode) {
            case 1:
                if (resultBean.getError() == 0) {
                    // A value of 1.0 leads to request 2, and any other value, for example 0.0, to
                    // request 3, which shows the recharge popup. A non-zero error does nothing.
                    double is_recharge = (double) resultBean.getData();
                    if (is_recharge == 1.0) {
                        requestTask(2);
                    } else {
                        requestTask(3);
                    }
                }
                break;

            case 2:
                if (resultBean.getError() == 0) {
                    // A new dialog covers the polling. Any earlier poll and dialog are stopped
                    // first.
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (loadingDailog != null) {
                        loadingDailog.dismiss();
                    }
                    loadingDailog = showLoadingDialog2();
                    timer = new Timer();
                    // Delay 0 with period 2000 runs the first check at once and then every two
                    // seconds; the task runs on the timer thread, so the request is posted to the
                    // UI thread.
                    timer.schedule(new TimerTask() {
                        public void run() {
                            // post的内容表示会被定时执行的操作
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    requestTask(4, "noDialog");
                                }

                            });
                        }
                    }, 0, 2000);//每两秒执行1次
                } else {
                    // On failure no polling starts and the server message is shown.
                    ToastUtil.show(resultBean.getMsg());
                }

                break;

            case 3:
                // The error field is not checked here; the data is passed to the popup, which is
                // then shown.
                VipRechargeModelBean vipRechargeModelBean = (VipRechargeModelBean) resultBean.getData();
                rechagePosterPop.setRechargeVipData(vipRechargeModelBean);
                rechagePosterPop.showPopupWindow();
                break;

            case 4:
                if (resultBean.getError() == 0) {
                    PosterCheckModelBean checkModelBean = (PosterCheckModelBean) resultBean.getData();
                    // Any is_ok other than 1 leaves the timer running, so the next tick checks
                    // again.
                    if (checkModelBean.getIs_ok() == 1) {
                        timer.cancel();
                        loadingDailog.dismiss();
                        skipToMainActivity();
                    }
                } else {
                    // A failed check ends polling and the dialog and shows the server message.
                    timer.cancel();
                    loadingDailog.dismiss();
                    ToastUtil.show(resultBean.getMsg());
                }
                break;
            default:
                break;
        }

    }


    private void skipToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes this screen and everything below it from the back
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 3);
        bundle.putInt("position", 0);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 跳转到海报预览
     */
    private void skipToPosterPreviewActivity(String url) {
        // Passes the image URL and the poster width and height, from which the preview derives its
        // aspect ratio; posterInfoModleBean must be set.
        Intent intent = new Intent(this, PosterPreviewWelvatoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putFloat("width", posterInfoModleBean.getWidth());
        bundle.putFloat("height", posterInfoModleBean.getHeight());
        intent.putExtras(bundle);
        startActivity(intent);

    }


    /**
     * 跳转到相册
     */
    private void skipToGallery() {
        // Opens the image picker with request code FILECHOOSER_RESULTCODE, so the selection comes
        // back in onActivityResult under that case.
        ImageSelector imageLoader = ImageSelector.create();

        MediaSelectConfig mediaSelectConfig = new MediaSelectConfig();
        mediaSelectConfig.setMediaType(10);
        mediaSelectConfig.setShowCamera(true);
        mediaSelectConfig.setImageSpanCount(3);
        mediaSelectConfig.setSelectMode(0);

        imageLoader.setMediaConfig(mediaSelectConfig);

        imageLoader.startImageAction(this, FILECHOOSER_RESULTCODE);
    }

    /**
     * webview回传上传文件的回调
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private ValueCallback<Uri> mUploadMessage;
    private final static int FILECHOOSER_RESULTCODE = 1;

    private static final int FILE_SELECT_CODE = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case FILE_SELECT_CODE:
                    // Delivers the returned data Uri to the single-Uri callback and clears it.
                    Uri uri = data.getData();
                    mUploadMessage.onReceiveValue(uri);
                    mUploadMessage = null;
                    break;

                case FILECHOOSER_RESULTCODE:
                    // If no callback is pending, there is no one to deliver to, so the result is
                    // dropped.
                    if (uploadMessageAboveL == null && mUploadMessage == null)
                        return;
                    if (data != null) {
                        // The picker returns file paths under "select_result". Only the first path
                        // is used: it is turned into a content Uri and stored as the intent data,
                        // which both callback paths then read.
                        ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
                        data.setData(UriUtil.getMediaContentUri(this, new File(mSelectPath.get(0)), UriUtil.IMAGE));
                        if (uploadMessageAboveL == null) {
                            mUploadMessage.onReceiveValue(data.getData());
                            mUploadMessage = null;
                        } else {
                            onActivityResultAboveL(requestCode, resultCode, data);
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            // On cancel or failure, both pending callbacks are answered with null so the page's
            // file input is released.
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }

            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILECHOOSER_RESULTCODE || uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_DOWN) {
            // An empty grantResults array, as after an interrupted request, counts as denied: a
            // toast asks for the storage permission and the pending callbacks get null.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                skipToGallery();
            } else {
                Toast.makeText(this, "请授予app存储权限", Toast.LENGTH_SHORT).show();
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
            }
            return;
        }
        // Codes other than this screen's own are passed to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onDestroy() {
        // The poll stops with the screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key asks the page to run backFn and is consumed, so the page decides
        // whether to leave, through goBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webView_poster.loadUrl("javascript:backFn()");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
