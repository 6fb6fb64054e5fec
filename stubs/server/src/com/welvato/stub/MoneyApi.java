// Stand-in backend server for the welvato app: VIP tiers, balance top-up amounts, orders (a recharge order is
// created unpaid and stays so: no payment service exists here), records, coupons, card deductions, template
// vouchers and exchange codes, computed from the store's users and the data files vip_levels, recharges, orders,
// coupons, deductions, share_gifts, vouchers, codes and explain.
package com.welvato.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

class MoneyApi {

    /** Rows per page of the record and coupon lists. */
    static final int PAGE = 10;
    /** query's answer for an order that is not paid. */
    static final int UNPAID = 1;

    private final Store store;

    MoneyApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("v3/account/vipnew", this::vipLevels);
        server.route("v3/account/moneys", r -> amounts(r, false));
        server.route("v3/account/moneysUseCoupon", r -> amounts(r, true));
        server.route("v3/account/rechargeWithSvip", this::recharge);
        server.route("v3/account/query", this::query);
        server.route("v3/account/index", r -> orders(r, "recharge"));
        server.route("v3/order/index", r -> orders(r, "expense"));
        server.route("v3/CouponDetail/index", this::coupons);
        server.route("v3/CouponDetail/exchange", r -> exchange(r, "coupon", "exchange_code"));
        server.route("v4/Template/voucher", r -> exchange(r, "deduction", "code"));
        server.route("v3/user/coupon", this::vouchers);
        server.route("v4/deduction/myDeduction", this::deductions);
        server.route("v4/deduction/share", this::shareGift);
        server.route("v3/index/getExplain", r -> Reply.ok(store.table("explain").get(0)));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The session's user when the userid parameter (if sent) is that user's, else null. */
    private JsonObject user(Request r) {
        JsonObject user = store.user(r.token());
        String userid = r.param("userid", "");
        return user == null || !(userid.isEmpty() || userid.equals(user.get("userid").getAsString())) ? null : user;
    }

    private static Reply expired() {
        return Reply.fail(StartApi.TOKEN_EXPIRED, "登录已过期，请重新登录");
    }

