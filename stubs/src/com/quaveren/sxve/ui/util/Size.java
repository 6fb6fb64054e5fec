// Stand-in for the video engine's UI kit (com.quaveren.sxve.ui, not served): a width and height in template pixels.
package com.quaveren.sxve.ui.util;

public class Size {
    private final int mWidth;
    private final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
