/*
 * Shows a bottom share sheet for either a video detail bean or a poster result and sends the
 * chosen option through the Umeng ShareAction API. The constructor inflates the sheet, wires all
 * six buttons to onClick and registers itself as the dismiss listener of the popup prepared by
 * PopupWindowUtils; share() then places the sheet at the bottom and shows it against rootView.
 * onClick picks video or image media from the runtime type of obj, checks that the target app is
 * installed, and passes the media plus shareListener to ShareAction, whose callbacks toast the
 * outcome and dismiss the popup. The link button copies the video preview URL instead of sharing.
 */
package com.welvato.diy.view.pop;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.PosterResult;
import com.welvato.diy.model.bean.VideoPreviewDetailBean;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.utils.SmartToast;

public class SharePopupWindow implements View.OnClickListener,PopupWindow.OnDismissListener {
    private View popupWindowView_share;
    private Context context;
    private Activity activity;
    private PopupWindowUtils popupWindowUtils;
    private View rootView;
    private RadioButton radioButton_wechat, radioButton_weibo, radioButton_room, radioButton_qq, radioButton_moments, radioButton_link;
    /**
     * Expected to be a VideoPreviewDetailBean or a PosterResult; its runtime type decides which
     * media builder onClick, fenXiangImage, fenXiangVideo and copyContent use.
     */
    private Object obj;

    /**
     * All four fields are assigned before initPopupWindow runs, because inflation needs context
     * and popup setup needs activity.
     */
    public SharePopupWindow(Context context, Activity activity, View rootView, Object obj) {
        this.context = context;
        this.activity = activity;
        this.rootView = rootView;
        this.obj = obj;
        initPopupWindow();
    }

    private void initPopupWindow() {
        popupWindowUtils = PopupWindowUtils.getInstance();
        popupWindowView_share = LayoutInflater.from(context).inflate(R.layout.popupwindow_share, null);
        radioButton_link = popupWindowView_share.findViewById(R.id.radioButton_link);
        radioButton_moments = popupWindowView_share.findViewById(R.id.radioButton_moments);
        radioButton_qq = popupWindowView_share.findViewById(R.id.radioButton_qq);
        radioButton_room = popupWindowView_share.findViewById(R.id.radioButton_room);
        radioButton_weibo = popupWindowView_share.findViewById(R.id.radioButton_weibo);
        radioButton_wechat = popupWindowView_share.findViewById(R.id.radioButton_wechat);
        radioButton_wechat.setOnClickListener(this);
        radioButton_weibo.setOnClickListener(this);
        radioButton_room.setOnClickListener(this);
        radioButton_qq.setOnClickListener(this);
        radioButton_moments.setOnClickListener(this);
        radioButton_link.setOnClickListener(this);
    // The popup is set up once per instance here, so repeated share() calls reuse it; its dismiss
    // events arrive in onDismiss.
    popupWindowUtils.initPopupWindow(activity).setOnDismissListener(this);

    }

