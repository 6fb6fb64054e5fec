/*
 * Tests the main screen's second page, the template home, against the stub server, signed in as
 * user 10001. templatePage() opens that page and waits for both of its child pages. The tests then
 * walk the topic tabs, the tags and the hot row, page the template grid, and open a hot topic's
 * subject screen. The collect test seeds the store's collections table so the preview starts as
 * collected. It checks that each click on the collect icon both changes the icon and adds or
 * removes the store row, then removes every row of that user in a finally block.
 */
package com.welvato.diy.home;

import static com.welvato.diy.TestServer.waitUntil;
import static com.welvato.diy.home.Pages.list;
import static com.welvato.diy.home.Pages.page;
import static com.welvato.diy.home.Pages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.gaoding.home.view.HomeContentFragment;
import com.welvato.diy.gaoding.home.view.HomeRecommendFragment;
import com.welvato.diy.gaoding.home.view.TemplateSubjectActivity;
import com.welvato.diy.gaoding.home.view.TemplateSubjectFragment;
import com.welvato.diy.view.MainActivity;
import com.welvato.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** S5: the template home (HomeFrament, the main screen's second page): topic tabs, tags, hot row, paged grids. */
@RunWith(RobolectricTestRunner.class)
public class TemplateHomeTest {

    /**
     * Kept so tests can seed and read the stub's tables.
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
     * The page builds its recommend and content pages after the tab click, so both are waited for
     * before any test looks inside them.
     */
    private static MainActivity templatePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_tab_template).performClick();
        waitUntil(() -> page(activity, HomeRecommendFragment.class) != null && page(activity, HomeContentFragment.class) != null);
        return activity;
    }

    @Test
    public void tabsTagsAndGridsPageThroughTheTopics() throws Exception {
        MainActivity activity = templatePage();
        // The topic tabs sit in the main container, outside the child pages, so they are looked up
        // from the activity.
        RecyclerView tabs = list(activity.findViewById(R.id.main_container), R.id.leibie_list, 3);
        View recommend = page(activity, HomeRecommendFragment.class).getView();
        list(recommend, R.id.recyclerView_hot_list, 2);
        RecyclerView tags = list(recommend, R.id.home_tag_list, 2);
        RecyclerView grid = list(recommend, R.id.rv_template_list, 6);   // tag 热门视频: 8 templates, 6 a page
        Pages.loadMore(recommend.findViewById(R.id.smartRefreshLayout_poster_welvato));
        // Eight templates at six a page means the pull adds the last two, for a count of 8.
        waitUntil(() -> grid.getAdapter().getItemCount() == 8);

        tap(tags, 1);                                                     // tag 热门海报: 4 templates
        // Tapping a tag replaces the grid with that tag's templates instead of appending, so the
        // count drops from 8 to 4.
        waitUntil(() -> grid.getAdapter().getItemCount() == 4);

        tap(tabs, 1);                                                     // tab 营销卖货: its two tags' 4 posters
        View content = page(activity, HomeContentFragment.class).getView();
        // A tab other than the first is shown by the content page, whose poster grid lays out
        // three columns.
        RecyclerView posters = list(content, R.id.rv_template_list, 4);
        assertEquals(3, ((GridLayoutManager) posters.getLayoutManager()).getSpanCount());
        list(content, R.id.home_tag_list, 2);
    }

    @Test
    public void aHotTopicOpensItsSubjectPages() {
        MainActivity activity = templatePage();
        RecyclerView hot = list(page(activity, HomeRecommendFragment.class).getView(), R.id.recyclerView_hot_list, 2);
        tap(hot, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateSubjectActivity.class.getName(), next.getComponent().getClassName());
        // The hot topic passes its id as a string extra, which the subject screen is built from
        // below.
        assertEquals("11", next.getStringExtra("bid"));

        TemplateSubjectActivity subject = Robolectric.buildActivity(TemplateSubjectActivity.class, next).setup().get();
        RadioGroup channels = subject.findViewById(R.id.rgChannel);
        waitUntil(() -> channels.getChildCount() == 3);                   // 全部模板, 春节海报, 拜年视频
        TemplateSubjectFragment all = page(subject, TemplateSubjectFragment.class);
        // The first channel is the all-templates page, which shows the first six of seven
        // templates.
        list(all.getView(), R.id.recyclerview, 6);                        // all 7 templates, 6 a page
    }

    @Test
    public void aVideoOfTheGridPreviewsAndCollects() {
        List<JsonObject> collections = server.store().table("templates_collections");
        // All three fields are strings, as collected() compares them.
        JsonObject earlier = new JsonObject();                            // collected before: the check answers error 1 "已收藏"
        earlier.addProperty("userid", "10001");
        earlier.addProperty("type", "2");
        earlier.addProperty("id", "501");
        earlier.addProperty("time", 0);
        collections.add(earlier);
        try {
            MainActivity activity = templatePage();
            RecyclerView grid = list(page(activity, HomeRecommendFragment.class).getView(), R.id.rv_template_list, 6);
            tap(grid, 0);                                                 // 浪漫婚礼相册 (501), a video
            waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ImageView collect = popup.findViewById(R.id.imageView_collect);
            // The icon only turns to the selected image after the check request answers, so the
            // test polls it.
            waitUntil(() -> icon(collect) == R.mipmap.collection_selected_img);

            collect.performClick();
            waitUntil(() -> icon(collect) == R.mipmap.icon_collect3x);
            // After the first click the store must hold no row for this user and template, not
            // only show a different icon.
            assertFalse(collected(collections));
            collect.performClick();
            waitUntil(() -> icon(collect) == R.mipmap.collection_selected_img);
            assertTrue(collected(collections));
        } finally {
            // Removing every row of this user clears both the seeded row and any row the clicks
            // added.
            collections.removeIf(c -> c.get("userid").getAsString().equals("10001"));
        }
    }

    private static boolean collected(List<JsonObject> collections) {
        // A row counts only when user, template id and type all match, compared as strings.
        return collections.stream().anyMatch(c -> c.get("userid").getAsString().equals("10001")
                && c.get("id").getAsString().equals("501") && c.get("type").getAsString().equals("2"));
    }

    private static int icon(ImageView view) {
        // The resource id the drawable was inflated from, or 0 with no drawable, lets waits
        // compare the icon against mipmap ids.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