    /** The user's rows of a table, newest first (by the time field), matching the filter. */
    private List<JsonObject> rows(String table, JsonObject user, String time, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JsonObject row : store.table(table)) {
                if (row.get("userid").getAsString().equals(user.get("userid").getAsString()) && filter.test(row)) {
                    rows.add(row);
                }
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject row) -> row.get(time).getAsLong()).reversed());
        return rows;
    }

    /** {"list": [...]}: the page (1-based) of the rows, without their owner. */
    private static Reply page(Request r, List<JsonObject> rows) {
        int from = Math.max(0, (r.intParam("page", 1) - 1) * PAGE);
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE, rows.size()))) {
            JsonObject copy = row.deepCopy();
            copy.remove("userid");
            list.add(copy);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** 0 unused, 1 used, 2 expired, from the row's used flag and its end time. */
    private static int status(JsonObject row, String endField) {
        return row.get("used").getAsInt() == 1 ? 1 : row.get(endField).getAsLong() <= now() ? 2 : 0;
    }

    /** The VIP tiers (VipRechargeModelBean). */
    private Reply vipLevels(Request r) {
        if (user(r) == null) {
            return expired();
        }
        JsonArray list = new JsonArray();
        store.table("vip_levels").forEach(list::add);
        JsonObject data = new JsonObject();
        data.addProperty("rights_photo", r.link("media/vip_rights_750x1200.png"));
        data.add("list", list);
        return Reply.ok(data);
    }

    /** The balance and the top-up amounts (MoneyListBean), with the unused account coupons when asked. */
    private Reply amounts(Request r, boolean withCoupons) {
        JsonObject user = user(r);
        if (user == null) {
            return expired();
        }
        JsonArray list = new JsonArray();
        store.table("recharges").forEach(list::add);
        JsonObject data = new JsonObject();
        data.addProperty("amount", user.get("amount").getAsString());
        data.add("list", list);
        if (withCoupons) {
            JsonArray coupons = new JsonArray();
            JsonObject none = new JsonObject();
            none.addProperty("price", "0");
            none.addProperty("explain", "不使用优惠券");
            coupons.add(none);
            for (JsonObject c : rows("coupons", user, "expire_time", c -> status(c, "expire_time") == 0)) {
                JsonObject coupon = new JsonObject();
                coupon.addProperty("price", c.get("price").getAsString());
                coupon.addProperty("explain", c.get("price").getAsString() + "元 " + c.get("describes").getAsString());
                coupons.add(coupon);
            }
            data.add("couponList", coupons);
        }
        return Reply.ok(data);
    }

    /**
     * Creates an unpaid recharge order: recharge_type 1 tops up the money sent, 2 buys the VIP tier goods_id
     * at its price. Answers what the pay type's client needs (2 WeChat, 1 Alipay); nothing here ever pays it.
     */
    private Reply recharge(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return expired();
        }
        String payType = r.param("paytype", "");
        int rechargeType = r.intParam("recharge_type", 0);
        double money;
        try {
            money = Double.parseDouble(r.param("money", ""));
        } catch (NumberFormatException e) {
            money = 0;
        }
        String goodsName = String.format("账户充值%.2f元", money);
        if (rechargeType == 2) {
            JsonObject level = store.find("vip_levels", "level", r.param("goods_id"));
            if (level == null || Math.abs(level.get("money").getAsDouble() - money) > 0.001) {
                return Reply.fail(1, "会员套餐不存在");
            }
            goodsName = level.get("name").getAsString();
        } else if (rechargeType != 1) {
            return Reply.fail(1, "参数错误");
        }
        if (money <= 0 || !(payType.equals("1") || payType.equals("2"))) {
            return Reply.fail(1, "参数错误");
        }
        String sn = "WV" + now() + UUID.randomUUID().toString().substring(0, 6);
        JsonObject order = new JsonObject();
        order.addProperty("userid", user.get("userid").getAsString());
        order.addProperty("kind", "recharge");
        order.addProperty("recharge_type", rechargeType);
        order.addProperty("goods_id", r.param("goods_id", ""));
        order.addProperty("goods_name", goodsName);
        order.addProperty("order_amount", String.format("%.2f", money));
        order.addProperty("order_sn", sn);
        order.addProperty("coupon", "0");
        order.addProperty("order_status", 0);
        order.addProperty("is_app", 1);
        order.addProperty("paytype", payType);
        order.addProperty("pay_time", 0);
        order.addProperty("add_time", now());
        synchronized (store) {
            store.table("orders").add(order);
        }
        JsonObject data = new JsonObject();
        data.addProperty("out_trade_no", sn);
        if (payType.equals("2")) {
            data.addProperty("partnerid", "welvato");
            data.addProperty("prepayid", "wx" + sn);
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            data.addProperty("timestamp", now());
            data.addProperty("sign", Integer.toHexString((sn + order.get("order_amount").getAsString()).hashCode()));
        } else {
            data.addProperty("alipayStr", "out_trade_no=" + sn
                    + "&total_amount=" + order.get("order_amount").getAsString()
                    + "&subject=" + goodsName);
        }
        return Reply.ok(data);
    }

    /** Whether the user's order out_trade_no is paid: ok when paid, else error UNPAID. */
    private Reply query(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return expired();
        }
        JsonObject order = store.find("orders", "order_sn", r.param("out_trade_no"));
        if (order == null || !order.get("userid").getAsString().equals(user.get("userid").getAsString())) {
            return Reply.fail(1, "订单不存在");
        }
        return order.get("order_status").getAsInt() == 1 ? Reply.ok(null) : Reply.fail(UNPAID, "订单未支付");
    }

    /** The user's orders of a kind, newest first, paged; recharges only of the recharge_type asked. */
    private Reply orders(Request r, String kind) {
        JsonObject user = user(r);
        if (user == null) {
            return expired();
        }
        String rechargeType = r.param("recharge_type", "");
        return page(r, rows("orders", user, "add_time", o -> o.get("kind").getAsString().equals(kind)
                && (rechargeType.isEmpty() || !o.has("recharge_type")
                || o.get("recharge_type").getAsString().equals(rechargeType))));
    }

    /** The user's coupons of the status is_used (0 unused, 1 used, 2 expired), paged (CouponInfo). */
    private Reply coupons(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return expired();
        }
        int wanted = r.intParam("is_used", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : rows("coupons", user, "expire_time", c -> status(c, "expire_time") == wanted)) {
            JsonObject row = c.deepCopy();
            row.addProperty("use_status", new String[]{"去使用", "已使用", "已过期"}[wanted]);
            long expires = c.get("expire_time").getAsLong() * 1000;
            row.addProperty("expire_date", new SimpleDateFormat("yyyy-MM-dd").format(expires));
            rows.add(row);
        }
        return page(r, rows);
    }

    /** The user's template vouchers (CouponBean). */
    private Reply vouchers(Request r) {
        JsonObject user = user(r);
        return user == null ? expired() : page(r, rows("vouchers", user, "c_time", v -> true));
    }

    /** What the share-gift entries show: the gifts left to the user (sysCount; none without one) and the picture. */
    static JsonObject shareInfo(Request r, Store store, JsonObject user) {
        boolean claimed = user == null
                || store.find("deductions", "share_of", user.get("userid").getAsString()) != null;
        JsonObject info = new JsonObject();
        info.addProperty("sysCount", claimed ? 0 : store.table("share_gifts").size());
        info.addProperty("bgimg", r.link("media/share_gift_bg_750x1334.png"));
        info.addProperty("imgurl", r.link("media/share_gift_bg_750x1334.png"));
        info.addProperty("shareimg", r.link("media/share_gift_qr_300x300.png"));
        return info;
    }

    /** The user's card deductions of the status (0 unused, 1 used, 2 expired), with the share-gift info. */
    private Reply deductions(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return expired();
        }
        int wanted = r.intParam("status", 0);
        JsonArray lists = new JsonArray();
        rows("deductions", user, "end_time", d -> status(d, "end_time") == wanted).forEach(lists::add);
        JsonObject data = shareInfo(r, store, user);
        data.add("lists", lists);
        return Reply.ok(data);
    }

    /** Gives the user the share gifts, once. */
    private Reply shareGift(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return expired();
        }
        synchronized (store) {
            if (shareInfo(r, store, user).get("sysCount").getAsInt() == 0) {
                return Reply.fail(1, "已领取过分享礼包");
            }
            for (JsonObject gift : store.table("share_gifts")) {
                JsonObject d = grant(user, "deductions", gift);
                d.addProperty("share_of", user.get("userid").getAsString());
            }
        }
        return Reply.ok(null, "领取成功");
    }

    /** Adds a row for the user to the table, made from the template's fields, valid for its "days". */
    private JsonObject grant(JsonObject user, String table, JsonObject template) {
        JsonObject row = new JsonObject();
        row.addProperty("userid", user.get("userid").getAsString());
        for (Map.Entry<String, JsonElement> e : template.get("grants").getAsJsonObject().entrySet()) {
            row.add(e.getKey(), e.getValue());
        }
        row.addProperty("used", 0);
        long end = now() + template.get("days").getAsLong() * 86400;
        row.addProperty(table.equals("coupons") ? "expire_time" : "end_time", end);
        store.table(table).add(row);
        return row;
    }

    /** Redeems an exchange code of the kind (coupon or card deduction) that the server holds and nobody used. */
    private Reply exchange(Request r, String kind, String codeParam) {
        JsonObject user = user(r);
        if (user == null) {
            return expired();
        }
        synchronized (store) {
            JsonObject code = store.find("codes", "code", r.param(codeParam, "").trim());
            if (code == null || !code.get("kind").getAsString().equals(kind)) {
                return Reply.fail(1, "兑换码无效");
            } else if (!code.get("used_by").getAsString().isEmpty()) {
                return Reply.fail(1, "兑换码已被使用");
            }
            code.addProperty("used_by", user.get("userid").getAsString());
            grant(user, kind.equals("coupon") ? "coupons" : "deductions", code);
        }
        return Reply.ok(null, "兑换成功");
    }
}
