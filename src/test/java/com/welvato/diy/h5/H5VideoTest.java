/*
 * Tests two video-making flows that end by starting MainActivity with position 2 and leaving a
 * work with status 4 in the stub's works table. The light-H5 test edits the first item's text
 * through a dialog, saves, names the work and creates it. The clip test calls the editor page's
 * templateExport bridge method, first for a new project of a priced template and then for a free
 * one. exportClip stores the editor it opens in a field, so the test can afterwards read what that
 * screen started.
 */
package com.welvato.diy.h5;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.net.RetrofitUtil;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.activity.CreateNewH5Activity;
import com.welvato.diy.view.activity.H5WebActivity;
import com.welvato.diy.view.activity.NewH5EditActivity;
import com.welvato.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * H8: a light H5 video edited, named and rendered; H9: the clip editor's export renders a free project and is refused
 * for an unpaid priced one.
 */
@RunWith(RobolectricTestRunner.class)
public class H5VideoTest {

    private StubServer server;
    /**
     * Set by exportClip to the editor of the latest export. The light-H5 test declares its own
     * local variable with the same name.
     */
    private H5WebActivity editor;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.login("13800000001", "welvato123");
    }

    @After
    public void tearDown() {
        TestServer.login(null, null);
    }

    @Test
    public void lightH5IsEditedNamedAndRendered() {
        Intent edit = new Intent().putExtra("id", 505).putExtra("type", "system").putExtra("is_contains_video", 0);
        NewH5EditActivity editor = Robolectric.buildActivity(NewH5EditActivity.class, edit).setup().get();
        RecyclerView items = editor.findViewById(R.id.recyclerView_new_h5);
        // Waits until all 11 items have loaded before laying the list out.
        waitUntil(() -> items.getAdapter().getItemCount() == 11);
        items.measure(0, 0);
        items.layout(0, 0, 1080, 1920);
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView_adapter_video).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("我们结婚啦");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work, so the positive button's effect has been applied
        // before saving.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.textView_save).performClick();
        Intent name = shadowOf(editor).getNextStartedActivity();
        assertEquals(CreateNewH5Activity.class.getName(), name.getComponent().getClassName());

        CreateNewH5Activity create = Robolectric.buildActivity(CreateNewH5Activity.class, name).setup().get();
        ((EditText) create.findViewById(R.id.nameEdit)).setText("我的请柬");
        create.findViewById(R.id.button_immediately_create).performClick();
        waitUntil(() -> shadowOf(create).peekNextStartedActivity() != null);
        Intent main = shadowOf(create).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("position", 0));
        java.util.List<JsonObject> works = server.store().table("works");
        // The newly created work is the last row of the works table.
        JsonObject work = works.get(works.size() - 1);
        assertEquals("我的请柬", work.get("title").getAsString());
        // Status 4 is the same value the clip export leaves on a rendered project.
        assertEquals(4, work.get("status").getAsInt());
        // The typed text must be stored as content_new of worklist[0].lists[0].
        assertEquals("我们结婚啦", work.getAsJsonArray("worklist").get(0).getAsJsonObject()
                .getAsJsonArray("lists").get(0).getAsJsonObject().get("content_new").getAsString());
    }

    @Test
    public void clipEditorsExportRendersTheProject() throws Exception {
        // A priced clip template's project (爱的旅程, 10小白豆), unpaid, is refused and not rendered.
        String priced = exportClip("506");
        // The unpaid priced project is refused with a toast about insufficient balance.
        waitUntil(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // The refused project's status stays 0.
        assertEquals(0, server.store().find("works", "id", priced).get("status").getAsInt());
        // This second export replaces editor, so the started activity checked next belongs to the
        // free project.
        String project = exportClip("9104");
        waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent main = shadowOf(editor).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("position", 0));
        assertEquals(4, server.store().find("works", "id", project).get("status").getAsInt());
    }

    /** The clip project as v3/template/createQtemplate makes it for the clip template, exported from its editor. */
    private String exportClip(String template) throws Exception {
        // Creates the project for user 10001 through the clip-create API and returns its id.
        String project = (String) RetrofitUtil.getApiService().getClipCreate("10001", template).blockingFirst().getData();
        // Opens the editor with the template id prefixed with "T" and with type clip.
        Intent clip = new Intent().putExtra("H5WebId", "T" + template).putExtra("type", "clip");
        editor = Robolectric.buildActivity(H5WebActivity.class, clip).setup().get();
        WebView web = (WebView) ((FrameLayout) editor.findViewById(R.id.ctl)).getChildAt(0);
        // templateExport receives the user and project ids as JSON, in the form the page would
        // send them.
        H5EditorTest.callBridge(web, "h5_js", "templateExport", "{\"userid\": \"10001\", \"project_id\": \"" + project + "\"}");
        return project;
    }
}
