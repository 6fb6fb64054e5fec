/*
 * Launches TransitionActivity and follows it until it hands over to its next screen. The ads
 * switch in the test server's store decides whether that screen is SplashActivity or MainActivity.
 * launch polls for the first started intent, asserts that no second one was queued and that the
 * launcher is finishing. It then waits until the two background images have been written to the
 * app's files dir. The ad test also opens the ad's link and expects HTTP 200. The no-ad test turns
 * ads back on in finally, so later tests start with ads on.
 */
package com.welvato.diy.view.activity;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welvato.diy.TestServer;
import com.welvato.diy.model.bean.SplashInfo;
import com.welvato.diy.view.MainActivity;
import com.welvato.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/** S1: the launcher plays its video, copies its assets, asks for the launch ad and opens exactly one screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * The running test server, kept so each test can set its ads switch.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    private Intent launch() {
        TransitionActivity activity = Robolectric.buildActivity(TransitionActivity.class).setup().get();
        final ShadowActivity shadow = shadowOf(activity);
        waitUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        // This is checked right after the first intent is taken, so a launcher that started both
        // splash and main would fail here.
        assertNull("only one screen opens", shadow.getNextStartedActivity());
        assertTrue(activity.isFinishing());
        final File image = new File(activity.getFilesDir(), "template_bg_image.webp");
        // The asset copy may end after the hand-over, so both files are waited on until they have
        // content, not merely until they exist.
        waitUntil(() -> image.length() > 0 && new File(activity.getFilesDir(), "template_bg_text.png").length() > 0);
        return next;
    }

    @Test
    public void adOpensTheSplashScreen() throws Exception {
        server.store().setAdsOn(true);
        Intent next = launch();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        SplashInfo info = (SplashInfo) next.getSerializableExtra(SplashActivity.SPLASH_INFO);
        assertNotNull(info.getList().getImage());
        // A URL with an http scheme opens an HttpURLConnection; the ad's link must answer 200.
        assertEquals(200, ((HttpURLConnection) new URL(info.getList().getLink()).openConnection()).getResponseCode());
    }

    @Test
    public void noAdOpensTheMainScreen() {
        server.store().setAdsOn(false);
        try {
            assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        } finally {
            server.store().setAdsOn(true);
        }
    }
}
