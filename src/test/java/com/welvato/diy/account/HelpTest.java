/*
 * Drives the help centre, feedback, contact and form screens while the account with userid 10001
 * is logged in. The help centre's WebView bridge is called by reflection through js, as a page
 * script would call it, and each call is checked by the screen or dialog it opens. Feedback is
 * checked in the store's feedback table, including its uploaded screenshot. The contact screen's
 * phone action is checked by its permission request and the call intent it starts. The form page
 * is checked by the URL or the HTML it loads.
 */
package com.welvato.diy.account;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.view.App;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.activity.ContactActivity;
import com.welvato.diy.view.activity.FeedbackActivity;
import com.welvato.diy.view.activity.HelpCenterActivity;
import com.welvato.diy.view.activityzhangu.AccountBindActivity;
import com.welvato.diy.view.activityzhangu.FormActivity;
import com.welvato.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** A8, A9, A10, M8: the help centre and its JS bridge, feedback, contact and the form page. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start().store();
        // This account is expected as userid 10001 in the feedback row asserted below.
        TestServer.login("13800000001", "welvato123");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** Calls a method of the page's JS bridge as the page would. */
    private static void js(WebView web, String method, Object... args) throws Exception {
        // The bridge is looked up under the name "huahua", and every public method with the given
        // name is invoked. A name that matches no method does nothing, so the assertions after
        // each call are what catch it.
        Object bridge = shadowOf(web).getJavascriptInterface("huahua");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
    }

    /**
     * A depth-first search for a TextView whose text equals the label exactly, searching the view
     * before its children. The test uses it to press a dialog button by its label.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void helpCentreShowsTheHelpPageAndItsBridgeOpensFeedbackWeChatAndAccountBind() throws Exception {
        MainActivity main = Screens.open(MainActivity.class, null);
        main.findViewById(R.id.main_tab_mine).performClick();
        // The test waits for the login bean to hold a help URL starting with "http" before it
        // opens the help centre. Once opened, the help WebView must have loaded the test server's
        // media/help.html.
        waitUntil(() -> App.loginSmsBean.getApp_help_url().startsWith("http"));
        main.findViewById(R.id.relativeLayout_help_center_welvato).performClick();
        HelpCenterActivity help = Screens.next(main, HelpCenterActivity.class);
        WebView web = help.findViewById(R.id.webView_help_center);
        assertEquals(TestServer.start().baseUrl() + "media/help.html", shadowOf(web).getLastLoadedUrl());

        js(web, "skipToFeedbackActivity");
        Screens.next(help, FeedbackActivity.class);
        // This bridge call shows a dialog instead of a screen, so the test polls for the latest
        // dialog to be showing.
        js(web, "skipToWeixin");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No WeChat is installed under the test, so pressing the dialog's button only shows a
        // toast.
        withText(dialog.getWindow().getDecorView(), "去往微信").performClick();
        assertEquals("未安装微信", Screens.toast());
        // The URL given as the bridge argument must reach AccountBindActivity's WebView unchanged.
        js(web, "skipToAccountBind", "https://www.site.example/bind");
        AccountBindActivity bind = Screens.next(help, AccountBindActivity.class);
        assertEquals("https://www.site.example/bind", shadowOf((WebView) bind.findViewById(R.id.webView_help_center)).getLastLoadedUrl());
    }

    @Test
    public void feedbackNeedsADescriptionAndReachesTheServerWithItsScreenshot() throws Exception {
        FeedbackActivity feedback = Screens.open(FeedbackActivity.class, null);
        // An empty description is refused before anything is sent, so its toast is read at once.
        feedback.findViewById(R.id.button_commit).performClick();
        assertEquals("请描述您遇到的问题", Screens.toast());
        ((EditText) feedback.findViewById(R.id.editText_question_desc)).setText("导出的视频没有声音");
        ((EditText) feedback.findViewById(R.id.editText_contact)).setText("QQ 123456");
        // a screenshot from the picker: the "add" tile, then the picker's answer
        File shot = new File(feedback.getFilesDir(), "shot.png");
        // A real 8 by 8 PNG is written, so the picked path names an existing file that the
        // submission can send.
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView shots = feedback.findViewById(R.id.recyclerView_screen_shot);
        // Row 0 is the add tile. Tapping it starts the picker for a result, which is answered with
        // the file path under "select_result". The list then holds 2 items: the picked shot and
        // the add tile.
        Screens.row(shots, 0).findViewById(R.id.imageView_gallery).performClick();
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(shot.getPath());
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        assertEquals(2, shots.getAdapter().getItemCount());
        feedback.findViewById(R.id.button_commit).performClick();
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", Screens.toast());
        // The last row of the feedback table is this submission, since it is read after the screen
        // has finished.
        List<JsonObject> rows = store.table("feedback");
        JsonObject row = rows.get(rows.size() - 1);
        assertEquals("导出的视频没有声音", row.get("content").getAsString());
        assertEquals("QQ 123456", row.get("contact").getAsString());
        assertEquals("10001", row.get("userid").getAsString());
        assertTrue(row.get("images").getAsString().endsWith("shot.png"));
    }

    @Test
    public void contactCallsThePhoneOnceAllowedAndNeedsQq() {
        FeedbackActivity feedback = Screens.open(FeedbackActivity.class, null);
        feedback.findViewById(R.id.imageView_qq_contact).performClick();
        ContactActivity contact = Screens.next(feedback, ContactActivity.class);
        contact.findViewById(R.id.relativeLayout_contact_qq).performClick();
        // Tapping QQ starts no activity, which the null next-started intent confirms.
        assertNull(shadowOf(contact).getNextStartedActivity());
        contact.findViewById(R.id.relativeLayout_contact_phone).performClick();
        // Without the permission, the phone tap only requests CALL_PHONE. A denial delivered with
        // request code 1 gives the manual-grant toast. After the permission is granted, the same
        // tap starts ACTION_CALL for the tel: URI.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(contact).getLastRequestedPermission().requestedPermissions[0]);
        contact.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("已禁用拨打电话权限，请手动授予", Screens.toast());
        shadowOf(contact.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        contact.findViewById(R.id.relativeLayout_contact_phone).performClick();
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    /** FormActivity has no place in the app: started with the "url" extra its code reads. */
    @Test
    public void formPageLoadsItsUrlOrTheOfflineNotice() {
        Intent intent = new Intent(App.getAppContext(), FormActivity.class).putExtra("url", "https://www.site.example/form/1");
        FormActivity form = Screens.open(FormActivity.class, intent);
        assertEquals("https://www.site.example/form/1", shadowOf((WebView) form.findViewById(R.id.webView_help_center)).getLastLoadedUrl());
        FormActivity empty = Screens.open(FormActivity.class, null);
        // Without the "url" extra, the page loads HTML data containing "No network" instead of a
        // URL.
        assertTrue(shadowOf((WebView) empty.findViewById(R.id.webView_help_center)).getLastLoadDataWithBaseURL().data.contains("No network"));
    }
}
