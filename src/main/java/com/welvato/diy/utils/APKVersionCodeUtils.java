package com.welvato.diy.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the app's own version name.
 */
public class APKVersionCodeUtils {

    /**
     * The versionName of the installed package, or "" when it cannot be read.
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName == null ? "" : verName;
    }
}
