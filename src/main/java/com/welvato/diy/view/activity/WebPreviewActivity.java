/*
 * Shows a preview of a work uploaded from the web and lets the user save its video file. On start
 * the activity reads the work "id" extra and issues request 1. The response sizes the player from
 * the screen type, loads the thumbnail, sets up playback from the download URL or else the preview
 * URL, and shows the download button only for status 5. A tap on that button runs downloadMp4,
 * which checks for an existing file and the network type before downVideoFile saves the file into
 * App.MEDIADIR while a progress dialog tracks it. The field downloadurl links the two stages, and
 * only a successful request 1 sets it.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.dialog.DownLoadDialog;
import com.welvato.diy.model.bean.PcWorkPreview;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.NetWorkUtils;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.utils.XutilsHttp;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.widget.JiaoZiPlayer;

import java.io.File;

//网页上传的作品的预览
public class WebPreviewActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener,OnDismissListener {

    @BindView(R.id.videocontroller1)
    JiaoZiPlayer jiaoZiPlayer;
    @BindView(R.id.textView_mywork_workvideodetail)
    TextView textView_title;
    @BindView(R.id.imageView_back_workvideodetail)
    ImageView imageView;

    /**
     * Container whose measured width or height is the base for the player size in setScreenSize.
     */
    @BindView(R.id.relativeLayout_workvideodetail)
    RelativeLayout relativeLayout;

    /**
     * Download button, hidden unless the work's status is 5.
     */
    @BindView(R.id.download_workvideo)
    RadioButton radioButton;

    private PosterPresenter posterPresenter;
    private String id;
    /**
     * Set only when the response carries a non-empty download URL; otherwise it stays null, and
     * downloadMp4 then returns at once.
     */
    private String downloadurl;
    /**
     * Created right before each downVideoFile call, because the download callbacks update and
     * dismiss it.
     */
    private DownLoadDialog downLoadDialog;
    private AlertView mAlertView;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_web_preview);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        Bundle bundle = getIntent().getExtras();
        // Assumes the launching intent has extras with an "id" entry; getExtras returns null when
        // there are none, and this line then throws.
        id = bundle.getString("id");
        // Request code 1 is the one that onRequestData and onSuccess match to load the preview.
        requestTask(1);
    }

    @Override
    protected void initEvent() {
        imageView.setOnClickListener(this);
        radioButton.setOnClickListener(this);
    }

    @Override
    public void onRequestData(int requestCode, String... values) {
        if (requestCode == 1) {
            posterPresenter.getPcWorkPreview(requestCode, 4, App.loginSmsBean.getUserid(), id);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object o, int target) {
        super.onSuccess(requestCode, o, target);
        RequestResultBean bean = (RequestResultBean) o;
        if (bean.getError() == 0) {
            if (requestCode == 1) {
                PcWorkPreview data = (PcWorkPreview) bean.getData();
                ViewGroup.LayoutParams layoutParams = setScreenSize(data.getScreen_type());
                jiaoZiPlayer.setLayoutParams(layoutParams);
                final String url = data.getDownload_url();
                Glide.with(getContext()).load(Uri.parse(data.getThumb())).into(jiaoZiPlayer.thumbImageView);
                // An empty or missing download URL falls back to the preview URL for playback;
                // otherwise the download URL is both played and kept for saving.
                if (url == null || url.equals("")) {
                    jiaoZiPlayer.setUp(data.getPreview_url(), 0, "");
                } else {
                    downloadurl = data.getDownload_url();
                    jiaoZiPlayer.setUp(data.getDownload_url(), 0, "");
                }
                // Status arrives as a string and is compared as a number, so "5" and "5.0" both
                // show the button; a null or non-numeric status throws here.
                float parseFloat = Float.parseFloat(data.getStatus());
                if (parseFloat==5){
                    radioButton.setVisibility(View.VISIBLE);
                }else{
                    radioButton.setVisibility(View.GONE);
                }
            }
        } else {
            ToastUtil.show(bean.getMsg());
        }
    }

    @Override
    public void onError(int reqCode, int code, String desc, int target) {
        super.onError(reqCode, code, desc, target);
    }

    /**
     * Fits the player inside 85% of the container and keeps the aspect ratio for the screen type,
     * changing and returning the player's own params. Types 1 and 6 size from the container height
     * at 9:16: a height of 1000 gives 850 tall by (int)(850*0.5625)=478 wide. Types 2 and 5 size
     * from the width at 16:9: a width of 1080 gives 918 wide by 918*9/16=516 tall, using integer
     * division. Any other type gives a 918 by 918 square. Before the container is measured its
     * size is 0, and so is the result.
     */
    private ViewGroup.LayoutParams setScreenSize(int type) {
        ViewGroup.LayoutParams layoutParams = jiaoZiPlayer.getLayoutParams();
        if (type == 1 || type == 6) {  //竖屏
            layoutParams.height = (int) (relativeLayout.getHeight() * 0.85f);
            layoutParams.width = (int) (layoutParams.height * 0.5625f);
        } else if (type == 2 || type == 5) {  //横屏
            layoutParams.width = (int) (relativeLayout.getWidth() * 0.85f);
            layoutParams.height = layoutParams.width * 9 / 16;
        } else { //方屏
            layoutParams.width = (int) (relativeLayout.getWidth() * 0.85f);
            layoutParams.height = layoutParams.width;
        }
        return layoutParams;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back_workvideodetail:
                finish();
                break;
            case R.id.download_workvideo:
                downloadMp4(downloadurl);
                break;
            default:
                break;
        }
    }

    /**
     * Runs from the download button. savePath is the download URL, and its last "/" segment
     * becomes the local file name: "a/b/clip.mp4" gives App.MEDIADIR + "clip.mp4", so MEDIADIR has
     * to end with a separator. Returns with no feedback when either value is null, and shows a
     * toast instead of downloading when the file already exists.
     */
    private void downloadMp4(String savePath) {
        //判断网络情况
        String SD_PATH = App.MEDIADIR;
        if (savePath==null||SD_PATH==null)  return;
        String[] name = savePath.split("/");
        File file = new File(SD_PATH + name[name.length - 1]);
        if (!file.exists()) {   //文件不存在
            //wifi不用判断
            switch (NetWorkUtils.getAPNType(this)) {
                case 1: //wifi状态
                    downLoadDialog = new DownLoadDialog(this, R.style.customDialog, R.layout.dialpg_uploadfile);
                    downLoadDialog.customShow(true);
                    downVideoFile(name);
                    break;
                case 0: //无网络
                    ToastUtil.show("当前无网络");
                    break;
                default: //非wifi网络
                    // When the saved "wifi" preference is on, only the warning alert is shown;
                    // this activity serves as its item-click listener and its dismiss listener.
                    if (SPUtils.getElem2sp(this, "wifi")) {//选中了仅在wifi下载
                        mAlertView = new AlertView("您正在使用非WIFI网络", "继续下载会产生流量费用，您可在[我的-设置]中取消该提醒", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this)
                                .setCancelable(true)
                                .setOnDismissListener(this);
                        mAlertView.show();
                    } else {
                        downLoadDialog = new DownLoadDialog(this, R.style.customDialog, R.layout.dialpg_uploadfile);
                        downLoadDialog.customShow(true);
                        downVideoFile(name);
                    }
                    break;
            }
        } else {
            ToastUtil.showLong("文件已存在");
        }
    }

    /**
     * Downloads from the field downloadurl; the array only supplies the file name. The target path
     * is built the same way as in downloadMp4, so the existence check there matches this file.
     * downLoadDialog must exist before this call, because the progress, success and failure
     * callbacks all use it.
     */
    private void downVideoFile(final String[] name) {
        XutilsHttp.getInstance().downFile(downloadurl, App.MEDIADIR + name[name.length - 1],
                new XDownLoadCallBack() {
                    @Override
                    public void onstart() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        downLoadDialog.setTotal(total);
                        downLoadDialog.setMessage(current);
                    }

                    @Override
                    public void onSuccess(File result) {
                        ToastUtil.show("文件保存在" + result.getPath() + "中");
                        downLoadDialog.dismiss();
                        // Asks the media scanner to index the new file so that gallery apps list
                        // it.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(result)));
                    }

                    @Override
                    public void onFail(String msg) {
                        downLoadDialog.dismiss();
                        ToastUtil.show("下载失败");
                    }

                    @Override
                    public void onFinished() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops this player, then releases all JZVideoPlayer instances so playback does not
        // continue after the screen closes.
        jiaoZiPlayer.releaseMusicPlay();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int position) {

    }
}
