// Stand-in backend server for the welvato app: the poster endpoints. A user's poster canvases ("plans", made from
// the poster templates of the table templates) with their export, payment state and settings, kept in table
// posterh5_plans; the template poster editor's preview and work (v3/template/preview and create, type 1) and the
// posters it saves, kept in table posterh5_posters; the editors' font list (data/fonts.json) and its font files.
package com.welvato.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

class PosterApi {

    /** How long an exported poster takes to be ready (v3/plans/check answers is_ok 0 until then). */
    static final long RENDER_MS = 1500;
    static final int PAGE_SIZE = 10;
    /** What a poster without watermark costs when its template names no price. */
    static final int POSTER_PRICE = 5;

    private final Store store;

    PosterApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        route(server, "v3/plans/createTemplate", this::createPlan);
        route(server, "v3/plans/download_pic", this::downloadPic);
        route(server, "v3/plans/check", this::check);
        route(server, "v3/plans/myplans", this::myPlans);
        route(server, "v3/plans/checkpay", this::checkPay);
        route(server, "v3/plans/getpay", r -> Reply.ok(plan(r, "id").get("is_pay").getAsInt()));
        route(server, "v3/plans/setplans", this::setPlan);
        route(server, "v3/plans/delplans", r -> {
            store.table("posterh5_plans").remove(plan(r, "id"));
            return Reply.ok(null, "删除成功");
        });
        // Other types of these paths are answered by the video and works areas.
        route(server, "v3/template/preview", r -> "1".equals(r.param("type")) ? preview(r) : null);
        route(server, "v3/template/create", r -> "1".equals(r.param("type")) ? createWork(r) : null);
        route(server, "v3/works/saveposter", this::savePoster);
        route(server, "v3/basics/getfont", this::fonts);
        server.routePrefix("fonts/", this::fontFile);
        route(server, "v3/works/setting", r -> "1".equals(r.param("type")) ? setPoster(r) : null);
        route(server, "v3/works/edit", r -> {
            JsonObject poster = "1".equals(r.param("type")) ? poster(r) : null;
            return poster == null ? null : Reply.ok(work(r, poster.getAsJsonObject("work"), "workListBeans"));
        });
    }

    /** A new canvas of the poster template "id" for the user; its id, as text. */
    private Reply createPlan(Request r) {
        user(r);
        JsonObject template = template(store, r.param("id"), "poster");
        List<JsonObject> plans = store.table("posterh5_plans");
        long id = nextId(plans, 600000);
        JsonObject plan = new JsonObject();
        plan.addProperty("id", id);
        plan.addProperty("userid", r.param("userid"));
        plan.addProperty("template", template.get("id").getAsInt());
        plan.addProperty("title", text(template, "title"));
        int w = template.get("w").getAsInt();
        int h = template.get("h").getAsInt();
        plan.addProperty("w_size", w);
        plan.addProperty("h_size", h);
        int price = Integer.parseInt(text(template, "price"));
        plan.addProperty("price", price > 0 ? price : POSTER_PRICE);
        plan.addProperty("thumb", "media/plan" + id + "_" + w / 4 + "x" + h / 4 + ".png");
        plan.addProperty("downurl", "");
        plan.addProperty("create_time", System.currentTimeMillis() / 1000);
        plan.addProperty("is_draft", 1);
        plan.addProperty("is_down", 0);
        plan.addProperty("is_pay", 0);
        plan.addProperty("down_count", 0);
        plan.addProperty("render_at", 0);
        plans.add(plan);
        return Reply.ok(String.valueOf(id));
    }

    /** Starts the export of the canvas "template_id" as "count" images of "format". */
    private Reply downloadPic(Request r) {
        JsonObject plan = plan(r, "template_id");
        plan.addProperty("render_at", System.currentTimeMillis());
        plan.addProperty("is_draft", 0);
        return Reply.ok(null, "正在生成");
    }

    /** is_ok 1 once the export started by download_pic has had its time; the poster is then downloadable. */
    private Reply check(Request r) {
        JsonObject plan = plan(r, "template_id");
        long started = plan.get("render_at").getAsLong();
        if (started == 0) {
            return Reply.fail(1, "海报未导出");
        }
        boolean ready = System.currentTimeMillis() - started >= RENDER_MS;
        if (ready) {
            plan.addProperty("is_down", 1);
            plan.addProperty("downurl", text(plan, "thumb") + "?v=" + started);
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_ok", ready ? 1 : 0);
        return Reply.ok(data);
    }

    /** The user's canvases, newest first, PAGE_SIZE a page. */
    private Reply myPlans(Request r) {
        user(r);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject plan : store.table("posterh5_plans")) {
            if (text(plan, "userid").equals(r.param("userid"))) {
                mine.add(0, plan);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject plan : page(mine, r.intParam("page", 1), PAGE_SIZE)) {
            data.add(r.links(plan, "thumb", "downurl"));
        }
        JsonObject lists = new JsonObject();
        lists.add("data", data);
        JsonObject answer = new JsonObject();
        answer.add("lists", lists);
        return Reply.ok(answer);
    }

    /** Whether the canvas was paid for: the poster without watermark when it was, else its price and the balance. */
    private Reply checkPay(Request r) {
        JsonObject plan = plan(r, "id");
        JsonObject user = user(r);
        boolean paid = plan.get("is_pay").getAsInt() == 1;
        JsonObject data = new JsonObject();
        data.addProperty("is_pay", paid ? 1 : 0);
        data.addProperty("downurl", r.link(paid && !text(plan, "downurl").isEmpty() ? text(plan, "downurl") : text(plan, "thumb")));
        data.addProperty("price", plan.get("price").getAsInt());
        data.addProperty("amount", text(user, "amount"));
        data.addProperty("paytype", 3);
        data.addProperty("ordertype", 2);
        return Reply.ok(data);
    }

    /** Renames the canvas ("title"), or counts a download or share of it ("down_status" 1 or 2). */
    private Reply setPlan(Request r) {
        JsonObject plan = plan(r, "id");
        if (r.param("title") != null) {
            String title = r.param("title").trim();
            if (title.isEmpty()) {
                return Reply.fail(1, "标题不能为空");
            }
            plan.addProperty("title", title);
        } else if (r.param("down_status") != null) {
            plan.addProperty("down_count", plan.get("down_count").getAsInt() + 1);
        }
        return Reply.ok(null, "设置成功");
    }

    /** The poster template "id" as PosterMakeActivity shows it (VideoPreviewBean's "list": its picture in url). */
    private Reply preview(Request r) {
        JsonObject t = template(store, r.param("id"), "poster");
        JsonObject list = new JsonObject();
        list.addProperty("id", t.get("id").getAsInt());
        list.addProperty("title", text(t, "title"));
        list.addProperty("url", r.link("media/tpl" + text(t, "id") + "_" + t.get("w").getAsInt() / 4 + "x" + t.get("h").getAsInt() / 4 + ".png"));
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** The poster template "id" as the poster editor's work (WorkBean): its background and its title. */
    private Reply createWork(Request r) {
        user(r);
        JsonObject t = template(store, r.param("id"), "poster");
        int w = t.get("w").getAsInt();
        int h = t.get("h").getAsInt();
        String page = String.format("{\"content\": ["
                        + "{\"type\": \"4\", \"src\": \"media/tpl%d_bg_%dx%d.png\", \"out\": {\"css\": {\"left\": \"0px\", \"top\": \"0px\", \"width\": \"%dpx\", \"height\": \"%dpx\"}}},"
                        + "{\"type\": \"2\", \"content\": \"%s\", \"in\": {\"css\": {\"fontFamily\": \"站酷快乐体\", \"color\": \"#333333\", \"fontSize\": \"%dpx\"}},"
                        + " \"out\": {\"css\": {\"left\": \"%dpx\", \"top\": \"%dpx\", \"width\": \"%dpx\", \"height\": \"%dpx\"}}}]}",
                t.get("id").getAsInt(), w / 4, h / 4, w, h, text(t, "title"), w / 12, w / 10, h / 8, w * 8 / 10, w / 8);
        JsonObject pages = new JsonObject();
        pages.add("pages", JsonParser.parseString("[" + page + "]"));
        return Reply.ok(work(r, pages, "pages"));
    }

    /** The font categories of data/fonts.json, "pagenum" a page, each font's file and picture as links here. */
    private Reply fonts(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject category : page(store.table("fonts"), r.intParam("page", 1), r.intParam("pagenum", PAGE_SIZE))) {
            JsonObject copy = category.deepCopy();
            JsonArray fonts = new JsonArray();
            for (JsonElement font : array(category, "fontlist")) {
                JsonObject f = r.links(font.getAsJsonObject(), "filepath", "src");
                f.remove("system");
                fonts.add(f);
            }
            copy.add("fontlist", fonts);
            list.add(copy);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** A listed font's file: a copy of the machine's font that its "system" names, under the listed name. */
    private Reply fontFile(Request r) throws IOException {
        for (JsonObject category : store.table("fonts")) {
            for (JsonElement font : array(category, "fontlist")) {
                if (r.path.equals(text(font.getAsJsonObject(), "filepath"))) {
                    return Reply.raw("font/ttf", Files.readAllBytes(Paths.get(text(font.getAsJsonObject(), "system"))));
                }
            }
        }
        return Reply.notFound(r.path);
    }

    /** Saves the edited work as a poster of the user; its title is its first text. */
    private Reply savePoster(Request r) {
        user(r);
        JsonObject work = JsonParser.parseString(r.param("work", "{}")).getAsJsonObject();
        String title = "";
        for (JsonElement page : array(work, "workListBeans")) {
            for (JsonElement element : array(page.getAsJsonObject(), "content")) {
                String text = text(element.getAsJsonObject(), "content").replaceAll("<[^>]*>", " ").trim();
                if (title.isEmpty() && "2".equals(text(element.getAsJsonObject(), "type"))) {
                    title = text;
                }
            }
        }
        List<JsonObject> posters = store.table("posterh5_posters");
        long id = nextId(posters, 800000);
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("userid", r.param("userid"));
        row.addProperty("title", title.isEmpty() ? "未命名海报" : title);
        row.addProperty("thumb", "media/poster" + id + "_300x450.png");
        row.addProperty("is_draft", r.intParam("is_draft", 0));
        row.addProperty("create_time", System.currentTimeMillis() / 1000);
        row.add("work", work);
        posters.add(row);
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("title", text(row, "title"));
        info.addProperty("desc", "");
        info.addProperty("thumb", r.link(text(row, "thumb")));
        info.addProperty("download_url", r.link(text(row, "thumb")));
        JsonObject data = new JsonObject();
        data.add("workinfo", info);
        return Reply.ok(data);
    }

    /** Renames one of the user's saved posters. */
    private Reply setPoster(Request r) {
        JsonObject poster = poster(r);
        String title = r.param("title", "").trim();
        if (poster == null) {
            return Reply.fail(1, "作品不存在");
        }
        if (title.isEmpty()) {
            return Reply.fail(2, "请输入作品标题");
        }
        poster.addProperty("title", title);
        return Reply.ok(null, "success");
    }

    /** The user's saved poster named by "id", or null. */
    private JsonObject poster(Request r) {
        user(r);
        JsonObject poster = store.find("posterh5_posters", "id", r.param("id"));
        return poster != null && text(poster, "userid").equals(r.param("userid")) ? poster : null;
    }

    /** The user's canvas named by the parameter; any other id fails the request. */
    private JsonObject plan(Request r, String idParam) {
        user(r);
        JsonObject plan = store.find("posterh5_plans", "id", r.param(idParam));
        if (plan == null || !text(plan, "userid").equals(r.param("userid"))) {
            throw new Failure(1, "作品不存在");
        }
        return plan;
    }

    private JsonObject user(Request r) {
        return user(store, r);
    }

    /** {"workListBeans": the pages in from's field} with the images' links turned into links to this server. */
    private static JsonObject work(Request r, JsonObject from, String field) {
        JsonArray pages = new JsonArray();
        for (JsonElement page : array(from, field)) {
            JsonArray content = new JsonArray();
            for (JsonElement element : array(page.getAsJsonObject(), "content")) {
                content.add(r.links(element.getAsJsonObject(), "src"));
            }
            JsonObject copy = new JsonObject();
            copy.add("content", content);
            pages.add(copy);
        }
        JsonObject work = new JsonObject();
        work.add("workListBeans", pages);
        return work;
    }

    // Helpers shared with H5Api.

    /** A refusal that ends the request with the app's envelope (error, msg). */
    static class Failure extends RuntimeException {
        final int error;

        Failure(int error, String msg) {
            super(msg);
            this.error = error;
        }
    }

    /** Registers the handler for the path, a Failure ending the request with its envelope. */
    static void route(StubServer server, String path, Handler h) {
        server.route(path, r -> {
            try {
                return h.handle(r);
            } catch (Failure f) {
                return Reply.fail(f.error, f.getMessage());
            }
        });
    }

    /** The user that the "userid" parameter names. */
    static JsonObject user(Store store, Request r) {
        JsonObject user = store.find("users", "userid", r.param("userid"));
        if (user == null) {
            throw new Failure(2, "请先登录");
        }
        return user;
    }

    /** The template of the kind with that id (table templates). */
    static JsonObject template(Store store, String id, String kind) {
        JsonObject template = store.find("templates", "id", id);
        if (template == null || !kind.equals(text(template, "kind"))) {
            throw new Failure(1, "模板不存在");
        }
        return template;
    }

    static long nextId(List<JsonObject> rows, long first) {
        long id = first;
        for (JsonObject row : rows) {
            id = Math.max(id, row.get("id").getAsLong() + 1);
        }
        return id;
    }

    static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<T>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    static JsonArray array(JsonObject row, String field) {
        return row.has(field) && row.get(field).isJsonArray() ? row.getAsJsonArray(field) : new JsonArray();
    }
}
