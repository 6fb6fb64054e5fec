/*
 * Extends the JZVideo standard player so that a looping background track, held in its own
 * MediaPlayer, follows the video's state. initPlayAudio replaces any earlier track and prepares
 * the new one asynchronously. The track starts when both it is prepared and the video is playing,
 * whichever happens later. The state overrides pause it on pause and error, and pause and rewind
 * it on completion and on the return to normal. releaseMusicPlay frees it.
 */
package com.welvato.diy.view.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * 视频播放器：在视频之外同步播放一条背景音乐，随视频播放、暂停、结束而播放、暂停、回到开头。
 */
public class JiaoZiPlayer extends JZVideoPlayerStandard {

    private MediaPlayer musicPlayer;
    /**
     * Set only in onPrepared and cleared on release, so a track still preparing is never started,
     * paused or rewound.
     */
    private boolean musicPrepared;

    public JiaoZiPlayer(Context context) {
        super(context);
    }

    public JiaoZiPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The full-screen button is shown only where a caller asks for it.
        fullscreenButton.setVisibility(View.GONE);
    }

    public void setFullScreenVisible(boolean visible) {
        fullscreenButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Prepares the music at this URL, looping; it starts as soon as both it and the video play.
     */
    public void initPlayAudio(String url) {
        // Releasing first keeps at most one music player alive.
        releaseMusicPlay();
        musicPlayer = new MediaPlayer();
        musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        musicPlayer.setLooping(true);
        musicPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                musicPrepared = true;
                if (currentState == CURRENT_STATE_PLAYING) {
                    mp.start();
                }
            }
        });
        try {
            musicPlayer.setDataSource(url);
            // Preparing asynchronously keeps the caller's thread free; a bad URL or data source
            // lands in the catch, which logs it and leaves no player.
            musicPlayer.prepareAsync();
        } catch (Exception e) {
            Log.i("JiaoZiPlayer", "music:" + e.getMessage());
            releaseMusicPlay();
        }
    }

    /**
     * Stops the music and frees its player; the video is left alone.
     */
    public void releaseMusicPlay() {
        if (musicPlayer != null) {
            try {
                musicPlayer.stop();
            } catch (IllegalStateException ignored) {
                // Not prepared yet: nothing is playing.
            }
            musicPlayer.release();
            musicPlayer = null;
        }
        musicPrepared = false;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // The isPlaying check makes repeated playing states a no-op; start after a pause resumes
        // where the track stopped.
        if (musicPlayer != null && musicPrepared && !musicPlayer.isPlaying()) {
            musicPlayer.start();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        pauseMusic(false);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        pauseMusic(true);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        pauseMusic(false);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        pauseMusic(true);
    }

    private void pauseMusic(boolean rewind) {
        if (musicPlayer != null && musicPrepared) {
            if (musicPlayer.isPlaying()) {
                musicPlayer.pause();
            }
            if (rewind) {
                musicPlayer.seekTo(0);
            }
        }
    }
}
