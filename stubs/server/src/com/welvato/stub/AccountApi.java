// Stand-in backend server for the welvato app: the account endpoints (SMS codes, register, password reset and
// login, third-party sign-in, phone binding, feedback), the user's messages and collections, computed from the
// store's users, the data files messages and feedback, and the templates the user collected (TemplateApi's tables).
package com.welvato.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class AccountApi {

    /** Rows per page of the collection lists. */
    static final int PAGE = 10;

    private final Store store;
    /** Lists the collected templates as the template lists show them. */
    private final TemplateApi templates;
    /** "userid/messageid" of each message a user has read. */
    private final Set<String> reads = new HashSet<>();

    AccountApi(Store store) {
        this.store = store;
        this.templates = new TemplateApi(store);
    }

    void register(StubServer server) {
        server.route("v3/token/getSmsCode", this::smsCode);
        server.route("v3/token/mobile", this::mobile);
        server.route("v3/token/oauth", this::oauth);
        server.route("v3/user/bindingmobile", this::bindMobile);
        server.route("v3/index/question", this::question);
        server.route("v4/message/messageCount", this::messageCount);
        server.route("v4/message/messageLists", this::messageLists);
        server.route("v4/message/readMessage", this::readMessage);
        server.route("v4/message/readAll", this::readAll);
        server.route("v3/user/holdList", this::holdList);
        server.route("v3/user/collects", this::collects);
    }

    /** The user's account view with its links. */
    static Reply account(Request r, JsonObject account) {
        return Reply.ok(r.links(account, "avatar", "app_help_url"));
    }

    /** Sends (logs) a code for type 1 (register or bind: the phone must be free) or 2 (reset: it must be known). */
    private Reply smsCode(Request r) {
        String mobile = r.param("mobile", "");
        String type = r.param("type", "");
        boolean known = store.find("users", "mobile", mobile) != null;
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail(1, "手机号不正确");
        } else if (!type.equals("1") && !type.equals("2")) {
            return Reply.fail(1, "参数错误");
        } else if (type.equals("1") && known) {
            return Reply.fail(1, "该手机号已注册");
        } else if (type.equals("2") && !known) {
            return Reply.fail(1, "该手机号未注册");
        }
        System.out.println("SMS to " + mobile + " (type " + type + "): " + store.issueSmsCode(mobile, type));
        return Reply.ok(new JsonObject());
    }

    /** Type 1 registers, 2 resets the password (both with the SMS code), 3 logs in; each answers a new session. */
    private Reply mobile(Request r) {
        String type = r.param("type", "");
        String mobile = r.param("mobile", "");
        String password = r.param("password", "");
        if (type.equals("3")) {
            JsonObject account = store.login(mobile, password);
            return account == null ? Reply.fail(1, "账号或密码错误") : account(r, account);
        }
        if (!type.equals("1") && !type.equals("2")) {
            return Reply.fail(1, "参数错误");
        } else if (password.isEmpty()) {
            return Reply.fail(1, "请输入密码");
        }
        JsonObject user = store.find("users", "mobile", mobile);
        if (type.equals("1") && user != null) {
            return Reply.fail(1, "该手机号已注册");
        } else if (type.equals("2") && user == null) {
            return Reply.fail(1, "该手机号未注册");
        } else if (!store.useSmsCode(mobile, type, r.param("captcha"))) {
            return Reply.fail(1, "验证码错误");
        }
        if (user == null) {
            user = store.register(mobile, password);
        } else {
            user.addProperty("password", password);
        }
        return account(r, store.session(user));
    }

    /** Signs in the WeChat or QQ account of the openid, adding a user (without a phone) on its first visit. */
    private Reply oauth(Request r) {
        String openid = r.param("openid", "");
        String type = r.param("type", "");
        if (openid.isEmpty() || !(type.equals("wechat") || type.equals("qq"))) {
            return Reply.fail(1, "授权失败");
        }
        JsonObject user = store.find("users", type + "_openid", openid);
        if (user == null) {
            user = store.register("", "");
            user.addProperty(type + "_openid", openid);
            user.addProperty("nickname", r.param("nickname", user.get("username").getAsString()));
            user.addProperty("avatar", r.param("avatar", user.get("avatar").getAsString()));
        }
        return account(r, store.session(user));
    }

    /** Binds the phone the code was sent to (type 1) to the session's user. */
    private Reply bindMobile(Request r) {
        JsonObject user = store.user(r.token());
        String mobile = r.param("mobile", "");
        if (user == null || !user.get("userid").getAsString().equals(r.param("userid"))) {
            return Reply.fail(StartApi.TOKEN_EXPIRED, "登录已过期，请重新登录");
        } else if (store.find("users", "mobile", mobile) != null) {
            return Reply.fail(1, "该手机号已绑定其他账号");
        } else if (!store.useSmsCode(mobile, "1", r.param("captcha"))) {
            return Reply.fail(1, "验证码错误");
        }
        user.addProperty("mobile", mobile);
        return account(r, store.account(r.token()));
    }

    /** Keeps a feedback (content required; contact and screenshot links as sent). */
    private Reply question(Request r) {
        String content = r.param("content", "").trim();
        if (content.isEmpty()) {
            return Reply.fail(1, "请描述您遇到的问题");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userid", r.param("userid", ""));
        row.addProperty("content", content);
        row.addProperty("contact", r.param("contact", ""));
        row.addProperty("images", r.param("images", ""));
        row.addProperty("create_time", System.currentTimeMillis() / 1000);
        synchronized (store) {
            store.table("feedback").add(row);
        }
        return Reply.ok(null);
    }

    /** The session user's messages (to everyone, or to that user), newest first; null without a session. */
    private List<JsonObject> messages(Request r) {
        JsonObject user = store.user(r.token());
        if (user == null) {
            return null;
        }
        String userid = user.get("userid").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JsonObject m : store.table("messages")) {
                String to = m.get("userid").getAsString();
                if (to.isEmpty() || to.equals(userid)) {
                    JsonObject row = m.get("jump_type").getAsInt() == 1 ? r.links(m, "link") : m.deepCopy();
                    row.remove("userid");
                    row.addProperty("status", reads.contains(userid + "/" + m.get("id").getAsString()) ? 1 : 0);
                    rows.add(row);
                }
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject m) -> m.get("create_time").getAsLong()).reversed());
        return rows;
    }

    private static int unread(List<JsonObject> messages) {
        int n = 0;
        for (JsonObject m : messages) {
            n += m.get("status").getAsInt() == 0 ? 1 : 0;
        }
        return n;
    }

    /**
     * The unread count (MessageInfo) with the share-gift count and pictures of the mine page's share entry; without
     * a session nothing is unread and there is no gift (the mine pages read the data whatever the error).
     */
    private Reply messageCount(Request r) {
        List<JsonObject> messages = messages(r);
        JsonObject data = MoneyApi.shareInfo(r, store, messages == null ? null : store.user(r.token()));
        data.addProperty("messageCount", String.valueOf(messages == null ? 0 : unread(messages)));
        return Reply.ok(data);
    }

    /** {"lists": {"data": [...]}}: the session user's messages, newest first, each with its read status. */
    private Reply messageLists(Request r) {
        List<JsonObject> messages = messages(r);
        if (messages == null) {
            return Reply.fail(StartApi.TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        JsonArray data = new JsonArray();
        messages.forEach(data::add);
        JsonObject lists = new JsonObject();
        lists.add("data", data);
        JsonObject answer = new JsonObject();
        answer.add("lists", lists);
        return Reply.ok(answer);
    }

    /** Marks one of the user's messages read; answers the unread count left (MessageReadBean). */
    private Reply readMessage(Request r) {
        List<JsonObject> messages = messages(r);
        if (messages == null) {
            return Reply.fail(StartApi.TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        String id = r.param("id", "");
        String userid = store.user(r.token()).get("userid").getAsString();
        boolean found = false;
        for (JsonObject m : messages) {
            if (m.get("id").getAsString().equals(id)) {
                found = true;
                synchronized (reads) {
                    reads.add(userid + "/" + id);
                }
                m.addProperty("status", 1);
            }
        }
        if (!found) {
            return Reply.fail(1, "消息不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("messageCount", unread(messages));
        return Reply.ok(data);
    }

    /** Marks all the user's messages read (none without a session); answers MessageInfo with the count left (0). */
    private Reply readAll(Request r) {
        List<JsonObject> messages = messages(r);
        if (messages != null) {
            String userid = store.user(r.token()).get("userid").getAsString();
            synchronized (reads) {
                for (JsonObject m : messages) {
                    reads.add(userid + "/" + m.get("id").getAsString());
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("messageCount", "0");
        return Reply.ok(data);
    }

    /**
     * The page (1-based, PAGE rows) of the templates that the session's user (the userid parameter) collected with
     * the type (TemplateApi keeps the collections: 1 poster, 2 video, 3 H5 ...), newest first, as TemplateApi lists
     * templates; null without that session.
     */
    private JsonArray collected(Request r) {
        JsonObject user = store.user(r.token());
        String userid = r.param("userid", "");
        if (user == null || !user.get("userid").getAsString().equals(userid)) {
            return null;
        }
        String type = r.param("type", "");
        int screen = r.intParam("screentype", 0);
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JsonObject c : store.table("templates_collections")) {
                JsonObject t = store.find("templates", "id", c.get("id").getAsString());
                if (t != null && c.get("userid").getAsString().equals(userid)
                        && c.get("type").getAsString().equals(type)
                        && (screen == 0 || !t.has("screen") || t.get("screen").getAsInt() == screen)) {
                    JsonObject row = t.deepCopy();
                    row.add("collected", c.get("time"));
                    rows.add(row);
                }
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject t) -> t.get("collected").getAsLong()).reversed());
        int from = Math.max(0, (r.intParam("page", 1) - 1) * PAGE);
        return templates.items(r, rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE, rows.size())));
    }

    /** v3/user/collection's list as {"lists": {"data": [...]}}. */
    private Reply holdList(Request r) {
        JsonArray data = collected(r);
        if (data == null) {
            return Reply.fail(StartApi.TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        JsonObject lists = new JsonObject();
        lists.add("data", data);
        JsonObject answer = new JsonObject();
        answer.add("lists", lists);
        return Reply.ok(answer);
    }

    /** v3/user/collect's list as {"list": [...]} (DataBean). */
    private Reply collects(Request r) {
        JsonArray list = collected(r);
        if (list == null) {
            return Reply.fail(StartApi.TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return Reply.ok(answer);
    }
}
