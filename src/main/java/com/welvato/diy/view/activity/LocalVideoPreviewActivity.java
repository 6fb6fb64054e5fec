/*
 * Shows a video file from the "path" extra in a JiaoZiPlayer sized by "screen_type", with the
 * "title" extra above it, and copies the file into App.MEDIADIR when save is tapped. obtainData
 * reads the extras into path and fileName, which saveToAlbum needs later; the back button finishes
 * the screen. Playback is released on pause and again on destroy.
 */
package com.welvato.diy.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.utils.LayoutPragramUtils;
import com.welvato.diy.utils.ScannerFileToCamear;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.widget.JiaoZiPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Plays a video exported on the phone (local Lottie template or video-engine template) and saves it to the
 * album. Extras: "path" of the video, "title", "screen_type", and "fileName" for the saved copy.
 */
public class LocalVideoPreviewActivity extends BaseActivity implements View.OnClickListener {
    private JiaoZiPlayer jiaoZiPlayer;
    private String path;
    private String fileName;

    /**
     * Callers put the extras listed on the class into bundle; all of them are copied onto the
     * intent, and context starts the activity.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LocalVideoPreviewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_local_video_preview);
    }

    @Override
    protected void obtainData() {
        jiaoZiPlayer = findViewById(R.id.videoPlayer_local_preview);
        TextView textView_title = findViewById(R.id.textView_title_local_preview);
        Bundle bundle = getIntent().getExtras();
        // Without a bundle or a path the player is never set up and path stays null, so a later
        // save also stops at the no_data toast.
        if (bundle == null || bundle.getString("path") == null) {
            ToastUtil.show(R.string.no_data);
            return;
        }
        path = bundle.getString("path");
        fileName = bundle.getString("fileName");
        String title = bundle.getString("title");
        textView_title.setText(title);
        // screen_type falls back to 1 when it is absent, and the params returned for it replace
        // the player's own.
        jiaoZiPlayer.setLayoutParams(LayoutPragramUtils.setScreenSize(this, bundle.getInt("screen_type", 1), jiaoZiPlayer));
        jiaoZiPlayer.setUp(path, 0, title == null ? "" : title);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.imageView_back_local_preview).setOnClickListener(this);
        findViewById(R.id.textView_save_local_preview).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back_local_preview:
                finish();
                break;
            case R.id.textView_save_local_preview:
                saveToAlbum();
                break;
            default:
                break;
        }
    }

    /**
     * Copies the video into the album folder (App.MEDIADIR) and lets the gallery know of it.
     */
    private void saveToAlbum() {
        if (path == null || !new File(path).isFile()) {
            ToastUtil.show(R.string.no_data);
            return;
        }
        // A given fileName gains ".mp4", so "trip" is saved as trip.mp4; otherwise the source's
        // own name is kept, so /x/v.mp4 is saved as v.mp4.
        String name = fileName != null ? fileName + ".mp4" : new File(path).getName();
        File target = new File(App.MEDIADIR, name);
        // An existing file of that name is left untouched and nothing is copied.
        if (target.exists()) {
            ToastUtil.showLong("文件已存在");
            return;
        }
        try {
            File folder = target.getParentFile();
            if (folder != null && !folder.exists()) {
                folder.mkdirs();
            }
            InputStream in = new FileInputStream(path);
            OutputStream out;
            try {
                out = new FileOutputStream(target);
            } catch (IOException e) {
                in.close();
                throw e;
            }
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            // The file goes to the media scanner and its path is shown only after the copy has
            // finished.
            ScannerFileToCamear.scanneFileToCamear(this, target);
            ToastUtil.show("文件保存在" + target.getPath() + "中");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("保存失败");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every JZ video player whenever this screen is paused, not only this one.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (jiaoZiPlayer != null) {
            jiaoZiPlayer.releaseMusicPlay();
        }
        JZVideoPlayerStandard.releaseAllVideos();
    }
}
