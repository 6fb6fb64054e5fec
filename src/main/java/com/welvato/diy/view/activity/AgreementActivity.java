/*
 * Shows a titled web page: the title extra goes into the header and the url extra is loaded into a
 * WebView with JavaScript on and the page scaled to the screen width. The back arrow closes the
 * screen, which has no server requests of its own.
 */
package com.welvato.diy.view.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.view.BaseActivity;

/**
 * Web page screen: loads the "url" extra in a WebView under the "title" extra. Agreements, banners,
 * launch ads and messages with a link open here.
 */
public class AgreementActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private ImageView imageView_back_agreement;
    private TextView textView_agreement;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_agreement);
        webView = findViewById(R.id.webView_help_center);
        imageView_back_agreement = findViewById(R.id.imageView_back_agreement);
        textView_agreement = findViewById(R.id.textView_agreement);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void obtainData() {
        textView_agreement.setText(getIntent().getStringExtra("title"));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode makes a page sized for desktop fit the screen width
        // instead of opening zoomed in.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Links followed inside the page stay in this WebView.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url the WebView stays blank under the title.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initEvent() {
        imageView_back_agreement.setOnClickListener(this);
    }

    @Override
    public void onRequestData(int requestCode, String... params) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageView_back_agreement) {
            finish();
        }
    }
}
