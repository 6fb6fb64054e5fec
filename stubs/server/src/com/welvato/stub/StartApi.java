// Stand-in backend server for the welvato app: the start-up endpoints (launch ad, version, current user,
// activity dialog, banners), answered from the data files ads, versions, users, activities and slides.
package com.welvato.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class StartApi {

    /** v4/user/index's answer for an unknown or expired token: any error there logs the app out. */
    static final int TOKEN_EXPIRED = 401;
    /** v3/index/openscreen's answer when there is no ad: the app goes straight to the main screen. */
    static final int NO_AD = 100;

    private final Store store;

    StartApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("v3/index/openscreen", this::openScreen);
        server.route("v3/index/version", this::version);
        server.route("v4/user/index", this::userIndex);
        server.route("v4/basics/activity", this::activity);
        server.route("v3/index/slide", this::slide);
    }

    /** The first active ad as {"list": {...}}, else error 100. */
    private Reply openScreen(Request r) {
        if (store.adsOn()) {
            for (JsonObject ad : store.table("ads")) {
                if (ad.get("active").getAsBoolean()) {
                    JsonObject data = new JsonObject();
                    data.add("list", r.links(ad, "image", "link"));
                    return Reply.ok(data);
                }
            }
        }
        return Reply.fail(NO_AD, "暂无广告");
    }

    /** The newest version (highest version_code) for the client_type (1: Android), or null data. */
    private Reply version(Request r) {
        String clientType = r.param("client_type", "1");
        JsonObject newest = null;
        for (JsonObject v : store.table("versions")) {
            if (clientType.equals(v.get("client_type").getAsString())
                    && (newest == null || v.get("version_code").getAsInt() > newest.get("version_code").getAsInt())) {
                newest = v;
            }
        }
        return Reply.ok(newest == null ? null : r.links(newest, "apk_url"));
    }

    /** The user of the accesstoken header (LoginSmsBean's keys); the userid parameter must be that user's. */
    private Reply userIndex(Request r) {
        JsonObject account = store.account(r.token());
        String userid = r.param("userid");
        if (account == null || (userid != null && !userid.isEmpty() && !userid.equals(account.get("userid").getAsString()))) {
            return Reply.fail(TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        return Reply.ok(r.links(account, "avatar", "app_help_url"));
    }

    /** The first open activity (status 1) for Android devices (IndexActivityNewBean's keys). */
    private Reply activity(Request r) {
        for (JsonObject a : store.table("activities")) {
            if (a.get("status").getAsInt() == 1 && a.get("drivers").getAsString().contains("android")) {
                return Reply.ok(r.links(a, "big_thumb", "small_thumb", "bgimg", "shareimg"));
            }
        }
        return Reply.fail(1, "暂无活动");
    }

    /** The shown banners (status 1) of the cid's position, in their sort order, as {"list": [...]}. */
    private Reply slide(Request r) {
        String cid = r.param("cid", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : store.table("slides")) {
            if (cid.equals(s.get("cid").getAsString()) && s.get("status").getAsInt() == 1) {
                rows.add(s);
            }
        }
        rows.sort(Comparator.comparingInt(s -> s.get("sort").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject s : rows) {
            // Only web-page banners (jump_type 1) carry a link to a page; the others carry an id or a word.
            list.add(s.get("jump_type").getAsInt() == 1 ? r.links(s, "image", "link") : r.links(s, "image"));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }
}
