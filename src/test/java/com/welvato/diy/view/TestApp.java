package com.welvato.diy.view;

import com.facebook.soloader.SoLoader;

/** The app under Robolectric: Fresco's native loader has no libraries on the JVM, so it runs in its test mode. */
public class TestApp extends App {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
