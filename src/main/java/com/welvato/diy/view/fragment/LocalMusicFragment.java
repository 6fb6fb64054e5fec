/*
 * Lists local MP3 files from the device's MediaStore audio table in a vertical list, handing a
 * shared player and a single-thread executor to the adapter. obtainData registers with EventBus,
 * creates the executor and player, and fills list_song via getMusicData before building the
 * adapter. Pull-to-refresh clears and rescans the list, while load-more simply ends. String events
 * "notify", "clear" and "stopLocalMediaPlayer" arrive on the main thread and redraw the list or
 * stop and release the player. onDestroy undoes the registration and shuts the executor down.
 */
package com.welvato.diy.view.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.LocalMusicBean;
import com.welvato.diy.utils.PlayAudioOrVideo;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.adapter.LocalMusicOrderAdapter;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalMusicFragment extends BaseFragment implements OnItemClickListener {


    @BindView(R.id.xRecycleView_local_music)
    RecyclerView xRecyclerView;

    @BindView(R.id.smartRefreshLayout_local_music)
    SmartRefreshLayout smartRefreshLayout_local_music;

    private LocalMusicOrderAdapter localMusicOrderAdapter;
    //定义线程池
    private ExecutorService executorSingleService;

    /**
     * Shared with the adapter along with the executor; the EventBus handler stops and releases it.
     */
    private PlayAudioOrVideo playAudioOrVideo;
    /**
     * The same list object is handed to the adapter, so clearing and refilling it, followed by
     * notifyDataSetChanged, updates the list in place.
     */
    private ArrayList<LocalMusicBean> list_song;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The null check covers a destroy that happens before obtainData created the executor;
        // shutdown lets queued tasks finish but accepts no new ones.
        if (executorSingleService != null) {
            executorSingleService.shutdown();
        }
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflating with a null parent means the layout params on the layout's root are ignored.
        View inflate = inflater.inflate(R.layout.fragment_local_music, null);
        ButterKnife.bind(getActivity());
        return inflate;
    }

    @Override
    protected void obtainData() {
        //注册EventBus，接收播放状态相关消息
        EventBus.getDefault().register(this);
        //定义线程池
        executorSingleService = Executors.newSingleThreadExecutor();

        list_song = new ArrayList<>();
        playAudioOrVideo = new PlayAudioOrVideo(getContext());

        //加载列表数据
        getMusicData(getContext());
        localMusicOrderAdapter = new LocalMusicOrderAdapter(getContext(), list_song, playAudioOrVideo, executorSingleService);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setAdapter(localMusicOrderAdapter);
        //list_song.size()=0表示没有本地背景音乐文件
        if (list_song.size() == 0) {
            smartRefreshLayout_local_music.setNoMoreData(true);
        }

        localMusicOrderAdapter.setOnItemClickListener(this);
        smartRefreshLayout_local_music.setEnableLoadMore(true);//开启加载
        smartRefreshLayout_local_music.setEnableRefresh(true);//开启刷新
        //list_song.size()=0表示没有本地背景音乐文件
        judgeSongSize();
    }

    /*
     * 判断本地音乐个数，如果没有则不显示recycleview
     * */

    private void judgeSongSize() {
        //list_song.size()=0表示没有本地背景音乐文件
        if (list_song.size() == 0) {
            // This only hides the list; the refresh handler makes it visible again when a rescan
            // finds songs.
            xRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void initEvent() {

        smartRefreshLayout_local_music.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Local files are not paged, so load-more ends at once.
                smartRefreshLayout_local_music.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //setNoMoreData(false)的意思是：重置“没有更多数据”状态
                smartRefreshLayout_local_music.setNoMoreData(false);
                // Clearing first keeps a rescan from duplicating songs already listed.
                list_song.clear();
                getMusicData(context);
                localMusicOrderAdapter.notifyDataSetChanged();
                xRecyclerView.setVisibility(list_song.size() == 0 ? View.GONE : View.VISIBLE);
                //list_song.size()=0表示没有本地背景音乐文件
                if (list_song.size() == 0) {
                    smartRefreshLayout_local_music.setNoMoreData(true);
                }
                smartRefreshLayout_local_music.finishRefresh();
            }
        });

    }

    @Override
    public void onRequestData(int requestCode, String... request) {

    }


    /**
     * 获取本地数据
     *
     * @param context
     */
    public void getMusicData(Context context) {

        // Queries every external audio row with no projection or filter, ordered by the IS_MUSIC
        // column; a null cursor leaves list_song as it was.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.IS_MUSIC);
        if (cursor == null) {
            return;
        }

        while (cursor.moveToNext()) {

            LocalMusicBean song = new LocalMusicBean();
            // getColumnIndexOrThrow throws IllegalArgumentException if the column is missing from
            // the cursor.
            song.setSong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)));
            song.setSinger(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
            song.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));

            song.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)));
            // Duration is in milliseconds; see formatTime.
            song.setFormatTime(formatTime(Long.valueOf(song.getDuration())));
            song.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)));

            // Only files over 800,000 bytes are kept.
            if (song.getSize() > 800 * 1000) {
                if (song.getSong() != null) {
                    // Display names with a hyphen are split into artist and title.
                    // "Artist-Title.mp3" gives singer "Artist" and song "Title.mp3", and for
                    // "A-B-C.mp3" the part after the second hyphen is dropped.
                    if (song.getSong().contains("-")) {
                        String[] str = song.getSong().split("-");
                        song.setSinger(str[0]);
                        song.setSong(str[1]);
                    }
                }

                // The match is case-sensitive, so a path ending in ".MP3" is skipped.
                if (song.getPath().endsWith(".mp3")) {
                    list_song.add(song);
                }

            }

        }

        cursor.close();
    }


    /**
     * Turns milliseconds into mm:ss. Minutes are padded to two digits, and the leftover
     * milliseconds are padded to five digits with their first two kept as seconds. For example,
     * 185000 gives "03" with remainder 5000, padded to "05000", so "03:05". Minutes above 99 keep
     * three digits.
     */
    public static String formatTime(Long time) {
        String min = time / (1000 * 60) + "";
        String sec = time % (1000 * 60) + "";
        if (min.length() < 2) {
            min = "0" + min;
        }
        switch (sec.length()) {
            case 4:
                sec = "0" + sec;
                break;
            case 3:
                sec = "00" + sec;
                break;
            case 2:
                sec = "000" + sec;
                break;
            case 1:
                sec = "0000" + sec;
                break;
            default:
                break;
        }
        return min + ":" + sec.trim().substring(0, 2);
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    /**
     * Runs on the main thread for every String posted on the default EventBus; strings other than
     * the three cases are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(String msg) {
        switch (msg) {
            case "notify":
                //接收通知 界面更新
                localMusicOrderAdapter.notifyDataSetChanged();
                break;
            // Stops and releases the player, shuts it down and removes every pending callback and
            // message from its handler.
            case "clear":
                //停止音乐播放，并且释放资源
                playAudioOrVideo.stopMediaPlayer();
                playAudioOrVideo.releaseMediaPlayer();
                playAudioOrVideo.shutDown();
                playAudioOrVideo.getHandler().removeCallbacksAndMessages(null);
                break;
            case "stopLocalMediaPlayer":
                //停止mediaplay播放
                playAudioOrVideo.stopMediaPlayer();
                break;

        }

    }


}
