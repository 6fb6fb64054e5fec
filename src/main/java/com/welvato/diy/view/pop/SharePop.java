/*
 * Shows a bottom share sheet and sends the content described by a ShareDesc to WeChat, WeChat
 * Moments, QQ, QZone or Weibo through the Umeng share API, or copies a link to the clipboard. The
 * constructor inflates the layout and wires the clicks, but setShareDesc must be called before any
 * share button is pressed, because every share path reads shareDesc. A ShareDesc type of "1" is
 * sent as a bare image built by fenXiangImage; any other type is sent as a web page built by
 * fenxiang. The shared shareListener closes the sheet after success, error or cancel.
 */
package com.welvato.diy.view.pop;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cykjlibrary.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.ShareDesc;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.utils.SmartToast;

public class SharePop implements PopupWindow.OnDismissListener, View.OnClickListener {
    private Activity activity;

    private PopupWindowUtils popupWindowUtils;
    private View view_pop;
    private ShareDesc shareDesc;
    /**
     * The view is inflated here rather than on show, so one instance can be shown repeatedly with
     * the same layout.
     */
    public SharePop(Activity activity) {
        this.activity = activity;
        popupWindowUtils = new PopupWindowUtils();

        initView();
        initEvent();
    }

    private void initEvent() {
        view_pop.findViewById(R.id.radioButton_link).setOnClickListener(this);
        view_pop.findViewById(R.id.radioButton_moments).setOnClickListener(this);
        view_pop.findViewById(R.id.radioButton_qq).setOnClickListener(this);
        view_pop.findViewById(R.id.radioButton_room).setOnClickListener(this);
        view_pop.findViewById(R.id.radioButton_weibo).setOnClickListener(this);
        view_pop.findViewById(R.id.radioButton_wechat).setOnClickListener(this);
        // The shader view is the backdrop; tapping it only dismisses the sheet.
        view_pop.findViewById(R.id.iv_shader).setOnClickListener(this);

    }

    private void initView() {
        view_pop = LayoutInflater.from(activity).inflate(R.layout.popupwindow_share, null);

    }

    public void setShareDesc(ShareDesc shareDesc) {
        this.shareDesc = shareDesc;
    }

    @Override
    public void onDismiss() {
        // Restores the activity window alpha to 1 (fully opaque) when the sheet closes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radioButton_link:
                copyContent();
                break;
            case R.id.iv_shader:
                popupWindowUtils.dismissPopupWindow();
                break;
            case R.id.radioButton_moments:
                // Both WeChat targets check that the app is installed and show a toast instead of
                // sharing when it is missing; the QQ, QZone and Weibo paths share without this
                // check.
                boolean wxInstall = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE);
                if (wxInstall) {
                    // Type "1" shares the thumbnail as an image; every other type shares a web
                    // link card.
                    if (shareDesc.getType().equals("1")) {
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener)
                                .withMedia(fenXiangImage())
                                .share();
                    } else {
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener)
                                .withMedia(fenxiang())
                                .share();
                    }
                } else {
                    SmartToast.showText("您未安装微信");
                }

                break;
            case R.id.radioButton_qq:

                if (shareDesc.getType().equals("1")) {
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener)
                            .withMedia(fenXiangImage())
                            .share();
                } else {
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener)
                            .withMedia(fenxiang())
                            .share();
                }

                break;
            case R.id.radioButton_room:
                if (shareDesc.getType().equals("1")) {
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener)
                            .withMedia(fenXiangImage())
                            .share();
                } else {
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener)
                            .withMedia(fenxiang())
                            .share();
                }

                break;
            case R.id.radioButton_wechat:
                boolean wxInstall1 = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
                if (wxInstall1) {
                    if (shareDesc.getType().equals("1")) {
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener)
                                .withMedia(fenXiangImage())
                                .share();
                    } else {
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener)
                                .withMedia(fenxiang())
                                .share();
                    }
                } else {
                    SmartToast.showText("您未安装微信");
                }

                break;
            case R.id.radioButton_weibo:
                if (shareDesc.getType().equals("1")) {
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener)
                            .withMedia(fenXiangImage())
                            .share();
                } else {
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener)
                            .withMedia(fenxiang())
                            .share();
                }

                break;
        }
    }

    public void showPopupWindow() {
        // The dismiss listener is registered on each show, so the alpha reset applies to every
        // popup instance PopupWindowUtils creates.
        popupWindowUtils.initPopupWindow(activity).setOnDismissListener(this);
        popupWindowUtils.makePopupWindowFromBottom(view_pop);
        popupWindowUtils.showPopupWindowFromBotton(view_pop, 0, 0);
    }

    private UMWeb fenxiang() {

        // A null or empty description is replaced by a single space so the card always carries
        // non-empty text.
        String desc = shareDesc.getDesc();
        if (desc == null || desc.equals("")) {
            desc = " ";
        }
        String url;
        // Type "2" builds the video page link from the code; all other types use the H5 page link.
        if (shareDesc.getType().equals("2")) {
            url = "https://www.share-host.example/appvideo/" + shareDesc.getCode();
        } else {
            url = "https://h5.share-host.example/v/" + shareDesc.getCode();
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(shareDesc.getTitle());
        // The thumb value is used as the card image, so it must be something UMImage can load.
        web.setThumb(new UMImage(activity, shareDesc.getThumb()));
        web.setDescription(desc);
        return web;
    }

    /**
     * Used for type "1", where the thumb itself is the shared content; the description gets the
     * same single-space substitute as in fenxiang.
     */
    private UMImage fenXiangImage() {
        String desc = shareDesc.getDesc();
        if (desc == null || desc.equals("")) {
            desc = " ";
        }
        UMImage umImage = new UMImage(activity, shareDesc.getThumb());
        umImage.setDescription(desc);
        return umImage;
    }

    private UMShareListener shareListener = new UMShareListener() {
        /**分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Every terminal outcome (result, error or cancel) toasts and closes the sheet, so a
            // share attempt never leaves it open.
            ToastUtil.showLong("分享成功");
            popupWindowUtils.dismissPopupWindow();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            SmartToast.showText("分享失败！");
            popupWindowUtils.dismissPopupWindow();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SmartToast.showText("取消分享！");
            popupWindowUtils.dismissPopupWindow();
        }
    };

    private void copyContent() {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String content;
        // Type "1" copies the thumb value itself; type "2" copies the video link with a trailing
        // "/1"; type "5" copies the H5 link without a suffix; any other type copies the H5 link
        // with "/1", e.g. code "abc" of type "3" ends in "/v/abc/1".
        if (shareDesc.getType().equals("1")) {
            content = shareDesc.getThumb();
        } else if (shareDesc.getType().equals("2")) {
            content = "https://www.share-host.example/appvideo/" + shareDesc.getCode() + "/" + 1;
        } else if (shareDesc.getType().equals("5")) {//H5对外链接
            content = "https://h5.share-host.example/v/" + shareDesc.getCode();
        } else {
            content = "https://h5.share-host.example/v/" + shareDesc.getCode() + "/" + 1;
        }
        // The toast confirms the copy but leaves the sheet open, unlike the share paths.
        cm.setText(content);
        SmartToast.showText("链接复制成功！");

    }


}
