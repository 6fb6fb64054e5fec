/*
 * Robolectric tests for AI drawing against TestServer: the template page and its preview, drawing
 * from a template or from scratch, the query screen that shows results, and the user's list of
 * drawings. Server-side effects are checked by reading the ai_tasks table filtered by the user's
 * id. App-side effects are checked through lists, toasts, dialogs and the last started intent. VIP
 * status is switched on the server row with AiScreens.setVip, which logs in again so the app sees
 * it. The last test reaches each drawings screen's private handler by reflection, to show that a
 * queued query is removed when the screen or its host is destroyed.
 */
package com.welvato.diy.ai;

import static com.welvato.diy.TestServer.waitUntil;
import static com.welvato.diy.ai.AiScreens.click;
import static com.welvato.diy.ai.AiScreens.count;
import static com.welvato.diy.ai.AiScreens.next;
import static com.welvato.diy.ai.AiScreens.shown;
import static com.welvato.diy.ai.AiScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** I1-I3: the drawing templates and their preview, drawing (VIP only) and its query screen, my drawings. */
@RunWith(RobolectricTestRunner.class)
public class AiDrawTest {

    /**
     * Assigned by templates() or directly by a test; tearDown destroys it when set.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.destroy();
        }
        // Logging in with null credentials clears the user, so the login-required checks in later
        // tests start logged out.
        TestServer.login(null, null);
    }

    private AiRecommendActivity templates() {
        // The main screen goes into the field so tearDown destroys it. With a user logged in,
        // layout_aihhs opens the template page.
        main = AiScreens.aiHome();
        click(main.get(), R.id.layout_aihhs);
        return next(main.get(), AiRecommendActivity.class);
    }

    /**
     * Scans every ai_tasks row and keeps those whose userid string equals the user's, in table
     * order, so get(0) is the user's first task. An empty result means nothing was sent for that
     * user.
     */
    private static List<JsonObject> tasks(JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject t : TestServer.start().store().table("ai_tasks")) {
            if (t.get("userid").getAsString().equals(user.get("userid").getAsString())) {
                mine.add(t);
            }
        }
        return mine;
    }

    private static void startedNext(Activity from, Class<?> screen) {
        // Checks only the class of the last started intent without building the screen, unlike
        // next(), which also builds it.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void templatesPageAndPreviewWhoseDownloadNeedsVip() throws Exception {
        JsonObject me = AiScreens.user("13900001101", false);
        AiRecommendActivity templates = templates();
        RecyclerView carousel = templates.findViewById(R.id.recommend_ai_list);
        RecyclerView hot = templates.findViewById(R.id.ai_hot_list);
        // The carousel must show 3 templates and the hot list a first page of 6; after the pull-up
        // gesture the hot list must reach 8.
        waitUntil(() -> count(carousel) == 3 && count(hot) == 6);
        AiScreens.loadMore(templates.findViewById(R.id.smartRefreshLayout));
        waitUntil(() -> count(hot) == 8);

        // Hot row 1 must open the preview showing that template's text.
        tap(hot, 1);
        AiPreviewActivity preview = next(templates, AiPreviewActivity.class);
        assertEquals("戴贝雷帽的女孩，银色的长发，白色的斗篷", ((TextView) preview.findViewById(R.id.ai_text)).getText().toString());
        // Storage permission is granted first, so the download tap is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(preview, R.id.download_ai_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the button's work run before the started screen is checked.
        AiScreens.idle();
        startedNext(preview, UpdateMemberActivity.class);

        // Once the row is VIP and the app has logged in again, the same button must download,
        // reported by a toast.
        AiScreens.setVip(me, true);
        click(preview, R.id.download_ai_btn);
        waitUntil(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void vipUserDrawsFromATemplateAndTheQueryShowsThePictures() {
        JsonObject me = AiScreens.user("13900001102", true);
        AiRecommendActivity templates = templates();
        RecyclerView carousel = templates.findViewById(R.id.recommend_ai_list);
        waitUntil(() -> count(carousel) == 3);
        // Carousel row 2 must open the drawing screen with that template's description already
        // filled in.
        tap(carousel, 2);
        AiDrawActivity draw = next(templates, AiDrawActivity.class);
        assertEquals("钛合金机甲兔子，未来感，摄影棚光照", ((EditText) draw.findViewById(R.id.ai_desc_edit)).getText().toString());
        click(draw, R.id.add_ai_img);
        click(draw, R.id.make_ai_btn);
        // The screen finishes after sending the task, so isFinishing marks that the request went
        // out.
        waitUntil(draw::isFinishing);
        // The template's own style and resolution are sent, not the screen's defaults.
        JsonObject task = tasks(me).get(0);
        // The stored task must carry the template's text, style and resolution, and a count of 2.
        assertEquals("钛合金机甲兔子，未来感，摄影棚光照", task.get("text").getAsString());
        assertEquals("赛博朋克", task.get("style").getAsString());
        assertEquals("1536*1024", task.get("resolution").getAsString());
        assertEquals(2, task.get("num").getAsInt());

        // The drawing screen starts the query screen, whose result layout shows only once the
        // drawing is done.
        AiDrawQueryActivity query = next(draw, AiDrawQueryActivity.class);
        waitUntil(() -> shown(query.findViewById(R.id.show_ai_work_layout)));
        // The estimate was shown while the drawing ran.
        assertTrue(shown(query.findViewById(R.id.get_ai_time)));
        // The banner keeps its pages in a ViewPager as its first child; two pages match the num of
        // 2 sent.
        ViewPager pages = (ViewPager) ((ViewGroup) query.findViewById(R.id.ai_work_banner)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());

        click(query, R.id.share_ai_work_btn);
        // Sharing shows a popup window rather than a new screen.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(query, R.id.download_ai_btn);
        waitUntil(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // Drawing again must start a fresh drawing screen.
        click(query, R.id.again_create_ai_btn);
        startedNext(query, AiDrawActivity.class);
    }

    @Test
    public void drawingNeedsLoginAndVip() {
        // No user is logged in yet in this test, so the drawing entry must start LoginActivity
        // instead of the templates.
        main = AiScreens.aiHome();
        click(main.get(), R.id.layout_aihhs);
        startedNext(main.get(), LoginActivity.class);
        // Destroyed here so templates() can build a fresh main screen once the user is logged in;
        // templates() reassigns the field, so tearDown destroys only the new one.
        main.destroy();

        JsonObject me = AiScreens.user("13900001105", false);
        AiRecommendActivity templates = templates();
        click(templates, R.id.ai_draw_btn);
        AiDrawActivity draw = next(templates, AiDrawActivity.class);
        // A non-VIP user must be sent to UpdateMemberActivity, and no task may reach the server.
        click(draw, R.id.make_ai_btn);
        startedNext(draw, UpdateMemberActivity.class);
        assertTrue(tasks(me).isEmpty());
    }

    @Test
    public void myDrawingsListTheUsersDrawingsAndFollowUnfinishedOnes() {
        AiScreens.user("13900001103", true);
        AiRecommendActivity templates = templates();
        click(templates, R.id.ai_draw_btn);
        AiDrawActivity draw = next(templates, AiDrawActivity.class);
        ((EditText) draw.findViewById(R.id.ai_desc_edit)).setText("雪夜里的小狐狸");
        click(draw, R.id.make_ai_btn);
        waitUntil(draw::isFinishing);

        // The template page is still alive after the drawing screen finished, so its my_ai_work
        // button opens the list of drawings.
        click(templates, R.id.my_ai_work);
        AiWorkActivity works = next(templates, AiWorkActivity.class);
        RecyclerView list = works.findViewById(R.id.recyclerview);
        // The user has exactly one drawing, so exactly one row must appear.
        waitUntil(() -> count(list) == 1);
        // Unfinished at first (the draft mark), the screen asks again until the drawing is done.
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && !shown(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearLayout_draft)));
        // Tapping the row must open the query screen for that drawing, which then shows its
        // result.
        tap(list, 0);
        AiDrawQueryActivity query = next(works, AiDrawQueryActivity.class);
        waitUntil(() -> shown(query.findViewById(R.id.show_ai_work_layout)));
    }

    /** Steps the main looper until the screen's handler holds a queued query (what 1). */
    private static Handler queuedQuery(Object screen) throws Exception {
        // getDeclaredField looks only at the screen's own class, so the field named handler must
        // be declared there, not inherited.
        Field field = screen.getClass().getDeclaredField("handler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(screen);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The loop fails its assertion once 10 000 ms have passed without message 1 queued.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!handler.hasMessages(1)) {
            assertTrue("a query is queued in time", System.currentTimeMillis() < deadline);
            // When nothing is due, the loop sleeps 5 ms so background work can post. Otherwise it
            // runs one task at a time, so it stops while message 1 is still queued; running all
            // pending work at once could deliver that message first.
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
        }
        return handler;
    }

    @Test
    public void myDrawingsAsAScreenOrAHostedPageDropTheirQueuedQueryWhenClosed() throws Exception {
        // AiWorkFragment has no host in the app: it is hosted here in a plain activity, as its code allows.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        AiWorkFragment page = new AiWorkFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // No user is logged in at this point, so the hosted page must keep its smartRefreshLayout
        // hidden.
        assertFalse(shown(host.get().findViewById(R.id.smartRefreshLayout)));
        // The first host is destroyed before the logged-in part of the test reuses the variable.
        host.destroy();

        AiScreens.user("13900001104", true);
        AiDrawActivity draw = Robolectric.buildActivity(AiDrawActivity.class).setup().get();
        click(draw, R.id.make_ai_btn);
        // Waiting for the drawing screen to finish ensures the user has an unfinished drawing on
        // the server before the list screens load.
        waitUntil(draw::isFinishing);

        // Loading the unfinished drawing makes the screen queue a follow-up query (what 1) on its
        // handler.
        ActivityController<AiWorkActivity> works = Robolectric.buildActivity(AiWorkActivity.class).setup();
        Handler handler = queuedQuery(works.get());
        // Destroying the screen must remove message 1 from its handler.
        works.destroy();
        assertFalse(handler.hasMessages(1));

        // The same check for the fragment: destroying its host activity must drop the fragment's
        // queued query.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        page = new AiWorkFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        handler = queuedQuery(page);
        host.destroy();
        assertFalse(handler.hasMessages(1));
    }
}
