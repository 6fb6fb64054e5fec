// Stand-in backend server for the welvato app: the in-memory state, loaded from the JSON data files
// (class-path resources /server/<table>.json), and the users' sessions (token -> user).
package com.welvato.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Store {

    /** How long a token issued at login stays valid. */
    static final long TOKEN_SECONDS = 7 * 24 * 3600;

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    /** The SMS code last issued per phone and use ("mobile/type"). */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private volatile boolean adsOn = true;

    static class Session {
        final String userid;
        final String appkey;
        long expires;

        Session(String userid, String appkey, long expires) {
            this.userid = userid;
            this.appkey = appkey;
            this.expires = expires;
        }
    }

    Store() {
        table("users");
    }

    /** The rows of data file /server/<name>.json (an array of objects), loaded once and kept in memory. */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            InputStream in = Store.class.getResourceAsStream("/server/" + name + ".json");
            if (in == null) {
                throw new IllegalStateException("missing data file /server/" + name + ".json");
            }
            JsonArray array = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
            for (JsonElement e : array) {
                rows.add(e.getAsJsonObject());
            }
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row whose field has the value (compared as text), or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (value != null && row.has(field) && value.equals(row.get(field).getAsString())) {
                return row;
            }
        }
        return null;
    }

    /** Whether the launch ad is shown at all (the ads' own "active" field picks which one). */
    public boolean adsOn() {
        return adsOn;
    }

    public void setAdsOn(boolean on) {
        adsOn = on;
    }

    /** Checks the phone and password; on a match issues a new token and returns the user's account view. */
    public synchronized JsonObject login(String mobile, String password) {
        JsonObject user = find("users", "mobile", mobile);
        if (user == null || password == null || password.isEmpty()
                || !password.equals(user.get("password").getAsString())) {
            return null;
        }
        return session(user);
    }

    /** A new session (token) for the user's row, with the user's account view. */
    public synchronized JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        String appkey = "ak" + user.get("userid").getAsString() + token.substring(0, 8);
        Session s = new Session(user.get("userid").getAsString(), appkey, now() + TOKEN_SECONDS);
        sessions.put(token, s);
        return account(user, token, s);
    }

    /** The user row (password and all) of a live token, or null when the token is unknown or has expired. */
    public synchronized JsonObject user(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s == null || s.expires <= now() ? null : find("users", "userid", s.userid);
    }

    /** Adds a user with the phone as login and nickname, no balance and no VIP, and returns the new row. */
    public synchronized JsonObject register(String mobile, String password) {
        int last = 10000;
        for (JsonObject u : table("users")) {
            last = Math.max(last, u.get("userid").getAsInt());
        }
        String userid = String.valueOf(last + 1);
        JsonObject user = new JsonObject();
        user.addProperty("userid", userid);
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        user.addProperty("nickname", mobile);
        user.addProperty("username", "welvato_" + userid);
        user.addProperty("avatar", "media/avatar_" + userid + "_120x120.png");
        user.addProperty("amount", "0.00");
        user.addProperty("is_vip", "0");
        user.addProperty("vip", 0);
        user.addProperty("level_dateline", 0);
        user.addProperty("level_dateline_str", "");
        user.addProperty("rights_words", "开通会员，畅享全部模板");
        user.addProperty("app_svip_id_photos", 0);
        user.addProperty("app_help_url", "media/help.html");
        table("users").add(user);
        return user;
    }

    /** Issues a new 6-digit SMS code for the phone and use (1 register or bind, 2 reset), replacing an earlier one. */
    public synchronized String issueSmsCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "/" + type, code);
        return code;
    }

    /** The code last sent to the phone for the use, as its owner reads it from the SMS; null when none. */
    public synchronized String smsCode(String mobile, String type) {
        return smsCodes.get(mobile + "/" + type);
    }

    /** Whether the code is the one issued to the phone for the use; a match uses it up. */
    public synchronized boolean useSmsCode(String mobile, String type, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile + "/" + type))) {
            return false;
        }
        smsCodes.remove(mobile + "/" + type);
        return true;
    }

    /** The account view of the token's user, or null when the token is unknown or has expired. */
    public synchronized JsonObject account(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null || s.expires <= now()) {
            return null;
        }
        return account(find("users", "userid", s.userid), token, s);
    }

    /** Makes a token stale, as time would. */
    public synchronized void expire(String token) {
        Session s = sessions.get(token);
        if (s != null) {
            s.expires = now();
        }
    }

    /** The user's row without its password, with the session's token, key and expiry (LoginSmsBean's keys). */
    private JsonObject account(JsonObject user, String token, Session s) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        view.addProperty("accesstoken", token);
        view.addProperty("appkey", s.appkey);
        view.addProperty("expires_time", s.expires);
        return view;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
