package com.welvato.diy.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;

import com.welvato.diy.view.App;

/**
 * Screen sizes, system bar heights and the device id.
 */
public class PhoneInfoUtils {

    /**
     * The Android id of the device, "" when it has none.
     */
    public static String getDeviceID() {
        String id = Settings.Secure.getString(App.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Screen width in pixels.
     */
    public static int getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen height in pixels, without the system bars.
     */
    public static int getDisplayMetricsHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Status bar height in pixels, 0 when the system names none.
     */
    public static int getStatusHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    /**
     * Navigation bar height in pixels, 0 when the system names none.
     */
    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    /**
     * True when a navigation bar takes part of the screen, i.e. the full display is taller or
     * wider than the usable one.
     */
    public static boolean isNavigationBarShow(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        return realSize.y != size.y || realSize.x != size.x;
    }

    private static int getSystemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
