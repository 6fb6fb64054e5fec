package com.welvato.diy.utils;

/**
 * Guards buttons against fast repeated taps.
 */
public class ButtonFastClickUtils {

    // Taps closer together than this are repeats.
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * Returns true when the tap is allowed, i.e. at least a second after the last allowed one;
     * a fast repeat returns false.
     */
    public static synchronized boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
