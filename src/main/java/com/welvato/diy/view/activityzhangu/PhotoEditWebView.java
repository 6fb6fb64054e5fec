/*
 * Shows one web page in a full-screen WebView, with a back arrow that closes the activity. The
 * static launcher puts the page address into the "url" extra. obtainData reads that extra back,
 * sets up the WebView and loads the page. obtainData and initEvent use the fields that ButterKnife
 * binds in setContentLayout, so they must run after it. The WebView is destroyed when the activity
 * is destroyed.
 */
package com.welvato.diy.view.activityzhangu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvato.diy.R;
import com.welvato.diy.view.BaseActivity;

/**
 * Web page of the photo editor: shows the photo_h5_url that v5/PhotoEdit/create answers for the
 * photo PicEditFragment uploaded.
 */
public class PhotoEditWebView extends BaseActivity {

    @BindView(R.id.left_jiantou_back)
    ImageView left_jiantou_back;
    @BindView(R.id.webview_h5)
    WebView webView;

    /**
     * Opens the page at url.
     */
    public static void PhotoEditWebView(Context context, String url) {
        Intent intent = new Intent(context, PhotoEditWebView.class);
        // The key "url" must match the one that obtainData reads back.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_photo_edit_web);
        // Fills webView and left_jiantou_back. Until this runs, both fields are null.
        ButterKnife.bind(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void obtainData() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode lays the page out at its own viewport width,
        // then scales it down to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initEvent() {
        left_jiantou_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity tears down. The view must not be used after
        // this.
        webView.destroy();
        super.onDestroy();
    }
}
