/*
 * Drives the template preview screen against the test server. Each test builds the intent a
 * template list would send and opens the preview through Screens. It waits until the server's
 * title shows, taps make, and inspects the one intent the preview started. The helper make returns
 * that intent, and screen reduces its component to a bare class name so the assertions compare
 * plain names. Setup starts the server, signs a user in and grants storage permissions, which
 * local templates need to unpack. Teardown closes the screens the tests opened and clears the
 * login.
 */
package com.welvato.diy.video;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaveren.sxvideoengine.License;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.model.bean.CreateMvBean;
import com.welvato.diy.model.bean.DataBean;
import com.welvato.diy.model.bean.H5VideoEditBean1;
import com.welvato.diy.view.activity.VideoCategoryActivity;
import com.welvato.diy.view.activity.VideoPreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/** V1: a video template's preview and its "make" for each template type, from the preview screen and a list's popup. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewTest {

    @Before
    public void setUp() {
        TestServer.start();
        // Most makes need a signed-in user; the logged-out test clears this login itself before it
        // taps anything.
        TestServer.login("13800000001", "welvato123");
        // The permissions are granted on the application's shadow, so every activity opened later
        // already holds them without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        // Passing nulls clears the user, as the logged-out test also does at its start.
        TestServer.login(null, null);
    }

    /** Opens the preview of the template (with the list type and extras the lists pass), waits for it, taps "make". */
    static Intent make(int id, int type, int templateType, String title) {
        // The extras mirror what a list passes: type is the list's kind (2, 3 or 4 here),
        // template_type 3 marks a local template and 0 the others, and dpi is given as
        // width*height.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class)
                .putExtra("id", id).putExtra("title", title).putExtra("type", type)
                .putExtra("dpi", "1080*1920").putExtra("template_type", templateType);
        final VideoPreviewActivity activity = Screens.open(VideoPreviewActivity.class, intent);
        final TextView shownTitle = activity.findViewById(R.id.textView_set_set);
        // The title is filled from the server's template detail, so waiting for it ensures the
        // detail has loaded before make is tapped.
        waitUntil(() -> title.contentEquals(shownTitle.getText()));
        // This precedes the tap, as it does before the popup tap below; in LocalVideoEditTest the
        // same button is tapped only after ButtonFastClickUtils' last click time is zeroed.
        Screens.allowTap();
        activity.findViewById(R.id.button_makeNow_preview).performClick();
        final ShadowActivity shadow = shadowOf(activity);
        // The make may first download or create data on the server. The started activity is
        // therefore polled with peek, which leaves it queued, and only then taken.
        waitUntil(() -> shadow.peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so each call of make yields
        // the one screen its tap opened.
        return shadow.getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // The greedy pattern strips everything up to the last dot, so a short name such as
        // .view.activity.VideoEditActivity becomes VideoEditActivity.
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void eachTemplateTypeOpensItsEditor() {
        // These four templates share list type 2 and template_type 0, yet each is expected to
        // reach a different editor by its id alone.
        Intent video = make(9101, 2, 0, "春日相册");
        assertEquals("VideoEditActivity", screen(video));
        assertEquals(9101, video.getIntExtra("id", 0));
        assertEquals("system", video.getStringExtra("type"));
        assertEquals(2, video.getIntExtra("imageCount", 0));

        Intent free = make(9102, 2, 0, "旅行快剪");
        assertEquals("VideoEditFreeActivity", screen(free));
        assertEquals(1, free.getIntExtra("is_contains_video", 0));

        assertEquals("NewH5EditActivity", screen(make(9103, 2, 0, "轻视频邀请函")));

        Intent clip = make(9104, 2, 0, "混剪短片");
        assertEquals("H5WebActivity", screen(clip));
        assertEquals("clip", clip.getStringExtra("type"));
        // The clip route creates a work on the server first and passes its id as H5WebId; the
        // stored row must point back at template 9104.
        String workId = clip.getStringExtra("H5WebId");
        // template_id is read from the store as a string, so both sides compare as text: "9104".
        assertEquals("9104", TestServer.start().store().find("works", "id", workId).get("template_id").getAsString());
    }

    @Test
    public void photoMvAndAlbumVideoOpenTheirEditors() {
        // Type 4 lists photo MVs; the bean serialised into the intent carries a minimum of 2
        // images and a list of 3 images.
        Intent mv = make(9201, 4, 0, "毕业季 MV");
        assertEquals("GalleryMvActivity", screen(mv));
        CreateMvBean bean = (CreateMvBean) mv.getSerializableExtra("bean");
        assertEquals(2, bean.getMin_image());
        assertEquals(3, bean.getImages().size());

        // Type 3 lists album videos; their editor receives the whole detail bean, whose first work
        // has 2 pages.
        Intent album = make(9301, 3, 0, "婚礼请柬");
        assertEquals("VideoEditNewActivity", screen(album));
        H5VideoEditBean1 detail = (H5VideoEditBean1) album.getSerializableExtra("detailBean");
        assertEquals(2, detail.getWorklist().get(0).getPages().size());
    }

    @Test
    public void localTemplateIsDownloadedUnpackedAndOpened() {
        // With template_type 3, the make is expected to download and unpack the package into the
        // folder named by unZipPath before it opens the editor.
        Intent local = make(9105, 2, 3, "生日快乐");
        assertEquals("LocalVideoEditActivity", screen(local));
        File folder = new File(local.getStringExtra("unZipPath"));
        assertTrue(new File(folder, "encode.json").isFile());
        assertTrue(new File(folder, "images/img_1.png").isFile());
        // Unlike the other routes, the local editor receives its id as a string extra.
        assertEquals("9105", local.getStringExtra("id"));
    }

    @Test
    public void vipLocalTemplateSendsANonVipUserToTheMembership() {
        // This is the same list and template type as 9105, but the signed-in user of setUp is not
        // a member, so make is expected to open the membership screen.
        assertEquals("UpdateMemberActivity", screen(make(9106, 2, 3, "会员专享·婚礼")));
    }

    @Test
    public void loggedOutMakeOfALocalOrClipTemplateAsksToLogIn() {
        // The login from setUp is cleared before any screen opens, so both makes below run without
        // a user.
        TestServer.login(null, null);
        assertEquals("LoginActivity", screen(make(9105, 2, 3, "生日快乐")));
        assertEquals("LoginActivity", screen(make(9104, 2, 0, "混剪短片")));
    }

    /** The shown view with the id (the pages of a pager hold the same ids). */
    private static View shown(View root, int id) {
        // isShown needs this view and all its ancestors to be visible, so a pager's off-screen
        // page that holds the same id is passed over.
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        // The search goes depth-first through the children in order; the loop condition rejects
        // leaf views, so a plain view that does not match returns null at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Where the list shows the template. */
    private static int position(RecyclerView list, int id) throws ReflectiveOperationException {
        // The adapter keeps its rows in a private field named list, which is read by reflection to
        // map a template id to its row index.
        Field rows = list.getAdapter().getClass().getDeclaredField("list");
        rows.setAccessible(true);
        List<?> beans = (List<?>) rows.get(list.getAdapter());
        for (int i = 0; i < beans.size(); i++) {
            if (((DataBean.ListBean) beans.get(i)).getId() == id) {
                return i;
            }
        }
        // A template missing from the list fails the test here rather than letting a wrong row be
        // clicked.
        throw new AssertionError("template " + id + " is not listed");
    }

    @Test
    public void listPopupMakesALocalTemplateWithTheServersLicence() throws Exception {
        // cate_id 1172 with type 2 selects the category whose list is expected to hold the local
        // template 9105.
        final VideoCategoryActivity activity = Screens.open(VideoCategoryActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VideoCategoryActivity.class).putExtra("cate_id", 1172).putExtra("type", 2).putExtra("name", "生日祝福"));
        final View root = activity.getWindow().getDecorView();
        // Pages of the category screen may share the list id, so only the shown list is polled
        // until its adapter has rows.
        waitUntil(() -> {
            RecyclerView list = (RecyclerView) shown(root, R.id.cy_category);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        RecyclerView list = (RecyclerView) shown(root, R.id.cy_category);
        // Giving the list a size makes it create view holders; findViewHolderForAdapterPosition
        // finds only laid-out rows and would otherwise return null.
        Screens.layout(list);
        list.findViewHolderForAdapterPosition(position(list, 9105)).itemView.performClick();
        // Tapping a row opens a popup window rather than the preview, so the make button is looked
        // up in the popup's content view.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        Screens.allowTap();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.relativeLayout_popup_button).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent local = shadowOf(activity).getNextStartedActivity();
        assertEquals("LocalVideoEditActivity", screen(local));
        // The list route unpacks the package as well; its folder must hold config.json.
        assertTrue(new File(local.getStringExtra("unZipPath"), "config.json").isFile());
        // The licence the server handed out is not a valid engine licence.
        assertFalse(License.instance().isValid());
    }
}
