/*
 * Tests the H5 works list and its entry points as the user with id 10002. That user's scenes are
 * created through the API before the list fragment is hosted in a bare FragmentActivity. One test
 * follows the newest row to the preview, settings and logo-removal screens. Another pages the list
 * past ten rows and checks that an updateH5Release event posted on the default EventBus reloads it
 * to its first page. The last takes the logo-removal screen through an unpaid payment, then marks
 * the stored scene paid and completes the upload.
 */
package com.welvato.diy.h5;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.Gestures;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.model.bean.H5PreViewInfo;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.view.activity.H5QuWeiYeActivity;
import com.welvato.diy.view.activity.H5ReleaseActivity;
import com.welvato.diy.view.activity.H5WebPreViewActivity;
import com.welvato.diy.view.fragment.H5WorksFragment;
import com.welvato.stub.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** H5: my H5 works and their entries; H4: removing a scene's end-page logo reaches its payment (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class H5WorksTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // This login's scenes belong to userid 10002, the id passed to scene() throughout this
        // class.
        TestServer.login("13800000002", "abc12345");
    }

    @After
    public void tearDown() {
        TestServer.login(null, null);
    }

    @Test
    public void myH5WorksOpenTheirPreviewSettingsAndLogoRemoval() {
        // Two scenes are made. The second one, the newest, must appear at row 0.
        H5PublishTest.scene("10002", "805");
        String newest = H5PublishTest.scene("10002", "807");
        // Nothing hosts this page: a plain activity does.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new H5WorksFragment()).commitNow();
        View root = host.getWindow().getDecorView();
        waitUntil(() -> H5EditorTest.shownList(root) != null);
        RecyclerView rows = H5EditorTest.shownList(root);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;

        row.performClick();
        // A row tap starts the preview with a bean holding that scene's id and its stub preview
        // URL.
        Intent preview = shadowOf(host).getNextStartedActivity();
        assertEquals(H5WebPreViewActivity.class.getName(), preview.getComponent().getClassName());
        H5PreViewInfo info = (H5PreViewInfo) preview.getSerializableExtra("bean");
        assertEquals(newest, info.getId());
        assertEquals(server.baseUrl() + "h5page/scene/" + newest, info.getPreviewurl());
        // The row's cl_set and cl_quweiye views each start their own screen.
        row.findViewById(R.id.cl_set).performClick();
        assertEquals(H5ReleaseActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.cl_quweiye).performClick();
        assertEquals(H5QuWeiYeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReleasedWorkReloadsTheFirstPageAndPreviewsUnderItsTitle() throws Exception {
        int mine = 0;
        // Counts the user's stored scenes and adds more until there are 14, then adds one more, so
        // the list holds more than one page of 10. Example: with 3 existing scenes, 11 are added,
        // and id becomes the 15th.
        for (JsonObject scene : server.store().table("posterh5_scenes")) {
            mine += "10002".equals(scene.get("userid").getAsString()) ? 1 : 0;
        }
        for (; mine < 14; mine++) {
            H5PublishTest.scene("10002", "805");
        }
        // The newest work is published, as getpay leaves it.
        String id = H5PublishTest.scene("10002", "805");
        JsonObject published = server.store().find("posterh5_scenes", "id", id);
        // Marks the newest scene as published in the store, with code "s" + id.
        published.addProperty("status", 1);
        published.addProperty("code", "s" + id);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new H5WorksFragment()).commitNow();
        View root = host.getWindow().getDecorView();
        waitUntil(() -> H5EditorTest.shownList(root) != null);
        RecyclerView rows = H5EditorTest.shownList(root);
        // Triggers load-more on the refresh layout. The wait below checks that a second page was
        // appended.
        Gestures.loadMore((SmartRefreshLayout) Gestures.first(root, v -> v instanceof SmartRefreshLayout));
        waitUntil(() -> rows.getAdapter().getItemCount() > 10);
        // H5ReleaseActivity's notice after a work's settings are saved: the list starts again at page 1.
        EventBus.getDefault().post(new MessageEvent("updateH5Release", null));
        // After the event the list reloads to 10 rows, which is its first page only.
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        H5PreViewInfo info = (H5PreViewInfo) shadowOf(host).getNextStartedActivity().getSerializableExtra("bean");
        // Row 0, the newest scene, now opens its preview under the published scene's name.
        assertEquals(published.get("name").getAsString(), info.getTitle());
    }

    @Test
    public void logoRemovalUploadsTheLogoAndStopsAtThePayment() throws Exception {
        String id = H5PublishTest.scene("10002", "805");
        JsonObject scene = server.store().find("posterh5_scenes", "id", id);
        H5PreViewInfo info = new H5PreViewInfo();
        info.setId(id);
        // Only the id is set on the bean.
        H5QuWeiYeActivity activity = Robolectric.buildActivity(H5QuWeiYeActivity.class, new Intent().putExtra("bean", info)).setup().get();
        activity.findViewById(R.id.btn_h5_quweiye_replace).performClick();
        // Answers the gallery and crop requests that the replace tap started.
        H5PublishTest.pickAndCrop(activity);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.btn_h5_release_sure).performClick();
        waitUntil(() -> H5PublishTest.latestPopup() != null && H5PublishTest.latestPopup().isShowing());
        H5PublishTest.latestPopup().getContentView().findViewById(R.id.button_pay_now_enough).performClick();
        // Paying leads to the 支付未完成 toast, and loding stays empty.
        waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", scene.get("loding").getAsString());

        // Once the removal is paid for, confirming sets the uploaded logo.
        scene.addProperty("logo_paid", 1);
        activity.findViewById(R.id.btn_h5_release_sure).performClick();
        waitUntil(activity::isFinishing);
        // loding must now point at an upload on the stub.
        assertEquals(true, scene.get("loding").getAsString().startsWith(server.baseUrl() + "uploads/"));
    }
}
