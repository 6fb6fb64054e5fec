/*
 * Runs registration and password reset from the login screen against the test server, reading the
 * SMS code the server generated from its store so the test can type it back. setUp starts the
 * server, logs out and opens the login screen, and each test follows a link from it. askCode fills
 * the phone, taps the code button and waits until the store holds a code for that phone and use.
 * Results are checked on screen through toasts and finishing, and in the store through logins and
 * user rows.
 */
package com.welvato.diy.account;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.activityzhangu.FindPasswordWelvatoActivity;
import com.welvato.diy.view.activityzhangu.RegisterActivity;
import com.welvato.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A3, A4: register and reset the password with the SMS code the server sent, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private Store store;
    /**
     * The login screen opened in setUp; every test starts from it, and tearDown destroys it.
     */
    private LoginActivity login;

    @Before
    public void setUp() {
        store = TestServer.start().store();
        // Logs out before the screen opens, so it starts with no user.
        TestServer.login(null, null);
        login = Screens.open(LoginActivity.class, null);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Asks for a code for the phone and waits for the server to send it. */
    private String askCode(Activity screen, String phone, String use) {
        // Uses the phone field id that the register and reset screens share with the login screen.
        type(screen, R.id.editText_login_phone, phone);
        screen.findViewById(R.id.getValidate).performClick();
        // The server creates the code asynchronously, so the test waits for it; the tests pass "1"
        // when registering and "2" when resetting.
        waitUntil(() -> store.smsCode(phone, use) != null);
        return store.smsCode(phone, use);
    }

    @Test
    public void newUserRegistersWithTheSentCodeAndLogsIn() {
        login.findViewById(R.id.textView_register_welvato).performClick();
        RegisterActivity register = Screens.next(login, RegisterActivity.class);
        String code = askCode(register, "13900000101", "1");
        // Right after a code is requested, the code button counts down from 60 seconds.
        assertEquals("60s", ((TextView) register.findViewById(R.id.getValidate)).getText().toString());
        type(register, R.id.inputTel, code);
        type(register, R.id.editText_input_password, "newpass1");
        ((CheckBox) register.findViewById(R.id.check_register)).setChecked(true);
        register.findViewById(R.id.relativeLayout_register_now).performClick();
        // The screen finishes only after the server accepts the registration, so the test waits on
        // isFinishing.
        waitUntil(register::isFinishing);
        assertEquals("注册成功，请返回登录", Screens.toast());
        // A login through the store with the new password proves the account exists on the server.
        assertNotNull(store.login("13900000101", "newpass1"));
    }

    @Test
    public void registerKeepsItsRulesAndTheServerRefusesAWrongCode() {
        login.findViewById(R.id.textView_register_welvato).performClick();
        RegisterActivity register = Screens.next(login, RegisterActivity.class);
        // Seven digits fail the phone check, so no request is sent and the toast shows at once.
        type(register, R.id.editText_login_phone, "1390000");
        register.findViewById(R.id.getValidate).performClick();
        assertEquals("手机号不正确", Screens.toast());
        ((CheckBox) register.findViewById(R.id.check_register)).setChecked(true);
        register.findViewById(R.id.relativeLayout_register_now).performClick();
        // Submitting before any code was requested is refused on the screen.
        assertEquals("请先获取验证码", Screens.toast());
        type(register, R.id.editText_login_phone, "13800000001");
        register.findViewById(R.id.getValidate).performClick();
        // The server refuses a code for an already registered phone, and its toast arrives
        // asynchronously.
        waitUntil(() -> "该手机号已注册".equals(Screens.toast()));
        String code = askCode(register, "13900000102", "1");
        // Types a code that surely differs from the real one: 111111 when the real code is 000000,
        // else 000000.
        type(register, R.id.inputTel, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.editText_input_password, "newpass1");
        register.findViewById(R.id.relativeLayout_register_now).performClick();
        waitUntil(() -> "验证码错误".equals(Screens.toast()));
        // After the server refuses the code, the screen stays open and no user row exists.
        assertFalse(register.isFinishing());
        assertNull(store.find("users", "mobile", "13900000102"));
    }

    @Test
    public void passwordIsResetWithTheSentCode() {
        // Registers straight in the store, so the reset has an account without going through the
        // screens.
        store.register("13900000103", "oldpass1");
        login.findViewById(R.id.textView_forget_password_welvato).performClick();
        FindPasswordWelvatoActivity reset = Screens.next(login, FindPasswordWelvatoActivity.class);
        String code = askCode(reset, "13900000103", "2");
        type(reset, R.id.inputTel, code);
        type(reset, R.id.editText_input_password, "newpass2");
        // The reset screen uses the same submit id as the register screen.
        reset.findViewById(R.id.relativeLayout_register_now).performClick();
        waitUntil(reset::isFinishing);
        assertEquals("密码已重置，请返回登录", Screens.toast());
        // After the reset the old password no longer logs in and the new one does.
        assertNull(store.login("13900000103", "oldpass1"));
        assertNotNull(store.login("13900000103", "newpass2"));
    }
}
