/*
 * Drives the web template market fragment inside a bare FragmentActivity against the stub server,
 * and plays the page's side by invoking the JavaScript bridge's methods by reflection. setUp
 * starts the server and logs a user in, and tearDown logs out with nulls. market attaches the
 * fragment, checks that the web view loaded the market address, and returns the object registered
 * under the interface name "huahua". call then invokes one single-String method on that object
 * with a JSON argument. The effects of each call are polled with waitUntil: a popup window
 * appears, or an activity start is queued on the host's shadow.
 */
package com.welvato.diy.home;

import static com.welvato.diy.TestServer.waitUntil;
import static com.welvato.diy.home.Pages.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.view.activity.H5WebActivity;
import com.welvato.diy.view.activity.IndexSearchActivity;
import com.welvato.diy.view.activityzhangu.SubjectActivityWelvato;
import com.welvato.diy.view.fragment.TemplateWebViewFragment;
import com.welvato.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.List;

/**
 * S9: the web template market. Nothing in the app hosts TemplateWebViewFragment, so it runs in a plain
 * FragmentActivity with the page address its getInstance takes; the page's calls go straight to the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateMarketTest {

    /**
     * Kept so a test can read the stub's store, for example the newest posterh5_scenes row that
     * the make button produced.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Each test here runs as a logged-in account, and the preview and make flows below rely on
        // that session.
        TestServer.login("13800000001", "welvato123");
    }

    @After
    public void tearDown() {
        // Passing nulls clears the login so the session does not carry over into later tests.
        TestServer.login(null, null);
    }

    /**
     * getMethod finds only public methods, and each bridge method takes one JSON string.
     * setAccessible lets invoke succeed even when the bridge's own class is not public. A failure
     * inside the method reaches the test as an InvocationTargetException.
     */
    private static void call(Object bridge, String method, String json) throws Exception {
        Method m = bridge.getClass().getMethod(method, String.class);
        m.setAccessible(true);
        m.invoke(bridge, json);
    }

    /** The market page in the host, and the bridge its page calls. */
    private Object market(FragmentActivity host) {
        String url = server.baseUrl() + "web/market.html";
        // commitNow attaches the fragment synchronously, so its view already exists for the lookup
        // on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, TemplateWebViewFragment.getInstance(url)).commitNow();
        WebView web = page(host, TemplateWebViewFragment.class).getView().findViewById(R.id.template_web_view);
        // Confirms that the address handed to getInstance is the one the WebView actually loaded.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The object the page would reach as window.huahua. It is null if nothing was registered
        // under that name, and call would then fail.
        return shadowOf(web).getJavascriptInterface("huahua");
    }

    @Test
    public void bridgePreviewsMakesSearchesAndOpensMore() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Object bridge = market(host);
        ShadowActivity shadow = shadowOf(host);

        // Type 1 in the preview JSON takes the scene path. The id and name are what the popup and
        // the editor are then checked against.
        call(bridge, "h5Preview", "{\"id\": 801, \"name\": \"浪漫婚礼请柬\", \"type\": 1}");
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup can appear before its title is filled, so the test waits for the text rather
        // than reading it once.
        waitUntil(() -> "浪漫婚礼请柬".equals(((TextView) popup.findViewById(R.id.textView_popup_title)).getText().toString()));
        popup.findViewById(R.id.relativeLayout_popup_button).performClick();   // make one from it
        waitUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), editor.getComponent().getClassName());
        List<JsonObject> scenes = server.store().table("posterh5_scenes");
        // The editor must get the id of the newest posterh5_scenes row, which is the scene the
        // make click just created on the server.
        assertEquals(scenes.get(scenes.size() - 1).get("id").getAsString(), editor.getStringExtra("H5WebId"));

        // An empty JSON object is enough for h5Search. Only the target screen is checked.
        call(bridge, "h5Search", "{}");
        waitUntil(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(IndexSearchActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // H5More takes the topic's numeric id from the JSON and passes it on as the string extra
        // "link", checked below as "21".
        call(bridge, "H5More", "{\"id\": 21, \"name\": \"婚礼视频专题\", \"type\": 2}");
        waitUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent more = shadow.getNextStartedActivity();
        assertEquals(SubjectActivityWelvato.class.getName(), more.getComponent().getClassName());
        assertEquals("21", more.getStringExtra("link"));
    }

    @Test
    public void aClipTemplateIsMadeIntoAClipUnderItsTitle() throws Exception {
        // The clip path runs with storage write permission already granted in the shadow
        // application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        call(market(host), "h5Preview", "{\"id\": 506, \"name\": \"爱的旅程\", \"type\": 3}");
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Thread.sleep(1000);                                              // the make button ignores a quick second tap
        popup.findViewById(R.id.relativeLayout_popup_button).performClick();
        waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent clip = shadowOf(host).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), clip.getComponent().getClassName());
        // With type 3 the same make button starts H5WebActivity with the extra "type" set to
        // "clip", and with the template's JSON name as H5WebName.
        assertEquals("clip", clip.getStringExtra("type"));
        assertEquals("爱的旅程", clip.getStringExtra("H5WebName"));
    }
}
