// Stand-in for the video engine's render listener (com.quaveren.sxvideoengine, native half not served).
package com.quaveren.sxvideoengine;

public interface SXRenderListener {
    void onStart();

    void onUpdate(int progress);

    void onFinish(boolean success, String message);

    void onCancel();
}
