/*
 * Shows one AI recommendation passed in the intent under "ai_recommend": its text and a sized,
 * rounded image. The download button requires a login, the storage write permission and a non-zero
 * vip value. After those checks the image is saved through XutilsHttp, with this activity as the
 * download callback. The draw button forwards the same item to AiDrawActivity. Users without a
 * login are sent to LoginActivity, and vip 0 users are offered UpdateMemberActivity.
 */
package com.welvato.diy.ai;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.ai.bean.AiRecommendInfo;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.utils.LayoutPragramUtils;
import com.welvato.diy.utils.ScannerFileToCamear;
import com.welvato.diy.utils.XutilsHttp;
import com.welvato.diy.utils.views.GlideRoundTransform;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;

import java.io.File;

public class AiPreviewActivity extends BaseActivity implements XDownLoadCallBack{
    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.ai_text)
    TextView aiText;
    @BindView(R.id.ai_tittle)
    RelativeLayout aiTittle;
    @BindView(R.id.ai_preview_cover)
    ImageView aiPreviewCover;
    @BindView(R.id.ai_cover_par)
    RelativeLayout aiCoverPar;
    @BindView(R.id.download_ai_btn)
    ImageView downloadAiBtn;
    @BindView(R.id.draw_ai_btn)
    ImageView drawAiBtn;
    private AiRecommendInfo.ListBean listBean;
    /**
     * Request code passed to requestPermissions so the result of the storage-permission request
     * can be told apart.
     */
    private static final int MY_PERMISSIONS_REQUEST_DOWN = 1;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_ai_preview);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        setTransparentBar(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // listBean is set only when extras exist; both the draw and the download buttons read
            // it.
            listBean = (AiRecommendInfo.ListBean) bundle.getSerializable("ai_recommend");
            aiText.setText(listBean.getText());
            // The cover's layout size is derived from the item's resolution before loading, so
            // Glide fits the image into a box already shaped for it.
            ViewGroup.LayoutParams lp = LayoutPragramUtils.setAiBannerSize(this, listBean.getResolution(), aiPreviewCover);
            aiPreviewCover.setLayoutParams(lp);
            Glide.with(this).load(listBean.getImage())                                          //加载图片
                    .fitCenter()
                    .transform(new FitCenter(this), new GlideRoundTransform(this))
                    .into(aiPreviewCover);
        }
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.return_btn, R.id.download_ai_btn, R.id.draw_ai_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.download_ai_btn:
                //直接下载图片
                if (App.loginSmsBean == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Without WRITE_EXTERNAL_STORAGE this click only asks for the permission;
                    // downloadAi is not called in that branch.
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_DOWN);
                    } else {
                        downloadAi();
                    }

                }
                break;
            case R.id.draw_ai_btn:
                //去编辑页面
                if (App.loginSmsBean == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    Intent intent = new Intent(this, AiDrawActivity.class);
                    Bundle bundle = new Bundle();
                    // The same serializable item is passed on under the same "ai_recommend" key
                    // that obtainData reads.
                    bundle.putSerializable("ai_recommend", listBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onRequestData(int requestCode, String... eq) {

    }

    /**
     * 下载图片
     */
    private void downloadAi() {
        // A vip value of 0 gets a prompt: its positive button opens UpdateMemberActivity and its
        // negative button just closes it. Any other value starts the download.
        if (App.loginSmsBean.getVip() == 0) {
            new AlertDialog.Builder(this)
                    .setTitle("开通会员可免费下载图片")
                    .setMessage("")
                    .setPositiveButton("开通会员", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(AiPreviewActivity.this, UpdateMemberActivity.class));
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create()              //创建AlertDialog对象
                    .show();
        } else {
            // The file name is the current time in milliseconds plus ".png" under App.MEDIADIR, so
            // repeated downloads of one image create separate files.
            XutilsHttp.getInstance().downFile(listBean.getImage(), App.MEDIADIR + System.currentTimeMillis() + ".png", this);
        }
    }

    /**
     * Of the download callbacks only onSuccess acts; the start, progress, failure and finish
     * callbacks do nothing.
     */
    @Override
    public void onstart() {

    }

    @Override
    public void onSuccess(File result) {
        ToastUtil.show("下载成功");
        // After the toast, the saved file is passed to ScannerFileToCamear along with the context.
        ScannerFileToCamear.scanneFileToCamear(getContext(), result);
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {

    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onFinished() {

    }
}
