/*
 * Shows the page named by the "url" intent extra in a WebView, with JavaScript and wide-viewport
 * layout, under a fixed title; the back button finishes the activity. The view fields are bound by
 * ButterKnife in setContentLayout.
 */
package com.welvato.diy.view.activityzhangu;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvato.diy.R;
import com.welvato.diy.view.BaseActivity;

/**
 * Account binding page that the help centre's JS opens: shows the "url" extra in a WebView.
 */
public class AccountBindActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.webView_help_center)
    WebView webView;
    @BindView(R.id.imageView_back_agreement)
    ImageView imageView_back_agreement;
    @BindView(R.id.textView_agreement)
    TextView tv_title;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_agreement);
        // Binding must follow setContentView, because the fields are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void obtainData() {
        tv_title.setText("账号绑定");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without the extra, the WebView stays empty.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initEvent() {
        imageView_back_agreement.setOnClickListener(this);
    }

    /**
     * This page makes no app requests of its own.
     */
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
