/*
 * Checks two H5 editing screens, each opened directly or inside a bare FragmentActivity host. The
 * page editor test waits for the fragment to lay out its scene's three elements, then checks that
 * touching the text element swaps the menus. The photo test answers the gallery request with a
 * small PNG and follows the result to the WebView page that opens. Both rely on the stub server
 * that setUp starts and logs in to.
 */
package com.welvato.diy.h5;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.utils.posterimage.DragScaleViewInner;
import com.welvato.diy.view.activity.VideoEditH5Activity;
import com.welvato.diy.view.activityzhangu.PhotoEditWebView;
import com.welvato.diy.view.fragment.H5PageEditFragment;
import com.welvato.diy.view.fragment.PicEditFragment;
import com.welvato.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** H6: the H5 page editor lays out a scene's elements; H7: a photo is uploaded and its editing page opened. */
@RunWith(RobolectricTestRunner.class)
public class H5PagesTest {

    /**
     * Started in setUp. The photo test builds its expected page URL from this server's baseUrl.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.login("13800000001", "welvato123");
    }

    @After
    public void tearDown() {
        // Undoes setUp's login, so the logged-in user does not carry over into the next test.
        TestServer.login(null, null);
    }

    @Test
    public void pageEditorLaysOutTheScenesElements() {
        // Nothing starts this screen; it reads its one scene (748319 / 1376355) itself.
        VideoEditH5Activity activity = Robolectric.buildActivity(VideoEditH5Activity.class).setup().get();
        // The fragment appears only after the scene loads, so page() is polled. The wait ends when
        // frameLay holds three children, and child 1 is the text element.
        waitUntil(() -> page(activity) != null && page(activity).frameLay.getChildCount() == 3);
        DragScaleViewInner text = (DragScaleViewInner) page(activity).frameLay.getChildAt(1);
        assertEquals("text", text.getType());
        // A single ACTION_DOWN at (5,5), inside the element, is enough to select it. No move or up
        // event follows.
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Selecting a text element shows the text menu and hides the radio group menu.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout_text_menu).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.radioGroup_menu).getVisibility());
    }

    /**
     * Returns the first H5PageEditFragment that already has a view, or null while none has been
     * created. The wait in the test polls for exactly this.
     */
    private static H5PageEditFragment page(VideoEditH5Activity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof H5PageEditFragment && fragment.getView() != null) {
                return (H5PageEditFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void photoIsUploadedAndItsEditingPageOpens() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Nothing hosts this page: a plain activity does.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its add_pic view can be found on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PicEditFragment()).commitNow();
        host.findViewById(R.id.add_pic).performClick();
        // The tap starts the gallery for a result. Its Intent is kept so that the result below can
        // be matched to it.
        Intent gallery = shadowOf(host).getNextStartedActivityForResult().intent;
        // Also takes the tap's entry off the plain started-activity list, so the wait below sees
        // only what starts after the result arrives.
        shadowOf(host).getNextStartedActivity();
        File photo = new File(host.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a 16x16 PNG to the cache; its path is returned as the gallery's pick.
            android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Delivers the result for the gallery Intent's request. The select_result extra carries
        // the list of picked paths.
        shadowOf(host).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(PhotoEditWebView.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        // Compares only the part up to the last slash, because the page name after it varies. For
        // base + "h5page/photo/x", the substring is base + "h5page/photo/".
        assertEquals(server.baseUrl() + "h5page/photo/", url.substring(0, url.lastIndexOf('/') + 1));
        PhotoEditWebView web = Robolectric.buildActivity(PhotoEditWebView.class, page).setup().get();
        // The opened page must load exactly the URL it received in its url extra.
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.webview_h5)).getLastLoadedUrl());
    }
}
