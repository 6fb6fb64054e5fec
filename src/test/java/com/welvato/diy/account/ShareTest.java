/*
 * Opens each share sheet of the app with one fixed share description and taps its entries,
 * checking the link that copying puts on the clipboard and what happens when an app target is
 * picked. Each sheet builds its own link from the same code, so the expected links differ from
 * sheet to sheet. Popups are found as the latest window the application showed. setUp only starts
 * the server, and no user logs in.
 */
package com.welvato.diy.account;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.PopupWindow;

import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.model.bean.ShareDesc;
import com.welvato.diy.model.bean.VideoPreviewDetailBean;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.view.App;
import com.welvato.diy.view.activity.ShareActivity;
import com.welvato.diy.view.pop.SharePop;
import com.welvato.diy.view.pop.SharePopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * M7: the share sheets (ShareActivity as the lists start it, SharePop, SharePopupWindow and PopupWindowUtils' sheet)
 * reach the share stand-in, which has no platform app; "copy link" puts the link on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * One description used by all the sheets; its code "abc123" is what the copied links carry.
     */
    private final ShareDesc video = new ShareDesc.Builder().code("abc123").type("2").title("生日快乐").desc("").thumb("media/t.png").build();

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) App.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // getText is dereferenced at once, so this is called only after a copy tap has filled the
        // clipboard.
        return cm.getText().toString();
    }

    private static View latestPop() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop.getContentView();
    }

    @Test
    public void shareActivityCopiesTheLinkAndReachesTheStandIn() {
        // The description goes in through the "share" extra, the way the lists start this screen.
        Intent intent = new Intent(App.getAppContext(), ShareActivity.class).putExtra("share", video);
        ShareActivity share = Screens.open(ShareActivity.class, intent);
        share.findViewById(R.id.radioButton_link).performClick();
        assertEquals("https://www.videosite.example/sharevideo?code=abc123", clipboard());
        share.findViewById(R.id.radioButton_qq).performClick();
        // The qq target shows its not-installed toast and leaves the screen open.
        assertEquals("当前qq未安装", Screens.toast());
        assertFalse(share.isFinishing());
        // The room target finishes the screen.
        share.findViewById(R.id.radioButton_room).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void sharePopsCopyTheirLinks() {
        FragmentActivity host = Screens.open(FragmentActivity.class, null);
        SharePop pop = new SharePop(host);
        pop.setShareDesc(video);
        pop.showPopupWindow();
        latestPop().findViewById(R.id.radioButton_link).performClick();
        assertEquals("https://www.share-host.example/appvideo/abc123/1", clipboard());
        latestPop().findViewById(R.id.radioButton_qq).performClick();
        // Picking a target closes SharePop, which happens asynchronously, hence the wait.
        waitUntil(() -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        PopupWindowUtils utils = PopupWindowUtils.getInstance();
        // The singleton must be given its host before the share sheet is built.
        utils.initPopupWindow(host);
        utils.setShareDesc(video);
        utils.initSharePopupWindow().findViewById(R.id.radioButton_link).performClick();
        assertEquals("https://www.diyshop.example/appvideo/abc123/1", clipboard());

        VideoPreviewDetailBean detail = new VideoPreviewDetailBean();
        // The preview address is built from the running server's base URL.
        detail.setPreview_url(TestServer.start().baseUrl() + "media/works_preview.mp4");
        new SharePopupWindow(host, host, host.getWindow().getDecorView(), detail).share();
        latestPop().findViewById(R.id.radioButton_link).performClick();
        // This sheet copies the preview address itself, not a link built from a code.
        assertEquals(detail.getPreview_url(), clipboard());
    }
}
