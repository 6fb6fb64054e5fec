package com.welvato.diy.lists;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.Gestures;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/** What the list tests do to screens: start one, find the shown view, tap a row, pull for more, read the popup. */
final class Screens {

    private Screens() {
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The shown view with the id under the root (pages that are not on screen hold the same ids). */
    @SuppressWarnings("unchecked")
    static <T extends View> T shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends View> T shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    /** Waits for the shown list with the id to hold the count of rows, and returns it. */
    static RecyclerView list(View root, int id, int count) {
        waitUntil(() -> {
            RecyclerView list = shown(root, id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        return shown(root, id);
    }

    /** Taps the row: the first view of it that listens for clicks. */
    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        Gestures.tapRow(holder.itemView);
    }

    /** The pull-up-for-more gesture of the shown refresh layout: its listener hears onLoadMore. */
    static void loadMore(View root) throws Exception {
        SmartRefreshLayout layout = shown(root, com.welvato.diy.R.id.smartRefreshLayout);
        Gestures.loadMore(layout);
    }

    static RadioButton checked(RadioGroup group) {
        return group.findViewById(group.getCheckedRadioButtonId());
    }

    /** The content of the popup window shown last, once one is shown. */
    static View popup() {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