    //弹出
    public void share() {
        // The inflated sheet has to be attached as bottom-anchored content before it can be shown
        // against rootView with a zero offset.
        popupWindowUtils.makePopupWindowFromBottom(popupWindowView_share);
        popupWindowUtils.showPopupWindowFromBotton(rootView, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Maps the shared object to a media kind: 0 for a video bean, 1 for a poster; any other
        // object keeps 0 and takes the video branch.
        int type = 0;
        if (obj instanceof VideoPreviewDetailBean) {
            type = 0;
        } else if (obj instanceof PosterResult) {
            type = 1;
        }
        switch (v.getId()) {
            // Copies a link rather than sharing, so no install check is made.
            case R.id.radioButton_link:
                copyContent();
                break;
            case R.id.radioButton_moments:
                // The install check comes before any media is built, so a missing app only
                // produces a toast and no ShareAction is created.
                if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    if (type == 0) { //视频
                        new ShareAction(activity)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(shareListener)
                                .withMedia(fenXiangVideo())
                                .share();
                    } else if (type == 1) { //图片
                        // Repeats the test inside fenXiangImage, so the cast matches what it
                        // returns: a thumb such as "a.jpg" yields a UMImage, while "a.gif" (any
                        // thumb containing "gif") yields a UMWeb link.
                        if (!((PosterResult) obj).getWorkinfo().getThumb().contains("gif")) {
                            new ShareAction(activity)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(shareListener)
                                    .withMedia((UMImage) fenXiangImage())
                                    .share();
                        } else {
                            new ShareAction(activity)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(shareListener)
                                    .withMedia((UMWeb) fenXiangImage())
                                    .share();
                        }
                    }
                } else {
                    SmartToast.showText("您未安装微信");
                }
                break;
            // Same video, image or gif-link flow as the moments case, aimed at SHARE_MEDIA.QQ.
            case R.id.radioButton_qq:
                if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.QQ)) {
                    if (type == 0) { //视频
                        new ShareAction(activity)
                                .setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(shareListener)
                                .withMedia(fenXiangVideo())
                                .share();
                    } else if (type == 1) { //图片
                        if (!((PosterResult) obj).getWorkinfo().getThumb().contains("gif")) {
                            new ShareAction(activity)
                                    .setPlatform(SHARE_MEDIA.QQ)
                                    .setCallback(shareListener)
                                    .withMedia((UMImage) fenXiangImage())
                                    .share();
                        } else {
                            new ShareAction(activity)
                                    .setPlatform(SHARE_MEDIA.QQ)
                                    .setCallback(shareListener)
                                    .withMedia((UMWeb) fenXiangImage())
                                    .share();
                        }
                    }
                } else {
                    SmartToast.showText("您未安装QQ");
                }
                break;
            // Same flow again, aimed at SHARE_MEDIA.QZONE.
            case R.id.radioButton_room:
                if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.QZONE)) {
                    if (type == 0) { //视频
                        new ShareAction(activity)
                                .setPlatform(SHARE_MEDIA.QZONE)
                                .setCallback(shareListener)
                                .withMedia(fenXiangVideo())
                                .share();
                    } else if (type == 1) { //图片
                        if (!((PosterResult) obj).getWorkinfo().getThumb().contains("gif")) {
                            new ShareAction(activity)
                                    .setPlatform(SHARE_MEDIA.QZONE)
                                    .setCallback(shareListener)
                                    .withMedia((UMImage) fenXiangImage())
                                    .share();
                        } else {
                            new ShareAction(activity)
                                    .setPlatform(SHARE_MEDIA.QZONE)
                                    .setCallback(shareListener)
                                    .withMedia((UMWeb) fenXiangImage())
                                    .share();
                        }
                    }
                } else {
                    SmartToast.showText("您未安装QQ空间");
                }
                break;
            // Same flow again, aimed at SHARE_MEDIA.WEIXIN.
            case R.id.radioButton_wechat:
                if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    if (type == 0) { //视频
                        new ShareAction(activity)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(shareListener)
                                .withMedia(fenXiangVideo())
                                .share();
                    } else if (type == 1) { //图片
                        if (!((PosterResult) obj).getWorkinfo().getThumb().contains("gif")) {
                            new ShareAction(activity)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(shareListener)
                                    .withMedia((UMImage) fenXiangImage())
                                    .share();
                        } else {
                            new ShareAction(activity)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(shareListener)
                                    .withMedia((UMWeb) fenXiangImage())
                                    .share();
                        }
                    }
                } else {
                    SmartToast.showText("您未安装微信");
                }
                break;
            // Same flow again, aimed at SHARE_MEDIA.SINA.
            case R.id.radioButton_weibo:
                if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.SINA)) {
                    if (type == 0) { //视频
                        new ShareAction(activity)
                                .setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(shareListener)
                                .withMedia(fenXiangVideo())
                                .share();
                    } else if (type == 1) { //图片
                        if (!((PosterResult) obj).getWorkinfo().getThumb().contains("gif")) {
                            new ShareAction(activity)
                                    .setPlatform(SHARE_MEDIA.SINA)
                                    .setCallback(shareListener)
                                    .withMedia((UMImage) fenXiangImage())
                                    .share();
                        } else {
                            new ShareAction(activity)
                                    .setPlatform(SHARE_MEDIA.SINA)
                                    .setCallback(shareListener)
                                    .withMedia((UMWeb) fenXiangImage())
                                    .share();
                        }
                    }
                } else {
                    SmartToast.showText("您未安装微博");
                }
                break;
        }
    }

    /**
     * Shared by every ShareAction built in onClick; the result, error and cancel callbacks each
     * show a toast and then close the sheet, while start does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Success closes the sheet, so one tap shares once and returns to the screen.
            SmartToast.showText("分享成功！");
            popupWindowUtils.dismissPopupWindow();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SmartToast.showText("分享失败！");
            popupWindowUtils.dismissPopupWindow();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SmartToast.showText("取消分享！");
            popupWindowUtils.dismissPopupWindow();
        }
    };

    /**
     * Builds poster media only; for any other obj it returns null. A non-gif thumb becomes a
     * UMImage carrying the work description, and a gif thumb becomes a UMWeb link carrying the
     * work title, so the animation can be opened as a page.
     */
    public BaseMediaObject fenXiangImage() {
        BaseMediaObject image = null;
        if (obj instanceof PosterResult) {
            PosterResult result = (PosterResult) obj;
            if (!result.getWorkinfo().getThumb().contains("gif")) {
                image = new UMImage(context, result.getWorkinfo().getThumb());
                image.setDescription(result.getWorkinfo().getDesc());
            } else {
                image = new UMWeb(result.getWorkinfo().getThumb());
                // The link variant gets an empty description and relies on the title instead.
                image.setDescription("");
                image.setTitle(result.getWorkinfo().getTitle());
            }
        }
        return image;
    }

    /**
     * Inserted into the video share link path by fenXiangVideo.
     */
    private String code;

    /**
     * Returns a web link for a video bean and null otherwise; the link is the fixed prefix
     * followed by code and a trailing "/1", so code "abc" gives a path ending "/abc/1".
     */
    public UMWeb fenXiangVideo() {
        UMWeb image = null;
        if (obj instanceof VideoPreviewDetailBean) {
            image = new UMWeb("https://share.example/appvideo/"  + code+"/1");
            VideoPreviewDetailBean videobean = (VideoPreviewDetailBean) obj;
            //设置标题和视频封面图
            image.setTitle(videobean.getTitle());
            // The cover image is loaded from the bean's thumb and shown as the link preview.
            image.setThumb(new UMImage(context, videobean.getThumb()));
        }
        return image;

    }


    //复制到粘贴版
    public void copyContent() {
        // Uses the older text-only ClipboardManager.setText call rather than a ClipData.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (obj instanceof VideoPreviewDetailBean) {
            // Only a video bean has a preview URL copied; poster objects leave the clipboard
            // untouched.
            clipboardManager.setText(((VideoPreviewDetailBean) obj).getPreview_url());
        }
        // The toast is shown after either branch.
        SmartToast.showText("链接复制成功！");
    }

    @Override
    public void onDismiss() {
        // Called when the popup closes by any route, including outside touches, so the helper can
        // clean up its shared window state.
        popupWindowUtils.dismissPopupWindow();
    }
}
