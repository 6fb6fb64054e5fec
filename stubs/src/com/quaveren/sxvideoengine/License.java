// Stand-in for the video engine's licence check (com.quaveren.sxvideoengine, native half not served):
// there is no licence verifier here, so the licence never becomes valid and the engine's check stays in force.
package com.quaveren.sxvideoengine;

public class License {
    private static final License sInstance = new License();

    private License() {
    }

    public static License instance() {
        return sInstance;
    }

    /**
     * The licence text is not verified by anything here, so it is not taken: the licence stays invalid.
     */
    public static void init(String license) {
    }

    public boolean isValid() {
        return false;
    }

    boolean checkFeature(int feature) {
        return false;
    }
}
