/*
 * A screen where the user sets where a fixed-length clip starts in a local video, and whether its
 * sound is muted. The launcher passes the slot length in seconds and the path. When the video is
 * prepared, the seek bar's range becomes the playable span in milliseconds. Moving the bar updates
 * startTime and the label, and when the user drags it, it also seeks the video. Confirming returns
 * the path, the mute flag and the start in seconds.
 */
package com.welvato.diy.ve.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.welvato.diy.R;
import com.welvato.diy.view.BaseActivity;

import java.util.Locale;

/**
 * Picks the part of a video that fills a video slot of the template (width x height pixels): the slot's
 * length is fixed, the user chooses where it starts and whether the video's own sound is kept. Answers "path", "mute" and "start_time"
 * (seconds).
 */
public class VideoClipActivity extends BaseActivity implements View.OnClickListener {
    private static final String KEY_DURATION = "duration";
    private static final String KEY_PATH = "path";

    private VideoView videoView;
    private SeekBar seekBar;
    private CheckBox checkBoxMute;
    private TextView textViewStart;
    private String path;
    private int duration;
    private float startTime;

    /**
     * Only duration and path go into the intent. width and height are accepted but not passed on.
     */
    public static void start(Activity activity, int width, int height, int duration, String path, int requestCode) {
        Intent intent = new Intent(activity, VideoClipActivity.class);
        intent.putExtra(KEY_DURATION, duration);
        intent.putExtra(KEY_PATH, path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_video_clip);
    }

    @Override
    protected void obtainData() {
        videoView = findViewById(R.id.videoView_clip);
        seekBar = findViewById(R.id.seekBar_clip);
        checkBoxMute = findViewById(R.id.checkBox_mute_clip);
        textViewStart = findViewById(R.id.textView_start_clip);
        path = getIntent().getStringExtra(KEY_PATH);
        // A missing extra gives a duration of 0, and then the whole video length becomes the seek
        // range.
        duration = getIntent().getIntExtra(KEY_DURATION, 0);
        // This runs before any seek bar event, so the label first shows a start of 0.0 seconds.
        showStart();
        videoView.setVideoPath(path);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // the slot's length must fit after the start, so the start can move over the rest only
                int free = mp.getDuration() - duration * 1000;
                // Both sides are in milliseconds. For example, a 15 s video and a 5 s slot give a
                // maximum of 10000. A video shorter than the slot is clamped to 0, which leaves
                // the start fixed at 0.
                seekBar.setMax(Math.max(0, free));
                videoView.start();
            }
        });
    }

    private void showStart() {
        textViewStart.setText(String.format(Locale.CHINA, "从 %.1f 秒开始，截取 %d 秒", startTime, duration));
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.imageView_back_clip).setOnClickListener(this);
        findViewById(R.id.textView_ok_clip).setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress is in milliseconds, and startTime keeps seconds. For example, progress
                // 2500 gives 2.5.
                startTime = progress / 1000f;
                showStart();
                if (fromUser) {
                    // Only user drags seek the player, so progress changes made from code don't
                    // move playback.
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back_clip:
                finish();
                break;
            case R.id.textView_ok_clip:
                Intent data = new Intent();
                data.putExtra("path", path);
                data.putExtra("mute", checkBoxMute.isChecked());
                // start_time goes out as a float of seconds. It stays 0 if the bar never moved.
                data.putExtra("start_time", startTime);
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops when the screen leaves the foreground. It does not resume on its own.
        videoView.pause();
    }
}
