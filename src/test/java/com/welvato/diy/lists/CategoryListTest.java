/*
 * Exercises the category list screens against the stub server, which setUp starts without logging
 * in. Each test starts an activity with the extras its callers would pass and waits for the
 * RadioGroup of tabs to fill from the server. It then reads the checked tab and uses Screens.list
 * to wait until the shown list's adapter holds an exact row count after each load, filter or page.
 * Filter sheets are read through Screens.popup. Each factor is a row holding its own inner
 * RecyclerView, so a choice is made by tapping a position in that inner list, and applying it
 * re-queries the screen.
 */
package com.welvato.diy.lists;

import static com.welvato.diy.TestServer.waitUntil;
import static com.welvato.diy.lists.Screens.checked;
import static com.welvato.diy.lists.Screens.list;
import static com.welvato.diy.lists.Screens.loadMore;
import static com.welvato.diy.lists.Screens.popup;
import static com.welvato.diy.lists.Screens.start;
import static com.welvato.diy.lists.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.h5.activity.SmallH5Activity;
import com.welvato.diy.poster.activity.PosterCategoryActivity;
import com.welvato.diy.poster.activity.PosterCategoryListActivity;
import com.welvato.diy.poster.activity.PosterCategoryTemplateActivity;
import com.welvato.diy.view.activity.SmallVideoActivity;
import com.welvato.diy.view.activity.VideoCategoryActivity;
import com.welvato.diy.view.activityzhangu.SubjectActivityWelvato;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** T1: the category lists fill from the server, page, and re-query with the filters. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    @Before
    public void setUp() {
        // No login here, so every screen is loaded as a guest.
        TestServer.start();
    }

    @Test
    public void videoCategoriesPageAndFilter() throws Exception {
        // As the home page and the template centre open it: a category id, type 2 (video) and a title.
        VideoCategoryActivity activity = start(VideoCategoryActivity.class,
                new Intent().putExtra("cate_id", 1172).putExtra("type", 2).putExtra("name", "视频"));
        View root = activity.getWindow().getDecorView();
        RadioGroup tabs = activity.findViewById(R.id.rgChannel);
        // The tabs come from the server's answer, so the test waits for all four rather than
        // reading them once.
        waitUntil(() -> tabs.getChildCount() == 4);
        // Screens.checked finds the button by the group's checked id, so this also proves that a
        // tab was selected automatically.
        assertEquals("生日祝福", checked(tabs).getText().toString());
        list(root, R.id.cy_category, 5);

        // The filter sheet's factors come with the tabs; "15秒内" leaves the two short ones.
        activity.findViewById(R.id.imageView_filter).performClick();
        View sheet = popup();
        // The sheet holds three factor rows. Row 1's inner list gets its item 1 tapped, which is
        // the "15秒内" choice.
        RecyclerView factors = list(sheet, R.id.template_screen_rv_pop, 3);
        tap((RecyclerView) factors.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.screen_list_rv), 1);
        // Applying the sheet re-queries the current tab, dropping the list from 5 rows to the 2
        // that match.
        sheet.findViewById(R.id.button_see_template).performClick();
        list(root, R.id.cy_category, 2);

        tabs.getChildAt(0).performClick();
        // After this click the first tab's list holds 16 rows, not the 2 left by the filter.
        list(root, R.id.cy_category, 16);
        loadMore(root);
        // The pull-up appends the next page: 16 rows plus 15 more gives 31, so paging adds to the
        // list rather than replacing it.
        list(root, R.id.cy_category, 31);
    }

    @Test
    public void smallVideoFilterRequeries() {
        // The home banner's default jump: vertical videos (117) on vertical screens.
        SmallVideoActivity activity = start(SmallVideoActivity.class, new Intent().putExtra("type", 117).putExtra("screentype", 1));
        View root = activity.getWindow().getDecorView();
        RadioGroup tabs = activity.findViewById(R.id.rgChannel);
        // The vertical-video screen gets three tabs, the first one checked being 婚礼纪念.
        waitUntil(() -> tabs.getChildCount() == 3);
        assertEquals("婚礼纪念", checked(tabs).getText().toString());
        list(root, R.id.recyclerview, 8);

        activity.findViewById(R.id.imageView_filter).performClick();
        View sheet = popup();
        ((RadioButton) ((RadioGroup) sheet.findViewById(R.id.radioGroup_time)).getChildAt(1)).setChecked(true);
        sheet.findViewById(R.id.button_see_template).performClick();
        list(root, R.id.recyclerview, 4);
        // Once a filter is applied, the filter button's drawable is the screen_green mipmap,
        // compared by the resource it was created from.
        assertEquals(R.mipmap.screen_green, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.imageView_filter)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void posterCategoryOpensItsList() throws Exception {
        PosterCategoryActivity categories = start(PosterCategoryActivity.class, new Intent());
        View root = categories.getWindow().getDecorView();
        RecyclerView festival = list(root, R.id.recyclerview, 2);
        tap(festival, 1);
        // getNextStartedActivity consumes the queued intent. The same intent then starts the list
        // screen, so its extras are exactly the ones the category screen set.
        Intent next = shadowOf(categories).getNextStartedActivity();
        assertEquals(PosterCategoryListActivity.class.getName(), next.getComponent().getClassName());

        PosterCategoryListActivity activity = start(PosterCategoryListActivity.class, next);
        root = activity.getWindow().getDecorView();
        RadioGroup tabs = activity.findViewById(R.id.rgChannel);
        waitUntil(() -> tabs.getChildCount() == 3);
        // The festival category tapped above opens on its 中秋 tab with three posters.
        assertEquals("中秋", checked(tabs).getText().toString());
        list(root, R.id.recyclerview, 3);
        // The filter after a load-more past the last page starts again at the first page.
        loadMore(root);
        // The load-more request counts as finished once the latest dialog is no longer showing.
        // Only then is the filter sheet opened.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.imageView_filter).performClick();
        View sheet = popup();
        RecyclerView factors = list(sheet, R.id.template_screen_rv_pop, 2);
        tap((RecyclerView) factors.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.screen_list_rv), 1);
        sheet.findViewById(R.id.button_see_template).performClick();
        // Two rows after filtering means the query started again from the first page instead of
        // the page after the load-more.
        list(root, R.id.recyclerview, 2);
    }

    @Test
    public void h5CategoryListFilters() {
        SmallH5Activity activity = start(SmallH5Activity.class, new Intent().putExtra("cate_id", 3011).putExtra("type", 3));
        View root = activity.getWindow().getDecorView();
        RadioGroup tabs = activity.findViewById(R.id.rgChannel);
        waitUntil(() -> tabs.getChildCount() == 3);
        assertEquals("婚礼请柬", checked(tabs).getText().toString());
        list(root, R.id.recyclerview, 5);

        // The style row leads with the "全部" the app adds; "可爱卡通" is the fourth.
        activity.findViewById(R.id.imageView_filter).performClick();
        View sheet = popup();
        RecyclerView factors = list(sheet, R.id.template_screen_rv_pop, 5);
        // Factor row 0 is the style row, and position 3 in it is the fourth entry counting the
        // added "全部".
        tap((RecyclerView) factors.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.screen_list_rv), 3);
        sheet.findViewById(R.id.button_see_template).performClick();
        list(root, R.id.recyclerview, 1);
    }

    @Test
    public void posterCategoryTemplatesPage() throws Exception {
        // Nothing starts this screen: the extras its code reads.
        PosterCategoryTemplateActivity activity = start(PosterCategoryTemplateActivity.class,
                new Intent().putExtra("cate_id", "202").putExtra("purpose", "2").putExtra("name", "营销海报"));
        View root = activity.getWindow().getDecorView();
        // Five templates load for category 202 with purpose 2.
        list(root, R.id.recyclerview, 5);
    }

    @Test
    public void unknownCategoryOrTopicShowsNothing() {
        // An id the server does not know: the screen must finish loading without building any
        // tabs.
        VideoCategoryActivity activity = start(VideoCategoryActivity.class, new Intent().putExtra("cate_id", 999).putExtra("type", 2));
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((RadioGroup) activity.findViewById(R.id.rgChannel)).getChildCount());

        SubjectActivityWelvato topic = start(SubjectActivityWelvato.class, new Intent().putExtra("link", "999").putExtra("type", "2"));
        // For an unknown topic, the no-data view must become the one shown, found through
        // Screens.shown because hidden pages reuse ids.
        waitUntil(() -> Screens.shown(topic.getWindow().getDecorView(), R.id.relativeLayout_workPoster_noData) != null);
    }
}
