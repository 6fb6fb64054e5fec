/*
 * Hosts each of the three index tabs in a bare FragmentActivity. It waits for their banners,
 * categories and topic rows from the stub server, then taps a template inside a topic row and
 * waits for the preview popup. host() commits the tab synchronously so its view exists on return.
 * popup() waits for the application's latest PopupWindow, and tapTemplate() reaches into a topic
 * row's nested template list. The H5 test also pulls for more topics and checks that the rows stay
 * as they were.
 */
package com.welvato.diy.home;

import static com.welvato.diy.TestServer.waitUntil;
import static com.welvato.diy.home.Pages.list;
import static com.welvato.diy.home.Pages.row;
import static com.welvato.diy.home.Pages.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.view.fragment.IndexFragment5_H5;
import com.welvato.diy.view.fragment.IndexFragment5_poster;
import com.welvato.diy.view.fragment.IndexFragment5_video;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * T7: the index tabs IndexFragment5_H5, _poster and _video. Nothing in the app hosts them, so each runs in a plain
 * FragmentActivity: its categories, its topic rows paged, and a template of a row opening its preview.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexTabsTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /**
     * Each call builds its own host activity, so the tabs never share a fragment manager.
     */
    private static View host(Fragment tab) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the tab's view is created before getView() is
        // called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab.getView();
    }

    private static View popup() {
        // The preview opens after the tap returns, so the test waits until the application shadow
        // has recorded a popup.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView();
    }

    private static void tapTemplate(RecyclerView rows, int row, int template) {
        // Each topic row holds its templates in a nested list with this id, and the template
        // argument is a position in that list.
        tap((RecyclerView) row(rows, row).findViewById(R.id.rv_item_template_list), template);
    }

    @Test
    public void h5TabShowsBannersCategoriesAndTopicsAndPreviews() throws Exception {
        View tab = host(new IndexFragment5_H5());
        ViewPager banner = (ViewPager) ((ViewGroup) tab.findViewById(R.id.xBanner_index5_h5)).getChildAt(0);
        waitUntil(() -> banner.getAdapter().getCount() == 2);            // the H5 banners (cid 15)
        list(tab, R.id.recyclerView_index5_h5, 4);                       // the H5 second-level categories
        RecyclerView rows = list(tab, R.id.rv_template_h5, 2);           // H5邀请函, 企业H5
        // The count still reading 2 after a pull and a one-second wait shows that a load-more with
        // no further rows leaves the rows neither cleared nor repeated.
        Pages.loadMore(tab.findViewById(R.id.smartRefreshLayout_poster_welvato));
        waitAMoment();
        assertEquals(2, rows.getAdapter().getItemCount());

        tapTemplate(rows, 0, 0);                                         // 浪漫婚礼请柬
        View popup = popup();
        // The title is polled because it may be filled after the popup appears.
        waitUntil(() -> "浪漫婚礼请柬".equals(((TextView) popup.findViewById(R.id.textView_popup_title)).getText().toString()));
    }

    @Test
    public void posterTabShowsCategoriesAndTopicsAndPreviews() {
        View tab = host(new IndexFragment5_poster());
        list(tab, R.id.recyclerView_index5_poster, 4);
        RecyclerView rows = list(tab, R.id.rv_template_post, 2);         // 春节海报精选, 招聘海报
        tapTemplate(rows, 0, 0);                                         // 春节快乐海报
        popup();
    }

    @Test
    public void videoTabShowsCategoriesAndTopicsAndPreviews() {
        View tab = host(new IndexFragment5_video());
        // Five video categories are expected under this list, one more than the H5 and poster tabs
        // each show.
        list(tab, R.id.category_video_cy, 5);
        RecyclerView rows = list(tab, R.id.rv_template_video, 2);        // 婚礼视频专题, 企业宣传片
        tapTemplate(rows, 0, 4);                                         // 婚礼倒计时 (template type 2)
        View popup = popup();
        waitUntil(() -> "婚礼倒计时".equals(((TextView) popup.findViewById(R.id.textView_popup_title)).getText().toString()));
    }

    /**
     * Waits one second of wall time, for checks that something did not change.
     */
    private static void waitAMoment() {
        long until = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > until);
    }
}
