/*
 * Robolectric tests for the works page's poster tab, run against a stub server that is started and
 * logged in as user 10001 before each test and logged out after it. `exportedPoster` creates and
 * exports a canvas through the app's own API calls, so the list has an entry. `posters` digs the
 * tab out of MainActivity's nested fragments. The main test opens the first grid item's detail
 * screen. It checks that download and share each show the purchase popup priced 5, then renames
 * and deletes the poster, checking the stub's `posterh5_plans` row after each step. The other
 * tests cover an empty list refilled by a tap and a paid poster that downloads without the popup.
 */
package com.welvato.diy.poster;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.net.RetrofitUtil;
import com.welvato.diy.poster.activity.MyWorkPosterDetailActivity;
import com.welvato.diy.poster.activity.MyWorkPosterSetWelvatoActivity;
import com.welvato.diy.poster.fragment.WorkPosterWelvatoFragment;
import com.welvato.diy.poster.model.PosterWorkModelBean;
import com.welvato.diy.view.MainActivity;
import com.welvato.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

/** P3: my posters in the works tab; a poster's download and share stop at the purchase pop; rename; delete. */
@RunWith(RobolectricTestRunner.class)
public class MyPostersTest {

    /**
     * Kept so tests can read and change the stub's stored rows directly, as in
     * `find("posterh5_plans", "id", id)`.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.login("13800000001", "welvato123");
        // Downloads write to external storage, so the permission is granted before any button is
        // pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Clearing the login with nulls means each test starts from no signed-in user unless its
        // own setup logs in.
        TestServer.login(null, null);
    }

    /** An exported canvas of template 701, made through the app's requests as the editor makes it. */
    private static String exportedPoster() throws Exception {
        // Creates a canvas of template 701 for user 10001; the answer's data is the new canvas id,
        // read here as a String.
        RequestResultBean created = RetrofitUtil.getApiService().getCreateTemplate("10001", "701").blockingFirst();
        HashMap<String, String> export = new HashMap<>();
        export.put("template_id", (String) created.getData());
        export.put("userid", "10001");
        RetrofitUtil.getApiService().getPosterDownloadPic(export).blockingFirst();
        // The check request follows the export request only after a fixed 1.6 s pause; both send
        // the same `template_id` and `userid` map.
        Thread.sleep(1600);
        RetrofitUtil.getApiService().getPosterCheck(export).blockingFirst();
        // The canvas id is also the key of its row in `posterh5_plans`, which the tests look up
        // with it.
        return (String) created.getData();
    }

    /** The works page's poster tab, which lives in the works page's own fragment manager. */
    private static WorkPosterWelvatoFragment posters(MainActivity main) {
        for (Fragment host : main.getSupportFragmentManager().getFragments()) {
            // A host that is not added contributes an empty list instead of having its child
            // fragment manager read.
            for (Fragment fragment : host.isAdded() ? host.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (fragment instanceof WorkPosterWelvatoFragment) {
                    return (WorkPosterWelvatoFragment) fragment;
                }
            }
        }
        // Null when no added host holds the tab; callers use the result without a check.
        return null;
    }

