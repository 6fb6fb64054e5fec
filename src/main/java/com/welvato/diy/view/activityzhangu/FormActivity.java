/*
 * Shows a web page in a WebView whose address comes from the launching Intent's "url" extra, or an
 * inline no-network notice when that extra is absent or there is no connection. setContentLayout
 * binds the views, obtainData configures and loads the WebView, and initEvent wires the back image
 * to finish the activity.
 */
package com.welvato.diy.view.activityzhangu;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvato.diy.R;
import com.welvato.diy.utils.NetWorkUtils;
import com.welvato.diy.view.BaseActivity;

public class FormActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.webView_help_center)
    WebView webView;
    @BindView(R.id.imageView_back_agreement)
    ImageView imageView_back_agreement;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_form);
        ButterKnife.bind(this);

    }

    @Override
    protected void obtainData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // Needs setContentLayout to have run first, since webView stays null until
        // ButterKnife.bind fills it.
        WebSettings webSettings=webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport makes the page use its own viewport width, and overview mode zooms out so
        // that width fits the screen.
        webSettings.setUseWideViewPort(true);// 关键点
        webSettings.setLoadWithOverviewMode(true); // 关键点


        // 设置WebView是否支持缩放
        webSettings.setSupportZoom(true);
        // A null extra and a missing connection both fall through to the inline notice;
        // loadDataWithBaseURL is told UTF-8 so the Chinese text renders.
        if (url!=null && NetWorkUtils.isNetworkConnected(this)){
            webView.loadUrl(url);
        }else {
            webView.loadDataWithBaseURL(null, "<html><body><h1>当前无网络 No network at present!</h1></body></html>", "text/html", "UTF-8", null);
        }

    }

    @Override
    protected void initEvent() {
        imageView_back_agreement.setOnClickListener(this);
    }

    @Override
    public void onRequestData(int requestCode, String... args) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the back image registers this listener, so this is the one case handled.
            case R.id.imageView_back_agreement:
                finish();
                break;
        }
    }
}
