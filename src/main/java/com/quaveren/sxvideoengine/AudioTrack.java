/*
 * Mirrors an audio track held by native code. The constructor creates the native track from a file
 * path and keeps its handle. Most setters clamp or check their value, store it in a field and pass
 * it to the matching native call, so getters read the fields without calling native code. Fade-in
 * and fade-out durations are kept only in Java fields, and release frees the native track, which
 * finalize also triggers.
 */
package com.quaveren.sxvideoengine;

public class AudioTrack {
    private String mTrackId;
    private float mInPoint;
    private float mDuration;
    private float mStartTime;
    private String mFilePath;
    private float mEndTime;
    private boolean mLoop;
    private float mVolume;
    private float mFadeInDuration;
    private float mFadeOutDuration;

    /**
     * Handle returned by nCreateAudioTrack; it is the first argument of every native setter and of
     * nDeleteAudioTrack.
     */
    long mNativeAudioTrack;

    public AudioTrack(String audioFile) {
        // A null path throws before any native track is created, so no handle exists for it.
        if (audioFile == null) {
            throw new IllegalArgumentException("audio file path is null");
        }

        this.mFilePath = audioFile;
        mNativeAudioTrack = nCreateAudioTrack(mFilePath);
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String path) {
        if (path == null) {
            // A null path is ignored silently: the field and the native track keep the previous
            // path.
            return;
        }
        mFilePath = path;

        nSetAudioTrackFilePath(this.mNativeAudioTrack, mFilePath);
    }

    /**
     * 获取音频文件的入点
     * 默认为0
     * 小于0为0
     *
     * @return 入点
     */
    public float getInPoint() {
        return mInPoint;
    }

    public void setInPoint(float inPoint) {
        // Negative in-points clamp to 0, so -1.5 is stored and sent to native code as 0.
        if (inPoint < 0) {
            inPoint = 0;
        }
        this.mInPoint = inPoint;
        nSetAudioTrackInPoint(mNativeAudioTrack, inPoint);
    }

    /**
     * 获取音频的时长
     *
     * @return 音频时长
     */
    public float getDuration() {
        return mDuration;
    }

    public void setDuration(float duration) {
        // Same clamp as the in-point: a duration of -2 becomes 0.
        if (duration < 0) {
            duration = 0;
        }
        this.mDuration = duration;
        nSetAudioTrackDuration(mNativeAudioTrack, duration);
    }

    /**
     * 获取音频轨道在目标合成上的开始时间
     *
     * @return 音频轨道在目标合成上的开始时间
     */
    public float getStartTime() {
        return mStartTime;
    }

    public void setStartTime(float startTime) {
        if (startTime < 0) {
            startTime = 0;
        }
        this.mStartTime = startTime;
        nSetAudioTrackStartTime(mNativeAudioTrack, mStartTime);
    }

    /**
     * 获取音频轨道在目标合成上的结束时间
     *
     * @return 音频轨道在目标合成上的结束时间
     */
    public float getEndTime() {
        return mEndTime;
    }

    public void setEndTime(float endTime) {
        // Unlike the start time, the end time is not clamped, so a negative value reaches native
        // code unchanged.
        this.mEndTime = endTime;
        nSetAudioTrackEndTime(mNativeAudioTrack, this.mEndTime);
    }

    /**
     * 是否循环播放
     *
     * @return true|false
     */
    public boolean isLoop() {
        return mLoop;
    }

    public void setLoop(boolean loop) {
        this.mLoop = loop;
        nSetAudioTrackLoop(mNativeAudioTrack, this.mLoop);
    }


    public float getVolume() {
        return mVolume;
    }

    public void setVolume(float mVolume) {
        // Clamps the volume to the range 0 to 1: 1.3 becomes 1.0 and -0.2 becomes 0.
        if (mVolume > 1.0f) {
            mVolume = 1.0f;
        }
        if (mVolume < 0) {
            mVolume = 0;
        }
        // The parameter shadows the field, so the qualified name is needed to store into the
        // field.
        AudioTrack.this.mVolume = mVolume;

        nSetAudioTrackVolume(mNativeAudioTrack, mVolume);
    }

    public float getFadeInDuration() {
        return mFadeInDuration;
    }

    public void setFadeInDuration(float fadeInDuration) {
        // No native call and no clamp here; the value lives only in this object.
        this.mFadeInDuration = fadeInDuration;
    }

    public float getFadeOutDuration() {
        return mFadeOutDuration;
    }

    public void setFadeOutDuration(float fadeOutDuration) {
        this.mFadeOutDuration = fadeOutDuration;
    }


    @Override
    protected void finalize() {
        // Frees the native track when the object is garbage collected; release can also be called
        // directly within the package.
        release();
    }

    void release() {
        nDeleteAudioTrack(mNativeAudioTrack);
    }

    private static native long nCreateAudioTrack(String audioTrackFilePath);

    private static native void nDeleteAudioTrack(long trackptr);

    private static native void nSetAudioTrackFilePath(long trackptr, String audioTrackFilePath);

    private static native void nSetAudioTrackInPoint(long trackptr, float audioTrackInPoint);

    private static native void nSetAudioTrackDuration(long trackptr, float audioTrackDuration);

    private static native void nSetAudioTrackStartTime(long trackptr, float audioTrackStartTime);

    private static native void nSetAudioTrackEndTime(long trackptr, float audioTrackEndTime);

    private static native void nSetAudioTrackLoop(long trackptr, boolean audioTrackLoop);

    private static native void nSetAudioTrackVolume(long trackptr, float audioTrackVolume);
}
