// Stand-in for the video engine's camera template (com.quaveren.sxvideoengine, native half not served): it has
// no native config (handle 0) and draws nothing.
package com.quaveren.sxvideoengine;

public class SXCameraTemplate {

    long config() {
        return 0;
    }

    /**
     * Nothing is drawn, so the render context is not kept.
     */
    void setRenderContext(long renderContext) {
    }
}
