package com.welvato.diy.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.FileNameGenerator;
import com.welvato.diy.view.App;

/**
 * Plays a music preview with one MediaPlayer, optionally only the part between a start point
 * (seekMediaPlayer) and an end point (setEndPoint), which then plays in a loop.
 */
public class PlayAudioOrVideo {

    // How often the end point is checked, in milliseconds.
    private static final int CHECK_INTERVAL = 200;

    private Context context;
    private volatile MediaPlayer mediaPlayer;
    private volatile boolean prepared;
    private int startTime;
    private int endPoint = -1;
    private boolean checking;
    private boolean shutDown;
    private Handler handler = new Handler(Looper.getMainLooper());
    private HttpProxyCacheServer proxyServer;

    private final Runnable checkEndPoint = new Runnable() {
        @Override
        public void run() {
            MediaPlayer player = mediaPlayer;
            try {
                if (shutDown || player == null || !prepared || !player.isPlaying()) {
                    checking = false;
                    return;
                }
                if (endPoint > 0 && player.getCurrentPosition() >= endPoint) {
                    player.seekTo(startTime);
                }
            } catch (IllegalStateException e) {
                checking = false;
                return;
            }
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    public PlayAudioOrVideo(Context context) {
        this.context = context;
        mediaPlayer = new MediaPlayer();
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Back to a player with no source, start point 0 and no end point.
     */
    public synchronized void resetMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        prepared = false;
        startTime = 0;
        endPoint = -1;
    }

    /**
     * Loads a file path or URL and prepares it; playback starts with startMediaPlayer or
     * seekMediaPlayer. A source that cannot be loaded is only logged.
     */
    public synchronized void setDataSourceMediaPlay(String path) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.reset();
            prepared = false;
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            prepared = true;
        } catch (Exception e) {
            Log.i("PlayAudioOrVideo", "cannot play " + path + ": " + e);
        }
    }

    /**
     * As setDataSourceMediaPlay, through the video cache, where the track is kept as fileName.
     */
    public synchronized void setDataSourceHttpProxy(String url, final String fileName) {
        HttpProxyCacheServer oldServer = proxyServer;
        proxyServer = App.getBuilder(context).fileNameGenerator(new FileNameGenerator() {
            @Override
            public String generate(String url) {
                return fileName;
            }
        }).build();
        String proxyUrl = proxyServer.getProxyUrl(url);
        setDataSourceMediaPlay(proxyUrl);
        if (oldServer != null) {
            oldServer.shutdown();
        }
    }

    public synchronized void startMediaPlayer() {
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            startChecking();
        }
    }

    /**
     * Plays from millisecond; this is also the start point that the end point loops back to.
     */
    public synchronized void seekMediaPlayer(int millisecond) {
        startTime = millisecond;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(millisecond);
            startMediaPlayer();
        }
    }

    /**
     * Playback goes back to the start point on reaching millisecond.
     */
    public void setEndPoint(int millisecond) {
        endPoint = millisecond;
    }

    public int getStartTime() {
        return startTime;
    }

    public boolean isPlaying() {
        MediaPlayer player = mediaPlayer;
        try {
            return player != null && prepared && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Stops playback; a new source must be set before playing again.
     */
    public synchronized void stopMediaPlayer() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.stop();
            prepared = false;
        }
    }

    public synchronized void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
        if (proxyServer != null) {
            proxyServer.shutdown();
            proxyServer = null;
        }
    }

    /**
     * Ends the end-point checks for good.
     */
    public void shutDown() {
        shutDown = true;
        handler.removeCallbacks(checkEndPoint);
    }

    private void startChecking() {
        if (!checking && !shutDown) {
            checking = true;
            handler.postDelayed(checkEndPoint, CHECK_INTERVAL);
        }
    }
}
