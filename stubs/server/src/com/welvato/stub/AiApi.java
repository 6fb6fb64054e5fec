// Stand-in backend server for the welvato app: the AI area. Drawing templates (data/ai_templates.json: the
// recommended carousel and the hot list), drawing tasks (data/ai_tasks.json: taskid, userid, text, style,
// resolution, num, created in ms; a task runs DRAW_MILLIS, then its pictures are generated ones of MediaApi whose
// colour comes from the prompt and style and whose shape from the resolution), the writing assistant (answers
// composed from demandType and demandContent with the templates of data/ai_phrases.json, each kept in
// data/ai_writings.json), the ID-photo page's deduction (MediaApi serves the page, data/web/idphoto.html).
package com.welvato.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class AiApi {

    static final long DRAW_MILLIS = 2000;
    /** Answers of the writing assistant that a user without VIP may have. */
    static final int FREE_WRITINGS = 3;
    static final int NOT_LOGGED_IN = 401;
    /** The user may not use the feature (the AI screens open OpenVipDialog on it). */
    static final int NEEDS_VIP = -4;
    static final int PAGE_SIZE = 6;

    private final Store store;

    AiApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("v5/Aidraw/recommend", this::recommend);
        server.route("v5/Aidraw/hot", this::hot);
        server.route("v5/aidraw/create", this::create);
        server.route("v5/aidraw/query", this::query);
        server.route("v5/aidraw/works", this::works);
        server.route("v5/aiwriting/writing", this::writing);
        server.route("v4/user/idphotoAmountDeduction", this::idPhoto);
    }

    /** The user row of the accesstoken header, when the userid parameter (if any) is that user's; else null. */
    private JsonObject user(Request r) {
        JsonObject account = store.account(r.token());
        String userid = r.param("userid");
        if (account == null || (userid != null && !userid.isEmpty() && !userid.equals(account.get("userid").getAsString()))) {
            return null;
        }
        return store.find("users", "userid", account.get("userid").getAsString());
    }

    private static boolean vip(JsonObject user) {
        return user.has("vip") && user.get("vip").getAsInt() != 0;
    }

    /** The recommended templates, as {"list": [...]} (AiRecommendInfo). */
    private Reply recommend(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : store.table("ai_templates")) {
            if (t.get("recommend").getAsInt() == 1) {
                rows.add(r.links(t, "image"));
            }
        }
        return Reply.ok(list(rows));
    }

    /** All templates, most used first, a page of PAGE_SIZE. */
    private Reply hot(Request r) {
        List<JsonObject> rows = new ArrayList<>(store.table("ai_templates"));
        rows.sort(Comparator.comparingInt((JsonObject t) -> t.get("hot").getAsInt()).reversed());
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject t : page(rows, r.intParam("page", 1))) {
            page.add(r.links(t, "image"));
        }
        return Reply.ok(list(page));
    }

    /** A new task of the VIP user for the prompt, style, resolution and count (1-6): {"taskId": n}. */
    private Reply create(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return Reply.fail(NOT_LOGGED_IN, "请先登录");
        }
        if (!vip(user)) {
            return Reply.fail(NEEDS_VIP, "开通会员后可使用AI绘画");
        }
        String text = r.param("text", "");
        if (text.trim().isEmpty()) {
            return Reply.fail(1, "请输入画面描述");
        }
        JsonObject task = new JsonObject();
        synchronized (store) {
            int last = 0;
            for (JsonObject t : store.table("ai_tasks")) {
                last = Math.max(last, t.get("taskid").getAsInt());
            }
            task.addProperty("taskid", last + 1);
            task.addProperty("userid", user.get("userid").getAsString());
            task.addProperty("text", text);
            task.addProperty("style", r.param("style", "古风"));
            task.addProperty("resolution", r.param("resolution", "1024*1024"));
            task.addProperty("num", Math.max(1, Math.min(6, r.intParam("num", 1))));
            task.addProperty("created", System.currentTimeMillis());
            store.table("ai_tasks").add(task);
        }
        JsonObject data = new JsonObject();
        data.addProperty("taskId", task.get("taskid").getAsInt());
        return Reply.ok(data);
    }

    /** The user's task: status 0 and the seconds left while it runs, then status 1 with its pictures (AiQueryInfo). */
    private Reply query(Request r) {
        JsonObject user = user(r);
        JsonObject task = user == null ? null : task(user, r.param("taskid", ""));
        if (task == null) {
            return Reply.fail(1, "任务不存在");
        }
        JsonObject data = new JsonObject();
        long left = task.get("created").getAsLong() + DRAW_MILLIS - System.currentTimeMillis();
        data.addProperty("status", left > 0 ? 0 : 1);
        data.addProperty("waiting", left > 0 ? (left + 999) / 1000 + "秒" : "");
        data.addProperty("resolution", task.get("resolution").getAsString());
        JsonArray images = new JsonArray();
        for (int i = 0; left <= 0 && i < task.get("num").getAsInt(); i++) {
            JsonObject image = new JsonObject();
            image.addProperty("image", r.link(picture(task, i)));
            images.add(image);
        }
        data.add("imgUrls", images);
        return Reply.ok(data);
    }

    /** The user's tasks, newest first, a page of PAGE_SIZE (AiWorkInfo: taskid, status, resolution, img). */
    private Reply works(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return Reply.fail(NOT_LOGGED_IN, "请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JsonObject t : store.table("ai_tasks")) {
                if (t.get("userid").getAsString().equals(user.get("userid").getAsString())) {
                    rows.add(t);
                }
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject t) -> t.get("created").getAsLong()).reversed());
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject t : page(rows, r.intParam("page", 1))) {
            boolean done = System.currentTimeMillis() >= t.get("created").getAsLong() + DRAW_MILLIS;
            JsonObject w = new JsonObject();
            w.addProperty("taskid", t.get("taskid").getAsString());
            w.addProperty("status", done ? 1 : 0);
            w.addProperty("resolution", t.get("resolution").getAsString());
            w.addProperty("img", done ? r.link(picture(t, 0)) : "");
            page.add(w);
        }
        return Reply.ok(list(page));
    }

    private JsonObject task(JsonObject user, String taskid) {
        synchronized (store) {
            for (JsonObject t : store.table("ai_tasks")) {
                if (t.get("taskid").getAsString().equals(taskid) && t.get("userid").getAsString().equals(user.get("userid").getAsString())) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Picture i of the task: its colour follows the prompt and style, its shape the resolution (a quarter of its size). */
    private static String picture(JsonObject task, int i) {
        String[] size = task.get("resolution").getAsString().split("\\*");
        int w = size.length == 2 ? Integer.parseInt(size[0].trim()) / 4 : 256;
        int h = size.length == 2 ? Integer.parseInt(size[1].trim()) / 4 : 256;
        String prompt = task.get("text").getAsString() + "/" + task.get("style").getAsString();
        return "media/aidraw_" + Integer.toHexString(prompt.hashCode()) + "_" + i + "_" + w + "x" + h + ".png";
    }

    /**
     * The writing assistant's answer ({"content": text}) to the demand of the type, kept with the user's
     * writings. A user without VIP has FREE_WRITINGS answers, then error -4.
     */
    private Reply writing(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return Reply.fail(NOT_LOGGED_IN, "请先登录");
        }
        String content = r.param("demandContent", "").trim();
        if (content.isEmpty()) {
            return Reply.fail(1, "请输入内容");
        }
        String userid = user.get("userid").getAsString();
        int type = r.intParam("demandType", 31);
        JsonObject row = new JsonObject();
        synchronized (store) {
            int used = 0;
            for (JsonObject w : store.table("ai_writings")) {
                used += w.get("userid").getAsString().equals(userid) ? 1 : 0;
            }
            if (!vip(user) && used >= FREE_WRITINGS) {
                return Reply.fail(NEEDS_VIP, "免费次数已用完，开通会员可继续使用");
            }
            row.addProperty("userid", userid);
            row.addProperty("demandType", type);
            row.addProperty("demandContent", content);
            row.addProperty("content", answer(type, content));
            row.addProperty("time", System.currentTimeMillis() / 1000);
            store.table("ai_writings").add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("content", row.get("content").getAsString());
        return Reply.ok(data);
    }

    /** One of the templates of the type's group (else the general ones), picked by the demand, filled in. */
    private String answer(int type, String content) {
        JsonArray answers = null;
        for (JsonObject group : store.table("ai_phrases")) {
            JsonArray types = group.getAsJsonArray("types");
            for (JsonElement t : types) {
                if (t.getAsInt() == type) {
                    answers = group.getAsJsonArray("answers");
                }
            }
            if (answers == null && types.size() == 0) {
                answers = group.getAsJsonArray("answers");
            }
        }
        String template = answers.get(Math.floorMod(content.hashCode(), answers.size())).getAsString();
        return template.replace("{k}", subject(content)).replace("{q}", content);
    }

    /** What the demand is about: the words after its first "是" up to the next comma, else its first clause. */
    private static String subject(String content) {
        int is = content.indexOf('是');
        String rest = is >= 0 && is < content.length() - 1 ? content.substring(is + 1) : content;
        return rest.split("[，,。]")[0];
    }

    /** Spends one of the ID photos that VIP brings (counted in the user's row); without VIP, error -4. */
    private Reply idPhoto(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return Reply.fail(NOT_LOGGED_IN, "请先登录");
        }
        if (!vip(user)) {
            return Reply.fail(NEEDS_VIP, "开通会员后可保存证件照");
        }
        synchronized (store) {
            user.addProperty("id_photos", (user.has("id_photos") ? user.get("id_photos").getAsInt() : 0) + 1);
        }
        return Reply.ok(null);
    }

    private static List<JsonObject> page(List<JsonObject> rows, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }

    private static JsonObject list(List<JsonObject> rows) {
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        data.add("list", list);
        return data;
    }
}
