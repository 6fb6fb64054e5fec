// Stand-in for the video engine's renderer (com.quaveren.sxvideoengine, native half not served): it encodes
// nothing; a render runs the template's licence check and ends in onFinish(false, <reason>), on the main thread.
package com.quaveren.sxvideoengine;

import android.os.Handler;
import android.os.Looper;

public class SXTemplateRender {
    private final SXTemplate mTemplate;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private SXRenderListener mListener;

    public SXTemplateRender(SXTemplate template, String audioPath, String outputPath) {
        mTemplate = template;
    }

    /**
     * Nothing is encoded, so the bitrate, the default music and added tracks are not used.
     */
    public void setBitrateFactor(float factor) {
    }

    public void setAddDefaultMusic(boolean add) {
    }

    public void addAudioTrack(AudioTrack track) {
    }

    public void setRenderListener(SXRenderListener listener) {
        mListener = listener;
    }

    public void start() {
        SXTemplate.FeatureInfo info = mTemplate.getFeatureInfo();
        // A template that passed every check would still not render: there is no encoder here.
        final String message = info.valid ? "渲染引擎不可用" : info.info;
        final SXRenderListener listener = mListener;
        if (listener == null) {
            return;
        }

        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(false, message);
            }
        });
    }
}
