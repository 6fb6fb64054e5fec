// Stand-in for the video engine's UI kit (com.quaveren.sxve.ui, not served): an image or video slot of the
// template. It keeps the file that fills the slot and a preview picture of it (the image, or the video's frame at
// its start time); "duration" in the asset's ui object is the slot's length in frames.
package com.quaveren.sxve.ui.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;

import com.quaveren.sxve.ui.AssetDelegate;
import com.quaveren.sxve.ui.util.Size;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaUiModel1 extends MediaUiModel {
    private final int mDuration;
    private String mPath;
    private boolean mVideo;
    private boolean mMute;
    private float mStartTime;
    private Bitmap mPreview;

    MediaUiModel1(String path, JSONObject uiJs, Bitmap bitmap, AssetDelegate delegate, Size size) throws JSONException {
        super(path, uiJs, delegate, size);
        mDuration = uiJs.optInt("duration");
        mPreview = bitmap;
    }

    /**
     * How many times smaller than the slot the preview is kept.
     */
    int previewReduction() {
        return 1;
    }

    @Override
    public void setVideoPath(String videoPath, boolean isCover, float coverTime) {
        mPath = videoPath;
        mVideo = true;
        mMute = isCover;
        mStartTime = coverTime;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            mPreview = retriever.getFrameAtTime((long) (coverTime * 1000000L), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            mPreview = null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        notifyChanged();
    }

    @Override
    public void setImageAsset(String path) {
        mPath = path;
        mVideo = false;
        mMute = false;
        mStartTime = 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        int maxWidth = Math.max(1, size.getWidth() / previewReduction());
        int maxHeight = Math.max(1, size.getHeight() / previewReduction());
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            mPreview = bitmap;
        }
        notifyChanged();
    }

    @Override
    public int getDuration() {
        return mDuration;
    }

    public String getPath() {
        return mPath;
    }

    public boolean isVideo() {
        return mVideo;
    }

    public boolean isMute() {
        return mMute;
    }

    public float getStartTime() {
        return mStartTime;
    }

    @Override
    public void draw(Canvas canvas, RectF dst) {
        drawCenterCrop(canvas, mPreview, dst);
    }

    @Override
    public void onClick() {
        delegate.pickMedia(this);
    }
}
