package com.cykjlibrary;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Base application of the app's library: keeps the instance for the helpers that have no context
 * of their own (toasts) and starts Fresco, which every SimpleDraweeView needs.
 */
public class ChuangYingApplication extends Application {

    private static ChuangYingApplication instance;

    public static ChuangYingApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
    }
}
