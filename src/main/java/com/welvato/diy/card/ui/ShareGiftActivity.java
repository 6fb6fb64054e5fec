/*
 * Shows a background image and lets the user share an image from a passed-in URL to WeChat chat or
 * WeChat Moments through the Umeng share SDK. JumpShare puts the background URL and the share URL
 * into the launching intent. obtainData reads them back, creates the PosterPresenter and loads the
 * background with Glide. A finished share makes shareListener call requestTask with code 1.
 * onRequestData turns code 1 into posterPresenter.shareGift. onSuccess reads the RequestResultBean
 * and, when its error is 0, shows a toast and posts a "refresh_coupon" event on EventBus.
 */
package com.welvato.diy.card.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.SmartToast;
import com.welvato.diy.view.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享有礼
 */

public class ShareGiftActivity extends BaseActivity {

    @BindView(R.id.share_we_chat_btn)
    TextView shareWeChatBtn;
    @BindView(R.id.share_we_fri_btn)
    TextView shareWeFriBtn;
    @BindView(R.id.share_bg_img)
    ImageView shareBgImg;
    @BindView(R.id.return_btn)
    ImageView returnBtn;
    /**
     * Read from the "share_wx_url" extra. It becomes the shared image, while the "share_bg_url"
     * extra only feeds the background view.
     */
    private String shareUrl;
    private PosterPresenter posterPresenter;
    /**
     * Only onResult acts, and it starts request 1 with "NO_DIALOG". Start, error and cancel do
     * nothing, so only a share that reports a result reaches the presenter.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            requestTask(1, "NO_DIALOG");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * These extra keys must match the ones read in obtainData.
     */
    public static void JumpShare(Activity activity, String shareBgUrl, String shareWxUrl) {
        Intent intent = new Intent(activity, ShareGiftActivity.class);
        intent.putExtra("share_bg_url", shareBgUrl);
        intent.putExtra("share_wx_url", shareWxUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_share_gift);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        Intent intent = getIntent();
        String shareBgUrl = intent.getStringExtra("share_bg_url");
        shareUrl = intent.getStringExtra("share_wx_url");
        // DiskCacheStrategy.NONE keeps this image out of Glide's disk cache. If loading fails, the
        // bundled share_gift_bg image is shown instead.
        Glide.with(this)
                .load(shareBgUrl)
                .error(R.mipmap.share_gift_bg)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(shareBgImg);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onRequestData(int requestCode, String... params) {
        // Only request code 1 is handled. The requestCode and the value 4 are passed to shareGift
        // as they are.
        if (requestCode == 1) {
            posterPresenter.shareGift(requestCode, 4);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object obj, int cacheType) {
        super.onSuccess(requestCode, obj, cacheType);
        // The cast assumes every successful response on this screen is a RequestResultBean.
        RequestResultBean resultBean = (RequestResultBean) obj;
        // Error 0 counts as success. Any other value shows the server's msg, whatever the request
        // code.
        if(resultBean.getError() == 0) {
            if (requestCode == 1) {
                SmartToast.showText("分享成功，到我的卡券查看");
                // Listeners registered on the default EventBus receive "refresh_coupon" with a
                // null payload.
                EventBus.getDefault().post(new MessageEvent("refresh_coupon", null));
            }
        } else {
            SmartToast.showShortText(resultBean.getMsg());
        }
    }

    @OnClick({R.id.share_we_chat_btn, R.id.share_we_fri_btn})
    public void onViewClicked(View view) {
        // The UMImage is built before the button is checked, so both share buttons send the same
        // shareUrl image.
        UMImage umImage = new UMImage(this, shareUrl);
        switch (view.getId()) {
            case R.id.share_we_chat_btn:
                // If the app is not installed, a toast is shown and no share starts, so
                // shareListener is never called and no request is made.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener).withMedia(umImage).share();
                } else {
                    SmartToast.showText("您未安装微信");
                }
                break;

            case R.id.share_we_fri_btn:
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener).withMedia(umImage).share();
                } else {
                    SmartToast.showText("您未安装微信");
                }
                break;
        }
    }

    @OnClick(R.id.return_btn)
    public void onViewClicked() {
        finish();
    }
}
