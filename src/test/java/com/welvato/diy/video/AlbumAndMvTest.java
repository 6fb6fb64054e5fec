/*
 * Drives the album video editor and the photo MV gallery through Robolectric against TestServer,
 * then reads the server's stored works to check what each flow saved. setUp starts the server,
 * logs in and grants the storage permissions before any screen opens. tearDown destroys every
 * screen opened through Screens and logs in with nulls. Each test walks a screen through taps,
 * hands results between screens by hand, and waits on asynchronous replies with waitUntil. It ends
 * with assertions on the screen that was started and on the row lastWork finds.
 */
package com.welvato.diy.video;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.activity.ChangeCommonMusicActivity;
import com.welvato.diy.view.activity.ChangeNewH5MusicActivity;
import com.welvato.diy.view.activity.CreateMvActivity;
import com.welvato.diy.view.activity.GalleryMvActivity;
import com.welvato.diy.view.activity.VideoEditNewActivity;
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

/** V4 and V5: the album (H5) video editor and the photo MV, from their templates to the server's works. */
@RunWith(RobolectricTestRunner.class)
public class AlbumAndMvTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.login("13800000001", "welvato123");
        // Granted before any screen is built, because Screens.open runs each activity's create,
        // start and resume at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Screens keeps its open controllers in a static list, so it must be emptied after every
        // test or the next test would try to destroy these activities again.
        Screens.closeAll();
        TestServer.login(null, null);
    }

    /**
     * Scans every stored work and keeps the last match, so with several works of one kind for user
     * 10001 the one latest in table order wins. It returns null when nothing matches, and the
     * callers then fail on their first get with a NullPointerException.
     */
    private static JsonObject lastWork(String kind) {
        JsonObject found = null;
        for (JsonObject w : TestServer.start().store().table("works")) {
            // Rows without a kind field are skipped before kind is read.
            if (w.has("kind") && kind.equals(w.get("kind").getAsString()) && "10001".equals(w.get("userid").getAsString())) {
                found = w;
            }
        }
        return found;
    }

    @Test
    public void albumVideoIsEditedSavedAndReachesItsUnpaidPrice() {
        // Screens.open has already run the editor's setup, so its list can be counted right after.
        final VideoEditNewActivity editor = Screens.open(VideoEditNewActivity.class, VideoPreviewTest.make(9301, 3, 0, "婚礼请柬"));
        final ListView list = editor.findViewById(R.id.listView_video_edit_new);
        assertEquals(3, list.getAdapter().getCount());
        // Row 1 is a text row: the tap opens TextEditActivity, and its result replaces that row's
        // text with the given words.
        VideoEditTest.editText(editor, () -> list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1), "欢迎光临");
        // Tapping row 0 starts a picture picker, which pickAndCrop answers and then crops.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        VideoEditTest.pickAndCrop(editor, "bride_540x960.png");
        // The editor uploads the cropped picture asynchronously, so the wait holds until row 0's
        // item names an /uploads/ path.
        waitUntil(() -> String.valueOf(list.getAdapter().getItem(0)).contains("/uploads/"));

        editor.findViewById(R.id.textView_music_video_edit_new).performClick();
        // Robolectric starts no second screen on its own, so the music screen is built from the
        // editor's started intent and its result handed back by hand.
        ChangeNewH5MusicActivity music = Screens.next(editor, ChangeNewH5MusicActivity.class);
        MusicPickerTest.useFirstTrack(music);
        Screens.returnResult(editor, music);

        editor.findViewById(R.id.textView_finish_video_edit_new).performClick();
        // The dialog shows asynchronously, so the test waits until it is showing before pressing
        // its positive button.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent that the wait only peeked at.
        assertEquals(MyAccountWelvatoActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        JsonObject work = lastWork("h5video");
        // worklist is checked as raw JSON text, so the edited words and an uploaded path only need
        // to appear somewhere in it, and a failure prints the whole text.
        String pages = work.get("worklist").toString();
        assertTrue(pages, pages.contains("欢迎光临") && pages.contains("/uploads/"));
        assertEquals(0, work.get("is_pay").getAsInt());
        assertEquals(0, work.get("status").getAsInt());
    }

    @Test
    public void photoMvIsMadeAndRendered() {
        final GalleryMvActivity gallery = Screens.open(GalleryMvActivity.class, VideoPreviewTest.make(9201, 4, 0, "毕业季 MV"));
        RecyclerView grid = gallery.findViewById(R.id.recyclerView_gallery);
        // A RecyclerView creates no child views until it is measured and laid out, so getChildAt
        // would return null without this.
        Screens.layout(grid);
        assertEquals(4, grid.getAdapter().getItemCount());
        // Tapping the first cell's image starts the photo picker.
        grid.getChildAt(0).findViewById(R.id.imageView_gallery).performClick();
        Intent pick = shadowOf(gallery).getNextStartedActivity();
        ArrayList<String> photos = new ArrayList<>();
        photos.add(Screens.photo("class_photo_400x400.png").getPath());
        // Answering that intent with one path under select_result adds a cell, taking the grid
        // from four items to five.
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", photos));
        assertEquals(5, grid.getAdapter().getItemCount());

        gallery.findViewById(R.id.radioButton_music_gallery_edit).performClick();
        ChangeCommonMusicActivity music = Screens.next(gallery, ChangeCommonMusicActivity.class);
        MusicPickerTest.useFirstTrack(music);
        Screens.returnResult(gallery, music);

        // CreateMvActivity is started only after an asynchronous step, so the test waits for an
        // intent before Screens.next consumes it.
        gallery.findViewById(R.id.orderList).performClick();
        waitUntil(() -> shadowOf(gallery).peekNextStartedActivity() != null);
        final CreateMvActivity create = Screens.next(gallery, CreateMvActivity.class);
        create.findViewById(R.id.button_immediately_create).performClick();
        waitUntil(() -> shadowOf(create).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        JsonObject work = lastWork("mv");
        // The saved work holds four images while the grid showed five items, and the last of the
        // four, index 3, carries an /uploads/ path like the other uploaded pictures.
        assertEquals(5, work.get("status").getAsInt());
        assertEquals(4, work.getAsJsonArray("images").size());
        assertTrue(work.getAsJsonArray("images").get(3).getAsString().contains("/uploads/"));
    }

    @Test
    public void mvNeedsItsLeastNumberOfPhotos() {
        final GalleryMvActivity gallery = Screens.open(GalleryMvActivity.class, VideoPreviewTest.make(9201, 4, 0, "毕业季 MV"));
        RecyclerView grid = gallery.findViewById(R.id.recyclerView_gallery);
        Screens.layout(grid);
        // The long press puts the grid's cells into the state where they show a delete button.
        grid.getChildAt(1).findViewById(R.id.imageView_gallery).performLongClick();
        // Each delete changes the rows, so the grid is laid out again before every tap. Deleting
        // cell 1 twice takes the grid from four items to two.
        for (int i = 0; i < 2; i++) {
            Screens.layout(grid);
            grid.getChildAt(1).findViewById(R.id.imageView_delete).performClick();
        }
        assertEquals(2, grid.getAdapter().getItemCount());
        // With two items the order button shows the minimum-photos toast and starts no screen,
        // which the null check confirms.
        gallery.findViewById(R.id.orderList).performClick();
        assertEquals("请至少选择2张照片", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }
}
