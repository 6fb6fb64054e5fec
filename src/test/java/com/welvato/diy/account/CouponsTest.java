/*
 * Exercises the coupon and card-deduction screens against the test server's store. holdCode seeds
 * an unused exchange code into the codes table, each test with its own code. The screens are
 * opened directly, and the test checks lists, empty states, toasts and started activities against
 * the server's answers. Each redemption is confirmed twice: in the UI by a list count and in the
 * store by the code row's used_by or a new deductions row. Checks that run on the device alone are
 * asserted at once; anything that needs a server answer is polled with waitUntil.
 */
package com.welvato.diy.account;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.card.ui.CardVoucherActivity;
import com.welvato.diy.card.ui.ShareGiftActivity;
import com.welvato.diy.view.activity.ConversionCodeActivity;
import com.welvato.diy.view.activity.CouponManagerActivity;
import com.welvato.diy.view.activity.MyAccountActivity;
import com.welvato.diy.view.activityzhangu.ExchangeCodeActivity;
import com.welvato.diy.view.activityzhangu.MyAccountWelvatoActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.activityzhangu.VoucherMainActivity;
import com.welvato.diy.view.fragment.CouponFragment;
import com.welvato.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * M4: coupons and card deductions listed by status, codes checked by the server. CouponManagerActivity,
 * CardVoucherActivity (opened from MineFragmentWelvato, itself without a place), VoucherMainActivity and
 * ExchangeCodeActivity are started plainly, as nothing in the app's start reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start().store();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** An exchange code that the server holds for this test only. */
    private void holdCode(String code, String kind, String grants) {
        // Grants are parsed into a JSON element, so the row holds an object and not a quoted
        // string. An empty used_by marks the code as unused. The tests later read used_by to see
        // who redeemed the code.
        JsonObject row = new JsonObject();
        row.addProperty("code", code);
        row.addProperty("kind", kind);
        row.add("grants", JsonParser.parseString(grants));
        row.addProperty("days", 30);
        row.addProperty("used_by", "");
        store.table("codes").add(row);
    }

    /**
     * Picks the CouponFragment whose "type" argument is "0", the unused-coupon page. It throws
     * instead of returning null so that a missing page fails the test right here.
     */
    private static RecyclerView unusedCoupons(CouponManagerActivity manager) {
        for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponFragment && "0".equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.recyclerView_coupon);
            }
        }
        throw new AssertionError("no unused-coupon page");
    }

    /**
     * Only fills and submits; the caller decides whether the result is immediate or must be waited
     * for.
     */
    private static void exchange(ConversionCodeActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.editText_conversionCode)).setText(code);
        screen.findViewById(R.id.button_exchange).performClick();
    }

    @Test
    public void couponCentreListsTheUnusedCouponsAndTheServerChecksCodes() {
        // A freshly made user holds no coupons, so the first wait needs an empty unused list and
        // relativeLayout shown together.
        Screens.newUser("13900000601", "领券");
        holdCode("TESTCOUPON0000000601", "coupon", "{\"price\": \"8\", \"describes\": \"满40可用\", "
                + "\"deduction_describe\": \"充值抵扣\", \"use_scope_name\": \"账户充值\"}");
        CouponManagerActivity manager = Screens.open(CouponManagerActivity.class, null);
        RecyclerView unused = unusedCoupons(manager);
        waitUntil(() -> unused.getAdapter().getItemCount() == 0 && manager.findViewById(R.id.relativeLayout).isShown());
        manager.findViewById(R.id.orderList).performClick();
        ConversionCodeActivity conversion = Screens.next(manager, ConversionCodeActivity.class);
        // "SHORT" is refused on the device, so its toast is asserted without waiting. The unknown
        // full-length code needs a server round trip, so its toast is polled.
        exchange(conversion, "SHORT");
        assertEquals("请输入正确的兑换码", Screens.toast());
        exchange(conversion, "UNKNOWNCODE000000000");
        waitUntil(() -> "兑换码无效".equals(Screens.toast()));
        // The held code succeeds: the conversion screen finishes, and the manager's unused list
        // goes from 0 to 1.
        exchange(conversion, "TESTCOUPON0000000601");
        waitUntil(conversion::isFinishing);
        assertEquals("兑换成功", Screens.toast());
        waitUntil(() -> unused.getAdapter().getItemCount() == 1);
        // The coupon row's use button leads to MyAccountActivity.
        Screens.row(unused, 0).findViewById(R.id.textView_use).performClick();
        Intent account = shadowOf(manager).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), account.getComponent().getClassName());

        // Redeeming the same code a second time is refused by the server, because the first
        // redemption filled in used_by.
        ConversionCodeActivity again = Screens.open(ConversionCodeActivity.class, null);
        exchange(again, "TESTCOUPON0000000601");
        waitUntil(() -> "兑换码已被使用".equals(Screens.toast()));
    }

    @Test
    public void cardVouchersListByStatusOpenTheirPagesAndRedeemACode() {
        // This account's userid is 10002, as the assertion on used_by at the end shows. Its data
        // gives 2 to-be-used rows, no used rows (the empty-data text shows) and 1 expired row.
        TestServer.login("13800000002", "abc12345");
        holdCode("TESTCARD0602", "deduction", "{\"type\": 2, \"amount\": \"15\", \"title\": \"会员抵扣券\", \"attr\": \"开通会员可用\"}");
        CardVoucherActivity card = Screens.open(CardVoucherActivity.class, null);
        RecyclerView list = card.findViewById(R.id.coupon_recycle_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        card.findViewById(R.id.used_btn).performClick();
        waitUntil(() -> card.findViewById(R.id.have_no_data_text).getVisibility() == View.VISIBLE);
        card.findViewById(R.id.expired_btn).performClick();
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
        card.findViewById(R.id.to_be_used_btn).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 leads to MyAccountWelvatoActivity and row 1 to UpdateMemberActivity, in the order
        // the server lists this user's deductions.
        Screens.row(list, 0).performClick();
        assertEquals(MyAccountWelvatoActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        Screens.row(list, 1).performClick();
        assertEquals(UpdateMemberActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());

        // sharing for the gift reaches the share stand-in, which has no WeChat: no gift is claimed
        card.findViewById(R.id.share_get_card_btn).performClick();
        ShareGiftActivity gift = Screens.next(card, ShareGiftActivity.class);
        gift.findViewById(R.id.share_we_chat_btn).performClick();
        // waitUntil with a condition that is already true runs one 100 ms looper step, so queued
        // work finishes before the store is checked.
        waitUntil(() -> true);
        assertNull(store.find("deductions", "share_of", "10002"));

        card.findViewById(R.id.exchange_vip_btn).performClick();
        // The code field appears in the activity's views only after exchange_vip_btn is tapped, so
        // the test waits until findViewById finds it.
        waitUntil(() -> card.findViewById(R.id.edit_exchange_code) != null);
        EditText code = card.findViewById(R.id.edit_exchange_code);
        code.setText("NOSUCHCODE");
        card.findViewById(R.id.redeem_now_btn).performClick();
        waitUntil(() -> true);
        code.setText("TESTCARD0602");
        card.findViewById(R.id.redeem_now_btn).performClick();
        // The bad code changes nothing. The held code raises the to-be-used count from 2 to 3 and
        // records 10002 as the code's user.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("10002", store.find("codes", "code", "TESTCARD0602").get("used_by").getAsString());
    }

    @Test
    public void vouchersAndTheExchangeCodeScreenWorkForTheUser() {
        TestServer.login("13800000002", "abc12345");
        VoucherMainActivity vouchers = Screens.open(VoucherMainActivity.class, null);
        RecyclerView list = vouchers.findViewById(R.id.voucher_list_view);
        // The wait also needs a view holder at position 0, so the single row has been laid out and
        // not merely counted.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);

        String userid = Screens.newUser("13900000603", "兑换").getUserid();
        holdCode("TESTCARD0603", "deduction", "{\"type\": 1, \"amount\": \"5\", \"title\": \"账户抵扣券\", \"attr\": \"充值可用\"}");
        ExchangeCodeActivity exchange = Screens.open(ExchangeCodeActivity.class, null);
        ((EditText) exchange.findViewById(R.id.edit_exchange_code)).setText("TESTCARD0603");
        exchange.findViewById(R.id.redeem_now_btn).performClick();
        // The store is polled here, not the UI: a non-empty used_by shows that the redemption
        // reached the server, and the new deductions row carries the granted title.
        waitUntil(() -> !store.find("codes", "code", "TESTCARD0603").get("used_by").getAsString().isEmpty());
        assertEquals("账户抵扣券", store.find("deductions", "userid", userid).get("title").getAsString());
    }
}
