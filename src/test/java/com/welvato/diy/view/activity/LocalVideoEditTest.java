/*
 * Takes a local template from its preview, through the local editor and its sub-screens, to an
 * exported video, opening each screen with Robolectric and recording it in screens. Screens are
 * chained by hand. next opens the intent that the previous screen started, and pick answers the
 * image picker with file paths. giveBack passes a finished screen's result back to its caller. The
 * exported file is decoded with the encoder's Reader and its pixels checked, and the server's
 * store is checked for the export's log row. Teardown closes the screens newest first and clears
 * the login.
 */
package com.welvato.diy.view.activity;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.dialog.UploadDialog;
import com.welvato.diy.utils.ButtonFastClickUtils;
import com.welvato.stub.encoder.VideoEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** V6: a local (Lottie) template edited (text, image, batch import, music) and exported to a video that its preview opens. */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoEditTest {

    /**
     * Every screen opened through open, in opening order, so tearDown can close them in reverse.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.login("13800000001", "welvato123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Newest first, so each sub-screen is paused, stopped and destroyed before the editor that
        // started it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        TestServer.login(null, null);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup brings the activity through create, start and resume to visible, so the returned
        // screen accepts clicks at once.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Opens the screen that the activity started last, with the intent it started it with. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // The intent is taken off the queue, so the next call sees a later start; the class check
        // fails at once when a tap opened an unexpected screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The image picker, started by the activity, hands back these files. */
    private static void pick(Activity from, File... files) {
        // The picker itself is never run: its request intent is taken from the queue and answered
        // with a select_result list of paths.
        Intent picker = shadowOf(from).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getPath());
        }
        // receiveResult looks up the request code used for that intent and delivers RESULT_OK to
        // the editor's onActivityResult.
        shadowOf(from).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    private static void giveBack(Activity caller, Activity finished) {
        // The sub-screen must already have finished itself; its result code and intent are then
        // handed to the caller, as a return from that screen would deliver them.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** A photo on the phone: one of the server's pictures, saved in the app's files. */
    private static File photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        // The picture is fetched from the server's media folder into the app's external files dir,
        // replacing any copy left by an earlier test.
        try (InputStream in = new URL(TestServer.start().baseUrl() + "media/" + name).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** Taps the grid's row, the image or text slot of the scene. */
    private static void tapSlot(RecyclerView grid, int position) {
        // Rows are created with view type 0 and bound by hand, so a slot can be tapped without
        // laying out the grid; only the row's image view gets the click.
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.imageView_adapter_video).performClick();
    }

    /** The local template of that id and name (生日快乐 is 9105), opened by its preview's "make" as a user does. */
    private LocalVideoEditActivity editor(int id, String name) throws Exception {
        VideoPreviewActivity preview = open(VideoPreviewActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class)
                .putExtra("id", id).putExtra("title", name).putExtra("type", 2).putExtra("dpi", "1080*1920").putExtra("template_type", 3));
        TextView title = preview.findViewById(R.id.textView_set_set);
        waitUntil(() -> name.contentEquals(title.getText()));
        // The fast-click guard keeps its last click time in a static field; zeroing it lets this
        // tap through even if a recent click was made.
        Field last = ButtonFastClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        preview.findViewById(R.id.button_makeNow_preview).performClick();
        // The intent is only peeked, because next below must still find it on the queue.
        waitUntil(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent local = shadowOf(preview).peekNextStartedActivity();
        // the template has no colour video: the phone's player cannot open it
        ShadowMediaPlayer.addException(DataSource.toDataSource(local.getStringExtra("unZipPath") + "/mvColor.mp4"), new IOException("no such file"));
        return next(preview, LocalVideoEditActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)                                     // text drawn into pictures
    public void editedTemplateExportsToAVideoThatItsPreviewOpens() throws Exception {
        LocalVideoEditActivity editor = editor(9105, "生日快乐");
        // The unpacked folder is read now, because leaving through the exit popup at the end
        // deletes it.
        String folder = editor.getIntent().getStringExtra("unZipPath");
        RecyclerView grid = editor.findViewById(R.id.recycleView_grid_video_edit);
        // There are 2 rows: this template's image slot at 0 and its text slot at 1.
        assertEquals(2, grid.getAdapter().getItemCount());

        tapSlot(grid, 1);                                                        // the text
        TextEditLocalActivity text = next(editor, TextEditLocalActivity.class);
        ((EditText) text.findViewById(R.id.editText_text_edit_local)).setText("生日快乐，小维");
        text.findViewById(R.id.imageView_head_ok).performClick();
        giveBack(editor, text);

        tapSlot(grid, 0);                                                        // the image: pick, then crop
        pick(editor, photo("photo_a_800x600.png"));
        CropForLocalRenderActivity crop = next(editor, CropForLocalRenderActivity.class);
        // The OK tap is repeated on each poll until the crop screen finishes, and only then is its
        // result passed back.
        waitUntil(() -> {
            crop.findViewById(R.id.imageView_head_ok_cropvideo).performClick();
            return crop.isFinishing();
        });
        giveBack(editor, crop);
        // The cropped picture replaces images/img_0.png in the unpacked folder, and it must be 540
        // pixels wide.
        assertEquals(540, BitmapFactory.decodeFile(folder + "/images/img_0.png").getWidth());

        editor.findViewById(R.id.relativeLayout_batch).performClick();          // batch import: one image slot
        pick(editor, photo("photo_b_600x800.png"));
        // Idling runs the import's queued main-thread work before the music screen is opened.
        shadowOf(Looper.getMainLooper()).idle();

        editor.findViewById(R.id.radioButton_music_video_edit).performClick();
        ChangeMusicForLocalRender music = next(editor, ChangeMusicForLocalRender.class);
        waitUntil(() -> {
            RecyclerView list = music.findViewById(R.id.recycleView_online_music);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        RecyclerView tracks = music.findViewById(R.id.recycleView_online_music);
        // The track list is measured and laid out at 1080x1920 by hand, so getChildAt(0) returns
        // the first track's row.
        tracks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tracks.layout(0, 0, 1080, 1920);
        // The row is tapped first and then its use button; the wait below needs the music screen
        // to finish after that.
        tracks.getChildAt(0).findViewById(R.id.contentLayout).performClick();
        tracks.getChildAt(0).findViewById(R.id.button_user_adapter).performClick();
        waitUntil(music::isFinishing);
        giveBack(editor, music);

        editor.findViewById(R.id.textView_finish_video_edit).performClick();
        // The export runs behind a progress dialog; waitForExport advances the main looper until
        // the dialog closes and the preview is started.
        waitForExport(editor);
        LocalVideoPreviewActivity preview = next(editor, LocalVideoPreviewActivity.class);
        String video = preview.getIntent().getStringExtra("path");
        // try-with-resources closes the Reader; only the first frame is read here.
        try (VideoEncoder.Reader reader = new VideoEncoder.Reader(video)) {
            Bitmap frame = reader.nextFrame();
            // getPixels fills one int per pixel, row by row, with a stride equal to the frame's
            // width.
            int[] pixels = new int[frame.getWidth() * frame.getHeight()];
            frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
            assertTrue("the typed words show, white", Arrays.stream(pixels).anyMatch(p -> p == Color.WHITE));
        }
        assertEquals("生日快乐", ((TextView) preview.findViewById(R.id.textView_title_local_preview)).getText().toString());
        List<JsonObject> exports = TestServer.start().store().table("works_optlog");
        // The last row of works_optlog is the export just made, and it must carry is_watermark 1.
        assertEquals("a hot template's export carries the watermark", 1, exports.get(exports.size() - 1).get("is_watermark").getAsInt());

        // leaving through the exit pop drops the unpacked template
        editor.findViewById(R.id.imageView_back__video_edit).performClick();
        // Choosing not to save in the exit popup finishes the editor; the folder's deletion is
        // then polled until it is gone.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.button_no_save_popupWindow).performClick();
        assertTrue(editor.isFinishing());
        waitUntil(() -> !new File(folder).exists());
    }

    /** The view of the latest dialog that shows the text, else null. */
    private static View inDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is returned; a null result makes the caller's click fail at once.
        return found.isEmpty() ? null : found.get(0);
    }

    /** Waits for as long as the export's progress dialog shows, then for the screen that the export opens. */
    private static void waitForExport(Activity editor) throws InterruptedException {
        // The export may show its dialog after the tap returns, so the wait is for an UploadDialog
        // to become the latest dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UploadDialog);
        // Each turn advances the main looper by 100 ms of scheduler time and sleeps 20 ms of real
        // time. This lets both delayed posts and the background export make progress.
        while (ShadowDialog.getLatestDialog().isShowing()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The dialog closes before the preview is started, so the started intent is polled for
        // separately.
        waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
    }

    /** The colour in the frame's middle. */
    private static int middle(Bitmap frame) {
        // Integer halves: a 540x960 frame is sampled at (270, 480).
        return frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)                                     // the frames' pixels are read
    public void aLocalTemplateOfTheCatalogueExportsToo() throws Exception {
        LocalVideoEditActivity editor = editor(509, "生日派对邀请");            // four scenes, each a picture
        RecyclerView grid = editor.findViewById(R.id.recycleView_grid_video_edit);
        tapSlot(grid, 1);                                                        // the first scene's first text
        TextEditLocalActivity text = next(editor, TextEditLocalActivity.class);
        ((EditText) text.findViewById(R.id.editText_text_edit_local)).setText("派对今晚八点开始");
        text.findViewById(R.id.imageView_head_ok).performClick();
        giveBack(editor, text);
        File photo = photo("photo_b_600x800.png");
        editor.findViewById(R.id.relativeLayout_batch).performClick();          // the first two scenes' pictures
        pick(editor, photo("photo_a_800x600.png"), photo);
        shadowOf(Looper.getMainLooper()).idle();

        editor.findViewById(R.id.textView_finish_video_edit).performClick();
        inDialog("继续").performClick();                                           // two pictures unreplaced: go on
        waitForExport(editor);
        String video = shadowOf(editor).getNextStartedActivity().getStringExtra("path");
        List<Bitmap> frames = new ArrayList<>();
        try (VideoEncoder.Reader reader = new VideoEncoder.Reader(video)) {
            // One frame in 150 is kept and null is stored for the rest, so the list's size is the
            // frame count while only frames 0, 150 and 300 hold pictures.
            for (Bitmap frame = reader.nextFrame(); frame != null; frame = reader.nextFrame()) {
                frames.add(frames.size() % 150 == 0 ? frame : null);
            }
        }
        // The video has 450 frames in all, and the kept frames at 0, 150 and 300 are compared as
        // three different scenes.
        assertEquals(450, frames.size());
        // The frame is read as 540x960; getPixels throws if that area lies outside the frame.
        int[] pixels = new int[540 * 960];
        frames.get(0).getPixels(pixels, 0, 540, 0, 0, 540, 960);
        assertTrue("the first scene shows the typed words, white", Arrays.stream(pixels).anyMatch(p -> p == Color.WHITE));
        // (300, 400) is the middle of the 600x800 photo, so it is compared with the middle of
        // frame 150.
        assertEquals("the second scene shows the second photo", BitmapFactory.decodeFile(photo.getPath()).getPixel(300, 400), middle(frames.get(150)));
        // Only neighbouring samples are compared: frame 0 with 150, and 150 with 300.
        assertTrue("the scenes show in turn", middle(frames.get(0)) != middle(frames.get(150)) && middle(frames.get(150)) != middle(frames.get(300)));
        editor.findViewById(R.id.imageView_back__video_edit).performClick();    // the exit pop, which the editor's closing dismisses
    }

    @Test
    public void removingTheWatermarkStaysUnpaid() throws Exception {
        LocalVideoEditActivity editor = editor(9105, "生日快乐");
        // The remove-watermark button opens a popup that quotes the price and the user's balance.
        editor.findViewById(R.id.textView_remove_water_video_edit).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("2.0金币去除该水印 (剩余0.0小白豆)", ((TextView) pop.findViewById(R.id.textViewContent)).getText().toString());
        pop.findViewById(R.id.relativeLayout_pay).performClick();
        waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        // With a balance of 0, paying opens MyAccountActivity, and the remove-watermark button
        // stays visible afterwards.
        assertEquals(MyAccountActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.textView_remove_water_video_edit).getVisibility());
    }
}
