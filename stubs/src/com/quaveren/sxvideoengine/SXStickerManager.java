// Stand-in for the video engine's sticker manager (com.quaveren.sxvideoengine, native half not served): it only
// holds the native handle it is made from.
package com.quaveren.sxvideoengine;

public class SXStickerManager {
    private final long mNativeManager;

    SXStickerManager(long nativeManager) {
        mNativeManager = nativeManager;
    }
}
