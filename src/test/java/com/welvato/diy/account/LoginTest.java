/*
 * Covers password login started from the mine page's user name, the checks the login screen makes,
 * and WeChat and QQ sign-in. setUp first passes null to TestServer.login, which clears
 * App.loginSmsBean, so each test starts signed out. It then opens MainActivity on the mine tab,
 * which openLogin depends on. A successful login is seen in three places: App.loginSmsBean, the
 * bean saved in preferences under "userBean" and the mine page's user name.
 */
package com.welvato.diy.account;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.view.App;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A1, A2: password login from the mine page, its own checks, and WeChat / QQ sign-in that is not available here. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private MainActivity main;

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.login(null, null);
        main = Screens.open(MainActivity.class, null);
        main.findViewById(R.id.main_tab_mine).performClick();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /**
     * While signed out, the user name opens LoginActivity, and number_login is tapped before any
     * field is filled.
     */
    private LoginActivity openLogin() {
        main.findViewById(R.id.textView_username_welvato).performClick();
        LoginActivity login = Screens.next(main, LoginActivity.class);
        login.findViewById(R.id.number_login).performClick();
        return login;
    }

    /**
     * Fills both fields, sets the agreement box as given and presses login in one step; the
     * callers decide what to wait for.
     */
    private static void fill(LoginActivity login, String phone, String password, boolean agreed) {
        ((EditText) login.findViewById(R.id.editText_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.editText_login_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(agreed);
        login.findViewById(R.id.relativeLayout_login_now).performClick();
    }

    @Test
    public void passwordLoginSavesTheUserAndTheMinePageHearsIt() {
        LoginActivity login = openLogin();
        fill(login, "13800000001", "welvato123", true);
        // The login screen finishing marks success. Afterwards userid 10001 must be in the App
        // field and in the saved "userBean" alike.
        waitUntil(login::isFinishing);
        assertEquals("10001", App.loginSmsBean.getUserid());
        assertEquals("10001", ((LoginSmsBean) SPUtils.getObjFromSp(login, "userBean")).getUserid());
        TextView name = main.findViewById(R.id.textView_username_welvato);
        // The mine page gets the nickname asynchronously, so the name is polled rather than read
        // once.
        waitUntil(() -> "小维".equals(name.getText().toString()));
    }

    @Test
    public void loginChecksTheAgreementTheFieldsAndThePassword() {
        LoginActivity login = openLogin();
        // Right phone and password, but the agreement is not ticked: nothing is sent (its hint is a SmartToast,
        // whose text Robolectric does not keep).
        fill(login, "13800000001", "welvato123", false);
        // One looper step gives any request that was sent a chance to be answered; the bean
        // staying null shows that nothing logged in.
        waitUntil(() -> true);
        assertNull(App.loginSmsBean);
        // A wrong password brings the server's error toast, the screen stays open and the user
        // stays logged out.
        fill(login, "13800000001", "wrong-pw", true);
        waitUntil(() -> "账号或密码错误".equals(Screens.toast()));
        assertFalse(login.isFinishing());
        assertNull(App.loginSmsBean);
    }

    @Test
    public void weChatAndQqSignInFailWithoutLoggingIn() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.weixinLogin).performClick();
        // Without the agreement ticked, WeChat sign-in is refused with a toast at once. With the
        // agreement ticked, the WeChat and QQ attempts still leave the user signed out.
        assertEquals("请阅读用户协议和隐私政策并勾选", Screens.toast());
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        login.findViewById(R.id.weixinLogin).performClick();
        login.findViewById(R.id.qqLogin).performClick();
        TestServer.waitUntil(() -> true);
        assertFalse(login.isFinishing());
        assertNull(App.loginSmsBean);
    }
}
