/*
 * Tests the template centre and the scene screens it opens, against the stub server. The centre
 * runs in a bare FragmentActivity. Its scene, video and picture buttons swap what the single list
 * shows, and taps there are checked through the intents Robolectric records. Because recorded
 * intents are not run, the scene screen is built directly from an intent carrying the same extras.
 * The text() helper returns null for a missing view, so waits on rows of another layout simply
 * keep polling.
 */
package com.welvato.diy.home;

import static com.welvato.diy.TestServer.waitUntil;
import static com.welvato.diy.home.Pages.list;
import static com.welvato.diy.home.Pages.page;
import static com.welvato.diy.home.Pages.row;
import static com.welvato.diy.home.Pages.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.poster.activity.PosterCategoryListActivity;
import com.welvato.diy.template.ui.TemplateCenterFragment;
import com.welvato.diy.template.ui.TemplateSceneActivity;
import com.welvato.diy.template.ui.TemplateSceneDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * S6: the template centre. Nothing in the app hosts TemplateCenterFragment, so it runs in a plain FragmentActivity;
 * TemplateSceneActivity and its TemplateSceneDetailFragment pages run as the centre starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateCentreTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void centreShowsScenesAndCategoryTabs() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow makes the centre's view exist before page() looks it up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TemplateCenterFragment()).commitNow();
        View centre = page(host, TemplateCenterFragment.class).getView();
        RecyclerView scenes = list(centre, R.id.template_center_list, 2);   // 婚礼, 企业

        centre.findViewById(R.id.video_btn).performClick();
        // The first row's category name changes only after the video categories load, so the test
        // waits on the text rather than reading it once.
        waitUntil(() -> "竖版视频".equals(text(row(scenes, 0), R.id.template_category_name)));
        centre.findViewById(R.id.picture_btn).performClick();
        waitUntil(() -> "节日海报".equals(text(row(scenes, 0), R.id.template_category_name)));
        // A picture row nests its categories in an inner list, and the cover of that list's first
        // item is what opens the category.
        row((RecyclerView) row(scenes, 0).findViewById(R.id.template_category_adapter_list), 0)
                .findViewById(R.id.template_category_child_adapter_cover).performClick();
        Intent category = shadowOf(host).getNextStartedActivity();
        assertEquals(PosterCategoryListActivity.class.getName(), category.getComponent().getClassName());
        // The default of 0 means a missing extra fails the check instead of matching.
        assertEquals(2011, category.getIntExtra("cate_id", 0));

        // Switching back to scenes reloads the scene rows before row 0 is tapped.
        centre.findViewById(R.id.scene_btn).performClick();
        tap(scenes, 0);
        Intent scene = shadowOf(host).getNextStartedActivity();
        assertEquals(TemplateSceneActivity.class.getName(), scene.getComponent().getClassName());
        assertEquals(1, scene.getIntExtra("scene_id", 0));
    }

    @Test
    public void sceneTabKeepsItsGridWhenALeftTabAnswersLate() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TemplateCenterFragment()).commitNow();
        View centre = page(host, TemplateCenterFragment.class).getView();
        RecyclerView scenes = list(centre, R.id.template_center_list, 2);

        // Both clicks run before the poster request can answer, so the poster answer arrives while
        // scenes are showing.
        centre.findViewById(R.id.picture_btn).performClick();                  // back to scenes before the posters answer
        centre.findViewById(R.id.scene_btn).performClick();
        // The test waits for the latest dialog to close, giving the late answer time to arrive
        // before the row is read.
        waitUntil(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // screen_name_text exists only in scene rows, so this text shows the scenes grid was not
        // replaced by the late posters.
        assertEquals("婚礼", text(row(scenes, 0), R.id.screen_name_text));
    }

    @Test
    public void sceneShowsItsChannelsAndTopicSections() {
        // These are the extras the centre puts on the scene intent, scene 1 and its title.
        Intent intent = new Intent().putExtra("scene_id", 1).putExtra("scene_title", "婚礼");
        TemplateSceneActivity scene = Robolectric.buildActivity(TemplateSceneActivity.class, intent).setup().get();
        RadioGroup channels = scene.findViewById(R.id.rgChannel);
        // The channel buttons are added after the scene loads, so the test polls for the four of
        // them.
        waitUntil(() -> channels.getChildCount() == 4);                  // 首页 (推荐), 海报, 视频, H5
        assertEquals("首页", ((TextView) channels.getChildAt(0)).getText().toString());
        waitUntil(() -> page(scene, TemplateSceneDetailFragment.class) != null);
        // Three topic sections are expected in the first channel's detail page.
        RecyclerView sections = list(page(scene, TemplateSceneDetailFragment.class).getView(), R.id.template_scene_detail_list, 3);

        // Item 0 of the second section's nested template list is the template whose preview is
        // checked.
        tap((RecyclerView) row(sections, 1).findViewById(R.id.rv_item_template_list), 0);   // 婚礼视频专题: 浪漫婚礼相册
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitUntil(() -> "浪漫婚礼相册".equals(text(popup, R.id.textView_popup_title)));
    }

    /**
     * Returns null when the view is absent, so a wait over a row of another layout compares false
     * instead of throwing.
     */
    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
