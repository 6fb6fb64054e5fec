/*
 * Drives the main screen's third page, the AI home, against the stub server under Robolectric. The
 * first test follows the topic strip into the template page and checks which tag is marked. It
 * then signs out and checks that the strip's first entry leads to the login screen. The second
 * test follows the page's two tiles to their screens and loads the template screen's lists. Each
 * test starts signed in, and tearDown signs out and clears EventBus sticky events so no posted
 * state is replayed to the next test's subscribers.
 */
package com.welvato.diy.home;

import static com.welvato.diy.TestServer.waitUntil;
import static com.welvato.diy.home.Pages.list;
import static com.welvato.diy.home.Pages.page;
import static com.welvato.diy.home.Pages.row;
import static com.welvato.diy.home.Pages.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.ai.AiActivity;
import com.welvato.diy.ai.AiHomeFragment;
import com.welvato.diy.gaoding.home.view.HomeFrament;
import com.welvato.diy.gaoding.home.view.HomeRecommendFragment;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.activity.ShutteringActivity;
import com.welvato.diy.view.dialog.UpdateDialogNew;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** S7: the AI home (AiHomeFragment, the main screen's third page): version check, topic strip, tiles. */
@RunWith(RobolectricTestRunner.class)
public class AiHomeTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.login("13800000001", "welvato123");
    }

    @After
    public void tearDown() {
        // Logging in with nulls leaves no signed-in user, so the next test's own setUp decides the
        // session.
        TestServer.login(null, null);
        // EventBus delivers a sticky event to every later subscriber on registration, so one left
        // here would reach the next test's screens.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void topicStripJumpsToItsTagOnTheTemplatePage() {
        // setup() takes the activity through create, start and resume, so its pages exist before
        // the AI tab is clicked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_tab_ai).performClick();        // the template page is not built yet
        // page() also searches the child fragment managers of added fragments, so it finds
        // AiHomeFragment wherever it is nested, and list() waits for exactly this row count.
        RecyclerView strip = list(page(activity, AiHomeFragment.class).getView(), R.id.template_tag_list, 3);   // 证件照 + 2 tags
        // The home page asked twice (IndexFragment5, RecommendFragment); the AI page's own check is the third.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialogNew).count() == 3);
        // tap() first lays the strip out 1080 pixels wide and idles the main looper, so the third
        // item has a view holder to click.
        tap(strip, 2);                                                   // 热门海报
        // Both conditions are needed because the lookups below go through page(), which returns
        // null until the recommend page is added.
        waitUntil(() -> page(activity, HomeFrament.class).getView().isShown()
                && page(activity, HomeRecommendFragment.class) != null);
        // Four templates is the grid of the chosen tag, so this waits for that tag's load and not
        // only for the page.
        list(page(activity, HomeRecommendFragment.class).getView(), R.id.rv_template_list, 4);
        // Row 1 of the two-tag list is the tag the strip chose, and a white label is how the page
        // marks the selected tag.
        View shown = row(list(page(activity, HomeRecommendFragment.class).getView(), R.id.home_tag_list, 2), 1);
        assertEquals("热门海报 is highlighted", Color.WHITE, ((TextView) shown.findViewById(R.id.tag_text)).getCurrentTextColor());

        // Once signed out, the same strip must route its first entry to the login screen instead.
        TestServer.login(null, null);
        tap(strip, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tilesOpenTheHubAndTheTemplateScreen() {
        // The controller is kept so the test can destroy the activity at the end.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        activity.findViewById(R.id.main_tab_ai).performClick();
        View ai = page(activity, AiHomeFragment.class).getView();
        ShadowActivity shadow = shadowOf(activity);
        ai.findViewById(R.id.layout_zyzl).performClick();
        assertEquals(AiActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Idling the main looper runs what the first click queued before the second tile is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ai.findViewById(R.id.layout_sjg).performClick();
        assertEquals(ShutteringActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Robolectric only records started intents, so the template screen is built here from a
        // bare intent.
        ActivityController<ShutteringActivity> shuttering = Robolectric.buildActivity(ShutteringActivity.class).setup();
        ShutteringActivity screen = shuttering.get();
        list(screen.findViewById(android.R.id.content), R.id.leibie_list, 3);
        waitUntil(() -> page(screen, HomeRecommendFragment.class) != null);
        // Six rows is one page of the grid, which sits in a child fragment that only page()'s
        // nested search reaches.
        list(page(screen, HomeRecommendFragment.class).getView(), R.id.rv_template_list, 6);
        shuttering.destroy();                                            // neither screen hears a later test's tiles
        main.destroy();
    }
}
