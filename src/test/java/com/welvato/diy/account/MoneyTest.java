/*
 * Buys VIP tiers, tops up the balance and lists order records against the test server, where
 * payment never completes, so each purchase is checked through the order row it leaves and the
 * failure toast. orders() reads the store's orders table to see what the app sent, and pay() taps
 * a row of the shared charge popup. A test logs in or stays logged out, opens the screen, waits
 * for server data to fill its lists and then acts. tearDown closes every screen and logs out.
 */
package com.welvato.diy.account;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.view.App;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.activity.AccountDetailsActivity;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.activity.MyAccountActivity;
import com.welvato.diy.view.activity.OpeningRecordsActivity;
import com.welvato.diy.view.activityzhangu.MyAccountWelvatoActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** M1, M2, M3: VIP tiers and balance top-up end unpaid (no payment service here); the records list the orders. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start().store();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /**
     * Returns the user's orders in table order, so index 0 is the first order the test caused and
     * index 1 the second; with no orders, get(0) throws.
     */
    private List<JsonObject> orders(String userid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.table("orders")) {
            // Matches the stored userid string exactly, so the id passed must be the one the
            // server gave.
            if (o.get("userid").getAsString().equals(userid)) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** The charge pop's pay row (WeChat or Alipay) is tapped. */
    private static void pay(int payRow) {
        // The charge popup is not an activity, so it is found as the latest popup window the
        // application showed, and the pay row is looked up in its content view.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(payRow).performClick();
    }

    @Test
    public void vipPurchaseFromTheMinePageEndsUnpaid() {
        String userid = Screens.newUser("13900000401", "想开会员").getUserid();
        MainActivity main = Screens.open(MainActivity.class, null);
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(R.id.relativeLayout_vip_manager_welvato).performClick();
        // next fails unless the tap started exactly this activity.
        UpdateMemberActivity member = Screens.next(main, UpdateMemberActivity.class);
        RecyclerView tiers = member.findViewById(R.id.customGridView_vip_manager);
        // The tier grid fills from the server, so the test waits until it has one item per
        // vip_levels row before tapping buy.
        waitUntil(() -> tiers.getAdapter().getItemCount() == store.table("vip_levels").size());
        member.findViewById(R.id.textView_open_now).performClick();
        pay(R.id.aliPayTxt);
        waitUntil(() -> "充值失败".equals(Screens.toast()));
        // The first order carries the name and price of the tier selected by default, with status
        // 0 because payment failed.
        JsonObject order = orders(userid).get(0);
        assertEquals("季度会员", order.get("goods_name").getAsString());
        assertEquals("68.00", order.get("order_amount").getAsString());
        assertEquals(0, order.get("order_status").getAsInt());
        // WeChat: the order is made and handed to the WeChat SDK, which finds no WeChat app here
        member.findViewById(R.id.textView_open_now).performClick();
        pay(R.id.weixinTxt);
        // This attempt leaves no failure toast to wait on, so it is detected by the second order
        // row appearing.
        waitUntil(() -> orders(userid).size() == 2);
        assertEquals("2", orders(userid).get(1).get("paytype").getAsString());
        // Neither attempt paid, so the app's user still has vip 0.
        assertEquals(0, App.loginSmsBean.getVip());
    }

    @Test
    public void topUpShowsBalanceAmountsAndCouponsAndEndsUnpaid() {
        String userid = Screens.newUser("13900000402", "充值").getUserid();
        // Set before the screen opens, so the first load shows this balance.
        store.find("users", "userid", userid).addProperty("amount", "8.80");
        MyAccountWelvatoActivity account = Screens.open(MyAccountWelvatoActivity.class, null);
        TextView balance = account.findViewById(R.id.balance);
        waitUntil(() -> "8.80".equals(balance.getText().toString()));
        TextView payText = account.findViewById(R.id.textView_pay);
        // Before any amount is picked, the pay text shows the screen's default amount.
        assertEquals("支付50元", payText.getText().toString());
        GridView amounts = account.findViewById(R.id.accountGrid);
        amounts.performItemClick(null, 0, 0);
        // Tapping grid position 0 picks the first amount and rewrites the pay text from 50 to 30.
        assertEquals("支付30元", payText.getText().toString());
        account.findViewById(R.id.zhifuLay_welvato).performClick();
        pay(R.id.aliPayTxt);
        waitUntil(() -> "充值失败".equals(Screens.toast()));
        // The order holds the picked amount with two decimals, not the default.
        assertEquals("30.00", orders(userid).get(0).get("order_amount").getAsString());
        // The balance is unchanged because the top-up never paid.
        assertEquals("8.80", balance.getText().toString());

        // MyAccountActivity takes a coupon off the amount (a coupon given to the user here)
        JsonObject coupon = store.table("coupons").get(0).deepCopy();
        coupon.addProperty("userid", userid);
        store.table("coupons").add(coupon);
        MyAccountActivity withCoupon = Screens.open(MyAccountActivity.class, null);
        TextView button = withCoupon.findViewById(R.id.paymentButton);
        // The full amount appears on the button once the screen has loaded its data, coupons
        // included.
        waitUntil(() -> "支付50.00元".equals(button.getText().toString()));
        withCoupon.findViewById(R.id.niceSpinner).performClick();
        PopupWindow spinner = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) spinner.getContentView()).performItemClick(null, 1, 1);
        assertEquals("支付45.00元", button.getText().toString());
        PopupWindowUtils.getInstance().setRecharge_type(2); // as a VIP purchase leaves the shared pop
        button.performClick();
        pay(R.id.aliPayTxt);
        waitUntil(() -> orders(userid).size() == 2);
        // goods_name carries the discounted amount, which shows the coupon reached the order.
        assertEquals("账户充值45.00元", orders(userid).get(1).get("goods_name").getAsString());
        assertEquals("充值失败", Screens.toast());
    }

    @Test
    public void vipTabLoggedOutSendsToLoginThenOpensThePayPop() {
        // No login here: setUp only starts the server, and the previous tearDown logged out.
        MainActivity main = Screens.open(MainActivity.class, null);
        main.findViewById(R.id.main_tab_vip).performClick();
        // Logged out, the buy button starts the login screen instead of the pay popup.
        main.findViewById(R.id.textView_open_now).performClick();
        LoginActivity login = Screens.next(main, LoginActivity.class);
        // Switches the login screen to its number-and-password form before it is filled.
        login.findViewById(R.id.number_login).performClick();
        ((EditText) login.findViewById(R.id.editText_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.editText_login_password)).setText("welvato123");
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        login.findViewById(R.id.relativeLayout_login_now).performClick();
        // The tier grid is read from the main screen, because it lives on its VIP tab, which
        // reloads after the login.
        RecyclerView tiers = main.findViewById(R.id.customGridView_vip_manager);
        waitUntil(() -> tiers.getAdapter().getItemCount() == store.table("vip_levels").size());
        // Now logged in, the same button opens the pay popup, and the attempt ends with the
        // failure toast.
        main.findViewById(R.id.textView_open_now).performClick();
        pay(R.id.aliPayTxt);
        waitUntil(() -> "充值失败".equals(Screens.toast()));
    }

    @Test
    public void recordsListTheServersOrders() {
        // A seeded account is used because its orders are already on the server.
        TestServer.login("13800000002", "abc12345");
        MyAccountWelvatoActivity account = Screens.open(MyAccountWelvatoActivity.class, null);
        account.findViewById(R.id.orderList).performClick();
        AccountDetailsActivity details = Screens.next(account, AccountDetailsActivity.class);
        RecyclerView expenses = details.findViewById(R.id.recyclerview);
        // The details list waits for this account's two expense rows from the server.
        waitUntil(() -> expenses.getAdapter().getItemCount() == 2);
        // OpeningRecordsActivity has no place in the app: started plainly; it lists the VIP (type 2) orders
        OpeningRecordsActivity opening = Screens.open(OpeningRecordsActivity.class, null);
        RecyclerView records = opening.findViewById(R.id.rv_opening_records);
        // Only one of the account's orders shows in the opening records.
        waitUntil(() -> records.getAdapter().getItemCount() == 1);
    }
}
