package com.welvato.diy.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.R;
import com.welvato.diy.Gestures;
import com.welvato.diy.TestServer;
import com.welvato.diy.view.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


/** What the AI tests share: their own users, the AI home page, following a screen to the next, taps. */
final class AiScreens {

    private AiScreens() {
    }

    /** A new user of the test (password "pass1234"), VIP when asked, logged in on the server and in the app. */
    static JsonObject user(String mobile, boolean vip) {
        JsonObject row = TestServer.start().store().register(mobile, "pass1234");
        setVip(row, vip);
        return row;
    }

    /** Makes the user's row VIP (or not) on the server and logs in again, so the app sees it too. */
    static void setVip(JsonObject row, boolean vip) {
        row.addProperty("vip", vip ? 1 : 0);
        row.addProperty("is_vip", vip ? "1" : "0");
        TestServer.login(row.get("mobile").getAsString(), "pass1234");
    }

    /** The main screen with its AI page shown. */
    static ActivityController<MainActivity> aiHome() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.main_tab_ai).performClick();
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view (ButterKnife's taps wait for the looper before the next one counts). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The screen the activity started last, built and shown; it must be of the class. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps row position of the list, once it is laid out. */
    static void tap(RecyclerView list, int position) {
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        holder.itemView.performClick();
        idle();
    }

    /** The pull-up-for-more gesture: the layout's listener hears onLoadMore. */
    static void loadMore(SmartRefreshLayout layout) throws Exception {
        Gestures.loadMore(layout);
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
