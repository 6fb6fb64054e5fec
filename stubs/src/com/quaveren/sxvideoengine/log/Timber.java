// Stand-in for the video engine's logger (com.quaveren.sxvideoengine.log, not served): it writes to logcat.
package com.quaveren.sxvideoengine.log;

import android.util.Log;

public class Timber {
    private static final String TAG = "SXVideoEngine";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
