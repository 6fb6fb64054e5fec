package com.welvato.diy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.welvato.diy.R;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.fragment.LocalMusicFragment;
import com.welvato.diy.view.fragment.OnlineMusicFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Picks a template video's background music: the online tracks by category (OnlineMusicFragment)
 * or the phone's own mp3 files (localMusicFragment()). A track's "使用" posts the Bundle event
 * "music_data" (name, url, startPoint in seconds), which goes back unchanged with result code 4.
 * The music fragments' players are stopped on a tab change and released when the picker closes.
 */
public class ChangeMusicActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private Fragment onlineFragment;
    private Fragment localFragment;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_change_music);
    }

    @Override
    protected void obtainData() {
        EventBus.getDefault().register(this);
        onlineFragment = new OnlineMusicFragment();
        localFragment = localMusicFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frameLayout_change_music, onlineFragment)
                .add(R.id.frameLayout_change_music, localFragment)
                .hide(localFragment)
                .commit();
    }

    /**
     * The fragment of the phone's own music.
     */
    protected Fragment localMusicFragment() {
        return new LocalMusicFragment();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.imageView_back_change_music).setOnClickListener(this);
        ((RadioGroup) findViewById(R.id.radioGroup_change_music)).setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean online = checkedId == R.id.radioButton_online_music;
        EventBus.getDefault().post(online ? "stopLocalMediaPlayer" : "stopOnlineMediaPlayer");
        getSupportFragmentManager().beginTransaction()
                .show(online ? onlineFragment : localFragment)
                .hide(online ? localFragment : onlineFragment)
                .commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicChosen(Bundle bundle) {
        if ("music_data".equals(bundle.getString("type"))) {
            setResult(4, new Intent().putExtras(bundle));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().post("clear");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
    }
}
