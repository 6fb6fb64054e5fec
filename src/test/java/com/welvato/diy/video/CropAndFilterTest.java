/*
 * Checks the cutting, cropping, filtering and text-limit screens one at a time, each opened
 * directly with a hand-built intent. Tests that need media copy it from the server's media folder
 * with Screens.photo. The video test also registers the clip with Robolectric's media shadows, so
 * the cut screen can read a duration and a track. Each test taps the screen's confirm control,
 * then checks the result code and extras it set or the text the field kept. tearDown destroys
 * every screen opened.
 */
package com.welvato.diy.video;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.view.App;
import com.welvato.diy.view.activity.CropActivity;
import com.welvato.diy.view.activity.CropVideoActivity;
import com.welvato.diy.view.activity.ImageFilterActivity;
import com.welvato.diy.view.activity.TextEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** V9: a video cut for a slot, a filtered picture (ImageFilterActivity, which no screen starts: opened by intent), the text limits. */
@RunWith(RobolectricTestRunner.class)
public class CropAndFilterTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Test
    public void videoStretchIsCutToAFile() throws Exception {
        // The phone's media framework knows the clip: 2 s of one video track.
        File clip = Screens.photo("video1_clip.mp4");
        // The media shadows key their data by DataSource, so this path must match the path extra
        // the screen receives.
        DataSource source = DataSource.toDataSource(clip.getPath());
        // The duration is given in milliseconds as a string: 2000 is the clip's 2 s.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The track is declared as a 72x128 video, with the clip's whole bytes served as its
        // sample data.
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat("video/avc", 72, 128), Files.readAllBytes(clip.toPath()));
        // The extras ask for a 1 s cut into a 540x960 slot; duration goes in as a String, width
        // and height as floats.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropVideoActivity.class)
                .putExtra("path", clip.getPath()).putExtra("duration", "1")
                .putExtra("width", 540f).putExtra("height", 960f);
        final Activity crop = Screens.open(CropVideoActivity.class, intent);
        crop.findViewById(R.id.textView_complete).performClick();
        // The cut ends asynchronously, so the test waits for the screen to finish before reading
        // its result.
        waitUntil(crop::isFinishing);
        assertEquals(10, shadowOf(crop).getResultCode());
        File cut = new File(shadowOf(crop).getResultIntent().getStringExtra("path"));
        assertTrue(cut.getPath().startsWith(App.cropVideoDir) && cut.isFile());
    }

    @Test
    public void aVideoPickedInTheCropGoesToTheCutWithoutASlotSize() {
        // A template slot with a length and no size: the crop screen's switch button picks a video.
        File photo = Screens.photo("garden_300x300.png");
        // NO_CHANGE, ae and a totalTime of 3 describe the slot; no width or height extras are
        // given, which is the case this test names.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("path", photo.getPath()).putExtra("sort", "NO_CHANGE").putExtra("ae", true).putExtra("totalTime", "3");
        Activity crop = Screens.open(CropActivity.class, intent);
        // The switch control starts a picker for a result, and the test answers that exact intent
        // with one video path.
        crop.findViewById(R.id.linearLayout_change_cropvideo).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(Screens.photo("video1_clip.mp4").getPath());
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        // After the pick, the crop screen starts CropVideoActivity for a result and carries
        // totalTime through as the duration extra, still the string 3.
        Intent cut = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals(CropVideoActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals("3", cut.getStringExtra("duration"));
    }

    @Test
    public void filteredPictureIsSavedAndReturned() {
        File photo = Screens.photo("garden_300x300.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageFilterActivity.class).putExtra("path", photo.getPath());
        Activity filter = Screens.open(ImageFilterActivity.class, intent);
        RecyclerView effects = filter.findViewById(R.id.recyclerview_imagefilter);
        // Lays out the effects list so that its rows exist before one is tapped.
        Screens.layout(effects);
        effects.getChildAt(1).findViewById(R.id.circleImageView).performClick();
        filter.findViewById(R.id.imageView_head_ok_imagefilter).performClick();
        // The result is read straight after the OK tap with no wait, so the screen must set it on
        // that tap.
        assertEquals(1, shadowOf(filter).getResultCode());
        File filtered = new File(shadowOf(filter).getResultIntent().getStringExtra("path"));
        // The output keeps the source's file name inside App.filterDir, so two pictures with the
        // same name would be written to the same file.
        assertEquals(new File(App.filterDir, photo.getName()), filtered);
        assertTrue(filtered.length() > 0);
    }

    @Test
    public void textLimitCountsChineseTwiceExceptForTemplateVideos() {
        // With a limit of 4 and template_type 4, each Chinese character counts twice. Three
        // characters count 6, over 4, so the field keeps two, which count 4, and shows the
        // over-limit notice.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextEditActivity.class)
                .putExtra("content", "").putExtra("size_content", "4").putExtra("template_type", "4");
        Activity free = Screens.open(TextEditActivity.class, intent);
        EditText text = free.findViewById(R.id.editText_text_edit);
        text.setText("中中中");
        assertEquals("中中", text.getText().toString());
        assertEquals(View.VISIBLE, free.findViewById(R.id.textView_over_limit_text_edit).getVisibility());

        // The same intent is reused with template_type changed to 1, where each character counts
        // once. All three are kept and the counter reads 3/4, and the first screen stays open
        // until tearDown.
        Activity video = Screens.open(TextEditActivity.class, intent.putExtra("template_type", "1"));
        EditText text2 = video.findViewById(R.id.editText_text_edit);
        text2.setText("中中中");
        assertEquals("中中中", text2.getText().toString());
        assertEquals("3/4", ((TextView) video.findViewById(R.id.textView_textnum_text_edit)).getText().toString());
    }
}
