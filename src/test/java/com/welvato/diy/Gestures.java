package com.welvato.diy;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Field;

/** A user's gestures on list screens, for the tests. */
public final class Gestures {

    private Gestures() {
    }

    /** Taps a list row: the first view of it that listens for clicks. */
    public static void tapRow(View row) {
        View target = clickable(row);
        assertNotNull("the row listens for taps", target);
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The pull-up-for-more gesture of a refresh layout: its listener hears onLoadMore. */
    public static void loadMore(SmartRefreshLayout layout) throws Exception {
        Field listener = SmartRefreshLayout.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((OnRefreshLoadMoreListener) listener.get(layout)).onLoadMore(layout);
    }
}
