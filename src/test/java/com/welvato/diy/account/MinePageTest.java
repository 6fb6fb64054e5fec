/*
 * Drives the main screen's mine tab against the test server and checks what the page shows and
 * which screen each entry opens. setUp starts the server and keeps its store, which the helpers
 * read to work out expected values, and tearDown closes every screen and logs out so each test
 * starts logged out. A test logs in its own user or none, opens the main screen, taps the mine tab
 * and waits for the server's answer before asserting, because the page fills asynchronously. The
 * last test hosts the alternate mine fragment in a bare FragmentActivity and calls its refresh
 * itself.
 */
package com.welvato.diy.account;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.card.ui.CardVoucherActivity;
import com.welvato.diy.card.ui.ShareGiftActivity;
import com.welvato.diy.collection.ui.CollectionActivity;
import com.welvato.diy.message.ui.MineMessageActivity;
import com.welvato.diy.view.App;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.activity.HelpCenterActivity;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.activityzhangu.MyAccountWelvatoActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.activityzhangu.VoucherMainActivity;
import com.welvato.diy.view.activityzhangu.WorkActivity;
import com.welvato.diy.view.fragmentzhangu.MineFragmentWelvato;
import com.welvato.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A6: the mine page of the main screen (MineFragment) and MineFragmentWelvato, filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    /**
     * The same store the app's requests hit, so rows changed here are what the page later reads.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start().store();
    }

    @After
    public void tearDown() {
        // Runs even after a failed assertion, so a failing test leaves no screen open and no user
        // logged in for the next one.
        Screens.closeAll();
    }

    /** Messages to everyone: a new user has them all unread. */
    private int messagesToEveryone() {
        // Counts the message rows whose userid is empty; for example three such rows plus one row
        // for a named user give 3.
        int n = 0;
        for (JsonObject m : store.table("messages")) {
            // getAsString is called on the field directly, so every message row must carry a
            // userid or this throws.
            n += m.get("userid").getAsString().isEmpty() ? 1 : 0;
        }
        return n;
    }

    /**
     * Taps the view and returns the class name of the activity the tap started.
     * getNextStartedActivity consumes that intent, so successive calls each see only their own
     * tap. Every id passed in must start an activity, because the result is dereferenced without a
     * check.
     */
    private static String opened(Activity from, int id) {
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void minePageShowsTheUserAndUnreadCountAndOpensItsEntries() {
        // Registers the user on the server and logs the app in, so the page has a logged-in user
        // with this nickname.
        Screens.newUser("13900000301", "小明");
        MainActivity activity = Screens.open(MainActivity.class, null);
        activity.findViewById(R.id.main_tab_mine).performClick();
        TextView badge = activity.findViewById(R.id.mine_message_text);
        // The badge becomes visible only once the server's unread count has arrived, so the test
        // waits for that instead of asserting at once.
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        // The expected count is recomputed from the store, so it follows any change to the seeded
        // messages.
        assertEquals(String.valueOf(messagesToEveryone()), badge.getText().toString());
        assertEquals("小明", ((TextView) activity.findViewById(R.id.textView_username_welvato)).getText().toString());
        // Each check consumes its own started intent, so these entry checks can run in any order.
        assertEquals(WorkActivity.class.getName(), opened(activity, R.id.mine_works_btn));
        assertEquals(CollectionActivity.class.getName(), opened(activity, R.id.mine_collection_btn));
        assertEquals(UpdateMemberActivity.class.getName(), opened(activity, R.id.relativeLayout_vip_manager_welvato));
        assertEquals(HelpCenterActivity.class.getName(), opened(activity, R.id.relativeLayout_help_center_welvato));
        assertEquals(MineMessageActivity.class.getName(), opened(activity, R.id.relativeLayout_mine_message_welvato));
    }

    @Test
    public void loggedOutEntriesOpenTheLogin() {
        // Logging in with nulls clears any user, so every entry below runs its logged-out branch.
        TestServer.login(null, null);
        MainActivity activity = Screens.open(MainActivity.class, null);
        activity.findViewById(R.id.main_tab_mine).performClick();
        // Each entry that opens a screen when logged in must open the login screen instead, the
        // help center included.
        for (int id : new int[]{R.id.mine_works_btn, R.id.mine_collection_btn, R.id.relativeLayout_vip_manager_welvato,
                R.id.relativeLayout_help_center_welvato, R.id.relativeLayout_mine_message_welvato}) {
            assertEquals(LoginActivity.class.getName(), opened(activity, id));
        }
        assertEquals("未登录", ((TextView) activity.findViewById(R.id.textView_username_welvato)).getText().toString());
    }

    @Test
    public void anExpiredSessionLogsTheMinePageOut() {
        // The token is expired on the server before any screen opens, so the page's first
        // authenticated call is refused.
        String token = Screens.newUser("13900000303", "过期").getAccesstoken();
        store.expire(token);
        MainActivity activity = Screens.open(MainActivity.class, null);
        activity.findViewById(R.id.main_tab_mine).performClick();
        TextView name = activity.findViewById(R.id.textView_username_welvato);
        // Waits for both the app-wide login bean to clear and the name to show the logged-out
        // text, since the page reacts to the refused call asynchronously.
        waitUntil(() -> App.loginSmsBean == null && "未登录".equals(name.getText().toString()));
        // With the user logged out, the unread badge stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.mine_message_text).getVisibility());
    }

    /** MineFragmentWelvato has no place in the app (MainActivity shows MineFragment): it is hosted here. */
    @Test
    public void welvatoMinePageShowsBalanceReadsAllAndOpensItsEntries() {
        Screens.newUser("13900000302", "小红");
        // The balance is set on the server row, so the page can show it only after fetching it.
        store.find("users", "mobile", "13900000302").addProperty("amount", "8.80");
        FragmentActivity activity = Screens.open(FragmentActivity.class, null);
        MineFragmentWelvato mine = new MineFragmentWelvato();
        // commitNow attaches the fragment at once, so its views exist before updateUserIndex and
        // the lookups below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // The fragment does not refresh by itself here; this call requests the user data,
        // including the balance and the unread count.
        mine.updateUserIndex();
        TextView balance = activity.findViewById(R.id.textView_user_balance_welvato);
        // Only the end of the balance text is matched, so any text in front of the labelled amount
        // does not matter.
        waitUntil(() -> balance.getText().toString().endsWith("小白豆余额:8.80"));
        // The badge is found by a numeric view id, which must match the fragment's layout or
        // findViewById returns null.
        TextView badge = activity.findViewById(2131297166);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(messagesToEveryone()), badge.getText().toString());
        // Tapping the badge reads all messages; the badge hides only after the server call
        // returns, hence the wait.
        badge.performClick();
        waitUntil(() -> badge.getVisibility() == View.GONE);

        assertEquals(VoucherMainActivity.class.getName(), opened(activity, R.id.relativeLayout_voucher_welvato));
        assertEquals(MyAccountWelvatoActivity.class.getName(), opened(activity, R.id.relativeLayout_my_account_welvato));
        assertEquals(CardVoucherActivity.class.getName(), opened(activity, R.id.relativeLayout_exchange_code_welvato));
        assertEquals(CollectionActivity.class.getName(), opened(activity, 2131297165));
        // The share entry's intent is read directly instead of through opened, because its extra
        // is checked too.
        activity.findViewById(R.id.share_polite_layout).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareGiftActivity.class.getName(), share.getComponent().getClassName());
        // The expected image address is built from the running server's base URL, so it follows
        // wherever the server started.
        assertEquals(TestServer.start().baseUrl() + "media/share_gift_qr_300x300.png", share.getStringExtra("share_wx_url"));
    }
}
