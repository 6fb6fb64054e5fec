/*
 * Plays a video in a loop over one stretch, lets the user move that stretch with a seek bar, and
 * copies it into a new mp4 off the main thread. obtainData reads the extras, measures the video
 * and limits the stretch length to it, then builds the VideoView and SeekBar in code. Playback
 * begins in onPrepared; after that, playStretch runs again each time a drag ends. The
 * ValueAnimator sets the pace: each time it repeats, the video seeks back to the start. Tapping 完成
 * runs trim on a single-thread executor, and trim reports back through cropProgress and cropVideo,
 * which post to the UI thread. startMs, clipMs and mute are read on the worker thread, and outPath
 * is written on the main thread before the work is queued.
 */
package com.welvato.diy.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.LoadingDailog;
import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnCropVideoListen;
import com.welvato.diy.utils.ExecutorsUtils;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.widget.video.CustomFrameLayout;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Cuts a video for a template slot. Extras: "path", "duration" (the slot's seconds, as text), "width"
 * and "height" (the slot's size). The video plays above; the bar below picks where the slot's stretch
 * starts and the marker runs along it while that stretch plays; the sound can be turned off. "完成"
 * copies the stretch (without its sound when muted) into App.cropVideoDir and returns the file as
 * "path" with result code 10.
 */
public class CropVideoActivity extends BaseActivity implements View.OnClickListener, OnCropVideoListen {

    @BindView(R.id.customFrameLayout)
    CustomFrameLayout customFrameLayout;
    @BindView(R.id.video_shoot_tip)
    TextView mTvShootTip;
    @BindView(R.id.video_thumb_listview)
    RecyclerView mRecyclerView;
    @BindView(R.id.positionIcon)
    ImageView mIvPosition;
    @BindView(R.id.id_seekBarLayout)
    LinearLayout seekBarLayout;
    @BindView(R.id.layout_surface_view)
    RelativeLayout mRlVideo;
    @BindView(R.id.ll_trim_container)
    LinearLayout mLlTrimContainer;
    @BindView(R.id.textView_back)
    TextView textView_back;
    @BindView(R.id.textView_complete)
    TextView textView_complete;
    @BindView(R.id.imageView_voice)
    ImageView imageView_voice;
    @BindView(R.id.textView_customCrop)
    TextView textView_customCrop;
    @BindView(R.id.imageView_crop)
    ImageView imageView_crop;

    private String path;
    /**
     * Length of the stretch in ms; once obtainData has run it never exceeds the measured video
     * length.
     */
    private int clipMs;
    /**
     * Start of the stretch in ms, taken from the seek bar, so it stays within 0..videoMs - clipMs.
     */
    private int startMs;
    private boolean mute;
    private VideoView videoView;
    private MediaPlayer player;
    private ValueAnimator animator;
    private LoadingDailog loadingDailog;
    private String outPath;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_crop_video);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        Bundle bundle = getIntent().getExtras();
        path = bundle.getString("path");
        // Returns 0 when the length can't be read, which also makes clipMs 0 through the check
        // below.
        int videoMs = videoDuration(path);
        // The extra holds seconds as text, for example "2.5" becomes 2500 ms; a missing extra
        // gives 0, and both 0 and anything longer than the video are replaced by the whole video's
        // length (for example "20" on a 12000 ms video gives 12000).
        clipMs = (int) (Float.parseFloat(bundle.getString("duration", "0")) * 1000);
        if (clipMs <= 0 || clipMs > videoMs) {
            clipMs = videoMs;
        }
        // Integer division rounds the tip down, so a 2500 ms stretch is shown as 2 seconds.
        mTvShootTip.setText("拖动选择" + clipMs / 1000 + "秒的片段");
        // Only the length is cut here; the picture keeps its own size.
        textView_customCrop.setVisibility(View.GONE);
        imageView_crop.setVisibility(View.GONE);

        videoView = new VideoView(this);
        customFrameLayout.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The player is kept so that later mute toggles reach it; before this point
                // setVolume only changes the icon.
                player = mp;
                setVolume();
                playStretch();
            }
        });
        videoView.setVideoPath(path);

        SeekBar seekBar = new SeekBar(this);
        // The bar's range is the start positions that leave room for the whole stretch: a 12000 ms
        // video with a 5000 ms stretch gives 0..7000, and a stretch covering the whole video gives
        // 0, so the bar cannot move.
        seekBar.setMax(Math.max(0, videoMs - clipMs));
        seekBarLayout.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change updates startMs, including programmatic ones, but playback restarts
                // only when the drag ends.
                startMs = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                playStretch();
            }
        });
    }

    /**
     * Reads the container's duration metadata in ms; a missing value or a RuntimeException from
     * the retriever yields 0, and the retriever is released in every case.
     */
    private static int videoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Plays the chosen stretch over and over, the marker crossing the bar once a round.
     */
    private void playStretch() {
        // Seeks first so playback begins at the chosen start, then restarts the marker animation
        // from the left edge.
        videoView.seekTo(startMs);
        videoView.start();
        if (animator != null) {
            animator.cancel();
        }
        // The travel distance is the container width minus the icon width, so the icon's right
        // edge stops at the container's end; it is clamped to 0 in case the views have not been
        // laid out yet.
        int width = Math.max(0, mLlTrimContainer.getWidth() - mIvPosition.getWidth());
        animator = ValueAnimator.ofInt(0, width);
        // One pass of the animator takes clipMs, so one crossing of the bar matches one
        // playthrough of the stretch; at least 1 ms is used so the duration is never 0.
        animator.setDuration(Math.max(clipMs, 1));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new PositionUpdateListener(this, (FrameLayout.LayoutParams) mIvPosition.getLayoutParams()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // Playback loops because of this seek on every repeat, not because the video ends;
                // the latest startMs is read each time.
                videoView.seekTo(startMs);
            }
        });
        animator.start();
    }

    private void setVolume() {
        if (player != null) {
            // Both channels are set to 0 when muted and to 1 otherwise.
            player.setVolume(mute ? 0 : 1, mute ? 0 : 1);
        }
        imageView_voice.setImageResource(mute ? R.mipmap.video_music3x : R.mipmap.video_music_play3x);
    }

    @Override
    protected void initEvent() {
        textView_back.setOnClickListener(this);
        textView_complete.setOnClickListener(this);
        imageView_voice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView_back:
                finish();
                break;
            case R.id.imageView_voice:
                // The same flag decides in trim whether the audio tracks are copied, so the state
                // when 完成 is tapped is the one that counts.
                mute = !mute;
                setVolume();
                break;
            case R.id.textView_complete:
                videoView.pause();
                loadingDailog = showLoadingDialog2();
                // The result of mkdirs is ignored; if the folder already exists the crop still
                // goes ahead.
                new File(App.cropVideoDir).mkdirs();
                // The name is made of the directory string plus the current time in ms, so
                // cropVideoDir has to end with a path separator.
                outPath = App.cropVideoDir + System.currentTimeMillis() + ".mp4";
                ExecutorsUtils.getSingleExcutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Converts ms to µs for the extractor: startMs 3000 with clipMs 5000 gives
                        // 3,000,000 to 8,000,000 µs.
                        cropVideo(trim(path, outPath, startMs * 1000L, (startMs + clipMs) * 1000L));
                    }
                });
                break;
        }
    }

    /**
     * Copies the samples from startUs to endUs of the video track (and of the sound, unless muted)
     * into a new mp4, from the key frame before startUs.
     */
    private boolean trim(String src, String dst, long startUs, long endUs) {
        // Reads interleaved samples from the selected tracks, rewrites their times so the file
        // begins at 0, and stops at endUs.
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(src);
            muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Maps each extractor track index to its muxer track index; tracks that are not copied
            // keep -1.
            int[] tracks = new int[extractor.getTrackCount()];
            // The buffer starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE of the
            // selected tracks, so each sample fits in it.
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < tracks.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                tracks[i] = -1;
                // Video tracks are always kept and audio tracks only when not muted; tracks of any
                // other type are never selected.
                if (mime.startsWith("video/") || (!mute && mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    // MediaMuxer requires every track to be added before start is called, so this
                    // loop must finish first.
                    tracks[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            muxer.start();
            // The seek lands on the sync sample at or before startUs, so the output begins on a
            // key frame and can include a little time before the chosen start.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long firstUs = -1;
            // The loop ends when no sample is left (readSampleData returns -1) or at the first
            // sample of any track whose time is past endUs.
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() <= endUs) {
                long timeUs = extractor.getSampleTime();
                if (firstUs < 0) {
                    // The first sample copied sets the zero point for every track.
                    firstUs = timeUs;
                }
                info.offset = 0;
                // Times are shifted so the file starts at 0: with a key frame at 2.8 s, the sample
                // at 3.0 s is written at 200,000 µs. Samples timed before the first one are
                // clamped to 0.
                info.presentationTimeUs = Math.max(0, timeUs - firstUs);
                info.flags = extractor.getSampleFlags();
                // The extractor only returns samples from selected tracks, so the index used here
                // is never one of the -1 entries.
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                // The fraction is negative for samples before startUs; cropProgress clamps it.
                cropProgress((timeUs - startUs) / (float) (endUs - startUs));
                extractor.advance();
            }
            muxer.stop();
            return true;
        } catch (Exception e) {
            // Any exception, including an unreadable source, reports false to cropVideo.
            return false;
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }

    @Override
    public void cropProgress(final float value) {
        // This is called from the worker thread, so the text update is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The value is clamped to 0..1 and shown as a whole percent: 0.456 shows 45%.
                mTvShootTip.setText("正在裁剪 " + (int) (Math.min(1, Math.max(0, value)) * 100) + "%");
            }
        });
    }

    @Override
    public void cropVideo(final boolean b) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // loadingDailog was assigned before the work was queued, so it is set by the time
                // this runs.
                loadingDailog.dismiss();
                if (b) {
                    Intent intent = new Intent();
                    intent.putExtra("path", outPath);
                    // Result code 10 together with the "path" extra is what the caller receives.
                    setResult(10, intent);
                    finish();
                } else {
                    // On failure the screen stays open with the same stretch, so the user can try
                    // again.
                    ToastUtil.show("视频裁剪失败");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stopping the animator first keeps its repeat listener from seeking the video view after
        // playback has stopped.
        if (animator != null) {
            animator.cancel();
        }
        videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
    }
}
