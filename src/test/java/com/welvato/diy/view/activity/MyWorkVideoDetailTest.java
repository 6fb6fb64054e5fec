/*
 * Exercises the video detail screen against the stub server. Each test logs in first, opens the
 * screen from a row of the server's store with the extras the works list passes, then drives a
 * download, the purchase and watermark pop-ups, the settings screen or the delete. Every opened
 * screen's controller goes into a shared list so tearDown can close it, reset the vip flag, log
 * out and clear sticky EventBus events. Assertions read the store's JsonObjects directly, because
 * the server edits those same rows when the app's requests arrive.
 */
package com.welvato.diy.view.activity;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.view.App;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.fragment.WorksTest;
import com.welvato.stub.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** V10: the detail screen of one of the user's videos and each of its actions. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkVideoDetailTest {

    /**
     * The running stub, whose store the tests both seed and inspect.
     */
    private StubServer server;
    /**
     * Every controller a test builds, kept so tearDown can destroy it; without that, a screen
     * would stay alive past its test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.login("13800000001", "welvato123");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            // Steps back through the lifecycle in order, ending with destroy.
            screen.pause().stop().destroy();
        }
        // paidWorkDownloadsAndAMemberRemovesItsWatermark sets vip to 1, and this puts it back to 0
        // so the next test starts as a non-member.
        server.store().find("users", "userid", "10001").addProperty("vip", 0);
        TestServer.login(null, null);
        // A sticky event posted during one test would otherwise reach subscribers in the next.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** A rendered copy of the user's work 501, for a test to change. */
    private JsonObject work(String title) {
        // renderingWork adds the copy to the works table under the highest id plus one, so the
        // returned object is the store's own row.
        JsonObject w = WorksTest.renderingWork(server, title);
        // renderingWork marks the copy with status 4, and 5 replaces it here, so the screen opens
        // on a rendered work.
        w.addProperty("status", 5);
        return w;
    }

    /** The detail screen as the works list opens it, once it shows the work's preview. */
    private MyWorkVideoDetailActivity open(JsonObject w) {
        // Every extra is read from the row, so the screen's first values match what the server
        // will answer for that id; type "2" and isDraft 0 are fixed.
        Intent intent = new Intent().putExtra("id", w.get("id").getAsInt()).putExtra("code", w.get("code").getAsString())
                .putExtra("type", "2").putExtra("isDraft", 0).putExtra("thumb", w.get("thumb").getAsString())
                .putExtra("title", w.get("title").getAsString()).putExtra("desc", w.get("desc").getAsString())
                .putExtra("screen_type", w.get("screen_type").getAsInt()).putExtra("template_type", w.get("template_type").getAsInt());
        // setup() takes the activity through create, start and resume, so the view exists before
        // the wait below.
        ActivityController<MyWorkVideoDetailActivity> screen = Robolectric.buildActivity(MyWorkVideoDetailActivity.class, intent).setup();
        screens.add(screen);
        MyWorkVideoDetailActivity activity = screen.get();
        // the buttons that the work's state allows replace the layout's full row
        waitUntil(() -> activity.findViewById(R.id.share_workvideo).getVisibility() == View.GONE);
        return activity;
    }

    /** A download as a first-time user makes it: the tip first ("知道了"), then the download itself. */
    private static void download(MyWorkVideoDetailActivity activity) {
        activity.findViewById(R.id.download_workvideo).performClick();
        // The tip dialog is posted to the main looper, so it must run before getLatestDialog can
        // return it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_know_btn).performClick();
        activity.findViewById(R.id.download_workvideo).performClick();
    }

    private static PopupWindow latestPopup() {
        // Null until the first popup of the run has been shown, which is why callers check for
        // null before isShowing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the view showing exactly that text under root. */
    private static boolean tapText(View root, String text) {
        // Depth-first search; performClick's result is returned, so a true answer means a view
        // with that exact text was found and clicked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void unpaidDownloadOpensThePurchasePop() {
        // Work 501 exactly as stored, with nothing added to the row.
        MyWorkVideoDetailActivity activity = open(server.store().find("works", "id", "501"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_workvideo).getVisibility());
        download(activity);
        // The pop-up does not show at once, so the check repeats until it does.
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        View pop = latestPopup().getContentView();
        assertEquals("15.0小白豆", ((TextView) pop.findViewById(R.id.total_price_text)).getText().toString());
        assertEquals("立即开通", ((TextView) pop.findViewById(R.id.textView_open_now)).getText().toString());
        pop.findViewById(R.id.relativeLayout_open_now).performClick();
        // getNextStartedActivity gives the intent of the screen the tap asked to start.
        assertEquals(UpdateMemberActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyingWithTheBalanceStaysUnpaid() {
        // A second account, so this purchase runs under another user's session.
        TestServer.login("13800000002", "abc12345");
        JsonObject w = server.store().find("works", "id", "505");
        MyWorkVideoDetailActivity activity = open(w);
        download(activity);
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        View pop = latestPopup().getContentView();
        // Choosing the balance payment changes the action button's label to "立即购买", checked on the
        // next line.
        pop.findViewById(R.id.gold_coin_purchase).performClick();
        assertEquals("立即购买", ((TextView) pop.findViewById(R.id.textView_open_now)).getText().toString());
        pop.findViewById(R.id.relativeLayout_open_now).performClick();
        waitUntil(() -> "支付服务暂不可用，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        // The server refused the payment, so its row still has is_pay 0.
        assertEquals(0, w.get("is_pay").getAsInt());
    }

    @Test
    public void paidWorkDownloadsAndAMemberRemovesItsWatermark() {
        JsonObject w = work("已购买的作品");
        // With is_pay set, the download goes ahead instead of opening the purchase pop-up.
        w.addProperty("is_pay", 1);
        MyWorkVideoDetailActivity activity = open(w);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.watermark_workvideo).getVisibility());

        // the save folder outlives a run, and a file already there is not downloaded again
        File saved = new File(App.MEDIADIR + w.get("id").getAsInt() + "works_preview.mp4");
        // The path joins MEDIADIR, the id and the name with no separator, so work 502 saves as
        // MEDIADIR + "502works_preview.mp4".
        saved.delete();
        download(activity);
        // the reminder of a download over the mobile network, on until the user turns it off in the settings
        assertTrue(tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The file must have bytes and the row must have gained "downloads", so both the file
        // write and the app's report to the server have happened.
        waitUntil(() -> saved.length() > 0 && w.has("downloads"));

        // a non-member is asked to pay for the watermark's removal
        activity.findViewById(R.id.watermark_workvideo).performClick();
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        // Closes the non-member pop-up before the membership is switched on.
        latestPopup().dismiss();

        server.store().find("users", "userid", "10001").addProperty("vip", 1);
        // Logging in again refreshes the account the app holds, so it now carries vip 1.
        TestServer.login("13800000001", "welvato123");
        activity.findViewById(R.id.watermark_workvideo).performClick();
        // The dialog may open after a delay, so the wait keeps calling tapText, which stays false
        // until "去除" is found and tapped.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去除"));
        waitUntil(() -> activity.findViewById(R.id.watermark_workvideo).getVisibility() == View.GONE);
        // The server cleared is_watermark on the row after the removal.
        assertEquals(0, w.get("is_watermark").getAsInt());
    }

    @Test
    public void editAgainSettingsAndDelete() {
        JsonObject w = work("要删除的作品");
        MyWorkVideoDetailActivity activity = open(w);
        activity.findViewById(R.id.edit_workvideo).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor is told it opens an existing work, through the type "work".
        assertEquals("work", edit.getStringExtra("type"));

        activity.findViewById(R.id.set_workvideo).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWorkVideoSetActivity.class.getName(), settings.getComponent().getClassName());
        // Robolectric only records the settings intent, so the test builds that screen itself from
        // it.
        ActivityController<MyWorkVideoSetActivity> setScreen = Robolectric.buildActivity(MyWorkVideoSetActivity.class, settings).setup();
        screens.add(setScreen);
        MyWorkVideoSetActivity set = setScreen.get();
        ((EditText) set.findViewById(R.id.editText_title_video_set)).setText("改过名的作品");
        set.findViewById(R.id.textView_save_video_set).performClick();
        // The settings screen finishes only once the save is done.
        waitUntil(set::isFinishing);
        assertEquals("改过名的作品", w.get("title").getAsString());
        // The detail screen shows the new title without being reopened.
        assertEquals("改过名的作品", ((TextView) activity.findViewById(R.id.textView_mywork_workvideodetail)).getText().toString());

        activity.findViewById(R.id.delete_workvideo).performClick();
        // Delete asks for confirmation first, so "确认" must be tapped before anything is removed.
        assertTrue(tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        waitUntil(activity::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // find returns null once the server has removed the row.
        assertNull(server.store().find("works", "id", w.get("id").getAsString()));
    }
}
