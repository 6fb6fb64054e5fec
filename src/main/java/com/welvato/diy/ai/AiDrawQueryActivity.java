/*
 * Shows the progress and then the result of a drawing task whose id comes from the launching
 * intent. obtainData reads the id and starts request 1, and when asked to run request 1 the
 * activity queries the presenter with that id and the logged-in user's id. A reply with status 0
 * shows the waiting estimate and, through the handler, schedules the same request again three
 * seconds later, so the screen keeps polling until the status changes. Any other status swaps the
 * waiting layout for a banner of the returned images. From the result screen the user can share
 * the first image, or save every image after a storage permission check.
 */
package com.welvato.diy.ai;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.cykjlibrary.util.ToastUtil;
import com.stx.xhb.xbanner.XBanner;
import com.welvato.diy.R;
import com.welvato.diy.ai.bean.AiQueryInfo;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.ShareDesc;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.LayoutPragramUtils;
import com.welvato.diy.utils.ScannerFileToCamear;
import com.welvato.diy.utils.XutilsHttp;
import com.welvato.diy.utils.views.GlideRoundTransform;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.pop.SharePop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AiDrawQueryActivity extends BaseActivity implements XDownLoadCallBack, XBanner.XBannerAdapter {
    /**
     * Request code for the storage permission prompt, matched in onRequestPermissionsResult; it is
     * a different channel from the data request code 1 used for the query.
     */
    private static final int MY_PERMISSIONS_REQUEST_DOWN = 1;
    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.ai_draw_text)
    TextView aiDrawText;
    @BindView(R.id.ai_tittle)
    RelativeLayout aiTittle;
    @BindView(R.id.ai_working_img)
    ImageView aiWorkingImg;
    @BindView(R.id.ai_hint_text)
    TextView aiHintText;
    @BindView(R.id.get_ai_time)
    TextView getAiTime;
    @BindView(R.id.query_layout)
    RelativeLayout query_layout;
    @BindView(R.id.ai_work_banner)
    XBanner aiWorkBanner;
    @BindView(R.id.again_create_ai_btn)
    ImageView againCreateAiBtn;
    @BindView(R.id.share_ai_work_btn)
    ImageView shareAiWorkBtn;
    @BindView(R.id.download_ai_btn)
    ImageView downloadAiBtn;
    @BindView(R.id.show_ai_work_layout)
    RelativeLayout show_ai_work_layout;
    @BindView(R.id.finish_page)
    TextView finish_page;
    /**
     * Task id from the intent extra "taskid"; it is sent unchanged with every query and stays null
     * if no intent is present.
     */
    private String taskid;
    private PosterPresenter posterPresenter;
    private AiQueryInfo aiQueryInfo;
    /**
     * Image URLs of the finished task, in the order the reply lists them; the banner, sharing and
     * downloads all read from this list.
     */
    private List<String> aiPicList = new ArrayList<>();
    private SharePop sharePop;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_ai_draw_query);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        setTransparentBar(false);
        posterPresenter = new PosterPresenter(this);
        Intent intent = getIntent();
        // Without an intent no query is started, but the animation and share popup are still set
        // up.
        if (intent != null) {
            taskid = intent.getStringExtra("taskid");
            requestTask(1);
        }
        initGif();
        initPop();
    }

    private void initPop() {
        sharePop = new SharePop(this);
    }

    private void initGif() {
        // Loads the animated waiting image from the app's assets and caches the source data on
        // disk.
        Glide.with(this).load("file:///android_asset/creat_ai_img.gif").asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(aiWorkingImg);
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
        if (requestCode == 1) {
            posterPresenter.getAiDrawQuery(taskid, App.loginSmsBean.getUserid(), requestCode, 4);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object obj, int isUse) {
        super.onSuccess(requestCode, obj, isUse);
        RequestResultBean resultBean = (RequestResultBean) obj;
        // Only a reply with error code 0 to request 1 is handled; any other reply leaves the
        // screen unchanged.
        if (resultBean.getError() == 0 && requestCode == 1) {
            aiQueryInfo = (AiQueryInfo) resultBean.getData();
            if (aiQueryInfo.getStatus() == 0) {
                getAiTime.setVisibility(View.VISIBLE);
                getAiTime.setText("预计剩余：" + aiQueryInfo.getWaiting());
                // The poll repeats only from this branch, so a reply with a nonzero error, or any
                // status other than 0, ends the chain.
                handler.sendEmptyMessageDelayed(1, 3000);
            } else {
                query_layout.setVisibility(View.GONE);
                show_ai_work_layout.setVisibility(View.VISIBLE);
                aiDrawText.setText("作品");

                // Appends each image URL in reply order.
                for (AiQueryInfo.ImgUrlsBean imgUrlsBean : aiQueryInfo.getImgUrls()) {
                    aiPicList.add(imgUrlsBean.getImage());
                }

                // The banner's size is computed from the resolution reported for the task before
                // its data is set.
                aiWorkBanner.setLayoutParams(LayoutPragramUtils.setAiBannerSize(this, aiQueryInfo.getResolution(), aiWorkBanner));
                aiWorkBanner.setData(aiPicList, null);
                // Setting this activity as the adapter sends each page to loadBanner.
                aiWorkBanner.setmAdapter(this);
            }
        }
    }

    @Override
    public void onstart() {

    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    /**
     * Created as a field while the activity is constructed, so it runs on that thread's looper.
     * Its repeat request passes "NODIALOG", which the first request does not pass.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                requestTask(1, "NODIALOG");
            }
        }
    };

    @OnClick({R.id.return_btn, R.id.again_create_ai_btn, R.id.share_ai_work_btn, R.id.download_ai_btn, R.id.finish_page})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.again_create_ai_btn:
                startActivity(new Intent(this, AiDrawActivity.class));
                break;
            case R.id.download_ai_btn:
                // Saving needs WRITE_EXTERNAL_STORAGE. If it is missing, the user is asked, and
                // the download continues from onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_DOWN);
                } else {
                    downloadAi();
                }
                break;
            case R.id.share_ai_work_btn:
                ShareDesc.Builder builder = new ShareDesc.Builder();
                // Only the first image becomes the share thumbnail, with the type set to "1".
                builder.thumb(aiPicList.get(0));
                builder.type("1");
                sharePop.setShareDesc(builder.build());
                sharePop.showPopupWindow();
                break;
            case R.id.finish_page:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        //先匹配请求码，再次判定授权结果
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_DOWN:
                // An empty result array, as from a cancelled prompt, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadAi();
                } else {
                    Toast.makeText(this, "请授予app存储权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    private void downloadAi() {
        // Each image is downloaded separately under App.MEDIADIR with a millisecond-timestamp
        // name plus its index. Every finished file triggers its own toast and scan.
        long time = System.currentTimeMillis();
        int index = 0;
        for (String s : aiPicList) {
            XutilsHttp.getInstance().downFile(s, App.MEDIADIR + time + "_" + (index++) + ".png", this);
        }
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {

        // Each page shows the URL at the same position, with a placeholder while loading, fitted
        // to the view and then given rounded corners.
        Glide.with(this).load(aiPicList.get(position)).placeholder(R.drawable.ho_banner_default_img).fitCenter().transform(new BitmapTransformation[]{new FitCenter(this), new GlideRoundTransform(this)}).into((ImageView) view);

    }

    @Override
    public void onSuccess(File file) {
        ToastUtil.show("下载成功");
        ScannerFileToCamear.scanneFileToCamear(getContext(), file);
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onFail(String msg) {
        // Every download failure shows the same message, whatever the cause.
        ToastUtil.show("下载失败请授予app存储权限");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping all pending messages stops a scheduled poll from issuing a request after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
