/*
 * Tests the main screen's first page against the stub server. It covers the banners, the subject
 * and topic lists and topic paging. It also covers the AI shortcut buttons, the once-per-period
 * free-trial dialog, the version-update dialog, and how the startup user refresh treats a live and
 * an expired session. Each test builds fresh activities through main() and waits on their lists or
 * dialogs. The kept StubServer handle lets tests edit its store (users, versions) and read its
 * base URL, and every store edit is undone in a finally block so a failed assertion still restores
 * it.
 */
package com.welvato.diy.home;

import static com.welvato.diy.TestServer.waitUntil;
import static com.welvato.diy.home.Pages.dialog;
import static com.welvato.diy.home.Pages.list;
import static com.welvato.diy.home.Pages.page;
import static com.welvato.diy.home.Pages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.ai.AiRecommendActivity;
import com.welvato.diy.ai.AiXieZuoActivity;
import com.welvato.diy.gaoding.home.view.HomeFrament;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.poster.activity.PosterTopicTemplateActivity;
import com.welvato.diy.recommend.fragment.HomeSubjectActivity;
import com.welvato.diy.recommend.fragment.RecommendFragment;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.view.App;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.activity.AgreementActivity;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.dialog.FreeTrialDialog;
import com.welvato.diy.view.dialog.UpdateDialogNew;
import com.welvato.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/** S4: the home page (IndexFragment5 + RecommendFragment), the first page of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Kept from setUp so tests can reach the stub's data store and base URL.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.login("13800000001", "welvato123");
    }

    @After
    public void tearDown() {
        TestServer.login(null, null);
    }

    /**
     * Builds a new activity through create, start and resume on each call; earlier ones are not
     * destroyed.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Waits 1.5 seconds of wall time. The tests use it to show that a dialog does not appear,
     * which waiting on a condition cannot prove.
     */
    private static void waitAMoment() {
        long until = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void homeShowsBannersSubjectsAndPagedTopics() throws Exception {
        MainActivity activity = main();
        View home = page(activity, RecommendFragment.class).getView();
        // list() waits for an exact count: three subject rows and a first page of two topics.
        RecyclerView subjects = list(home, R.id.rv_template_subject, 3);
        RecyclerView topics = list(home, R.id.rv_template_recommend, 2);
        // The banner view's first child is its ViewPager, whose adapter holds one page per banner.
        assertEquals(3, ((ViewPager) ((ViewGroup) home.findViewById(R.id.xBanner_recommend_banner)).getChildAt(0)).getAdapter().getCount());

        // The pull asks for the next topic page, and the count going from 2 to 3 shows the page
        // was appended rather than replacing the list.
        Pages.loadMore(home.findViewById(R.id.recommend_smartRefreshLayout));
        waitUntil(() -> topics.getAdapter().getItemCount() == 3);

        // Each subject row carries its own nested list under the same id, and item 1 of the first
        // row's list is the subject checked below.
        tap((RecyclerView) Pages.row(subjects, 0).findViewById(R.id.rv_template_subject), 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeSubjectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("热门海报", next.getStringExtra("name"));
        // The subject screen is built from the recorded intent, so it gets exactly the extras the
        // home page put in.
        HomeSubjectActivity subject = Robolectric.buildActivity(HomeSubjectActivity.class, next).setup().get();
        list(subject.getWindow().getDecorView(), R.id.recyclerview_subject, 4);
    }

    @Test
    public void bannersOpenTheirScreens() throws Exception {
        MainActivity activity = main();
        ViewPager banner = (ViewPager) ((ViewGroup) page(activity, RecommendFragment.class).getView()
                .findViewById(R.id.xBanner_recommend_banner)).getChildAt(0);
        waitUntil(() -> banner.getAdapter().getCount() == 3);
        // Moving to page 1 without animation makes the pager keep one neighbour on each side, so
        // pages 0, 1 and 2 all exist as children once the wait below ends.
        banner.setCurrentItem(1, false);
        waitUntil(() -> banner.getChildCount() == 3);
        ShadowActivity shadow = shadowOf(activity);
        banner.getChildAt(0).performClick();   // jump_type 6: the VIP page
        assertEquals(UpdateMemberActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        banner.getChildAt(1).performClick();   // jump_type 3, type 1: a poster topic
        Intent topic = shadow.getNextStartedActivity();
        assertEquals(PosterTopicTemplateActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("31", topic.getStringExtra("topicId"));
        banner.getChildAt(2).performClick();   // jump_type 1: a web page
        Intent web = shadow.getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), web.getComponent().getClassName());
        // Opening the URL also proves the stub serves the page the banner points at.
        assertEquals(server.baseUrl() + "web/guide.html", web.getStringExtra("url"));
        assertEquals(200, ((HttpURLConnection) new URL(web.getStringExtra("url")).openConnection()).getResponseCode());
    }

    @Test
    public void activityDialogShowsOncePerPeriod() {
        SPUtils.saveElem2sp(App.getAppContext(), false, "showUpdate");   // no update dialog in front of it
        main();
        waitUntil(() -> dialog(FreeTrialDialog.class) != null);
        FreeTrialDialog trial = dialog(FreeTrialDialog.class);
        assertEquals("会员免费试用", ((TextView) trial.findViewById(R.id.tv_free_trial_title)).getText().toString());
        trial.dismiss();

        // A second start within the period must stay quiet, and waitAMoment gives the dialog time
        // to show if it were going to.
        main();
        waitAMoment();
        assertNull("shown again within 24 hours", dialog(FreeTrialDialog.class));

        // Moving the stored time back 25 hours (25 × 3600 × 1000 = 90,000,000 ms) puts it outside
        // the 24-hour window, so the third start shows the dialog again.
        SPUtils.saveLong2sp(App.getAppContext(), System.currentTimeMillis() - 25 * 3600 * 1000L, "last_show_dialog_time");
        main();
        waitUntil(() -> dialog(FreeTrialDialog.class) != null);
    }

    @Test
    public void userRefreshKeepsALiveSessionAndLogsOutAnExpiredOne() {
        // Changing the stored nickname lets the test see the refresh copy server data into
        // App.loginSmsBean.
        JsonObject user = server.store().find("users", "userid", "10001");
        user.addProperty("nickname", "小维新");
        try {
            main();
            waitUntil(() -> App.loginSmsBean != null && "小维新".equals(App.loginSmsBean.getNickname()));
        } finally {
            user.addProperty("nickname", "小维");
        }

        // A fresh login gives a token that the store then expires, so the refresh on the next
        // start meets an expired session.
        LoginSmsBean login = TestServer.login("13800000001", "welvato123");
        server.store().expire(login.getAccesstoken());
        MainActivity activity = main();
        waitUntil(() -> App.loginSmsBean == null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogUntilDeclinedUnlessForced() {
        main();
        waitUntil(() -> dialog(UpdateDialogNew.class) != null);
        UpdateDialogNew update = dialog(UpdateDialogNew.class);
        assertEquals("发现新版本 2.1.0", ((TextView) update.findViewById(R.id.tv_update_title)).getText().toString());
        // ShadowDialog keeps every dialog ever shown; dismissing them all lets dialog(), which
        // skips dialogs not showing, find only ones shown later.
        update.findViewById(R.id.btn_update_cancel).performClick();
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);

        main();
        waitAMoment();
        // The quiet start is checked before the forced version is added, so the decline alone
        // explains it.
        assertNull("a declined optional update stays quiet", dialog(UpdateDialogNew.class));

        List<JsonObject> versions = server.store().table("versions");
        // The copy keeps row 1's other fields but gets a higher version and the forced flag, so it
        // becomes the newest version.
        JsonObject forced = versions.get(1).deepCopy();
        forced.addProperty("version", "2.2.0");
        forced.addProperty("version_code", 220);
        forced.addProperty("if_forced_update", 1);
        versions.add(forced);
        try {
            main();
            waitUntil(() -> dialog(UpdateDialogNew.class) != null);
            // A forced update turns the showUpdate flag back on despite the earlier decline.
            assertEquals(true, SPUtils.getElem2sp(App.getAppContext(), "showUpdate"));
        } finally {
            versions.remove(forced);
        }
    }

    @Test
    public void aiButtonsOpenTheirScreens() {
        MainActivity activity = main();
        View home = page(activity, RecommendFragment.class).getView();
        ShadowActivity shadow = shadowOf(activity);
        home.findViewById(R.id.ai_huihua).performClick();
        assertEquals(AiRecommendActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.ai_xiezuo).performClick();
        assertEquals(AiXieZuoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.ai_mbzx).performClick();
        // This button switches the main screen to the template page instead of starting an
        // activity, so the test waits for that page to be visible.
        waitUntil(() -> page(activity, HomeFrament.class) != null && page(activity, HomeFrament.class).isVisible());

        // Signed out, the photo button must route to the login screen.
        TestServer.login(null, null);
        home.findViewById(R.id.ai_zjz).performClick();
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
