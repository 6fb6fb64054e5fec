package com.welvato.diy.home;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.Gestures;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;


/** What the home tests do to pages: find an added page, wait for a list, tap a row, pull for more, find a dialog. */
final class Pages {

    private Pages() {
    }

    /** The first added page of the type in the activity's fragment manager, else in a page's own (the template tab's pages live there), or null. */
    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        List<Fragment> fragments = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                fragments.addAll(fragment.getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    /** Waits for the list with the id under the root to hold the count of rows, and returns it. */
    static RecyclerView list(View root, int id, int count) {
        waitUntil(() -> {
            RecyclerView list = root.findViewById(id);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        return root.findViewById(id);
    }

    /** The row's view, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        return holder.itemView;
    }

    /** Taps the row: the first view of it that listens for clicks. */
    static void tap(RecyclerView list, int position) {
        Gestures.tapRow(row(list, position));
    }

    /** The pull-up-for-more gesture of the refresh layout: its listener hears onLoadMore. */
    static void loadMore(SmartRefreshLayout layout) throws Exception {
        Gestures.loadMore(layout);
    }

    /** The shown dialog of the type, or null. */
    static <T extends Dialog> T dialog(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }
}
