package com.welvato.diy.view.fragment;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.view.activity.MyWorkVideoDetailActivity;
import com.welvato.diy.view.activityzhangu.WorkActivity;
import com.welvato.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** V10: the works tabs list the user's videos and poll a rendering one until the server has rendered it. */
@RunWith(RobolectricTestRunner.class)
public class WorksTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.login("13800000001", "welvato123");
    }

    @After
    public void tearDown() {
        TestServer.login(null, null);
    }

    /** A copy of the user's work 501 under a new id and title, rendering from now on. */
    public static JsonObject renderingWork(StubServer server, String title) {
        synchronized (server.store()) {
            List<JsonObject> works = server.store().table("works");
            int last = 0;
            for (JsonObject w : works) {
                last = Math.max(last, w.get("id").getAsInt());
            }
            JsonObject w = server.store().find("works", "id", "501").deepCopy();
            long now = System.currentTimeMillis() / 1000;
            w.addProperty("id", last + 1);
            w.addProperty("title", title);
            w.addProperty("status", 4);
            w.addProperty("create_time", now);
            w.addProperty("render_time", now);
            works.add(w);
            return w;
        }
    }

    /** The works page's tab of that type, which lives in the works page's own fragment manager. */
    private static WorkVideoFragment page(WorkActivity activity, String type) {
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.isAdded() ? host.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (f instanceof WorkVideoFragment && type.equals(f.getArguments().getString("type")) && f.getView() != null) {
                    return (WorkVideoFragment) f;
                }
            }
        }
        return null;
    }

    /** The list's row of that title, bound as the list shows it; null when the list has none. */
    private static View row(RecyclerView list, String title) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            if (title.equals(((TextView) holder.itemView.findViewById(R.id.textView_adapter_index_choice_title)).getText().toString())) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Pulls the list down far enough to refresh it, as a finger would. */
    static void pullToRefresh(View layout) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 60, 400, 900};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
    }

    /** The portrait page of a works screen, after the user saw its first list and pulled it again. */
    private static WorkVideoFragment refreshedPortraitPage(WorkActivity activity, String newTitle) {
        waitUntil(() -> page(activity, "3") != null && row(page(activity, "3").recyclerview, "春日相册") != null);
        WorkVideoFragment page = page(activity, "3");
        pullToRefresh(page.smartRefreshLayout);
        waitUntil(() -> row(page.recyclerview, newTitle) != null);
        return page;
    }

    private static String progress(View row) {
        return ((TextView) row.findViewById(R.id.textView_flush)).getText().toString();
    }

    @Test
    public void tabsListTheWorksAndPollARenderUntilDone() {
        ActivityController<WorkActivity> controller = Robolectric.buildActivity(WorkActivity.class,
                new Intent().putExtra("position", 2)).setup();
        WorkActivity activity = controller.get();
        renderingWork(server, "正在生成的作品");
        RecyclerView portrait = refreshedPortraitPage(activity, "正在生成的作品").recyclerview;
        assertEquals(View.VISIBLE, row(portrait, "正在生成的作品").findViewById(R.id.imageView_progress_flush).getVisibility());
        assertNull("landscape works are on the other tab", row(portrait, "旅行快剪"));

        // the fragment asks for the render state again until the server has finished the render
        waitUntil(() -> row(portrait, "正在生成的作品").findViewById(R.id.imageView_progress_flush).getVisibility() == View.GONE);
        assertEquals("渲染完成:100%", progress(row(portrait, "正在生成的作品")));
        assertEquals(View.VISIBLE, row(portrait, "生成失败的作品").findViewById(R.id.imageView_render_flag).getVisibility());

        row(portrait, "春日相册").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWorkVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(501, detail.getIntExtra("id", 0));
        assertEquals(0, detail.getIntExtra("isDraft", -1));

        ((RadioGroup) activity.findViewById(R.id.rgChannel)).getChildAt(1).performClick();
        waitUntil(() -> page(activity, "4") != null && row(page(activity, "4").recyclerview, "旅行快剪") != null);
        assertNull(row(page(activity, "4").recyclerview, "春日相册"));
        controller.pause().stop().destroy();
    }

    @Test
    public void pollingStopsWithTheScreen() throws InterruptedException {
        ActivityController<WorkActivity> controller = Robolectric.buildActivity(WorkActivity.class,
                new Intent().putExtra("position", 2)).setup();
        JsonObject work = renderingWork(server, "关闭页面时仍在生成");
        refreshedPortraitPage(controller.get(), "关闭页面时仍在生成");
        controller.pause().stop().destroy();

        // once the render is over, a poll left behind would make the server note the end; none comes
        Thread.sleep((work.get("render_time").getAsLong() + 5) * 1000 - System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Thread.sleep(1000);
        assertEquals(4, work.get("status").getAsInt());
    }
}
