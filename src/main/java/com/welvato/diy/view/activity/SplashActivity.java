/*
 * Shows a launch advert passed in the starting intent, then moves on to MainActivity. It does so
 * either after a three-second countdown or when the user taps the image or the skip label.
 * obtainData runs setWindow, initData and initJump in that order, so the image is requested before
 * the countdown starts. Both exits share one timer, and a tap cancels it so the countdown cannot
 * open MainActivity a second time.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.SplashInfo;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.MainActivity;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash_background_img)
    ImageView splashBackgroundImg;
    @BindView(R.id.splash_jump_btn)
    TextView splashJumpBtn;

    /**
     * Created in initJump; cancelled on a tap and in onDestroy.
     */
    private CountDownTimer timer;
    private SplashInfo splashInfo;
    /**
     * Extras key for the SplashInfo, used both to read it here and to pass it on to MainActivity.
     */
    public static final String SPLASH_INFO = "splash_info";

    @Override
    protected void initEvent() {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        setWindow();

        initData();

        initJump();
    }

    // 倒计时
    private void initJump() {
        // Runs for 3000 ms in 1000 ms steps; onFinish opens MainActivity without any advert
        // extras.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
                // The remaining milliseconds go through integer division, so 2400 ms left shows
                // "2s跳过".
                splashJumpBtn.setText(l / 1000 + "s跳过");
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        };
        timer.start();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Requires extras carrying a SplashInfo under SPLASH_INFO; there is no fallback when they
        // are absent.
        splashInfo = (SplashInfo) bundle.getSerializable(SPLASH_INFO);
        // DiskCacheStrategy.NONE keeps the advert image out of Glide's disk cache.
        Glide.with(this).load(splashInfo.getList().getImage()).diskCacheStrategy(DiskCacheStrategy.NONE).into(splashBackgroundImg);
    }

    @Override
    public void onRequestData(int operId, String... params) {

    }

    @OnClick({R.id.splash_background_img, R.id.splash_jump_btn})
    public void onViewClicked(View view) {
        // Cancelling first stops onFinish from starting MainActivity again after this tap has
        // already done so.
        timer.cancel();
        //跳转按钮和广告图的通用逻辑
        //直接进入主页
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        //广告图的特殊逻辑
        if (view.getId() == R.id.splash_background_img) {
            //友盟统计
            MobclickAgent.onEvent(this, "LaunchScreenAdvertClick", splashInfo.getList().getName());
            //传入广告信息给主页
            Bundle bundle = new Bundle();
            // Only an image tap forwards the advert to MainActivity; the skip label opens it with
            // no extras.
            bundle.putSerializable(SPLASH_INFO, splashInfo);
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is still null if the activity is destroyed before initJump runs.
        if (timer != null)
            timer.cancel();
    }
}
