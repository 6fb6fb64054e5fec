/*
 * Shows a finished poster image from the URL passed in extras, scaled to the passed
 * width-to-height ratio, with controls to go back, open MainActivity as a fresh task, download the
 * image or share it. A download derives a file name from the URL, accepts it only if it resolves
 * inside App.MEDIADIR, and hands the download to XutilsHttp with this activity as the callback. On
 * success it shows a toast and passes the file to ScannerFileToCamear.
 */
package com.welvato.diy.poster.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.model.bean.ShareDesc;
import com.welvato.diy.utils.LayoutPragramUtils;
import com.welvato.diy.utils.ScannerFileToCamear;
import com.welvato.diy.utils.XutilsHttp;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.pop.SharePop;
import com.welvato.diy.view.widget.JiaoZiPlayer;

import java.io.File;
import java.io.IOException;

/**
 * 海报预览界面
 */
public class PosterPreviewWelvatoActivity extends BaseActivity implements View.OnClickListener, XDownLoadCallBack {

    @BindView(R.id.previewRoot)
    RelativeLayout previewRoot;
    @BindView(R.id.left_jiantou)
    ImageView left_jiantou;
    @BindView(R.id.left_jiantou_back)
    ImageView left_jiantou_back;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.orderList)
    TextView orderList;
    @BindView(R.id.previewImage)
    ImageView previewImage;
    @BindView(R.id.videocontroller1)
    JiaoZiPlayer jiaoZiPlayer;
    @BindView(R.id.posterTitle)
    EditText posterTitle;
    @BindView(R.id.downloadTxt)
    TextView downloadTxt;
    @BindView(R.id.shareTxt)
    TextView shareTxt;
    private String url;
    private float width, height;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.cy_activity_posterpreview);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            width = bundle.getFloat("width");
            height = bundle.getFloat("height");
            imageOptions.setImageScaleType(ImageView.ScaleType.FIT_XY);
                // Width over height, for example 1080 and 1920 give 0.5625. Missing extras read as
                // 0, so float division gives NaN, or Infinity when only the height is 0.
                float previewHight = width / height;

                //动态设置选中图片的位置
                previewImage.setLayoutParams(LayoutPragramUtils.setScreenSize(this,previewHight, previewImage));
            Glide.with(this).load(Uri.parse(url)).into(previewImage);

            jiaoZiPlayer.setVisibility(View.GONE);
            left_jiantou.setVisibility(View.GONE);
            left_jiantou_back.setVisibility(View.VISIBLE);
            titleTxt.setVisibility(View.VISIBLE);
            titleTxt.setText("海报预览");
            orderList.setVisibility(View.VISIBLE);
            initPop();
        }
    }

    private SharePop sharePop;


    private void initPop() {
        sharePop = new SharePop(this);
    }


    @Override
    protected void initEvent() {
        left_jiantou_back.setOnClickListener(this);
        orderList.setOnClickListener(this);
        downloadTxt.setOnClickListener(this);
        shareTxt.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_jiantou_back:
                finish();
                break;
            //我的订单
            case R.id.orderList:
                skipToMainActivity();
                break;

            //下载
            case R.id.downloadTxt:
                downloadFile(getDownloadFilePath());
                break;

            //分享
            case R.id.shareTxt:
                // The share popup gets the image URL as its thumb and type "1".
                ShareDesc.Builder builder = new ShareDesc.Builder();
                builder.thumb(url);
                builder.type("1");
                sharePop.setShareDesc(builder.build());
                sharePop.showPopupWindow();
                break;

        }
    }


    private String getDownloadFilePath() {


        // For a URL ending in "/img/pic.png?v2", splitting on '?' gives the query "v2" and the
        // last path segment "pic.png", so the name is "v2pic.png". Only the text between the first
        // and second '?' is used. A null, empty or query-less URL returns null, which downloadFile
        // reports with the data_error toast.
        if (url != null && !url.equals("") && url.contains("?")) {
            String[] filePaths = url.split("\\?", -1);
            String[] fileNames = filePaths[0].split("/");
            String fileName = fileNames[fileNames.length - 1];
            String downloadName = filePaths[1] + fileName;
            if (isInsideMediaDir(downloadName)) {
                return downloadName;
            }

        }
        return  null;
    }

    private boolean isInsideMediaDir(String fileName) {
        try {
            // Adding "x" and taking the parent of the canonical file yields the canonical
            // directory that MEDIADIR names. The target is canonicalized too, so ".." parts are
            // resolved first; a name such as "../a.png" lands outside the base and is rejected.
            File base = new File(App.MEDIADIR + "x").getCanonicalFile().getParentFile();
            File target = new File(App.MEDIADIR + fileName).getCanonicalFile();
            if (base == null) {
                return false;
            }
            String basePath = base.getPath();
            // A trailing separator keeps a sibling directory whose name starts with the base name
            // from matching.
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return target.getPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    private void downloadFile(String fileName) {

        if (fileName!=null){
            // The full URL, query included, is downloaded to the checked name inside MEDIADIR.
            XutilsHttp.getInstance().downFile(url, App.MEDIADIR+fileName, this);
        }else{
            ToastUtil.show(R.string.data_error);

        }

    }

    /**
     * Start, progress and finish events are ignored; the user sees only the success or failure
     * toast.
     */
    @Override
    public void onstart() {

    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {

    }

    @Override
    public void onSuccess(File result) {
        ToastUtil.show("下载成功");
        ScannerFileToCamear.scanneFileToCamear(getContext(), result);
    }

    @Override
    public void onFail(String ex) {
        ToastUtil.show("下载失败:" + ex);
    }

    @Override
    public void onFinished() {

    }

    /**
     * This screen makes no presenter requests.
     */
    @Override
    public void onRequestData(int requestCode, String... args) {

    }


    private void skipToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // Starts MainActivity in a cleared task and finishes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
