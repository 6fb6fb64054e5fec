/*
 * Drives the H5 template flow against the stub server under Robolectric: a template row makes a
 * scene, the editor's WebView bridge opens the preview, and the preview leads on to release or to
 * the music replacement screen. Each test builds the next activity from the Intent the previous
 * screen recorded, so screens are chained by hand rather than started by the system. The helpers
 * find the shown RecyclerView, lay it out so its view holders exist, and call the page's
 * JavaScript interface by reflection. Other test classes in the package reuse shownList and
 * callBridge.
 */
package com.welvato.diy.h5;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvato.diy.Gestures;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.h5.activity.SmallH5Activity;
import com.welvato.diy.model.bean.H5PreViewInfo;
import com.welvato.diy.view.activity.H5ReleaseActivity;
import com.welvato.diy.view.activity.H5ReplaceMusicActivity;
import com.welvato.diy.view.activity.H5WebActivity;
import com.welvato.diy.view.activity.H5WebPreViewActivity;
import com.welvato.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

/** H1: an H5 from a template, its editor's bridge, the preview; H3: the preview's music replaced. */
@RunWith(RobolectricTestRunner.class)
public class H5EditorTest {

    /**
     * Started in setUp. Tests read its store to check what the screens sent, and use its baseUrl
     * to build the URLs a page would pass.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.login("13800000001", "welvato123");
        // Granted before any screen starts, so no screen in these tests stops at a storage
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Undoes setUp's login, so the logged-in user does not carry over into the next test.
        TestServer.login(null, null);
    }

    /** Waits for the shown track list's two rows, lays the list out and picks the second track. */
    private static void pickSecondTrack(View root) {
        // Waits for exactly two rows, so that position 1 exists before it is looked up.
        waitUntil(() -> shownList(root) != null && shownList(root).getAdapter().getItemCount() == 2);
        RecyclerView tracks = shownList(root);
        // A RecyclerView creates view holders only during layout. Measuring it and laying it out
        // at 1080x1920 makes findViewHolderForAdapterPosition return a holder instead of null.
        tracks.measure(0, 0);
        tracks.layout(0, 0, 1080, 1920);
        // Clicks the row's add image, not the row itself. Position 1 is the second track.
        tracks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView_add_adapter).performClick();
    }

    /** The shown list with rows under the root. */
    static RecyclerView shownList(View root) {
        // Accepts only a shown RecyclerView that has an adapter with at least one row, so hidden
        // lists and lists still waiting for data are passed over. Callers poll until the result is
        // non-null.
        return (RecyclerView) Gestures.first(root, v -> v instanceof RecyclerView && v.isShown()
                && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0);
    }

    /** Calls a method of the page's bridge, as the page's script does. */
    static void callBridge(WebView web, String name, String method, String argument) throws Exception {
        // Reads back, through the WebView shadow, the object the activity registered with
        // addJavascriptInterface under this name.
        Object bridge = shadowOf(web).getJavascriptInterface(name);
        // A null argument selects the method with no parameters; any other value selects the one
        // taking a single String. getMethod sees only public methods and throws
        // NoSuchMethodException when no method has that shape.
        Method m = argument == null ? bridge.getClass().getMethod(method) : bridge.getClass().getMethod(method, String.class);
        // setAccessible lets the call go through even when the bridge's own class is not public.
        m.setAccessible(true);
        if (argument == null) {
            m.invoke(bridge);
        } else {
            m.invoke(bridge, argument);
        }
    }

    @Test
    public void templateMakesAnH5WhoseEditorPreviewsIt() throws Exception {
        // Starts the list screen with the extras cate_id 3011 and type 3. setup runs it through
        // create, start and resume.
        SmallH5Activity list = Robolectric.buildActivity(SmallH5Activity.class, new Intent().putExtra("cate_id", 3011).putExtra("type", 3)).setup().get();
        View root = list.getWindow().getDecorView();
        waitUntil(() -> shownList(root) != null);
        RecyclerView rows = shownList(root);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Tapping the first template row opens a popup, and the button on that popup makes the
        // scene.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // latestPopup returns the most recent PopupWindow shown anywhere in the application.
        waitUntil(() -> H5PublishTest.latestPopup() != null && H5PublishTest.latestPopup().isShowing());
        Thread.sleep(1000);
        H5PublishTest.latestPopup().getContentView().findViewById(R.id.relativeLayout_popup_button).performClick();
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent editor = shadowOf(list).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the new scene's id as H5WebId. The stored posterh5_scenes row with
        // that id must belong to userid 10001, the id the other tests pass by hand for this login.
        String id = editor.getStringExtra("H5WebId");
        JsonObject scene = server.store().find("posterh5_scenes", "id", id);
        assertEquals("10001", scene.get("userid").getAsString());

        ActivityController<H5WebActivity> controller = Robolectric.buildActivity(H5WebActivity.class, editor).setup();
        // The editor's WebView is the first child of the ctl frame.
        WebView web = (WebView) ((FrameLayout) controller.get().findViewById(R.id.ctl)).getChildAt(0);
        // The loaded page URL must carry the scene id as an id= parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("id=" + id));
        // Sends the JSON that goPreview receives from the page: the stored scene name as title,
        // the stub's scene page as previewurl, and a music name with its track URL.
        callBridge(web, "h5_js", "goPreview", "{\"title\": \"" + scene.get("name").getAsString() + "\", \"previewurl\": \""
                + server.baseUrl() + "h5page/scene/" + id + "\", \"musicname\": \"婚礼进行曲\", \"musicurl\": \"" + server.baseUrl() + "media/video1_tone.mp3\"}");
        Intent preview = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(H5WebPreViewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives an H5PreViewInfo under "bean". Its id must be the scene's id and
        // its type "2", the same fields previewReplacesTheMusic sets by hand.
        H5PreViewInfo info = (H5PreViewInfo) preview.getSerializableExtra("bean");
        assertEquals(id, info.getId());
        assertEquals("2", info.getType());

        H5WebPreViewActivity shown = Robolectric.buildActivity(H5WebPreViewActivity.class, preview).setup().get();
        assertEquals(scene.get("name").getAsString(), ((TextView) shown.findViewById(R.id.titleTxt)).getText().toString());
        shown.findViewById(R.id.btn_release).performClick();
        assertEquals(H5ReleaseActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
        // goBack takes no argument, so callBridge uses the method with no parameters. The editor
        // must be finishing afterwards.
        callBridge(web, "h5_js", "goBack", null);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void previewReplacesTheMusic() {
        // Builds by hand the bean that goPreview produces, here for a new scene of template 803
        // owned by 10001.
        String id = H5PublishTest.scene("10001", "803");
        H5PreViewInfo info = new H5PreViewInfo();
        info.setId(id);
        info.setType("2");
        info.setTitle("森系婚礼");
        info.setPreviewurl(server.baseUrl() + "h5page/scene/" + id);
        info.setMusicname("婚礼进行曲");
        info.setMusicurl(server.baseUrl() + "media/video1_tone.mp3");
        H5WebPreViewActivity preview = Robolectric.buildActivity(H5WebPreViewActivity.class, new Intent().putExtra("bean", info)).setup().get();
        preview.findViewById(R.id.btn_replace_music).performClick();
        Intent replace = shadowOf(preview).getNextStartedActivity();
        assertEquals(H5ReplaceMusicActivity.class.getName(), replace.getComponent().getClassName());

        H5ReplaceMusicActivity music = Robolectric.buildActivity(H5ReplaceMusicActivity.class, replace).setup().get();
        pickSecondTrack(music.getWindow().getDecorView());
        // After the pick, the header label shows the second track's name.
        assertEquals("月光", ((TextView) music.findViewById(R.id.textView_default_online_music)).getText().toString());
        music.findViewById(R.id.btn_release).performClick();
        // Waits for the replacement screen to finish, then checks that the stored scene's
        // musicname has become the picked track.
        waitUntil(music::isFinishing);
        assertEquals("月光", server.store().find("posterh5_scenes", "id", id).get("musicname").getAsString());
        preview.findViewById(R.id.btn_replace_music).performClick();
        // Opening the replacement again passes the new name as MusicName, so the preview now hands
        // on the picked track instead of the original one.
        assertEquals("月光", shadowOf(preview).getNextStartedActivity().getStringExtra("MusicName"));
    }

    /** The header's play button, tapped once and again after a pick, plays the picked track. */
    @Test
    public void headerButtonPlaysThePickedTrack() {
        // Starts the replacement screen directly with the extras the preview would send: the
        // current music, the user id and a new scene's id.
        Intent intent = new Intent().putExtra("MusicName", "婚礼进行曲").putExtra("MusicUrl", server.baseUrl() + "media/video1_tone.mp3")
                .putExtra("UserId", "10001").putExtra("H5WebId", H5PublishTest.scene("10001", "803"));
        H5ReplaceMusicActivity music = Robolectric.buildActivity(H5ReplaceMusicActivity.class, intent).setup().get();
        ImageView play = music.findViewById(R.id.imageView_play_default_online_music);
        play.performClick();
        pickSecondTrack(music.getWindow().getDecorView());
        play.performClick();
        // The drawable's source resource must be h5_music_pause after the second tap, which comes
        // after a track has been picked.
        assertEquals(R.mipmap.h5_music_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
    }
}
