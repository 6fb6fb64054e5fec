/*
 * Lets the user pick a replacement background track for an H5 page and save it. obtainData reads
 * the current track name and URL, the page id and the user id from the Intent, then starts the
 * category request. onSuccess turns the returned categories into one H5MusicFragment per tab.
 * Fragments report back through fragmentToActivity when a track is chosen and through
 * stopMusicPlay when they start their own playback; the activity then stops the previously active
 * fragment, so only one source plays. Save sends request 2 with the chosen track and, on success,
 * posts a "replace_music" EventBus event and finishes.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.shizhefei.view.viewpager.SViewPager;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.H5BasicFcategoryBean;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.PlayAudioOrVideo;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.adapter.H5MusicVpAdapter;
import com.welvato.diy.view.fragment.H5MusicFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class H5ReplaceMusicActivity extends BaseActivity implements H5MusicFragment.FragmentInteraction, View.OnClickListener {

    /**
     * Request type for loading music categories; the save request uses the literal 2 in
     * onRequestData and onSuccess.
     */
    private static final int TYPE = 1;

    @BindView(R.id.tabLayout_changemusic)
    TabLayout tabLayout_changemusic;
    @BindView(R.id.viewpager_changemusic)
    SViewPager viewPager_changemusic;
    @BindView(R.id.left_jiantou_back)
    ImageView leftJiantouBack;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.btn_release)
    Button btnSave;
    @BindView(R.id.imageView_play_default_online_music)
    ImageView ivMusic;
    @BindView(R.id.textView_default_online_music)
    TextView tvmusicName;

    private H5MusicVpAdapter adapter;
    /**
     * Parallel lists: index i of nameLists and idLists describes one category, and newsChannelList
     * index i holds that tab's fragment. The adapter holds these same instances, so appending and
     * then calling notifyDataSetChanged is what makes tabs appear.
     */
    private ArrayList<H5MusicFragment> newsChannelList = new ArrayList<>();
    private List<String> nameLists = new ArrayList<>();
    private List<Integer> idLists = new ArrayList<>();
    //获取音乐分类信息
    private PosterPresenter posterPresenter;
    // PlayAudioOrVideo播放工具类
    private PlayAudioOrVideo playAudioOrVideo;
    /**
     * True while the header preview is stopped, so the next tap on ivMusic starts playback; false
     * while it plays.
     */
    private boolean isClick = true;
    /**
     * Tab index of the fragment that last reported a pick or playback; compared with position to
     * decide which fragment must be silenced.
     */
    private int preFragPosition = 0;
    /**
     * Currently selected tab, updated only by the tab listener; starts at 0, matching the first
     * tab.
     */
    private int position;

    /**
     * Start as the Intent values and are overwritten by fragmentToActivity; the save request and
     * the EventBus event send these two fields.
     */
    private String defaultMusicName;
    private String defaultMusicUrl;
    /**
     * Stays null until a fragment reports a pick, which makes the header play the default URL
     * instead.
     */
    private String musicUrl;
    /**
     * Reused for every save request; each call overwrites the same four keys.
     */
    private HashMap<String, String> map = new HashMap<>();
    private String h5WebId;
    private String userId;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_h5_replace_music);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        //接收Intent传递过来的数据
        Intent intent = getIntent();
        // Name and URL must be present, even if empty, because the isEmpty checks below and in the
        // play handler call methods on them.
        defaultMusicName = intent.getStringExtra("MusicName");
        defaultMusicUrl = intent.getStringExtra("MusicUrl");
        h5WebId = intent.getStringExtra("H5WebId");
        userId = intent.getStringExtra("UserId");
        posterPresenter = new PosterPresenter(this);
        requestTask(TYPE);

        //初始化viewpager
        adapter = new H5MusicVpAdapter(getSupportFragmentManager(), newsChannelList, nameLists);
        tabLayout_changemusic.setupWithViewPager(viewPager_changemusic);
        viewPager_changemusic.setCanScroll(true);
        viewPager_changemusic.setAdapter(adapter);
        titleTxt.setVisibility(View.VISIBLE);
        titleTxt.setText("选择音乐");
        btnSave.setVisibility(View.VISIBLE);
        btnSave.setText("保存");
        btnSave.setOnClickListener(this);
        // An empty name shows a fallback label.
        if (defaultMusicName.isEmpty()) {
            tvmusicName.setText("默认音乐");
        } else {
            tvmusicName.setText(defaultMusicName);
        }

        playAudioOrVideo = new PlayAudioOrVideo(this);
    }

    @Override
    protected void initEvent() {
        tabLayout_changemusic.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                position = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        leftJiantouBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //播放音乐
               if (isClick) {
                   ivMusic.setImageResource(R.mipmap.h5_music_pause);
                   playAudioOrVideo.resetMediaPlayer();
                   if (musicUrl != null) {
                       playAudioOrVideo.setDataSourceMediaPlay(musicUrl);
                       playAudioOrVideo.startMediaPlayer();
                   } else {
                       if (defaultMusicUrl.isEmpty()) {
                           ToastUtil.showLong("默认音乐暂时不能播放，请选择您的音乐");
                           ivMusic.setImageResource(R.mipmap.h5_music_play);
                       } else {
                           playAudioOrVideo.setDataSourceMediaPlay(defaultMusicUrl);
                       }
                       playAudioOrVideo.startMediaPlayer();
                   }
                   // Silences playback in the last reporting tab and the current tab, so only the
                   // header preview sounds. This is skipped while newsChannelList is still empty,
                   // before categories are loaded.
                   if (!newsChannelList.isEmpty()) {
                       newsChannelList.get(preFragPosition).stopPlayMusic();
                       newsChannelList.get(position).stopPlayMusic();
                   }
                   // Marks the preview as playing, so the next tap takes the stop branch.
                   isClick = false;
               } else {
                   ivMusic.setImageResource(R.mipmap.h5_music_play);
                   playAudioOrVideo.stopMediaPlayer();
                   isClick = true;
               }
            }
        });
    }

    @Override
    public void onRequestData(int requestType, String... params) {
        switch (requestType) {
            case TYPE:
                // Loads the category list; the 1 and "400" arguments are passed through to the
                // presenter unchanged.
                posterPresenter.getH5BasicFcategory(requestType, 1, "400");
                break;
            case 2:
                // Sends the currently selected track (defaultMusicName/Url, updated by
                // fragmentToActivity) for this page and user.
                map.put("userid", userId);
                map.put("id", h5WebId);
                map.put("musicname", defaultMusicName);
                map.put("music", defaultMusicUrl);
                posterPresenter.saveH5Music(requestType, 1, map);
                break;
        }
    }

    @Override
    public void onSuccess(int requestType, Object responseObj, int requestCode) {
        super.onSuccess(requestType, responseObj, requestCode);
        RequestResultBean bean = (RequestResultBean) responseObj;
        switch (requestType) {
            case TYPE:
                // Each response appends every category's name and id in order, then builds one
                // fragment per list entry.
                List<H5BasicFcategoryBean> data = (List<H5BasicFcategoryBean>) bean.getData();
                for (int i = 0; i < data.size(); i++) {
                    String name = data.get(i).getName();
                    int id = data.get(i).getId();

                    nameLists.add(name);
                    idLists.add(id);
                }
                initViewPager(nameLists, idLists);
                break;
            case 2:
                int error = bean.getError();
                // Both 0 and 200 count as success.
                if (error == 0 || error == 200) {
                    ToastUtil.showLong("保存成功");
                    // This local map shadows the request map field; H5WebPreViewActivity reads
                    // these two keys to update its stored track.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("saveMusicName", defaultMusicName);
                    map.put("saveMusicUrl", defaultMusicUrl);
                    EventBus.getDefault().post(new MessageEvent("replace_music", map));
                    finish();
                } else {
                    ToastUtil.showLong("保存失败");
                }
                break;
        }
    }

    //初始化ViewPager
    private void initViewPager(List<String> nameLists, List<Integer> idLists) {
        for (int i = 0; i < nameLists.size(); i++) {
            H5MusicFragment h5MusicFragment = new H5MusicFragment();
            Bundle bundle = new Bundle();
            bundle.putString("NAME", nameLists.get(i));
            bundle.putInt("ID", idLists.get(i));
            bundle.putInt("POS", position);
            h5MusicFragment.setArguments(bundle);
            newsChannelList.add(h5MusicFragment);
        }
        adapter.notifyDataSetChanged();
    }

    //Fragment 和 Activity传值的接口回调数据
    @Override
    public void fragmentToActivity(String title, String url) {
        musicUrl = url;
        defaultMusicUrl = url;
        defaultMusicName = title;
        if (preFragPosition != position) {
            H5MusicFragment previousFragment = newsChannelList.get(preFragPosition);
            previousFragment.stopPlayMusic();
            previousFragment.updateAdapter();
        }
        preFragPosition = tabLayout_changemusic.getSelectedTabPosition();
        tvmusicName.setText(title);
        ivMusic.setImageResource(R.mipmap.h5_music_play);
        playAudioOrVideo.stopMediaPlayer();
        isClick = true;
    }

    //停止MusicPlay
    @Override
    public void stopMusicPlay() {
        if (preFragPosition != position) {
            H5MusicFragment previousFragment = newsChannelList.get(preFragPosition);
            previousFragment.stopPlayMusic();
            previousFragment.updateAdapter();
        }
        preFragPosition = tabLayout_changemusic.getSelectedTabPosition();
        if (playAudioOrVideo.isPlaying()) {
            playAudioOrVideo.stopMediaPlayer();
            ivMusic.setImageResource(R.mipmap.h5_music_play);
            isClick = true;
        }
    }

    //Button点击事件
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Saving runs through request type 2 in onRequestData; the screen closes only after a
            // successful response.
            case R.id.btn_release:
                //将用户选择的音乐提交
                requestTask(2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Silences the fragment and header players before the screen goes away.
        stopMusicPlay();
    }
}
