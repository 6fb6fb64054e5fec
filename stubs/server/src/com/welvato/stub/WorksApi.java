// Stand-in backend server for the welvato app: the user's video works (list, render state, preview, settings,
// delete, watermark, purchase display and the unpaid payments), the local templates' watermark and export log,
// and the works uploaded from the website (data/works.json, data/works_optlog.json, data/works_pc.json).
//
// A row of the table "works" (shared with the areas that save works): id, userid, kind, title, desc, code, thumb,
// template_id, template_type (1 video, 4 free, 6 local, 7 light, 9 clip), screen_type (1, 6 portrait; 2, 5
// landscape; 3 square), duration (s), status (drafts below 4, 4 rendering, 5 done, 6 failed), is_draft,
// is_watermark, is_pay, is_contains_video, create_time, publish_time, render_time (s), preview_url (with the
// watermark), download_url (without it), price and watermark_price. A rendering work is done RENDER_SECONDS
// after its render_time, which the server notes in the row the next time it reads the work.
package com.welvato.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class WorksApi {

    static final int RENDER_SECONDS = 4;
    static final int TOKEN_EXPIRED = 401;
    /** aedopay's and dowatermark's answer when the balance is short (the screens read -4). */
    static final int BALANCE_SHORT = -4;
    /** h5videonew/queryRender: the render failed, or is still running. */
    static final int RENDER_FAILED = 50001;
    static final int RENDERING = 50002;
    static final String WATERMARK = "media/watermark_240x80.png";

    private final Store store;

    WorksApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("v3/works/index", this::index);
        server.route("v3/works/worksStatus", this::worksStatus);
        server.route("v3/works/qworksstatus", this::clipStatus);
        server.route("v3/h5videonew/queryRender", this::lightStatus);
        server.route("v3/works/preview", this::preview);
        server.route("v3/h5video/worksPreview", this::preview);
        server.route("v3/mv/worksPreview", this::preview);
        server.route("v3/works/delete", this::delete);
        server.route("v3/works/setting", this::setting);
        server.route("v3/works/removewatermark", this::removeWatermark);
        server.route("v3/works/setworks", this::setWorks);
        server.route("v4/order/buyshow", this::buyShow);
        server.route("v3/order/aedopay", r -> pay(r, false));
        server.route("v3/order/dowatermark", r -> pay(r, true));
        server.route("v3/LocalRenderTemplate/getWatermark", this::watermark);
        server.route("v3/LocalRenderTemplate/addOptLog", this::optLog);
        server.route("v3/works/webindex", this::webIndex);
        server.route("v3/works/webpreview", this::webPreview);
    }

    /** The userid of the accesstoken header, when the userid parameter (if any) is that user's; else null. */
    private String sessionUser(Request r) {
        JsonObject account = store.account(r.token());
        String userid = r.param("userid");
        if (account == null || (userid != null && !userid.isEmpty() && !userid.equals(account.get("userid").getAsString()))) {
            return null;
        }
        return account.get("userid").getAsString();
    }

    /** The user's work of that id, its render state brought up to date; null when there is none. */
    private JsonObject work(String userid, String id) {
        synchronized (store) {
            for (JsonObject w : store.table("works")) {
                if (w.get("id").getAsString().equals(id) && w.get("userid").getAsString().equals(userid)) {
                    return rendered(w);
                }
            }
        }
        return null;
    }

    /**
     * The user's work of that id or, for a local template's export (LocalRenderTemplate/create gives the
     * template's id as its works_id), that local template; null when there is neither.
     */
    private JsonObject workOrLocal(String userid, String id) {
        JsonObject w = work(userid, id);
        return w != null ? w : localTemplate(id);
    }

    private JsonObject localTemplate(String id) {
        JsonObject t = new VideoApi(store).template(id);
        return t != null && text(t, "kind").equals("local") ? t : null;
    }

    /** Notes a finished render in the row: status 4 becomes 5 once RENDER_SECONDS have passed since render_time. */
    private static JsonObject rendered(JsonObject w) {
        if (num(w, "status") == 4 && now() >= num(w, "render_time") + RENDER_SECONDS) {
            w.addProperty("status", 5);
        }
        return w;
    }

    private static int percent(JsonObject w) {
        int status = num(w, "status");
        if (status != 4) {
            return status == 5 ? 100 : 0;
        }
        return (int) Math.min(99, (now() - num(w, "render_time")) * 100 / RENDER_SECONDS);
    }

    private static int num(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsInt() : 0;
    }

    private static float money(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsFloat() : 0f;
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static List<String> ids(Request r) {
        return Arrays.asList(r.param("ids", r.param("id", "")).split(","));
    }

    /**
     * The token user's video works of the list "type" (4 landscape, 3 the others), newest first, paged (WorksBean).
     * MVs and H5 videos have lists of their own.
     */
    private Reply index(Request r) {
        String userid = sessionUser(r);
        if (userid == null) {
            return Reply.fail(TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        boolean landscape = "4".equals(r.param("type"));
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JsonObject w : store.table("works")) {
                int screen = num(w, "screen_type");
                String kind = text(w, "kind");
                if (w.get("userid").getAsString().equals(userid) && landscape == (screen == 2 || screen == 5)
                        && !kind.equals("mv") && !kind.equals("h5video")) {
                    rows.add(rendered(w));
                }
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject w) -> num(w, "create_time")).reversed()
                .thenComparing(Comparator.comparingInt((JsonObject w) -> num(w, "id")).reversed()));
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("pagenum", 9));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            JsonObject item = r.links(rows.get(i), "thumb");
            item.remove("preview_url");
            item.remove("download_url");
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** Render state of the ids (PollDatabean, not wrapped): status 8 done, 9 failed, else the status, with msg and percent. */
    private Reply worksStatus(Request r) {
        String userid = sessionUser(r);
        if (userid == null) {
            return Reply.fail(TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        JsonArray data = new JsonArray();
        for (String id : ids(r)) {
            JsonObject w = work(userid, id.trim());
            if (w != null) {
                int status = num(w, "status");
                JsonObject s = new JsonObject();
                s.addProperty("id", num(w, "id"));
                s.addProperty("status", status == 5 ? 8 : status == 6 ? 9 : status);
                s.addProperty("msg", status == 5 ? "渲染完成" : status == 6 ? "渲染失败" : "渲染中");
                s.addProperty("percent", percent(w) + "%");
                data.add(s);
            }
        }
        return Reply.ok(data);
    }

    /** Render state of clip works (ClipStatusInfo): {"res": [{id, status "succeded"/"failed"/"rendering", info}]}. */
    private Reply clipStatus(Request r) {
        String userid = r.param("userid", "");
        JsonArray res = new JsonArray();
        for (String id : ids(r)) {
            JsonObject w = work(userid, id.trim());
            if (w != null) {
                int status = num(w, "status");
                JsonObject info = new JsonObject();
                info.addProperty("render_status", status == 5 ? "完成" : status == 6 ? "失败" : "渲染中");
                info.addProperty("render_addition", percent(w) + "%");
                JsonObject s = new JsonObject();
                s.addProperty("id", num(w, "id"));
                s.addProperty("status", status == 5 ? "succeded" : status == 6 ? "failed" : "rendering");
                s.add("info", info);
                res.add(s);
            }
        }
        JsonObject data = new JsonObject();
        data.add("res", res);
        return Reply.ok(data);
    }

    /** Render state of one light work: error 0 done, 50001 failed, 50002 rendering with the progress as msg; data {id}. */
    private Reply lightStatus(Request r) {
        JsonObject w = work(r.param("userid", ""), r.param("id", ""));
        if (w == null) {
            return Reply.fail(1, "作品不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", text(w, "id"));
        int status = num(w, "status");
        if (status == 5) {
            return Reply.ok(data, "渲染完成");
        }
        return status == 6 ? Reply.fail(RENDER_FAILED, "渲染失败", data) : Reply.fail(RENDERING, "渲染中 " + percent(w) + "%", data);
    }

    /**
     * A video work's preview (VideoPreviewDetailBean). The file without the watermark is only given once it is
     * paid for. Poster works (type 1) are not kept here and go to the path's other handler.
     */
    private Reply preview(Request r) {
        if ("1".equals(r.param("type"))) {
            return null;
        }
        String userid = r.header("accesstoken") != null ? sessionUser(r) : r.param("userid");
        if (userid == null) {
            return Reply.fail(TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        JsonObject w = work(userid, r.param("id", ""));
        if (w == null) {
            return Reply.fail(1, "作品不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", num(w, "id"));
        // the detail screen's kind of work: 2 video, 3 H5 video, 4 MV
        data.addProperty("type", text(w, "kind").equals("h5video") ? 3 : text(w, "kind").equals("mv") ? 4 : 2);
        data.addProperty("title", text(w, "title"));
        data.addProperty("thumb", r.link(text(w, "thumb")));
        data.addProperty("status", num(w, "status"));
        data.addProperty("screen_type", num(w, "screen_type"));
        data.addProperty("screentype", num(w, "screen_type"));
        data.addProperty("is_pay", num(w, "is_pay"));
        data.addProperty("is_watermark", num(w, "is_watermark"));
        data.addProperty("is_contains_video", num(w, "is_contains_video"));
        boolean done = num(w, "status") == 5;
        data.addProperty("preview_url", done ? r.link(text(w, "preview_url")) : "");
        data.addProperty("download_url", done && num(w, "is_pay") == 1 ? r.link(text(w, "download_url")) : "");
        return Reply.ok(data);
    }

    /** Deletes the token user's video work; the screen checks for the message "success". */
    private Reply delete(Request r) {
        if ("1".equals(r.param("type"))) {
            return null;
        }
        String userid = sessionUser(r);
        if (userid == null) {
            return Reply.fail(TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        JsonObject w = work(userid, r.param("id", ""));
        if (w == null) {
            return Reply.fail(1, "作品不存在");
        }
        synchronized (store) {
            store.table("works").remove(w);
        }
        return Reply.ok(null, "success");
    }

    /** Saves a video work's title and description (type 1, posters, goes to the path's other handler). */
    private Reply setting(Request r) {
        if ("1".equals(r.param("type"))) {
            return null;
        }
        String userid = sessionUser(r);
        if (userid == null) {
            return Reply.fail(TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        JsonObject w = work(userid, r.param("id", ""));
        String title = r.param("title", "").trim();
        if (w == null) {
            return Reply.fail(1, "作品不存在");
        }
        if (title.isEmpty()) {
            return Reply.fail(2, "请输入作品标题");
        }
        w.addProperty("title", title);
        w.addProperty("desc", r.param("desc", ""));
        return Reply.ok(null);
    }

    /** A member removes the watermark of a video work; others get error 1 with their balance. */
    private Reply removeWatermark(Request r) {
        if ("1".equals(r.param("type"))) {
            return null;
        }
        String userid = r.header("accesstoken") != null ? sessionUser(r) : r.param("userid");
        JsonObject user = userid == null ? null : store.find("users", "userid", userid);
        if (user == null) {
            return Reply.fail(TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        JsonObject w = work(userid, r.param("id", ""));
        if (w == null) {
            return Reply.fail(3, "作品不存在");
        }
        if (num(user, "vip") == 0) {
            JsonObject balance = new JsonObject();
            balance.addProperty("amount", text(user, "amount"));
            balance.addProperty("price", money(w, "watermark_price"));
            return Reply.fail(1, "开通会员即可去除水印", balance);
        }
        w.addProperty("is_watermark", 0);
        return Reply.ok(null, "去水印成功");
    }

    /** Notes a download (down_status 1) or a share (2) of the user's work. */
    private Reply setWorks(Request r) {
        JsonObject w = work(r.param("userid", ""), r.param("id", ""));
        if (w == null) {
            return Reply.fail(1, "作品不存在");
        }
        String counter = "2".equals(r.param("down_status")) ? "shares" : "downloads";
        w.addProperty(counter, num(w, counter) + 1);
        return Reply.ok(null);
    }

    /**
     * What buying the work costs the user (BuyShowBean): type 1 the work (price, plus the watermark's price for
     * a non-member), type 2 the watermark's removal. A paid work comes with its download link.
     */
    private Reply buyShow(Request r) {
        String userid = r.param("userid", "");
        JsonObject user = store.find("users", "userid", userid);
        JsonObject w = workOrLocal(userid, r.param("id", ""));
        if (user == null || w == null) {
            return Reply.fail(1, "作品不存在");
        }
        boolean vip = num(user, "vip") != 0;
        float amount = money(user, "amount");
        float price = money(w, "price");
        float watermark = money(w, "watermark_price");
        float cost = "2".equals(r.param("type")) ? watermark : price + (vip ? 0 : watermark);
        JsonObject data = new JsonObject();
        data.addProperty("title", text(w, "title"));
        data.addProperty("amount", amount);
        data.addProperty("is_vip", vip ? 1 : 0);
        data.addProperty("price", price);
        data.addProperty("watermark_price", watermark);
        data.addProperty("sum_price", (int) (price + watermark));
        data.addProperty("is_enough_balance", amount >= cost ? 1 : 0);
        data.addProperty("is_have_videos", 0);
        data.addProperty("free_count", 0);
        data.addProperty("vip_num", 0);
        data.addProperty("xdnum", 0);
        if (num(w, "is_pay") == 1 && !"2".equals(r.param("type"))) {
            data.addProperty("download_url", r.link(text(w, num(w, "is_watermark") == 1 ? "preview_url" : "download_url")));
        }
        return Reply.ok(data);
    }

    /**
     * Paying for a work (aedopay) or for its watermark's removal (dowatermark) with the balance. There is no
     * payment service here: the order stays unpaid, short of balance (-4) or not taken.
     */
    private Reply pay(Request r, boolean watermarkOnly) {
        if (watermarkOnly && "1".equals(r.param("type"))) {
            return null;
        }
        String userid = r.header("accesstoken") != null ? sessionUser(r) : r.param("userid");
        JsonObject user = userid == null ? null : store.find("users", "userid", userid);
        JsonObject w = user == null ? null : workOrLocal(userid, r.param("id", ""));
        if (w == null) {
            return Reply.fail(1, "作品不存在");
        }
        // aedopay's type: 1 the work without its watermark, 2 with it, 3 the watermark's removal alone
        String type = r.param("type", "1");
        float watermark = money(w, "watermark_price");
        float cost = watermarkOnly || type.equals("3") ? watermark : money(w, "price") + (type.equals("2") ? 0 : watermark);
        if (money(user, "amount") < cost) {
            return Reply.fail(BALANCE_SHORT, "余额不足，请先充值");
        }
        return Reply.fail(2, "支付服务暂不可用，订单未支付");
    }

    /** The watermark picture that local exports carry, with the MD5 of its bytes (WaterMarkData). */
    private Reply watermark(Request r) throws Exception {
        byte[] png = new MediaApi().png(WATERMARK.substring("media/".length()));
        JsonObject data = new JsonObject();
        data.addProperty("watermark_url", r.link(WATERMARK));
        data.addProperty("hash", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(png))));
        return Reply.ok(data);
    }

    /** Logs a local export (works_id, zg_tid the template) of the user, with or without the watermark; the export starts on success. */
    private Reply optLog(Request r) {
        String userid = r.param("userid", "");
        if (store.find("users", "userid", userid) == null) {
            return Reply.fail(TOKEN_EXPIRED, "请先登录");
        }
        if (localTemplate(r.param("zg_tid", "")) == null) {
            return Reply.fail(1, "模板不存在");
        }
        JsonObject log = new JsonObject();
        log.addProperty("userid", userid);
        log.addProperty("works_id", r.param("id", ""));
        log.addProperty("zg_tid", r.param("zg_tid"));
        log.addProperty("is_watermark", "1".equals(r.param("is_watermark")) ? 1 : 0);
        log.addProperty("time", now());
        synchronized (store) {
            store.table("works_optlog").add(log);
        }
        return Reply.ok(null);
    }

    /** The user's works uploaded from the website (PcWorkDatabean), newest first, paged. */
    private Reply webIndex(Request r) {
        String userid = r.param("userid", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : store.table("works_pc")) {
            if (w.get("userid").getAsString().equals(userid)) {
                rows.add(w);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject w) -> num(w, "create_time")).reversed());
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("pagenum", 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            JsonObject item = r.links(rows.get(i), "thumb");
            item.remove("preview_url");
            item.remove("download_url");
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** One website work (PcWorkPreview); its download link only once it is ready (preview_status 5). */
    private Reply webPreview(Request r) {
        JsonObject w = null;
        for (JsonObject row : store.table("works_pc")) {
            if (row.get("id").getAsString().equals(r.param("id", "")) && row.get("userid").getAsString().equals(r.param("userid", ""))) {
                w = row;
            }
        }
        if (w == null) {
            return Reply.fail(1, "作品不存在");
        }
        int status = num(w, "preview_status");
        JsonObject data = new JsonObject();
        data.addProperty("thumb", r.link(text(w, "thumb")));
        data.addProperty("preview_url", r.link(text(w, "preview_url")));
        data.addProperty("download_url", status == 5 ? r.link(text(w, "download_url")) : "");
        data.addProperty("screen_type", Integer.parseInt(text(w, "screen_type")));
        data.addProperty("status", String.valueOf(status));
        return Reply.ok(data);
    }
}
