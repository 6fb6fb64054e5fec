package com.welvato.diy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cykjlibrary.util.LoadingDailog;
import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.utils.XutilsHttp;
import com.welvato.diy.view.App;
import com.welvato.diy.view.fragment.LocalRenderMusicFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/**
 * The music picker of the templates rendered on the phone (LocalVideoEditActivity, TemplateEditActivity):
 * the music must be a file here, so it returns result code 4 with "bgmPath" and "startPoint" (seconds).
 * A local track ("localMusicName" event) gives its path; an online one ("music_data") is downloaded into
 * App.musicDir first.
 */
public class ChangeMusicForLocalRender extends ChangeMusicActivity implements XDownLoadCallBack {

    private int startPoint;
    private LoadingDailog loadingDailog;

    @Override
    protected Fragment localMusicFragment() {
        return new LocalRenderMusicFragment();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicChosen(Bundle bundle) {
        String type = bundle.getString("type");
        if ("localMusicName".equals(type)) {
            finishWith(bundle.getString("path"), bundle.getInt("startPoint"));
        } else if ("music_data".equals(type)) {
            startPoint = bundle.getInt("startPoint");
            String url = bundle.getString("url");
            String name = url.substring(url.lastIndexOf('/') + 1);
            loadingDailog = showLoadingDialog2();
            XutilsHttp.getInstance().downFile(url, App.musicDir + name, this);
        }
    }

    private void finishWith(String path, int startPoint) {
        Bundle result = new Bundle();
        result.putString("bgmPath", path);
        result.putInt("startPoint", startPoint);
        setResult(4, new Intent().putExtras(result));
        finish();
    }

    @Override
    public void onSuccess(File file) {
        finishWith(file.getPath(), startPoint);
    }

    @Override
    public void onFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onstart() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }

    @Override
    public void onFinished() {
        loadingDailog.dismiss();
    }
}
