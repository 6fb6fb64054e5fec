/*
 * Drives the template video editors end to end against TestServer. A template is loaded into the
 * editor's slot grid, and the slots are edited through the text, picker and crop screens. Music is
 * then chosen, and the finish button leads to CreateActivity and the render request. editText and
 * pickAndCrop are also used by AlbumAndMvTest, so they must keep working for any screen that
 * starts TextEditActivity, or a picker followed by CropActivity. Results are handed back by hand
 * with Screens.returnResult, and each test logs in itself and reads the stored work with
 * savedWork.
 */
package com.welvato.diy.video;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.activity.ChangeMusicActivity;
import com.welvato.diy.view.activity.CreateActivity;
import com.welvato.diy.view.activity.CropActivity;
import com.welvato.diy.view.activity.TextEditActivity;
import com.welvato.diy.view.activity.VideoEditActivity;
import com.welvato.diy.view.activity.VideoEditFreeActivity;
import com.welvato.diy.view.activityzhangu.MyAccountWelvatoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** V2, V3, V9: the template video editors: scenes, a text, a cropped image, the music, save and render. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        TestServer.login(null, null);
    }

    /**
     * Opens the editor on a system template of the given id, then waits until the grid has items,
     * which arrive only once the template has loaded.
     */
    private static <T extends VideoEditActivity> T openEditor(Class<T> type, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("id", id).putExtra("type", "system").putExtra("imageCount", 2).putExtra("is_contains_video", 0);
        T editor = Screens.open(type, intent);
        final RecyclerView grid = editor.findViewById(R.id.recycleView_grid_video_edit);
        waitUntil(() -> grid.getAdapter().getItemCount() > 0);
        return editor;
    }

    /** Taps the grid's slot, as the user does. */
    private static void tapSlot(Activity editor, int position) {
        RecyclerView grid = editor.findViewById(R.id.recycleView_grid_video_edit);
        // Lays the grid out before each tap, since a slot's view exists only after layout and an
        // earlier edit may have replaced it.
        Screens.layout(grid);
        grid.getChildAt(position).findViewById(R.id.imageView_adapter_video).performClick();
    }

    /** Replaces the text of a slot through TextEditActivity, which the tap opens. */
    static void editText(Activity editor, Runnable tap, String text) {
        tap.run();
        // The tap must have started TextEditActivity; otherwise Screens.next throws an
        // AssertionError naming the screen that was started.
        TextEditActivity textEdit = Screens.next(editor, TextEditActivity.class);
        ((EditText) textEdit.findViewById(R.id.editText_text_edit)).setText(text);
        textEdit.findViewById(R.id.imageView_head_ok).performClick();
        // returnResult throws unless the OK tap has finished the text screen.
        Screens.returnResult(editor, textEdit);
    }

    /** The user picks the picture in the picker that the screen opened, then crops it in CropActivity. */
    static void pickAndCrop(Activity screen, String name) {
        // The picker intent is the last one the screen started. Answering it with one path under
        // select_result makes the screen start CropActivity.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        ArrayList<String> photos = new ArrayList<>();
        photos.add(Screens.photo(name).getPath());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", photos));
        final CropActivity crop = Screens.next(screen, CropActivity.class);
        // Runs the queued main-thread work so the crop screen has loaded the picture before OK is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        crop.findViewById(R.id.imageView_head_ok_cropvideo).performClick();
        waitUntil(crop::isFinishing);
        // Any result code other than 3 fails here, before the crop result reaches the screen.
        assertEquals(3, shadowOf(crop).getResultCode());
        Screens.returnResult(screen, crop);
    }

    /**
     * Keeps the last stored work of that user for the template, matched on template_id read as an
     * int. It returns null when none match, which the callers meet as a NullPointerException.
     */
    private static JsonObject savedWork(String userid, int template) {
        JsonObject found = null;
        for (JsonObject w : TestServer.start().store().table("works")) {
            // Rows without template_id are skipped, while userid is read from every row.
            if (w.get("userid").getAsString().equals(userid) && w.has("template_id") && w.get("template_id").getAsInt() == template) {
                found = w;
            }
        }
        return found;
    }

    @Test
    public void templateVideoIsEditedSavedAndRendered() {
        TestServer.login("13800000001", "welvato123");
        final VideoEditActivity editor = openEditor(VideoEditActivity.class, 9101);
        // The text slot is edited first. tapSlot lays the grid out again before the picture slot
        // is tapped.
        editText(editor, () -> tapSlot(editor, 1), "春风十里");
        tapSlot(editor, 0);
        pickAndCrop(editor, "my_photo_300x500.png");

        editor.findViewById(R.id.radioButton_music_video_edit).performClick();
        ChangeMusicActivity music = Screens.next(editor, ChangeMusicActivity.class);
        MusicPickerTest.useFirstTrack(music);
        Screens.returnResult(editor, music);

        editor.findViewById(R.id.textView_finish_video_edit).performClick();
        // Finish starts CreateActivity at once, so there is no wait here, unlike the album
        // editor's dialog.
        final CreateActivity create = Screens.next(editor, CreateActivity.class);
        create.findViewById(R.id.button_immediately_create).performClick();
        waitUntil(() -> shadowOf(create).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent the wait only peeked at.
        assertEquals(MainActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        JsonObject work = savedWork("10001", 9101);
        assertEquals(4, work.get("status").getAsInt());
        // Only the first worklist entry's scene is checked, as JSON text, for the new text under
        // content_new and an uploaded picture path.
        String slots = work.getAsJsonArray("worklist").get(0).getAsJsonObject().get("scene").toString();
        assertTrue(slots, slots.contains("\"content_new\":\"春风十里\""));
        assertTrue(slots, slots.contains("/uploads/"));
        // The music saved is the online track useFirstTrack chose.
        assertTrue(work.get("music").getAsString().endsWith("/media/video1_tone.mp3"));
    }

    @Test
    public void freeVideoRenderThatCostsStaysUnpaid() {
        // A balance too small for the render: the top-up page.
        TestServer.login("13800000001", "welvato123");
        // Finishing with no slot edited still stores a work for template 9102 under the first
        // account.
        final VideoEditFreeActivity editor = openEditor(VideoEditFreeActivity.class, 9102);
        editor.findViewById(R.id.textView_finish_video_edit).performClick();
        final CreateActivity create = Screens.next(editor, CreateActivity.class);
        create.findViewById(R.id.button_immediately_create).performClick();
        waitUntil(() -> shadowOf(create).peekNextStartedActivity() != null);
        // The first account's render ends on the account screen, and its work stays at status 0.
        assertEquals(MyAccountWelvatoActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, savedWork("10001", 9102).get("status").getAsInt());

        // Enough balance: the render asks to pay, and the payment does not go through.
        TestServer.login("13800000002", "abc12345");
        // A fresh editor for the second account; the first editor and its CreateActivity stay open
        // until tearDown.
        final VideoEditFreeActivity editor2 = openEditor(VideoEditFreeActivity.class, 9102);
        editor2.findViewById(R.id.textView_finish_video_edit).performClick();
        final CreateActivity create2 = Screens.next(editor2, CreateActivity.class);
        create2.findViewById(R.id.button_immediately_create).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The positive button starts the payment, and the wait ends only on the toast that the
        // payment did not complete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "支付未完成，订单未支付".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // savedWork filters by user, so the first account's work for the same template does not
        // interfere. The second account's work stays unpaid and at status 0.
        assertEquals(0, savedWork("10002", 9102).get("is_pay").getAsInt());
        assertEquals(0, savedWork("10002", 9102).get("status").getAsInt());
    }
}
