/*
 * Shows a list of music tracks in which at most one row at a time is expanded into a preview with
 * a trim seek bar and a "use" button. Tapping a row's play area either collapses the expanded row
 * and stops the shared player, or opens the tapped row and, on the executor, loads its URL, seeks
 * to the bar's start and caps playback at start plus MUSIC_DURATION seconds. Dragging the bar
 * re-seeks the player and stores the range and line coordinates, so that a rebound expanded row
 * can redraw them. Pressing "use" highlights that row and posts a Bundle with the name, URL and
 * player start time through EventBus. The shared state is currentPosition, usePosition and the
 * pre* view references, which are reset or re-pointed on every tap and bind.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.app.CommonConstants;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.MusicBean;
import com.welvato.diy.utils.PlayAudioOrVideo;
import com.welvato.diy.utils.views.CustomSeekBar;

import java.util.List;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;

public class MusicOrderAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Together with currentPosition this decides whether a tap collapses or opens a row; null
     * means no row is expanded.
     */
    private Button preButton = null;//上一个被点击的按钮
    private LinearLayout preLinearLayout = null;
    private ImageView preImageView = null;
    private Button preButtonUse = null;//上一个被点击的"使用"按钮
    /**
     * Index of the row whose "use" button was pressed, or -1 if there is none; onBindViewHolder
     * paints only this row grey.
     */
    private int usePosition = -1;
    private LayoutInflater layoutInflater;
    private List<MusicBean.ListBean> listBeans;
    private OnItemClickListener onItemClickListener;
    /**
     * The field is static, so each constructor call replaces the player for every instance of this
     * adapter.
     */
    public static PlayAudioOrVideo playAudioOrVideo;
    /**
     * Index of the expanded, playing row, or -1 when no row is expanded.
     */
    private int currentPosition = -1;
    /**
     * Range in seconds from the last drag; startPosition is reset to 0 whenever a new row opens.
     */
    private float startPosition, endPosition;
    private ExecutorService executorSingleThread;//线程池
    /**
     * lsx of -1 means the bar has not been dragged since the current row opened, so a rebind draws
     * a default bar instead of restoring the lines.
     */
    private float lsx = -1, lsy = 0, lex, ley;//记录截取范围

    public MusicOrderAdapter(Context context, List<MusicBean.ListBean> listBeans,
                             PlayAudioOrVideo mPlayAudioOrVideo, ExecutorService executorService) {
        this.context = context;
        this.listBeans = listBeans;
        layoutInflater = LayoutInflater.from(context);
        playAudioOrVideo = mPlayAudioOrVideo;
        this.executorSingleThread = executorService;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.adapter_music_online, parent, false);
        return new MusicHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MusicHolder musicHolder = (MusicHolder) holder;
        // The tag is read back further down this method and compared with currentPosition to
        // choose the expanded or collapsed layout.
        musicHolder.itemView.setTag(position);
        musicHolder.textView_name.setText(listBeans.get(position).getFilename());
        // Rows are recycled, so both branches set the colours; otherwise a reused view could keep
        // the grey of another row. preButtonUse follows whichever holder currently shows
        // usePosition.
        if (position == usePosition) {
            musicHolder.button_use.setBackgroundColor(Color.rgb(194, 194, 194));
            musicHolder.button_use.setTextColor(Color.WHITE);
            preButtonUse = musicHolder.button_use;
        } else {
            musicHolder.button_use.setTextColor(Color.BLACK);
            musicHolder.button_use.setBackgroundColor(Color.rgb(255, 221, 0));
        }
        musicHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state-change Bundle is posted before the item click listener runs;
                // onItemClickListener must have been set or this tap throws a
                // NullPointerException.
                sendMsgToChangeH5VideoMusicActivity();
                onItemClickListener.onItemClick(v, position);
                // The previously expanded row is hidden first, so at most one row stays open
                // whichever branch follows.
                if (preButton != null) {
                    preButton.setVisibility(View.GONE);
                }
                if (preLinearLayout != null) {//初始化
                    preLinearLayout.setVisibility(View.GONE);
                }
                // A second tap on the already expanded row collapses it. Nulling every pre* field
                // and setting currentPosition to -1 makes the next tap take the opening branch.
                if (preButton != null && currentPosition == position) {
                    //将按钮和滑动布局消失
                    musicHolder.button_use.setVisibility(View.GONE);
                    musicHolder.linearLayout.setVisibility(View.GONE);
                    musicHolder.imageView_play.setImageResource(R.mipmap.video_music3x);

                    playAudioOrVideo.stopMediaPlayer();//停止播放;
                    preButton = null;
                    preLinearLayout = null;
                    preImageView = null;
                    currentPosition = -1;

                } else {
                    //将按钮和滑动布局出现
                    musicHolder.button_use.setVisibility(View.VISIBLE);
                    musicHolder.linearLayout.setVisibility(View.VISIBLE);
                    musicHolder.imageView_play.setImageResource(R.mipmap.video_music_play3x);
                    // Puts the previous row's icon back to the idle image before this row takes
                    // over the pre* references.
                    if (preImageView != null) {
                        preImageView.setImageResource(R.mipmap.video_music3x);
                    }

                    preLinearLayout = musicHolder.linearLayout;
                    preButton = musicHolder.button_use;
                    preImageView = musicHolder.imageView_play;
                    currentPosition = position;
                    // Drops the previous row's trim, so a rebind of this row draws a fresh bar and
                    // recomputes the end point from 0.
                    lsx = -1;
                    startPosition = 0;
                    // Loading the source and seeking run on the executor, off the UI thread; the
                    // views have already switched to the playing state by then.
                    executorSingleThread.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                playAudioOrVideo.setDataSourceHttpProxy(listBeans.get(position).getUrl(),listBeans.get(position).getFilename());
                                // The bar's start is in seconds: a start of 5 seeks to 5000 ms and
                                // sets the end to 5000 + MUSIC_DURATION * 1000 ms.
                                playAudioOrVideo.seekMediaPlayer((int) (musicHolder.customSeekBar.getStartPoint() * 1000));
                                playAudioOrVideo.setEndPoint((int) (musicHolder.customSeekBar.getStartPoint() * 1000) +
                                        CommonConstants.MUSIC_DURATION * 1000);//单位是豪秒
                            } catch (Exception e) {
                                // A failure is only logged by exception class; the row stays
                                // expanded with the playing icon.
                                Log.i("KFC", "错误:" + e.getClass().getName());
                            }

                        }
                    });


                }


            }
        });
        //为当前选择的音乐开始播放
        if ((int) musicHolder.itemView.getTag() == currentPosition) {//当开始播放的时候
            //将按钮和滑动布局出现
            musicHolder.button_use.setVisibility(View.VISIBLE);
            musicHolder.linearLayout.setVisibility(View.VISIBLE);
            musicHolder.imageView_play.setImageResource(R.mipmap.video_music_play3x);

            // A rebind may hand the expanded row a different holder, so the pre* references are
            // re-pointed to it; later taps then hide the views that are actually on screen.
            preLinearLayout = musicHolder.linearLayout;
            preButton = musicHolder.button_use;
            preImageView = musicHolder.imageView_play;
            // The end point is recomputed from the last dragged start: a startPosition of 2.5
            // gives 2500 + MUSIC_DURATION * 1000 ms.
            playAudioOrVideo.setEndPoint((int) (startPosition * 1000 +
                    CommonConstants.MUSIC_DURATION * 1000));//单位是豪秒

            // After a drag the saved line coordinates are restored with setInit(true); otherwise
            // the bar is reset to its default range.
            if (lsx != -1) {
                musicHolder.customSeekBar.setInit(true);
                musicHolder.customSeekBar.setLine1Position(lsx, lsy, lex, ley);
                musicHolder.customSeekBar.invalidate();
            } else {
                initCustomSeekBar(musicHolder.customSeekBar, listBeans.get(position).getDuration());
            }


        } else {//当不播放的时候，初始化数据和样式
            //将按钮和滑动布局消失
            musicHolder.button_use.setVisibility(View.GONE);
            musicHolder.linearLayout.setVisibility(View.GONE);
            musicHolder.imageView_play.setImageResource(R.mipmap.video_music3x);
            // Collapsed rows always get a fresh bar, because a recycled view may still hold
            // another track's range.
            initCustomSeekBar(musicHolder.customSeekBar, listBeans.get(position).getDuration());
        }

        musicHolder.customSeekBar.setDragListener(new CustomSeekBar.DragListener() {
            @Override
            public void onDragListener(float start, float end, float lsx, float lsy, float lex, float ley) {
                // Seconds become milliseconds before the cast: a start of 12.7 s seeks to 12700 ms.
                playAudioOrVideo.seekMediaPlayer((int) (start * 1000));
                playAudioOrVideo.setEndPoint((int) (end * 1000));
                // These are stored so that a later rebind of the expanded row can recompute the
                // end point.
                startPosition = start;
                endPosition = end;

                // The parameters share the fields' names, so the fields are reached through
                // MusicOrderAdapter.this.
                MusicOrderAdapter.this.lsx = lsx;
                MusicOrderAdapter.this.lsy = lsy;
                MusicOrderAdapter.this.lex = lex;
                MusicOrderAdapter.this.ley = ley;

            }
        });
        musicHolder.button_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one "use" button stays grey: the previous one goes back to black on yellow
                // before this one is marked.
                if (preButtonUse != null) {
                    preButtonUse.setTextColor(Color.BLACK);
                    preButtonUse.setBackgroundColor(Color.rgb(255, 221, 0));
                }
                musicHolder.button_use.setBackgroundColor(Color.rgb(194, 194, 194));
                musicHolder.button_use.setTextColor(Color.WHITE);

                preButtonUse = musicHolder.button_use;
                usePosition = position;

                Bundle bundle = new Bundle();
                bundle.putString("type", "music_data");
                bundle.putString("name", listBeans.get(position).getFilename());
                // The start point is read from the player, not from startPosition.
                bundle.putInt("startPoint", playAudioOrVideo.getStartTime());
                bundle.putString("url", listBeans.get(position).getUrl());
                EventBus.getDefault().post(bundle);

            }
        });

    }

    /**
     * Posts a Bundle typed "changeDefaultState" on the default EventBus; it runs on every row tap,
     * whether the row opens or collapses.
     */
    private void sendMsgToChangeH5VideoMusicActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "changeDefaultState");
        EventBus.getDefault().post(bundle);
    }




    /**
     * Resets the bar so that it draws its default state: the maximum is the track duration and the
     * range is 0 to MUSIC_DURATION.
     */
    private void initCustomSeekBar(CustomSeekBar customSeekBar, int duration) {
        customSeekBar.setInit(false);
        customSeekBar.setMaxProgress(duration);
        customSeekBar.setStartPoint(0);
        customSeekBar.setEndPoint(CommonConstants.MUSIC_DURATION);
        customSeekBar.invalidate();
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MusicHolder extends RecyclerView.ViewHolder {
        TextView textView_name;//音乐名称
        Button button_use;
        CustomSeekBar customSeekBar;
        ImageView imageView_play;
        RelativeLayout relativeLayout;//点击播放区域
        LinearLayout linearLayout;
        View itemView;


        public MusicHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imageView_play = (ImageView) itemView.findViewById(R.id.imageView_play_adapter);
            button_use = (Button) itemView.findViewById(R.id.button_user_adapter);
            customSeekBar = (CustomSeekBar) itemView.findViewById(R.id.customSeekBar_music_adapter);
            textView_name = (TextView) itemView.findViewById(R.id.textView_music_title_adapter);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.contentLayout);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout_cut);

        }
    }

}
