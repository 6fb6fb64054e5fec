/*
 * Shows short or long toasts from any class by using the application instance as the context, so
 * ChuangYingApplication.onCreate must have run first.
 */
package com.cykjlibrary.util;

import android.widget.Toast;

import com.cykjlibrary.ChuangYingApplication;

/**
 * Toasts shown through the application context.
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(ChuangYingApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        // This overload takes the id of a string resource, not a message.
        Toast.makeText(ChuangYingApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(ChuangYingApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
