/*
 * Previews an H5 page in a WebView created in code and placed inside fl. Buttons and actions
 * depend on the type field of the H5PreViewInfo passed in: "0" offers publish, "1" offers share,
 * and both offer edit; "2" offers release and music replacement. The activity registers with
 * EventBus in obtainData and unregisters in onDestroy. In between it receives "replace_music"
 * events from H5ReplaceMusicActivity, which reload the page and update the stored track, so later
 * replace-music launches start from the saved track.
 */
package com.welvato.diy.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvato.diy.R;
import com.welvato.diy.model.bean.H5PreViewInfo;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.ShareDesc;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.pop.SharePop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class H5WebPreViewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.left_jiantou_back)
    ImageView ivBack;
    @BindView(R.id.fl)
    FrameLayout fl;
    //WebView界面
    private WebView h5WebViewPreView;
    //发布按钮
    @BindView(R.id.btn_release)
    Button btnRelease;
    //替换音乐按钮
    @BindView(R.id.btn_replace_music)
    Button btnReplaceMusic;
    //数据
    private H5PreViewInfo h5PreViewInfo;
    private String userId;
    private String h5WebId, h5WebName;
    private String url;
    private String name;
    private String type;
    private String code;
    private String thumbShow;
    private String musicUrl;
    private String musicName;
    //分享
    private SharePop sharePop;

    private static final String TAG = "Pan";

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_h5_web_pre_view);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        // The WebView must exist and be configured before loadUrl at the end of this method.
        h5WebViewPreView = new WebView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fl.addView(h5WebViewPreView, params);
        //配置WebView
        webViewSetting();

        Intent intent = getIntent();
        EventBus.getDefault().register(this);
        // The "bean" extra and App.loginSmsBean must be set; their fields are read right away.
        h5PreViewInfo = (H5PreViewInfo) intent.getSerializableExtra("bean");
        //获取传递过来的信息
        userId = App.loginSmsBean.getUserid();
        h5WebId = h5PreViewInfo.getId();
        type = h5PreViewInfo.getType();
        url = h5PreViewInfo.getPreviewurl();
        name = h5PreViewInfo.getTitle();
        code = h5PreViewInfo.getCode();
        thumbShow = h5PreViewInfo.getThumb();
        // type must be non-null, since a switch on a null String throws NullPointerException.
        // Values other than "0", "1" and "2" leave the layout defaults.
        switch (type) {
            //type = 0代表没有提交过
            case "0":
            case "1":
                titleTxt.setVisibility(View.VISIBLE);
                titleTxt.setText(name);
                btnRelease.setVisibility(View.VISIBLE);
                // "1" labels the button as share and "0" as publish, matching the branches in
                // onClick.
                if (type.equals("1")) {
                    btnRelease.setText("分享");
                } else  if (type.equals("0")){
                    btnRelease.setText("发布");
                }
                btnRelease.setOnClickListener(this);
                // For "0" and "1" the second button reads as edit and opens H5WebActivity; for "2"
                // it keeps its layout text and opens the music picker.
                btnReplaceMusic.setText("编辑");
                btnReplaceMusic.setOnClickListener(this);
                break;
            case "2":
                titleTxt.setVisibility(View.VISIBLE);
                titleTxt.setText(h5PreViewInfo.getTitle());
                btnRelease.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.VISIBLE);
                break;
        }
        //加载Url,显示
        h5WebViewPreView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void webViewSetting() {
        WebSettings webSettings = h5WebViewPreView.getSettings();
        //允许混合内容加载
        if (Build.VERSION.SDK_INT > 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }

        //允许 js 自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置支持 JavaScript 脚步
        webSettings.setJavaScriptEnabled(true);
        //设置支持缩放
        webSettings.setSupportZoom(true);//默认true
        webSettings.setBuiltInZoomControls(true);//默认false,内置缩放控制
        //扩大比例适应
        webSettings.setUseWideViewPort(true);//默认false
        webSettings.setLoadWithOverviewMode(true);//默认false
        //存储方式设置
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        h5WebViewPreView.getSettings().setBlockNetworkImage(false);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        h5WebViewPreView.setWebChromeClient(new WebChromeClient());
        h5WebViewPreView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initEvent() {
        btnRelease.setOnClickListener(this);
        btnReplaceMusic.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onRequestData(int requestType, String... params) {

    }

    //监听按钮状态的回调
    @Override
    public void onClick(View v) {
        // One Intent is filled in by whichever branch matches; branches that start nothing leave
        // it unused.
        Intent intent = new Intent();
        int id = v.getId();
        switch (id) {
            case R.id.left_jiantou_back:
                finish();
                break;
            case R.id.btn_release:
                //当type=0代表没有发布，用户可以发布
                switch (type) {
                    //发布
                    case "0":
                        intent.setClass(H5WebPreViewActivity.this, H5ReleaseActivity.class);
                        intent.putExtra("bean", h5PreViewInfo);
                        startActivity(intent);
                        break;
                    //分享
                    case "1":
                        //弹出分享框
                        Log.i(TAG, "弹出分享框");
                        // A new popup is built on each tap from the page's code, thumbnail and
                        // title; the "5" type is passed as is.
                        sharePop = new SharePop(H5WebPreViewActivity.this);
                        ShareDesc.Builder builder = new ShareDesc.Builder();
                        builder.code(code);
                        builder.thumb(thumbShow);
                        builder.type("5");
                        builder.title(name);
                        sharePop.setShareDesc(builder.build());
                        //显示SharePop
                        sharePop.showPopupWindow();
                        break;
                    case "2":
                        intent.setClass(H5WebPreViewActivity.this, H5ReleaseActivity.class);
                        intent.putExtra("bean", h5PreViewInfo);
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.btn_replace_music:
                switch (type) {
                    case "0":
                    case "1":
                        // The edit screen receives the page id and its title.
                        intent.setClass(H5WebPreViewActivity.this, H5WebActivity.class);
                        intent.putExtra("H5WebId", h5WebId);
                        intent.putExtra("H5WebName", name);
                        startActivity(intent);
                        break;
                    case "2":
                        // Extra keys must match those read in H5ReplaceMusicActivity.obtainData.
                        // After a "replace_music" event the bean holds the saved track, so the
                        // picker opens with it.
                        intent.setClass(H5WebPreViewActivity.this, H5ReplaceMusicActivity.class);
                        intent.putExtra("MusicName", h5PreViewInfo.getMusicname());
                        intent.putExtra("MusicUrl", h5PreViewInfo.getMusicurl());
                        intent.putExtra("UserId", userId);
                        intent.putExtra("H5WebId", h5WebId);
                        startActivity(intent);
                        break;
                }
                break;
        }
    }

    //WebView刷新
    @Override
    protected void onPause() {
        super.onPause();
        // Reloads each time the activity pauses, for example when another screen opens on top, so
        // the page is fresh when the user returns.
        h5WebViewPreView.reload();
    }

    //销毁WebView
    @Override
    protected void onDestroy() {
        // The WebView is detached from fl before destroy is called on it.
        if (h5WebViewPreView != null) {
            // 释放WebView
            h5WebViewPreView.removeAllViews();
            fl.removeView(h5WebViewPreView);
            h5WebViewPreView.destroy();
        }
        super.onDestroy();
        // Pairs with the register call in obtainData, so events stop after destruction.
        EventBus.getDefault().unregister(this);
    }

    //EventBus消息接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(MessageEvent messageEvent) {
        // This local type is the event name and shadows the page type field.
        String type = messageEvent.getName();
        if (type != null && type.equals("replace_music")) {
            //从替换音乐界面传过来的数据
            h5WebViewPreView.reload();
            String saveMusicName = (String) messageEvent.getHashMap().get("saveMusicName");
            String saveMusicUrl = (String) messageEvent.getHashMap().get("saveMusicUrl");
            Log.i(TAG, "替换音乐后发送消息刷新WebView:" + "saveMusicName:" + saveMusicName + "\n" + "saveMusicUrl:" + saveMusicUrl);

            h5PreViewInfo.setMusicname(saveMusicName);
            h5PreViewInfo.setMusicurl(saveMusicUrl);
        }
    }
}
