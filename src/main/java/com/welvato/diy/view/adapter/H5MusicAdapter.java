/*
 * Lists music tracks by name, each with an add button and a play button, and plays the chosen
 * track through a PlayAudioOrVideo on the supplied ExecutorService. Names come from list and URLs
 * from musicUrlLists at the same index, so the two lists must line up. Playback starts only after
 * setClickPlay is called with a position and that row is bound; the bind then starts, switches or
 * stops the player. Add taps send the name, URL and position through CallBackValue, and
 * setClickTemp marks the added row. The Context must be an Activity, because the stop path posts
 * to its UI thread.
 */
package com.welvato.diy.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.utils.PlayAudioOrVideo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class H5MusicAdapter extends RecyclerView.Adapter {
    private List<String> list = new ArrayList<>();
    private List<String> musicUrlLists = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * currentPos is the last tapped play position, and prePos is the position whose track the
     * executor last started. Both, like clickPlay, are read and written from the UI thread and
     * from the executor.
     */
    private int currentPos = -1, prePos = -1;
    private OnItemClickListener onItemClickListener;
    private CallBackValue callBackValue;
    /**
     * Position drawn with the checkmark instead of the plus icon; -1 means none.
     */
    private int clickTemp = -1;
    /**
     * Position drawn with the playing icon and handed to the player; -1 means none.
     */
    private int clickPlay = -1;
    /**
     * False means a playback request from setClickPlay is still pending. The first bind of the
     * clickPlay row handles it and sets this to true, so later binds only redraw icons.
     * setClickTemp also sets it to true, so rebinding after an add does not restart playback.
     */
    private boolean isUse;
    private ImageView currentImgBtn;
    private ImageView preImgBtn;
    //多线程
    private ExecutorService executorSingleThread;
    private PlayAudioOrVideo playAudioOrVideo;

    public H5MusicAdapter(Context context, List<String> list, ExecutorService executorService) {
        this.context = context;
        this.list = list;
        this.executorSingleThread = executorService;
        layoutInflater = LayoutInflater.from(context);
        playAudioOrVideo = new PlayAudioOrVideo(context);
    }

    public void setMusicUrlLists(List<String> musicUrlLists) {
        this.musicUrlLists = musicUrlLists;
    }

    public void setClickPlay(int clickPlay) {
        this.clickPlay = clickPlay;
        this.isUse = false;
    }

    public void setClickTemp(int clickTemp) {
        this.clickTemp = clickTemp;
        this.isUse = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.adapter_music_online, parent, false);
        MusicHolder musicHolder = new MusicHolder(view);
        return musicHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        final int pos = i;
        final String name = list.get(pos);

        final MusicHolder musicHolder = (MusicHolder) holder;
        musicHolder.textView_name.setText(name);

        musicHolder.imageView_add_adapter.setVisibility(View.VISIBLE);

        musicHolder.imageView_add_adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBackValue != null) {
                    callBackValue.sendMessageValue(name, musicUrlLists.get(pos), pos);
                }
            }
        });
        musicHolder.imageView_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // currentPos is set before notifying, so the executor can tell a second tap on
                    // the playing row from a tap on another row.
                    currentPos = pos;
                    onItemClickListener.onItemPlayClick(v, pos);
                }
                if (callBackValue != null) {
                    // stopMusicPlayActivity is sent on every play tap, even when no play listener
                    // is set.
                    callBackValue.stopMusicPlayActivity();
                }
            }
        });

        if (clickTemp == pos) {
            musicHolder.imageView_add_adapter.setBackgroundResource(R.mipmap.duihao);
        } else {
            musicHolder.imageView_add_adapter.setBackgroundResource(R.mipmap.jiahao);
        }

        if (!isUse) {
            if (clickPlay == pos) {
                musicHolder.imageView_play.setImageResource(R.mipmap.video_music_play3x);
                isUse = true;
                executorSingleThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        // If nothing is playing, the player loads and starts this row's URL. If a
                        // track is playing and prePos equals currentPos, the same row was tapped
                        // again, so playback stops and clickPlay is cleared. Otherwise the player
                        // switches to this row. Example: after row 2 starts, prePos is 2; tapping
                        // row 2 again stops it, while tapping row 4 switches and sets prePos to 4.
                        if (!playAudioOrVideo.isPlaying()) {
                            playAudioOrVideo.resetMediaPlayer();
                            playAudioOrVideo.setDataSourceMediaPlay(musicUrlLists.get(pos));
                            playAudioOrVideo.startMediaPlayer();
                            prePos = pos;
                        } else {
                            if (prePos == currentPos) {
                                clickPlay = -1;
                                playAudioOrVideo.stopMediaPlayer();
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // By the time this runs, the holder may have been bound to
                                        // another row, so the icon is reset only if it still shows
                                        // pos.
                                        if (musicHolder.getAdapterPosition() == pos) {
                                            musicHolder.imageView_play.setImageResource(R.mipmap.video_music3x);
                                        }
                                    }
                                });
                            } else {
                                playAudioOrVideo.resetMediaPlayer();
                                playAudioOrVideo.setDataSourceMediaPlay(musicUrlLists.get(pos));
                                playAudioOrVideo.startMediaPlayer();
                                prePos = pos;
                            }
                        }
                    }
                });
            } else {
                // Every row other than clickPlay shows the idle icon.
                musicHolder.imageView_play.setImageResource(R.mipmap.video_music3x);
            }
        } else {
            if (clickPlay == pos) {
                musicHolder.imageView_play.setImageResource(R.mipmap.video_music_play3x);
            } else {
                musicHolder.imageView_play.setImageResource(R.mipmap.video_music3x);
            }
        }


    }

    /**
     * 停止播放并释放MediaPlay
     */
    public void stopPlayMusic() {
        if (playAudioOrVideo != null) {
            playAudioOrVideo.stopMediaPlayer();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class MusicHolder extends RecyclerView.ViewHolder {
        ImageView imageView_play;
        ImageView imageView_add_adapter;
        TextView textView_name;

        MusicHolder(View itemView) {
            super(itemView);
            imageView_play = (ImageView) itemView.findViewById(R.id.imageView_play_adapter);
            imageView_add_adapter = (ImageView) itemView.findViewById(R.id.imageView_add_adapter);
            textView_name = (TextView) itemView.findViewById(R.id.textView_music_title_adapter);
        }
    }

    //点击接口
    public interface OnItemClickListener {
        /**
         * 列表点击播放
         */
        void onItemPlayClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Host callbacks for the add button and for play taps.
     */
    public interface CallBackValue {
        /**
         * 版块传回的值
         */
        void sendMessageValue(String mName, String mUrl, int postion);

        void stopMusicPlayActivity();
    }

    /**
     * 设置传值监听
     */
    public void setCallBackValue(CallBackValue callBackValue) {
        this.callBackValue = callBackValue;
    }
}
