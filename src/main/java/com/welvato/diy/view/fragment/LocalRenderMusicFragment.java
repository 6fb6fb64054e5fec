/*
 * Loads the device's audio library from MediaStore into a list of local songs and shows it in a
 * vertical RecyclerView under a pull-to-refresh layout. obtainData registers on the EventBus,
 * creates a single-thread executor and a player, and fills list_song before handing the list, the
 * player and the executor to the adapter. The adapter and this fragment therefore share one list
 * instance and the same playback objects. A refresh clears and refills that list in place and
 * notifies the adapter, while String events on the bus stop or tear down playback or redraw the
 * rows.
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
import com.welvato.diy.view.adapter.LocalRenderMusicOrderAdapter;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalRenderMusicFragment extends BaseFragment implements OnItemClickListener {


    @BindView(R.id.xRecycleView_local_music)
    RecyclerView xRecyclerView;
    @BindView(R.id.smartRefreshLayout_local_music)
    SmartRefreshLayout smartRefreshLayout_local_music;
    private LocalRenderMusicOrderAdapter localMusicOrderAdapter;
    private ArrayList<LocalMusicBean> list_song;
    private PlayAudioOrVideo playAudioOrVideo;
    /**
     * Created in obtainData and shared with the adapter; onDestroy shuts it down, and its null
     * check covers a fragment destroyed before obtainData ran.
     */
    private ExecutorService executorSingleService;

   @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in obtainData.
        EventBus.getDefault().unregister(this);
        if (executorSingleService != null) {
            executorSingleService.shutdown();
        }
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_local_music, null);
        ButterKnife.bind(getActivity());
        return view;
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void obtainData() {
        // EventBus throws if the same subscriber registers twice, so obtainData must run once per
        // instance, with onDestroy undoing it.
        EventBus.getDefault().register(this);
        executorSingleService = Executors.newSingleThreadExecutor();
        list_song = new ArrayList<>();
        playAudioOrVideo = new PlayAudioOrVideo(getContext());
        // The list is filled before the adapter is built, so the first layout already holds every
        // qualifying song; judgeSongSize then hides the view when none qualified.
        getMusicData(getContext());
        localMusicOrderAdapter = new LocalRenderMusicOrderAdapter(getContext(), list_song, playAudioOrVideo, executorSingleService);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setAdapter(localMusicOrderAdapter);
        localMusicOrderAdapter.setOnItemClickListener(this);
        smartRefreshLayout_local_music.setEnableLoadMore(true);
        smartRefreshLayout_local_music.setEnableRefresh(true);
        judgeSongSize();
    }

    /**
     * Only hides the list; onRefresh is what sets it visible again once songs exist.
     */
    private void judgeSongSize() {
        if (list_song.size() == 0) {
            xRecyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initEvent() {

        smartRefreshLayout_local_music.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // All songs come from a single query, so there is no further page and the
                // load-more gesture is just finished.
                smartRefreshLayout_local_music.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // getMusicData appends, so clearing first keeps a refresh from duplicating every
                // song; since this is the list the adapter holds, notifyDataSetChanged is enough.
                list_song.clear();
                getMusicData(context);
                localMusicOrderAdapter.notifyDataSetChanged();
                xRecyclerView.setVisibility(list_song.size() == 0 ? View.GONE : View.VISIBLE);
                smartRefreshLayout_local_music.finishRefresh();
            }
        });
    }

    /**
     * Walks every row of the external audio table, sorted by the IS_MUSIC column, and appends a
     * bean for each row passing the filters below; it never clears list_song itself.
     */
    public void getMusicData(Context context) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.IS_MUSIC);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                LocalMusicBean music = new LocalMusicBean();
                music.setSong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)));//song name
                music.setSinger(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));//song author
                music.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));//path
                music.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)));//time
                // MediaStore durations are milliseconds, so a duration of 185000 is stored as
                // "03:05".
                music.setFormatTime(formatTime((long)music.getDuration()));//return format time
                music.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)));//size
                // Files of 800000 bytes or less are skipped, as are paths that do not end in
                // ".mp3" with that exact case.
                if (music.getSize() > 800000L) {//> 800k
                    // A display name such as "Artist-Title.mp3" gives singer "Artist" and song
                    // "Title.mp3"; any text after a second hyphen is dropped.
                    if (music.getSong() != null && music.getSong().contains("-")) {
                        String[] str = music.getSong().split("-");
                        music.setSinger(str[0]);
                        music.setSong(str[1]);
                    }
                    if (music.getPath().endsWith(".mp3")) {
                        list_song.add(music);
                    }
                }
            }
            cursor.close();
        }
    }

    /**
     * Splits milliseconds into whole minutes and a remainder, left-pads the remainder to five
     * digits and keeps its first two as seconds. Example: 185000 gives minutes "3", padded to
     * "03", and remainder 5000, padded to "05000", so the result is "03:05"; 59999 gives "00:59".
     * Minutes are padded to two digits but not capped, so 6000000 gives "100:00".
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
        // Taking the first two digits truncates instead of rounding: 65999 shows as "01:05".
        return min + ":" + sec.trim().substring(0, 2);
    }


    /**
     * Plain String events arrive on the main thread; any string other than the three cases is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(String s) {
        switch (s) {
            case "stopLocalMediaPlayer":
                playAudioOrVideo.stopMediaPlayer();
                break;
            // Full teardown: stop, release and shutDown, then remove every pending callback and
            // message from the player's handler, since a null token matches all of them.
            case "clear":
                playAudioOrVideo.stopMediaPlayer();
                playAudioOrVideo.releaseMediaPlayer();
                playAudioOrVideo.shutDown();
                playAudioOrVideo.getHandler().removeCallbacksAndMessages(null);
                break;
            case "notify":
                // Redraws every row from the current list without querying MediaStore again.
                localMusicOrderAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

    }


    @Override
    public void onItemClick(View v, int pos) {

    }

    @Override
    public void onRequestData(int requestCode, String... params) {

    }

}
