/*
 * Tests collecting a template from its preview popup against the stub server's
 * templates_collections table. tearDown logs out and deletes the rows of userid 10001, so
 * collections made in one test are not seen in another. icon polls the popup shown last until the
 * given image view's drawable was created from the expected mipmap. collected counts the table
 * rows for that user with a given type and template id. The main test flips the icon on and off
 * for a video, then for a poster, and checks after each click that the server's row count follows.
 * The guest test checks that collecting is refused and leads to login.
 */
package com.welvato.diy.lists;

import static com.welvato.diy.TestServer.waitUntil;
import static com.welvato.diy.lists.Screens.list;
import static com.welvato.diy.lists.Screens.popup;
import static com.welvato.diy.lists.Screens.start;
import static com.welvato.diy.lists.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.poster.activity.PosterTopicTemplateActivity;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.activity.VideoCategoryActivity;
import com.welvato.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** T6: collecting and un-collecting a template from its preview; the icon follows the server's state. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.login(null, null);
        // Only this user's rows are removed, the same userid that collected() counts.
        server.store().table("templates_collections").removeIf(row -> row.get("userid").getAsString().equals("10001"));
    }

    @Test
    public void collectingFlipsTheIconAndTheServersRow() {
        TestServer.login("13800000001", "welvato123");
        VideoCategoryActivity activity = start(VideoCategoryActivity.class,
                new Intent().putExtra("cate_id", 1172).putExtra("type", 2).putExtra("name", "视频"));
        RecyclerView templates = list(activity.getWindow().getDecorView(), R.id.cy_category, 5);
        tap(templates, 1);
        // The plain icon confirms the template starts out not collected before the click.
        icon(R.id.imageView_collect, R.mipmap.icon_collect3x);
        popup().findViewById(R.id.imageView_collect).performClick();
        icon(R.id.imageView_collect, R.mipmap.collection_selected_img);
        // Collecting the video at row 1 writes exactly one row of type "2" and id "507".
        assertEquals(1, collected("2", "507"));

        // Another template shows the plain icon; opened again, this one's "已收藏" comes as error 1 and shows.
        popup().findViewById(R.id.imageView_exit).performClick();
        tap(templates, 2);
        icon(R.id.imageView_collect, R.mipmap.icon_collect3x);
        popup().findViewById(R.id.imageView_exit).performClick();
        tap(templates, 1);
        icon(R.id.imageView_collect, R.mipmap.collection_selected_img);
        popup().findViewById(R.id.imageView_collect).performClick();
        icon(R.id.imageView_collect, R.mipmap.icon_collect3x);
        // Tapping the selected icon removes the row again, taking the count from 1 to 0.
        assertEquals(0, collected("2", "507"));

        PosterTopicTemplateActivity posters = start(PosterTopicTemplateActivity.class, new Intent().putExtra("topicId", "31"));
        RecyclerView topic = list(posters.getWindow().getDecorView(), R.id.recyclerview, 6);
        tap(topic, 1);
        // Poster previews use collect_btn instead of imageView_collect, and their rows are stored
        // with type "1".
        popup().findViewById(R.id.collect_btn).performClick();
        icon(R.id.collect_btn, R.mipmap.collection_selected_img);
        assertEquals(1, collected("1", "3101"));
        popup().findViewById(R.id.imageView_exit).performClick();
        // Row 0 showing the plain icon checks that the state is per template, not carried over
        // from the previous preview.
        tap(topic, 0);
        icon(R.id.collect_btn, R.mipmap.icon_collect3x);
        popup().findViewById(R.id.imageView_exit).performClick();
        tap(topic, 1);
        icon(R.id.collect_btn, R.mipmap.collection_selected_img);
    }

    @Test
    public void collectingAsksAGuestToLogIn() {
        // No login in this test, so the click below acts as a guest.
        VideoCategoryActivity activity = start(VideoCategoryActivity.class,
                new Intent().putExtra("cate_id", 1172).putExtra("type", 2).putExtra("name", "视频"));
        tap(list(activity.getWindow().getDecorView(), R.id.cy_category, 5), 1);
        icon(R.id.imageView_collect, R.mipmap.icon_collect3x);
        popup().findViewById(R.id.imageView_collect).performClick();
        // A guest's collect click starts LoginActivity instead of writing a row, as the zero count
        // on the next line confirms.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, collected("2", "507"));
    }

    private static void icon(int id, int mipmap) {
        // popup() is re-read on every poll, so a newer popup replaces the one seen on an earlier
        // try. A null drawable counts as not yet loaded.
        waitUntil(() -> {
            ImageView view = popup().findViewById(id);
            return view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() == mipmap;
        });
    }

    private long collected(String type, String id) {
        // Holds the store's monitor while streaming over the table, and returns 0 when no row
        // matches.
        synchronized (server.store()) {
            return server.store().table("templates_collections").stream().filter((JsonObject row) -> row.get("userid").getAsString().equals("10001")
                    && row.get("type").getAsString().equals(type) && row.get("id").getAsString().equals(id)).count();
        }
    }
}
