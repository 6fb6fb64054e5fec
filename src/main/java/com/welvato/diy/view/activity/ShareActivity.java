/*
 * Runs a share panel for a ShareDesc passed in the "share" extra: each platform button builds a
 * UMeng ShareAction, and the copy button places a link on the system clipboard. Type "1"
 * descriptions go out as an image built by fenXiangImage, and other types go out as a web link
 * from fenxiang with a title, thumbnail and description. The share listener closes the panel on
 * result, error or cancel, and a tap on the iv_shader image closes it directly. Building share
 * media also records a UMeng analytics event.
 */
package com.welvato.diy.view.activity;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.ShareDesc;
import com.welvato.diy.utils.SmartToast;
import com.welvato.diy.view.BaseActivity;

public class ShareActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.iv_shader)
    ImageView imageView;
    @BindView(R.id.radioButton_moments)
    RadioButton radioButton_moments;//朋友圈
    @BindView(R.id.radioButton_wechat)
    RadioButton radioButton_wechat;//微信
    @BindView(R.id.radioButton_qq)
    RadioButton radioButton_qq;//qq
    @BindView(R.id.radioButton_room)
    RadioButton radioButton_room;//qq空间
    @BindView(R.id.radioButton_link)
    RadioButton radioButton_link;//复制链接
    private ShareDesc shareDesc;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.popupwindow_share);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        // The description is read once here and then used by every share and copy branch.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            shareDesc = (ShareDesc) bundle.getSerializable("share");
        }
    }
    @Override
    protected void initEvent() {
        imageView.setOnClickListener(this);
        radioButton_moments.setOnClickListener(this);
        radioButton_qq.setOnClickListener(this);
        radioButton_room.setOnClickListener(this);
        radioButton_wechat.setOnClickListener(this);
        radioButton_link.setOnClickListener(this);
    }

    @Override
    public void onRequestData(int what, String... params) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_shader:
                finish();
                break;
            case R.id.radioButton_link:
                copyContent();
                break;
            case R.id.radioButton_moments:
                // WeChat Moments, WeChat and QQ are checked for installation first, with a toast
                // when missing; the QZone branch shares without this check.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    // Only type "1" takes the image path; every other type takes the web path
                    // built by fenxiang.
                    if (shareDesc.getType().equals("1")){
                        new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(shareListener)
                                .withMedia(fenXiangImage())
                                .share();
                    }else {
                        new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(shareListener)
                                .withMedia(fenxiang())
                                .share();
                    }
                }else {
                    SmartToast.showText("您未安装微信");
                }
                break;
            case R.id.radioButton_qq:
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    if (shareDesc.getType().equals("1")){
                        new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                .withMedia(fenXiangImage())
                                .setCallback(shareListener)
                                .share();
                    }else {
                        new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(shareListener)
                                .withMedia(fenxiang())
                                .share();
                    }
                }else{
                    ToastUtil.show("当前qq未安装");
                }
                break;
            case R.id.radioButton_weibo:
                if (shareDesc.getType().equals("1")){
                    new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener)
                            .withMedia(fenXiangImage())
                            .share();
                }else {
                    new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener)
                            .withMedia(fenxiang())
                            .share();
                }
                break;
            case R.id.radioButton_room:
                if (shareDesc.getType().equals("1")){
                    new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                            .setCallback(shareListener)
                            .withMedia(fenXiangImage())
                            .share();
                }else {
                    new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                            .setCallback(shareListener)
                            .withMedia(fenxiang())
                            .share();
                }
                break;
            case R.id.radioButton_wechat:
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    if (shareDesc.getType().equals("1")){
                        new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(shareListener)
                                .withMedia(fenXiangImage())
                                .share();
                    }else {
                        new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(shareListener)
                                .withMedia(fenxiang())
                                .share();
                    }
                }else {
                    SmartToast.showText("您未安装微信");
                }
                break;
        }
    }
    //申明分享时候的回调监听，可以在里面获取分享后的结果
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            SmartToast.showText("分享失败！");
            // The error text only goes to the log; the user sees the generic toast.
            Log.i("MDL","code:"+throwable.getMessage());
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SmartToast.showText("取消分享！");

            finish();
        }
    };

    //复制文字
    public void copyContent(){
        //获取剪贴板管理器：
        ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        // 将链接放到系统剪贴板里。
        if (shareDesc.getType().equals("2")){
            clipboardManager.setText("https://www.videosite.example/sharevideo?code="+shareDesc.getCode());
        }else {
            clipboardManager.setText("https://h5.appsite.example/v/"+shareDesc.getCode());
        }
        SmartToast.showText("链接复制成功！");
    }

    //分享海报
    private UMImage fenXiangImage(){

        // Records the poster analytics event each time the image is built, that is once per image
        // share.
        MobclickAgent.onEvent(ShareActivity.this,"posterTemplateShare");


        UMImage imageContent= new UMImage(ShareActivity.this, shareDesc.getThumb());
        imageContent.setTitle(shareDesc.getTitle());
        // Image shares carry an empty description, so only the title and thumb carry content.
        imageContent.setDescription("");
        return imageContent;
    }
    /**
     * 分享数据
     */
    public UMWeb fenxiang(){
        UMWeb mWeb;
        // Type "1" builds a web object pointing at the thumb image under the poster event; other
        // types point at a share page with a thumbnail under the video event.
        if (shareDesc.getType().equals("1")){

            MobclickAgent.onEvent(ShareActivity.this,"posterTemplateShare");
            mWeb=new UMWeb(shareDesc.getThumb());
            mWeb.setTitle(shareDesc.getTitle());//标题
            mWeb.setDescription("");//描述
        }else {

            MobclickAgent.onEvent(ShareActivity.this,"videoTemplateShare");

            String url;
            if (shareDesc.getType().equals("2")){
                url =  "https://www.videosite.example/sharevideo?code="+shareDesc.getCode();
            }else {
                url = "https://h5.appsite.example/v/"+shareDesc.getCode();
            }
            mWeb=new UMWeb(url);
            mWeb.setTitle(shareDesc.getTitle());//标题
            mWeb.setThumb(new UMImage(ShareActivity.this, shareDesc.getThumb()));  //缩略图
            String desc = shareDesc.getDesc();
            // A null or empty description is replaced with a single space, so setDescription never
            // receives null or an empty string.
            if (desc==null || desc.equals("")){
                desc = " ";
            }
            mWeb.setDescription(desc);//描述
        }

        return mWeb;
    }
}
