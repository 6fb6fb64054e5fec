/*
 * Opens the settings screen from the mine tab and checks its parts against the test server and the
 * app's preferences: cache size and clearing, the wifi switch, the update offer and download, the
 * agreement and rating links, phone binding and logout. openSettings waits until the main screen's
 * version check has saved a newer version, then walks from the mine tab to settings and keeps the
 * main screen for later checks. Each test logs a user in before calling it.
 */
package com.welvato.diy.account;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.view.App;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.activity.AgreementActivity;
import com.welvato.diy.view.activity.SetActivity;
import com.welvato.diy.view.dialog.UpdateDialogNew;
import com.welvato.diy.view.dialog.VerificationDialog;
import com.welvato.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** A7, A5, M8: the settings screen from the mine page: cache, wifi switch, update (downloaded), agreements, rate, bind, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Store store;
    /**
     * Set by openSettings, so a test can read the mine page after settings have acted.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        store = TestServer.start().store();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    private SetActivity openSettings() {
        main = Screens.open(MainActivity.class, null);
        // the home page's version check leaves the newer version for the update dot
        waitUntil(() -> SPUtils.getObjFromSp(main, "versionUpdate") != null);
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(R.id.relativeLayout_set_welvato).performClick();
        return Screens.next(main, SetActivity.class);
    }

    @Test
    public void settingsMeasureAndClearTheCacheSaveTheSwitchOfferTheUpdateAndOpenPages() throws Exception {
        TestServer.login("13800000001", "welvato123");
        // the cache folder that the settings screen measures and clears
        File junk = new File(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? App.getAppContext().getExternalCacheDir() : App.getAppContext().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        SetActivity set = openSettings();
        TextView size = set.findViewById(R.id.textView_size_set);
        // The size is measured asynchronously, so the test waits until any text appears.
        waitUntil(() -> size.getText().length() > 0);
        set.findViewById(R.id.relativeLayout_clearCache_set).performClick();
        // Clearing deletes the file and the size falls to "0MB"; both are awaited together.
        waitUntil(() -> !junk.exists() && "0MB".equals(size.getText().toString()));

        // The current value is read first, so the check holds whatever value is stored.
        boolean wifi = SPUtils.getElem2sp(set, "wifi");
        set.findViewById(R.id.switchView_onOff_set).performClick();
        // The tap must flip the saved preference at once.
        assertEquals(!wifi, SPUtils.getElem2sp(set, "wifi"));

        // The dot is visible because openSettings waited for the newer version to be stored.
        assertEquals(View.VISIBLE, set.findViewById(R.id.imageView_version_new_set).getVisibility());
        set.findViewById(R.id.relativeLayout_version).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialogNew);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_ok).performClick();   // downloads, then installs
        // The download is asynchronous: peek waits for the install intent without consuming it,
        // then the intent is taken to check its Android package type.
        waitUntil(() -> shadowOf(set).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(set).getNextStartedActivity().getType());

        set.findViewById(R.id.relativeLayout_privacy_agreement).performClick();
        AgreementActivity agreement = Screens.next(set, AgreementActivity.class);
        assertEquals("隐私协议", ((TextView) agreement.findViewById(R.id.textView_agreement)).getText().toString());
        assertEquals("https://www.appsite.example/mobile/help/privacyagreement.html",
                shadowOf((WebView) agreement.findViewById(R.id.webView_help_center)).getLastLoadedUrl());

        set.findViewById(R.id.relativeLayout_userRating).performClick();
        Intent rate = shadowOf(set).getNextStartedActivity();
        // The rating entry opens a market link for the app's own package id.
        assertEquals("market://details?id=com.welvato.diy", rate.getDataString());
    }

    @Test
    public void phoneIsBoundWithTheSentCode() {
        Screens.newUser("13900000201", "老王");
        SetActivity set = openSettings();
        set.findViewById(R.id.relativeLayout_bind_phone_set).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VerificationDialog);
        ((EditText) dialog.findViewById(R.id.et_verification_phone)).setText("13900000202");
        dialog.findViewById(R.id.btn_verification_send).performClick();
        // Binding asks for a code with use "1", the same use as registering.
        waitUntil(() -> store.smsCode("13900000202", "1") != null);
        String code = store.smsCode("13900000202", "1");
        ((EditText) dialog.findViewById(R.id.et_verification_code)).setText(code.equals("000000") ? "111111" : "000000");
        dialog.findViewById(R.id.btn_verification_confirm).performClick();
        waitUntil(() -> "验证码错误".equals(Screens.toast()));
        ((EditText) dialog.findViewById(R.id.et_verification_code)).setText(code);
        dialog.findViewById(R.id.btn_verification_confirm).performClick();
        waitUntil(() -> "绑定成功".equals(Screens.toast()));
        // The shown phone keeps the first three and last four digits, with four stars between.
        assertEquals("139****0202", ((TextView) set.findViewById(R.id.textView_phone_set)).getText().toString());
        // The user is found by nickname, because the mobile the row is checked for has just
        // changed.
        assertEquals("13900000202", store.find("users", "nickname", "老王").get("mobile").getAsString());
    }

    @Test
    public void logOutClearsTheUserAndTheMinePageHearsIt() {
        TestServer.login("13800000001", "welvato123");
        SetActivity set = openSettings();
        TextView name = main.findViewById(R.id.textView_username_welvato);
        // Waits for the mine page to show the seeded user's nickname, so the change after logout
        // can be seen.
        waitUntil(() -> "小维".equals(name.getText().toString()));
        set.findViewById(R.id.button_exit_set).performClick();
        // The settings screen finishes as soon as the exit is tapped.
        assertTrue(set.isFinishing());
        assertNull(App.loginSmsBean);
        // The user is cleared both in memory and in the saved preferences.
        assertNull(SPUtils.getObjFromSp(set, "userBean"));
        // The mine page changes only after it gets the logout, so its logged-out name is awaited.
        waitUntil(() -> "未登录".equals(name.getText().toString()));
    }
}
