/*
 * Tests the older poster maker. PosterMakeActivity loads template 701, and its make button opens
 * PosterEditNewActivity. There a text is edited through a dialog, and saving leads to
 * PosterPreviewActivity carrying the new title. `App.fonts` is filled when TransitionActivity
 * starts. `setUp` deletes the template's font file so each test downloads it again, and `tearDown`
 * empties the list. One test checks IndexActivity's rows. The last removes the font's row from the
 * stub so its download fails, checks that making still opens the editor twice, then logs out and
 * checks that no loading dialog is showing.
 */
package com.welvato.diy.poster;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.PosterResult;
import com.welvato.diy.view.App;
import com.welvato.diy.view.activity.IndexActivity;
import com.welvato.diy.view.activity.PosterEditActivity;
import com.welvato.diy.view.activity.PosterEditNewActivity;
import com.welvato.diy.view.activity.PosterMakeActivity;
import com.welvato.diy.view.activity.PosterPreviewActivity;
import com.welvato.diy.view.activity.TransitionActivity;
import com.welvato.stub.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** P2: make a poster from PosterMakeActivity (template work, fonts, editor, save); IndexActivity's rows. */
@RunWith(RobolectricTestRunner.class)
public class PosterMakeTest {

    /**
     * Gives the last test direct access to the stub's `fonts` table.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.login("13800000001", "welvato123");
        // App.fontDir is a folder of the machine: each test downloads the template's font anew.
        new File(App.fontDir + "站酷快乐体.ttf").delete();
    }

    @After
    public void tearDown() {
        // `App.fonts` is static and outlives a test, so it is emptied to make `launch` wait for a
        // fresh fetch.
        App.fonts.clear();
        TestServer.login(null, null);
    }

    /** The launcher, as the program starts, fetches the font list. */
    private static void launch() {
        Robolectric.buildActivity(TransitionActivity.class).setup();
        // Returns only once the font list has arrived, so the make step can find the template's
        // font in it.
        waitUntil(() -> !App.fonts.isEmpty());
    }

    private static ActivityController<PosterMakeActivity> make() {
        // The template id is passed as an int extra.
        ActivityController<PosterMakeActivity> controller = Robolectric.buildActivity(PosterMakeActivity.class, new Intent().putExtra("id", 701)).setup();
        TextView title = controller.get().findViewById(R.id.titleTxt);
        // The title matching the template's name shows the template's data has been loaded.
        waitUntil(() -> "春节快乐海报".contentEquals(title.getText()));
        return controller;
    }

    private static void makeNowOpensTheEditor(PosterMakeActivity make) throws InterruptedException {
        Thread.sleep(1000);
        make.findViewById(R.id.makeNow).performClick();
        waitUntil(() -> shadowOf(make).peekNextStartedActivity() != null);
        // Consuming the started intent lets the caller run this check again on the same screen.
        assertEquals(PosterEditNewActivity.class.getName(), shadowOf(make).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void makeEditsTheTemplatesWorkInItsFontAndSavesAPoster() throws Exception {
        // Making downloads the template's font from the launcher's font list; the editor's text uses it.
        launch();
        makeNowOpensTheEditor(make().get());
        // Built with no extras, yet its first page shows the template's title, so it reads the
        // work the make step left behind.
        PosterEditNewActivity editor = Robolectric.buildActivity(PosterEditNewActivity.class).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.linearLayout_poster_pages)).getChildAt(0);
        TextView text = (TextView) page.getChildAt(1);
        assertEquals("春节快乐海报", text.getText().toString());
        // A typeface different from a plain TextView's default shows the downloaded font was
        // applied.
        assertNotEquals(new TextView(editor).getTypeface(), text.getTypeface());
        text.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's view holds the EditText as its first child.
        EditText words = (EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        words.setText("新年好");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted update so the page's text shows the dialog's value.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新年好", text.getText().toString());

        editor.findViewById(R.id.textView_save).performClick();
        waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(PosterPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview's `data` extra must carry the edited text as the work's title.
        assertEquals("新年好", ((PosterResult) preview.getSerializableExtra("data")).getWorkinfo().getTitle());
    }

    @Test
    public void indexRowsOpenThePosterEditor() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ListView rows = index.findViewById(R.id.list_item);
        assertEquals(3, rows.getAdapter().getCount());
        // Clicks the row at position 1 with id 1; no row view is needed by the handler.
        rows.performItemClick(null, 1, 1);
        assertEquals(PosterEditActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedFontDownloadDoesNotStopTheNextMakeAndLogoutLoadsNoCollectState() throws Exception {
        // The font list names the template's font; then its file cannot be had.
        launch();
        List<JsonObject> fonts = server.store().table("fonts");
        // `table` returns the live list, so removing the row makes the font file unobtainable
        // while the launcher's list still names it.
        JsonObject gone = fonts.remove(0);
        ActivityController<PosterMakeActivity> controller = make();
        makeNowOpensTheEditor(controller.get());
        // A second make on the same screen shows the failed download left nothing stuck.
        makeNowOpensTheEditor(controller.get());
        // The row is put back at its old index so the shared store is unchanged for later tests.
        fonts.add(0, gone);

        TestServer.login(null, null);
        // The `loginOut` event is posted as a logout would post it; the screen must not start a
        // loading dialog for a user it no longer has.
        EventBus.getDefault().post(new MessageEvent("loginOut", null));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading != null && loading.isShowing());
        controller.destroy();
    }
}
