/*
 * Tests the poster path from a category's template list to the web editor's export.
 * `useFirstTemplate` opens category 2011, taps the first thumbnail and the popup's button, and
 * returns the intent started for PosterEditWelvatoActivity, whose `id` extra names a new plan row.
 * `goPreview` calls the editor's JavaScript bridge by reflection, as the page script would. The
 * first test checks that a non-VIP user is sent to UpdateMemberActivity with nothing rendered, and
 * that after turning VIP on the export leads to the works tab. The second checks that destroying
 * the editor while the export is being polled stops the check.
 */
package com.welvato.diy.poster;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.poster.activity.PosterCategoryTemplateActivity;
import com.welvato.diy.poster.activity.PosterEditWelvatoActivity;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/** P1: a poster template's "立即使用" makes a canvas, and the web editor's bridge exports it behind the VIP gate. */
@RunWith(RobolectricTestRunner.class)
public class PosterExportTest {

    /**
     * Used to read plan rows and to set the user's `vip` flag in the stub's store.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.login("13800000001", "welvato123");
    }

    @After
    public void tearDown() {
        // Tests turn `vip` on in the shared user row, so it is reset to 0 for later tests.
        server.store().find("users", "userid", "10001").addProperty("vip", 0);
        TestServer.login(null, null);
    }

    /** Opens a poster category, taps its first template and "立即使用": the editor's intent. */
    private static Intent useFirstTemplate() {
        // The extras the category list reads: category id, purpose and the title shown.
        Intent list = new Intent().putExtra("cate_id", "2011").putExtra("purpose", "1").putExtra("name", "春节");
        PosterCategoryTemplateActivity activity = Robolectric.buildActivity(PosterCategoryTemplateActivity.class, list).setup().get();
        final RecyclerView grid = activity.findViewById(R.id.recyclerview);
        waitUntil(() -> grid.getAdapter().getItemCount() > 0);
        grid.measure(0, 0);
        // A layout pass at screen size is needed before the grid has any view holders to click.
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_thumb).performClick();
        // The thumbnail tap shows a popup, and its button is the one that makes the canvas.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.relativeLayout_popup_button).performClick();
        // The canvas is created by a request before the editor starts, so the test waits for the
        // start.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PosterEditWelvatoActivity.class.getName(), editor.getComponent().getClassName());
        return editor;
    }

    /** Calls the page's bridge method poster_js.goPreview(info), as the editor page does. */
    private static void goPreview(PosterEditWelvatoActivity editor, String canvas) throws Exception {
        WebView web = editor.findViewById(R.id.webview_h5);
        // The bridge object is registered on the WebView under the name `poster_js`, the name page
        // scripts call it by.
        Object bridge = shadowOf(web).getJavascriptInterface("poster_js");
        Method method = bridge.getClass().getMethod("goPreview", String.class);
        // The method is found by name on the bridge's runtime class and made accessible, since
        // that class need not be public.
        method.setAccessible(true);
        // The JSON is built by concatenation, so `canvas` must not contain a quote; the other
        // fields are fixed.
        method.invoke(bridge, "{\"template_id\": \"" + canvas + "\", \"type\": \"1\", \"format\": \"png\", \"count\": \"1\", \"resize\": \"1\"}");
    }

    @Test
    public void templateBecomesACanvasThatExportsToTheWorksTab() throws Exception {
        Intent intent = useFirstTemplate();
        String canvas = intent.getStringExtra("id");
        JsonObject plan = server.store().find("posterh5_plans", "id", canvas);
        // The new plan row belongs to the logged-in user 10001.
        assertEquals("10001", plan.get("userid").getAsString());

        ActivityController<PosterEditWelvatoActivity> controller = Robolectric.buildActivity(PosterEditWelvatoActivity.class, intent).setup();
        PosterEditWelvatoActivity editor = controller.get();
        goPreview(editor, canvas);
        assertEquals(UpdateMemberActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // A `render_at` of 0 shows the refused export never reached the render step.
        assertEquals(0, plan.get("render_at").getAsLong());

        server.store().find("users", "userid", "10001").addProperty("vip", 1);
        // Logging in again after the store change lets the app's copy of the user pick up `vip` 1.
        TestServer.login("13800000001", "welvato123");
        goPreview(editor, canvas);
        // With VIP the export runs asynchronously, so the test waits for the next screen.
        waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent main = shadowOf(editor).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(3, main.getIntExtra("flag", 0));
        assertEquals(0, main.getIntExtra("position", -1));
        // `is_down` is set to 1 once the app's check has seen the finished export.
        assertEquals(1, plan.get("is_down").getAsInt());
        controller.destroy();
    }

    @Test
    public void leavingTheEditorStopsThePoll() throws Exception {
        // VIP is set before the editor opens so the export passes the gate and polling begins.
        server.store().find("users", "userid", "10001").addProperty("vip", 1);
        TestServer.login("13800000001", "welvato123");
        Intent intent = useFirstTemplate();
        ActivityController<PosterEditWelvatoActivity> controller = Robolectric.buildActivity(PosterEditWelvatoActivity.class, intent).setup();
        goPreview(controller.get(), intent.getStringExtra("id"));
        JsonObject plan = server.store().find("posterh5_plans", "id", intent.getStringExtra("id"));
        // The export's answer replaces the request's dialog with the polling one.
        Dialog request = ShadowDialog.getLatestDialog();
        // The dialog changing from the request's one marks that polling has started.
        waitUntil(() -> ShadowDialog.getLatestDialog() != request);
        controller.destroy();
        long end = System.currentTimeMillis() + 2500;
        // Waits 2.5 s of wall-clock time so any check still scheduled would have had time to run.
        waitUntil(() -> System.currentTimeMillis() > end);
        // `is_down` staying 0 shows no check request reached the stub after the editor was
        // destroyed.
        assertEquals("no check after the screen went", 0, plan.get("is_down").getAsInt());
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
    }
}
