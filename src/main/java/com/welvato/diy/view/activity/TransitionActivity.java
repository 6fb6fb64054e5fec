/*
 * Runs the launch screen. While the welcome video plays, it fetches the font list into App.fonts
 * if that list is still empty, starts a one-shot 3 s timer, and copies two asset files into the
 * app's files directory on an executor. When the timer ends it sends the open-screen request, and
 * onSuccess or onError then opens the next screen and finishes this one. Replies are told apart by
 * requestId: 1 is the open-screen data and 2 is the font list. The timer is cancelled in onDestroy
 * so no request fires after the activity is gone.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.AssetsUtils;
import com.cykjlibrary.util.FileUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.SplashInfo;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.ExecutorsUtils;
import com.welvato.diy.utils.Md5Utils3;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.widget.CustomerVideoView;

import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Start screen. It plays a video, after 3 seconds asks for the open-screen ad and opens
 * SplashActivity or MainActivity, and meanwhile copies two assets into the files directory.
 */
public class TransitionActivity extends BaseActivity {

    @BindView(R.id.imageView_welcome)
    CustomerVideoView video_vip;
    /**
     * Created in obtainData before the font request and before the timer starts, and both of them
     * use it.
     */
    private PosterPresenter posterPresenter;
    private CountDownTimer timer;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_welcome);
        // Binding must follow setContentView, because the views are looked up in the decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {

        setTransparentBar(false);
        posterPresenter = new PosterPresenter(this);
        // The font list (App.fonts) that the editors download a template's fonts from, once a run.
        if (App.fonts.isEmpty()) {
            posterPresenter.getNewFonts(2, 0, 1, 100, 0);
        }
        //启动视频播放
        initVideo();

        //计时器,一共3s
        timer = new CountDownTimer(3000, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {

                // Asks for the open-screen ad; its answer opens SplashActivity or MainActivity.
                requestTask(1, "noDialog");
            }
            //结束后将会回调onFinish()方法
        };
        // The interval equals the total, so onTick has no work to do. onFinish fires once after
        // 3000 ms and sends the open-screen request.
        timer.start();

        //在子线程中复制assets中的图片
        ExecutorsUtils.getSingleExcutorService().execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread, so hashing and copying the files does not hold up the
                // video or the timer.
                copyAssetToFiles();
            }
        });
    }

    private void initVideo() {
        //加载视频路径
        video_vip.setVideoPath("android.resource://" + getPackageName() + "/2131623937");
        //开始播放视频
        video_vip.start();
    }

    @Override
    public void onRequestData(int requestId, String... params) {
        if (requestId == 1) {//阅读广告
            // Reached through requestTask(1, ...) from the timer; the reply comes back to
            // onSuccess or onError with requestId 1.
            posterPresenter.getOpenScreenData(requestId, 4);
        }
    }

    @Override
    public void onSuccess(int requestId, Object obj, int requestCode) {
        super.onSuccess(requestId, obj, requestCode);
        if (requestId == 2) {//字体列表
            // Each category's font list is appended in turn, so App.fonts ends up as one flat list
            // across all categories.
            for (FontsNewBean.ListBean category : ((FontsNewBean) obj).getList()) {
                App.fonts.addAll(category.getFontlist());
            }
        }
        if (requestId == 1) {//阅读广告
            RequestResultBean requestResultBean = (RequestResultBean) obj;
            // An error code of 100 skips the ad and goes straight to MainActivity.
            if (requestResultBean.getError() == 100) {
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                finish();
                return;
            }

            // getData is turned into a SplashInfo by writing it out as JSON with Gson and reading
            // that JSON back with the SplashInfo type.
            String json = new Gson().toJson(requestResultBean.getData());
            Type type = new TypeToken<SplashInfo>() {
            }.getType();
            SplashInfo splashInfo = new Gson().fromJson(json, type);
            if (splashInfo == null || splashInfo.getList() == null) {//默认广告
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                finish();
                return;
            }

            Intent intent = new Intent(this, SplashActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("splash_info", splashInfo);
            intent.putExtras(bundle);
            startActivity(intent);
            // finish() keeps the back button from returning to this launch screen.
            finish();
        }
    }

    @Override
    public void onError(int requestID, int errorID, String errorMessage, int requestCode) {
        super.onError(requestID, errorID, errorMessage, requestCode);
        // Without the font list the launch goes on; the open-screen request opens the next screen.
        if (requestID == 2) {
            return;
        }
        // Every failed request other than 2, such as the open-screen request 1, opens MainActivity
        // and closes this screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Cancelling keeps onFinish from sending the open-screen request after the activity is
            // destroyed.
            timer.cancel();
        }
        super.onDestroy();
    }

    //将assets中的文件copy到file，已存在且md5一致时跳过
    private void copyAssetToFiles() {
        String absolutePath = getFilesDir().getAbsolutePath();

        String imagePath = absolutePath + "/template_bg_image.webp";//文件路径
        // Objects.equals treats a null MD5 result as a mismatch, so such a file is copied again;
        // the copy goes to the same path that was checked.
        if (!FileUtil.isExist(imagePath) || !Objects.equals(Md5Utils3.getFileMD5(imagePath), "d5f342c22c0878cf965f59a63e6795fd")) {
            AssetsUtils.copyDirFromAssets(this, "template_bg_image.webp", absolutePath + "/template_bg_image.webp");
        }
        String textPath = absolutePath + "/template_bg_text.png";//文件路径
        if (!FileUtil.isExist(textPath) || !Objects.equals(Md5Utils3.getFileMD5(textPath), "587fdcd08cc01342411c60f227033f0d")) {
            AssetsUtils.copyDirFromAssets(this, "template_bg_text.png", absolutePath + "/template_bg_text.png");
        }
    }
}
