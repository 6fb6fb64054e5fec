/*
 * Robolectric test of the ID-photo web screen opened from the first topic on the AI home. It
 * checks the URL the WebView loads, then fetches that page from TestServer to confirm it calls the
 * bridge. It then calls the bridge's methods by reflection with the JSON a page would pass. A
 * non-VIP call must show the VIP dialog. After the user becomes VIP, the same call must save the
 * photo, call back into the page and raise the user's id_photos count to 1.
 */
package com.welvato.diy.ai;

import static com.welvato.diy.TestServer.waitUntil;
import static com.welvato.diy.ai.AiScreens.count;
import static com.welvato.diy.ai.AiScreens.next;
import static com.welvato.diy.ai.AiScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.ai.util.OpenVipDialog;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** I7: the ID-photo page from the AI home's first topic, driven through its bridge "idcard_js" as the page would. */
@RunWith(RobolectricTestRunner.class)
public class IdCardTest {

    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        // No null check: the only test always builds main through topics(), reassigning it after
        // destroying the first screen.
        main.destroy();
        TestServer.login(null, null);
    }

    private RecyclerView topics() {
        main = AiScreens.aiHome();
        RecyclerView topics = main.get().findViewById(R.id.template_tag_list);
        // More than one topic must be loaded before the list is used.
        waitUntil(() -> count(topics) > 1);
        return topics;
    }

    private static void call(Object bridge, String method, Object... args) throws Exception {
        // Every declared method with that name is invoked with the same arguments;
        // getDeclaredMethods skips inherited methods, so the method must be declared on the
        // bridge's own class.
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
    }

    @Test
    public void idPhotoPageSavesThePhotoForVipAndOffersVipOtherwise() throws Exception {
        // Without a user, topic 0 must start LoginActivity.
        tap(topics(), 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        main.destroy();

        JsonObject me = AiScreens.user("13900001401", false);
        tap(topics(), 0);
        IdCardWebActivity idCard = next(main.get(), IdCardWebActivity.class);
        WebView web = idCard.findViewById(R.id.id_card_web);
        String page = shadowOf(web).getLastLoadedUrl();
        // The page URL must carry the user's id as the userid query parameter.
        assertEquals(TestServer.start().baseUrl() + "web/idphoto.html?userid=" + me.get("userid").getAsString(), page);
        try (InputStream in = new URL(page).openStream()) {
            // The \A delimiter makes the Scanner return the whole stream as one token.
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("idcard_js.getIdPhoto"));
        }

        Object bridge = shadowOf(web).getJavascriptInterface("idcard_js");
        // The methods field names the page function to call back, and param is passed to it as its
        // argument, as the javascript: URL checked below shows.
        String info = "{\"url\":\"" + TestServer.start().baseUrl() + "media/idphoto_blue_1_295x413.png\",\"isDress\":true,"
                + "\"methods\":\"onSaved\",\"param\":{\"dress_code\":\"1\",\"photo_key\":\"photo_1\",\"bk\":\"blue\"}}";
        call(bridge, "getIdPhoto", info);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof OpenVipDialog);

        AiScreens.setVip(me, true);
        call(bridge, "getIdPhoto", info);
        waitUntil(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("javascript:onSaved({\"dress_code\":\"1\",\"photo_key\":\"photo_1\",\"bk\":\"blue\"})", shadowOf(web).getLastLoadedUrl());
        // The user's row counts saved photos, and one save must give 1.
        assertEquals(1, me.get("id_photos").getAsInt());
        call(bridge, "goBack");
        // goBack must finish the screen.
        assertTrue(idCard.isFinishing());
    }
}
