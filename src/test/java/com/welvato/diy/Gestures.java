package com.welvato.diy;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Field;
import java.util.function.Predicate;

/** A user's gestures on list screens, for the tests. */
public final class Gestures {

    private Gestures() {
    }

    /** Taps a list row: the first view of it that listens for clicks. */
    public static void tapRow(View row) {
        View target = first(row, View::hasOnClickListeners);
        assertNotNull("the row listens for taps", target);
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under the root, the root included and depth first, that matches; else null. */
    public static View first(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), match);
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
