/*
 * Reports whether the device has a connected active network and whether that network is wifi. Both
 * public methods go through getActiveNetworkInfo, so no active network and a disconnected one are
 * treated alike.
 */
package com.welvato.diy.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state.
 */
public class NetWorkUtils {

    /**
     * 0 without a connection, 1 on wifi, 2 on any other network (mobile data and the like).
     */
    public static int getAPNType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // A missing ConnectivityManager becomes a null result, which both callers read as no
        // connection: type 0 or false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