    private static PopupWindow latestPopup() {
        // Robolectric records the last popup the app showed; callers compare instances to spot a
        // new one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void myPosterDownloadAndShareReachThePurchasePopRenameAndDelete() throws Exception {
        String id = exportedPoster();
        // `flag` 3 with `position` 0 is the same pair the editor's export sends to reach the works
        // tab.
        Intent works = new Intent().putExtra("flag", 3).putExtra("position", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, works).setup().get();
        final WorkPosterWelvatoFragment fragment = posters(main);
        // Both checks are needed because the adapter is set only once the list request answers.
        waitUntil(() -> fragment.recyclerview.getAdapter() != null && fragment.recyclerview.getAdapter().getItemCount() > 0);
        RecyclerView grid = fragment.recyclerview;
        // Saved so the end of the test can expect exactly one fewer item after the delete.
        int count = grid.getAdapter().getItemCount();
        grid.measure(0, 0);
        // Without a measure and layout the RecyclerView binds no holders, and
        // `findViewHolderForAdapterPosition(0)` would return null.
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.workImage).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWorkPosterDetailActivity.class.getName(), detail.getComponent().getClassName());

        ActivityController<MyWorkPosterDetailActivity> controller = Robolectric.buildActivity(MyWorkPosterDetailActivity.class, detail).setup();
        MyWorkPosterDetailActivity activity = controller.get();
        for (int button : new int[]{R.id.download_workvideo, R.id.share_workvideo}) {
            // The earlier popup is captured so the wait below only passes for a popup opened by
            // this click.
            PopupWindow before = latestPopup();
            activity.findViewById(button).performClick();
            waitUntil(() -> latestPopup() != before && latestPopup().isShowing());
            TextView price = latestPopup().getContentView().findViewById(R.id.post_purchase_pop_price_text);
            assertEquals("5", price.getText().toString());
            // Dismissed so the next button starts with no popup showing.
            latestPopup().dismiss();
        }

        activity.findViewById(R.id.set_workvideo).performClick();
        // `getNextStartedActivity` consumes the intent, and the rename screen is built from it as
        // the app would start it.
        Intent set = shadowOf(activity).getNextStartedActivity();
        MyWorkPosterSetWelvatoActivity rename = Robolectric.buildActivity(MyWorkPosterSetWelvatoActivity.class, set).setup().get();
        ((EditText) rename.findViewById(R.id.nameEdit)).setText("我的春节海报");
        rename.findViewById(R.id.makeNow).performClick();
        // The rename screen finishes once its save has answered, so the checks below run after the
        // request.
        waitUntil(rename::isFinishing);
        assertEquals("我的春节海报", server.store().find("posterh5_plans", "id", id).get("title").getAsString());
        // The detail screen still open underneath must show the new title as well as the store.
        assertEquals("我的春节海报", ((TextView) activity.findViewById(R.id.textView_mywork_workvideodetail)).getText().toString());

        activity.findViewById(R.id.delete_workvideo).performClick();
        // Deleting finishes the detail screen, and the plan row must be gone from the store.
        waitUntil(activity::isFinishing);
        assertNull(server.store().find("posterh5_plans", "id", id));
        // The tab's list refreshes on its own and drops to `count - 1` items.
        waitUntil(() -> fragment.recyclerview.getAdapter().getItemCount() == count - 1);
        controller.destroy();
    }

    @Test
    public void emptyWorksPanelTappedAfterAPosterShowsIt() throws Exception {
        // The second account has no posters, so the tab opens on its no-data view.
        TestServer.login("13800000002", "abc12345");                           // no posters yet
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("flag", 3).putExtra("position", 0)).setup().get();
        final WorkPosterWelvatoFragment fragment = posters(main);
        android.view.View empty = fragment.getView().findViewById(R.id.relativeLayout_workPoster_noData);
        waitUntil(() -> empty.getVisibility() == android.view.View.VISIBLE);
        // The canvas is created behind the screen's back, so only a reload can show it.
        RetrofitUtil.getApiService().getCreateTemplate("10002", "701").blockingFirst();
        empty.performClick();
        waitUntil(() -> fragment.recyclerview.getAdapter().getItemCount() == 1);
        // Runs pending main-thread work so the visibility switch posted after the reload has
        // happened.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, empty.getVisibility());
        assertEquals(android.view.View.VISIBLE, fragment.getView().findViewById(R.id.smartRefreshLayout).getVisibility());
    }

    @Test
    public void aPaidPosterDownloadsWithoutWatermark() throws Exception {
        // `find` returns the live row, so setting `is_pay` here changes what the stub serves and
        // lets `down_count` be read later.
        JsonObject plan = server.store().find("posterh5_plans", "id", exportedPoster());
        plan.addProperty("is_pay", 1);
        HashMap<String, String> page = new HashMap<>();
        page.put("userid", "10001");
        page.put("page", "1");
        RequestResultBean mine = RetrofitUtil.getApiService().getPosterWorkList(page).blockingFirst();
        // The first entry of page 1 of the user's works list is passed as the `bean` extra, the
        // way the list hands it to the detail screen.
        Object bean = ((PosterWorkModelBean) mine.getData()).getLists().getData().get(0);
        Intent detail = new Intent().putExtra("bean", (java.io.Serializable) bean);
        MyWorkPosterDetailActivity activity = Robolectric.buildActivity(MyWorkPosterDetailActivity.class, detail).setup().get();
        activity.findViewById(R.id.download_workvideo).performClick();
        waitUntil(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> plan.get("down_count").getAsInt() == 1);
        // A paid poster downloads straight away, so no purchase popup may be showing.
        assertTrue(latestPopup() == null || !latestPopup().isShowing());
    }
}
