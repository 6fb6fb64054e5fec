// Stand-in for the video engine's camera source (com.quaveren.sxvideoengine, native half not served): it only
// holds the size and frame rate it is given.
package com.quaveren.sxvideoengine;

public class SXCamera {
    private final int mWidth;
    private final int mHeight;
    private final int mFrameRate;

    public SXCamera(int width, int height, int frameRate) {
        mWidth = width;
        mHeight = height;
        mFrameRate = frameRate;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getFrameRate() {
        return mFrameRate;
    }
}
