/*
 * Checks the music pickers: the online list served by TestServer, and the phone's own audio, which
 * PhoneMusic supplies under the media authority. useFirstTrack is also called by the editor tests.
 * It waits for the online list, taps the first row and its use button, and waits for the picker to
 * finish; the caller then passes the result back with Screens.returnResult. The tests read the
 * result code and the name, url, bgmPath and startPoint extras each picker sets. tearDown destroys
 * the opened screens.
 */
package com.welvato.diy.video;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.view.activity.ChangeCommonMusicActivity;
import com.welvato.diy.view.activity.ChangeMusicActivity;
import com.welvato.diy.view.activity.ChangeMusicForLocalRender;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** V8: the music pickers list the online and the phone's tracks and hand back the one the user uses. */
@RunWith(RobolectricTestRunner.class)
public class MusicPickerTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** Waits for the online list, opens its first track and taps "use"; the picker then closes. */
    static void useFirstTrack(final Activity picker) {
        // The online list arrives asynchronously, so the view and its adapter are both
        // null-checked, since either may not exist yet when polling starts.
        waitUntil(() -> {
            RecyclerView list = picker.findViewById(R.id.recycleView_online_music);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        RecyclerView list = picker.findViewById(R.id.recycleView_online_music);
        // Rows exist only after the list is measured and laid out, so this must come before
        // reading child 0.
        Screens.layout(list);
        View row = list.getChildAt(0);
        // The row's content area is tapped before its use button, the order a user follows.
        row.findViewById(R.id.contentLayout).performClick();
        row.findViewById(R.id.button_user_adapter).performClick();
        // Screens.returnResult throws unless the picker is finishing, and the picker does not
        // finish at once, so this wait is what makes the helper's result usable.
        waitUntil(picker::isFinishing);
    }

    /** The phone's audio (MediaStore): one long mp3, one too short, one not an mp3. */
    public static class PhoneMusic extends ContentProvider {
        /**
         * Resolved against the working directory to a file that exists, unlike the other two rows'
         * paths, so a picker that uploads or returns this track can read it.
         */
        static final String PATH = new File("stubs/server/data/media/video1_tone.mp3").getAbsolutePath();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Each call returns the same three rows, whatever the uri, projection, selection or
            // sort order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE});
            // 200000 ms long and an mp3, so it is the row the tests expect to be listed. The
            // picker shows its name as the part after the hyphen.
            cursor.addRow(new Object[]{"Lin-晚风.mp3", "<unknown>", PATH, 200000, 3000000});
            // 5000 ms, the track the class comment calls too short.
            cursor.addRow(new Object[]{"ring.mp3", "x", "/sdcard/Music/ring.mp3", 5000, 100000});
            // Long enough but a flac file, not an mp3.
            cursor.addRow(new Object[]{"song.flac", "y", "/sdcard/Music/song.flac", 200000, 5000000});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; the pickers only ever query it, so
            // the other operations return null or 0.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Clicks the local-music radio button before reading the local list, then lays that list out
     * so that its rows exist.
     */
    private static RecyclerView localList(Activity picker) {
        ((RadioButton) picker.findViewById(R.id.radioButton_local_music)).performClick();
        RecyclerView list = picker.findViewById(R.id.xRecycleView_local_music);
        Screens.layout(list);
        return list;
    }

    @Test
    public void onlineTrackIsReturned() {
        // The result comes from the first online track: result code 4, its name, a url ending in
        // the published media path, and a startPoint of 0.
        Activity picker = Screens.open(ChangeCommonMusicActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChangeCommonMusicActivity.class));
        useFirstTrack(picker);
        assertEquals(4, shadowOf(picker).getResultCode());
        Intent data = shadowOf(picker).getResultIntent();
        assertEquals("晨光", data.getStringExtra("name"));
        assertTrue(data.getStringExtra("url").endsWith("/media/video1_tone.mp3"));
        assertEquals(0, data.getIntExtra("startPoint", -1));
    }

    @Test
    public void phoneTracksAreListedAndUploadedAndALocalRenderGetsTheFile() {
        // Registers PhoneMusic under the media authority that MediaStore uris use, so the picker's
        // audio query reaches the three rows above.
        Robolectric.setupContentProvider(PhoneMusic.class, "media");
        Activity picker = Screens.open(ChangeMusicActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChangeMusicActivity.class));
        RecyclerView list = localList(picker);
        // Only one of the three phone rows survives the picker's filtering.
        assertEquals(1, list.getAdapter().getItemCount());
        View song = list.getChildAt(0);
        assertEquals("晚风.mp3", ((TextView) song.findViewById(R.id.textView_music_title_adapter)).getText().toString());
        song.findViewById(R.id.contentLayout).performClick();
        song.findViewById(R.id.button_user_adapter).performClick();
        waitUntil(picker::isFinishing);
        assertEquals("晚风.mp3", shadowOf(picker).getResultIntent().getStringExtra("name"));
        // The url points into the server's uploads, so choosing a phone track uploads the file
        // before the picker finishes.
        assertTrue(shadowOf(picker).getResultIntent().getStringExtra("url").startsWith(TestServer.start().baseUrl() + "uploads/"));

        // This picker lists the same phone rows but returns the file's own path as bgmPath. The
        // result is read straight after the tap, with no wait.
        Activity local = Screens.open(ChangeMusicForLocalRender.class, new Intent(RuntimeEnvironment.getApplication(), ChangeMusicForLocalRender.class));
        View row = localList(local).getChildAt(0);
        row.findViewById(R.id.contentLayout).performClick();
        row.findViewById(R.id.button_user_adapter).performClick();
        assertEquals(4, shadowOf(local).getResultCode());
        assertEquals(PhoneMusic.PATH, shadowOf(local).getResultIntent().getStringExtra("bgmPath"));
        assertEquals(0, shadowOf(local).getResultIntent().getIntExtra("startPoint", -1));
    }
}
