package com.welvato.diy.view;

import com.facebook.soloader.SoLoader;

import java.lang.reflect.Field;

/**
 * The app under Robolectric: Fresco's native loader has no libraries on the JVM, so it runs in its test mode; and
 * ButterKnife's click debounce, which a task on the main looper lifts, starts lifted in each test (a test that ends
 * before that task runs would otherwise leave every later click ignored).
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
