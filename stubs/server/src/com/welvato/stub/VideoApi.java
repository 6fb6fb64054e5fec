// Stand-in backend server for the welvato app: making videos from templates. Template videos (template_type 1),
// free videos (other types), clip and local (Lottie / engine) templates, photo MVs and album H5 videos: their
// previews, the edit data, saving, rendering and paying (which always stays unpaid), the music lists and the local
// templates' resource zips, built from the data files video1_templates and video1_music. The works users save go
// to the shared table "works" (its row is described in WorksApi), with their edit data: "kind" (video, free, clip,
// mv, h5video), "music", "start_point", "worklist" and, for an MV, "images".
package com.welvato.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class VideoApi {

    static final int MUSIC_PAGE = 10;
    /** The works' status while rendering, and once rendered (the works list's codes). */
    static final int RENDERING = 4;
    static final int RENDERED = 5;
    /** How long a render takes, in seconds. */
    static final int RENDER_SECONDS = 4;
    static final int TOKEN_EXPIRED = 401;
    private static final String MUSIC = "media/video1_tone.mp3";
    private static final String CLIP = "media/video1_clip.mp4";

    private final Store store;
    private final MediaApi media = new MediaApi();
    private final Map<String, byte[]> zips = new HashMap<>();

    VideoApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("v3/template/preview", this::templatePreview);
        server.route("v3/template/create", this::templateCreate);
        server.route("v3/works/edit", this::worksEdit);
        server.route("v3/works/aefredit", this::aeFreeEdit);
        server.route("v3/works/savevideo", this::saveVideo);
        server.route("v3/order/render", this::orderRender);
        server.route("v3/order/dopay", this::unpaid);
        server.route("v3/template/createQtemplate", this::createClip);
        server.route("v3/template/musicscategory", this::musicCategories);
        server.route("v3/template/musics", this::musics);
        server.route("v3/mv/preview", r -> preview(r, "mv"));
        server.route("v3/mv/create", this::mvCreate);
        server.route("v3/mv/save", this::mvSave);
        server.route("v3/mv/render", this::userRender);
        server.route("v3/mv/queryRender", this::mvQueryRender);
        server.route("v3/h5video/preview", r -> preview(r, "h5video"));
        server.route("v3/h5video/create", this::h5Create);
        server.route("v3/h5video/edit", this::h5Edit);
        server.route("v3/h5video/save", this::h5Save);
        server.route("v3/h5video/worksprice", this::h5Price);
        server.route("v3/h5video/dopay", this::unpaid);
        server.route("v3/h5video/render", this::userRender);
        server.route("v3/LocalRenderTemplate/preview", r -> preview(r, "local"));
        server.route("v3/LocalRenderTemplate/getSource", this::localSource);
        server.route("v3/LocalRenderTemplate/create", this::localCreate);
        server.routePrefix("localrender/", this::zip);
    }

    // ---- templates ----

    /**
     * The template of the "id" parameter if it is of one of the kinds, else null: a row of video1_templates, or a
     * video or MV template of the lists' table "templates", given scenes from its counts of slots.
     */
    private JsonObject template(Request r, String... kinds) {
        return ofKind(template(r.param("id")), kinds);
    }

    JsonObject template(String id) {
        JsonObject t = store.find("video1_templates", "id", id);
        return t != null ? t : listed(store.find("templates", "id", id));
    }

    private static JsonObject ofKind(JsonObject t, String... kinds) {
        for (String kind : kinds) {
            if (t != null && kind.equals(t.get("kind").getAsString())) {
                return t;
            }
        }
        return null;
    }

    /** A template row of the lists ("screen", "vip", "param" [images, videos, texts]) in this class's terms. */
    private static JsonObject listed(JsonObject row) {
        if (row == null || !row.has("template_type") && !"mv".equals(row.get("kind").getAsString())) {
            return null;
        }
        JsonObject t = new JsonObject();
        int type = row.has("template_type") ? row.get("template_type").getAsInt() : 0;
        JsonArray counts = row.getAsJsonArray("param");
        int images = counts.get(0).getAsInt();
        boolean portrait = row.get("screen").getAsInt() == 1 || row.get("screen").getAsInt() == 6;
        t.add("id", row.get("id"));
        t.addProperty("kind", "mv".equals(row.get("kind").getAsString()) ? "mv"
                : type == 5 || type == 6 ? "local" : type == 1 || type == 7 || type == 9 ? "video" : "free");
        t.addProperty("template_type", type);
        t.add("title", row.get("title"));
        t.add("describe", row.get("title"));
        t.add("duration", row.get("duration"));
        t.addProperty("price", row.get("price").getAsInt());
        t.addProperty("watermark_price", 2);
        t.addProperty("vip_template", row.get("vip").getAsString());
        t.add("screen_type", row.get("screen"));
        t.addProperty("is_contain_video", counts.get(1).getAsInt() > 0 ? 1 : 0);
        t.addProperty("min_image", Math.max(1, images));
        t.addProperty("max_image", Math.max(1, images) + 6);
        t.addProperty("images", Math.max(1, images));
        String w = portrait ? "540" : "960";
        String h = portrait ? "960" : "540";
        JsonArray scenes = new JsonArray();
        for (int k = 0; k < images + counts.get(1).getAsInt(); k++) {
            JsonObject slot = new JsonObject();
            slot.addProperty("type", k < images ? "image" : "video");
            slot.addProperty("width", w);
            slot.addProperty("height", h);
            slot.addProperty("w", w);
            slot.addProperty("h", h);
            slot.addProperty("duration", 3);
            JsonArray slots = new JsonArray();
            slots.add(slot);
            JsonObject scene = new JsonObject();
            scene.add("scene", slots);
            scenes.add(scene);
        }
        for (int k = 0; k < counts.get(2).getAsInt() && scenes.size() > 0; k++) {
            JsonObject slot = new JsonObject();
            slot.addProperty("type", "text");
            slot.add("content", row.get("title"));
            slot.addProperty("size", "local".equals(t.get("kind").getAsString()) ? "40" : "0");    // a local text's is its font size
            slot.addProperty("w", "400");
            slot.addProperty("h", "100");
            slot.addProperty("color", "#FFFFFF");
            scenes.get(0).getAsJsonObject().getAsJsonArray("scene").add(slot);
        }
        t.add("scenes", scenes);
        return t;
    }

    private static boolean portrait(JsonObject t) {
        int screen = t.get("screen_type").getAsInt();
        return screen == 1 || screen == 6;
    }

    private static String size(JsonObject t) {
        return portrait(t) ? "540x960" : "960x540";
    }

    private static String thumb(JsonObject t) {
        return "media/v" + t.get("id").getAsInt() + "_thumb_" + size(t) + ".png";
    }

    /**
     * The template's preview (VideoPreviewBean's "list"), with its counts of image, video and text slots. The
     * lists' own templates are previewed by TemplateApi.
     */
    private Reply preview(Request r, String... kinds) {
        JsonObject t = ofKind(store.find("video1_templates", "id", r.param("id")), kinds);
        if (t == null) {
            return null;
        }
        JsonObject v = new JsonObject();
        for (String f : new String[]{"id", "title", "describe", "dpi", "duration", "price", "vip_template", "screen_type", "is_contain_video"}) {
            if (t.has(f)) {
                v.add(f, t.get(f));
            }
        }
        v.addProperty("code", "T" + t.get("id").getAsInt());
        v.addProperty("type", t.get("kind").getAsString());
        v.addProperty("template_type", t.has("template_type") ? t.get("template_type").getAsInt() : 0);
        v.add("screentype", t.get("screen_type"));
        v.addProperty("thumb", r.link(thumb(t)));
        v.addProperty("url", r.link(CLIP));
        v.addProperty("bgmusic_url", r.link(MUSIC));
        v.addProperty("is_card", 0);
        v.addProperty("card_type", 0);
        JsonObject param = new JsonObject();
        param.addProperty("image", t.has("min_image") ? t.get("min_image").getAsInt() : count(t, "image"));
        param.addProperty("video", count(t, "video"));
        param.addProperty("text", count(t, "text"));
        v.add("param", param);
        JsonObject data = new JsonObject();
        data.add("list", v);
        return Reply.ok(data);
    }

    private static int count(JsonObject t, String type) {
        int n = 0;
        for (JsonObject slot : slots(t)) {
            n += type.equals(slot.get("type").getAsString()) ? 1 : 0;
        }
        return n;
    }

    /** Every slot of the template's scenes (or pages), in order. */
    private static List<JsonObject> slots(JsonObject t) {
        List<JsonObject> slots = new ArrayList<>();
        String group = t.has("scenes") ? "scenes" : "pages";
        String inner = t.has("scenes") ? "scene" : "elements";
        if (t.has(group)) {
            for (JsonElement s : t.getAsJsonArray(group)) {
                for (JsonElement slot : s.getAsJsonObject().getAsJsonArray(inner)) {
                    slots.add(slot.getAsJsonObject());
                }
            }
        }
        return slots;
    }

    /** Type 2 asks for a video template; posters (type 1) are another area's. */
    private Reply templatePreview(Request r) {
        return "2".equals(r.param("type")) ? preview(r, "video", "free") : null;
    }

    /** A template video to edit (CreateVideoBean): its info and its scenes, each slot with its sample media. */
    private Reply templateCreate(Request r) {
        JsonObject t = "2".equals(r.param("type")) ? template(r, "video", "free") : null;
        if (t == null) {
            return null;
        }
        int id = t.get("id").getAsInt();
        JsonArray worklist = new JsonArray();
        JsonArray scenes = t.getAsJsonArray("scenes");
        for (int i = 0; i < scenes.size(); i++) {
            JsonObject scene = new JsonObject();
            scene.addProperty("thumb", r.link("media/v" + id + "_s" + i + "_" + size(t) + ".png"));
            JsonArray slots = new JsonArray();
            JsonArray given = scenes.get(i).getAsJsonObject().getAsJsonArray("scene");
            for (int j = 0; j < given.size(); j++) {
                JsonObject slot = given.get(j).getAsJsonObject().deepCopy();
                String type = slot.get("type").getAsString();
                if (!"text".equals(type)) {
                    slot.addProperty("source", r.link("video".equals(type) ? CLIP
                            : "media/v" + id + "_s" + i + "_" + j + "_" + slot.get("width").getAsString() + "x" + slot.get("height").getAsString() + ".png"));
                }
                slot.addProperty("source_new", "");
                slot.addProperty("content_new", "");
                if (!slot.has("size")) {
                    slot.addProperty("size", "0");
                }
                slots.add(slot);
            }
            scene.add("scene", slots);
            worklist.add(scene);
        }
        JsonObject data = new JsonObject();
        data.add("workinfo", workinfo(id, t.get("title").getAsString(), r.link(thumb(t)), t.get("duration").getAsInt(), r.link(MUSIC), 0));
        data.add("worklist", worklist);
        return Reply.ok(data);
    }

    private static JsonObject workinfo(int id, String title, String thumb, int duration, String music, int startPoint) {
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("title", title);
        info.addProperty("thumb", thumb);
        info.addProperty("duration", duration);
        info.addProperty("music", music);
        info.addProperty("start_point", startPoint);
        return info;
    }

    /** A clip template's web-edited work: a new work of the user, its id as text. */
    private Reply createClip(Request r) {
        JsonObject t = template(r, "video");
        JsonObject user = store.find("users", "userid", r.param("userid"));
        if (t == null || t.get("template_type").getAsInt() != 9) {
            return Reply.fail(1, "模板不存在");
        }
        if (user == null) {
            return Reply.fail(TOKEN_EXPIRED, "请先登录");
        }
        JsonObject work = newWork(user, t, "clip");
        return Reply.ok(work.get("id").getAsString(), "创建成功");
    }

    // ---- works ----

    /** The user of the session (accesstoken header) whose userid the request names, or null. */
    private JsonObject sessionUser(Request r) {
        JsonObject account = store.account(r.token());
        if (account == null || !account.get("userid").getAsString().equals(r.param("userid"))) {
            return null;
        }
        return store.find("users", "userid", r.param("userid"));
    }

    /** The user's work of that id if it is of one of the kinds, else null. */
    private JsonObject work(JsonObject user, String id, String... kinds) {
        JsonObject w;
        synchronized (store) {
            w = store.find("works", "id", id);
        }
        if (w == null || user == null || !w.has("kind") || !user.get("userid").getAsString().equals(w.get("userid").getAsString())) {
            return null;
        }
        return ofKind(w, kinds);
    }

    /** A new work of the user from the template: saved, not rendered. Row keys: WorksApi's, and the edit data. */
    private JsonObject newWork(JsonObject user, JsonObject t, String kind) {
        synchronized (store) {
            List<JsonObject> works = store.table("works");
            int last = 0;
            for (JsonObject w : works) {
                last = Math.max(last, w.get("id").getAsInt());
            }
            long now = System.currentTimeMillis() / 1000;
            JsonObject w = new JsonObject();
            w.addProperty("id", last + 1);
            w.addProperty("userid", user.get("userid").getAsString());
            w.addProperty("kind", kind);
            w.addProperty("template_id", t.get("id").getAsInt());
            w.addProperty("code", "W" + (last + 1));
            w.add("title", t.get("title"));
            w.add("desc", t.get("describe"));
            w.addProperty("thumb", thumb(t));
            w.addProperty("status", 0);
            w.addProperty("is_draft", 1);
            w.addProperty("is_watermark", 1);
            w.add("screen_type", t.get("screen_type"));
            w.addProperty("template_type", t.has("template_type") ? t.get("template_type").getAsInt() : 0);
            w.add("duration", t.get("duration"));
            w.addProperty("is_contains_video", t.has("is_contain_video") ? t.get("is_contain_video").getAsInt() : 0);
            w.addProperty("create_time", now);
            w.addProperty("publish_time", now);
            w.addProperty("render_time", 0);
            w.addProperty("music", MUSIC);
            w.addProperty("start_point", 0);
            w.add("worklist", new JsonArray());
            w.add("price", t.get("price"));
            w.add("watermark_price", t.get("watermark_price"));
            w.addProperty("is_pay", 0);
            w.addProperty("preview_url", CLIP);
            w.addProperty("download_url", CLIP);
            works.add(w);
            return w;
        }
    }

    /** Stores the edited parts that the request sends in the work. */
    private void update(JsonObject w, Request r) {
        synchronized (store) {
            String[][] fields = {{"title", "title"}, {"describe", "desc"}, {"thumb", "thumb"}, {"music", "music"}};
            for (String[] f : fields) {
                if (r.param(f[0]) != null) {
                    w.addProperty(f[1], r.param(f[0]));
                }
            }
            if (r.param("start_point") != null) {
                w.addProperty("start_point", r.intParam("start_point", 0));
            }
            for (String list : new String[]{"worklist", "images"}) {
                if (r.param(list) != null && !r.param(list).isEmpty()) {
                    w.add(list, JsonParser.parseString(r.param(list)));
                }
            }
            w.addProperty("is_draft", w.get("status").getAsInt() == RENDERED ? 0 : 1);
            w.addProperty("publish_time", System.currentTimeMillis() / 1000);
        }
    }

    /**
     * Saves a template video: a new work of the user from the template ("type" system, "id" the template's), or
     * the user's work again ("type" work); answers the work's id.
     */
    private Reply saveVideo(Request r) {
        boolean fromTemplate = "system".equals(r.param("type"));
        JsonObject t = fromTemplate ? template(r, "video", "free") : null;
        JsonObject user = sessionUser(r);
        JsonObject w = fromTemplate ? null : work(user, r.param("id"), "video", "free");
        if (t == null && w == null && user != null) {
            return null;
        }
        if (user == null) {
            return Reply.fail(TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        if (w == null) {
            w = newWork(user, t, t.get("kind").getAsString());
        }
        update(w, r);
        return Reply.ok(w.get("id").getAsInt(), "保存成功");
    }

    /** The work to edit again in the template editor, as the template's create answers it. */
    private Reply editData(Request r, JsonObject w) {
        JsonObject data = new JsonObject();
        data.add("workinfo", workinfo(w.get("id").getAsInt(), w.get("title").getAsString(), r.link(w.get("thumb").getAsString()),
                w.get("duration").getAsInt(), r.link(w.get("music").getAsString()), w.get("start_point").getAsInt()));
        data.add("worklist", w.get("worklist"));
        return Reply.ok(data);
    }

    /** Type 2: the user's template video to edit again; other works are other areas'. */
    private Reply worksEdit(Request r) {
        JsonObject w = "2".equals(r.param("type")) ? work(sessionUser(r), r.param("id"), "video", "free") : null;
        return w == null ? null : editData(r, w);
    }

    private Reply aeFreeEdit(Request r) {
        JsonObject w = work(store.find("users", "userid", r.param("userid")), r.param("id"), "free", "video");
        return w == null ? Reply.fail(1, "作品不存在") : editData(r, w);
    }

    /**
     * Why the work may not render yet, or null. One that costs and is not paid is not started: error 1 asks to pay
     * (the balance is enough), error 2 to top up first.
     */
    static Reply unpaidRender(JsonObject w, JsonObject user) {
        float price = w.get("price").getAsFloat();
        if (price > 0 && w.get("is_pay").getAsInt() == 0) {
            if (Float.parseFloat(user.get("amount").getAsString()) >= price) {
                return Reply.fail(1, "生成该视频需支付" + w.get("price").getAsString() + "小白豆，是否支付？");
            }
            return Reply.fail(2, "余额不足，请先充值");
        }
        return null;
    }

    /** Starts the work's render unless it is refused (unpaidRender). */
    private Reply startRender(JsonObject w, JsonObject user) {
        synchronized (store) {
            Reply refused = unpaidRender(w, user);
            if (refused != null) {
                return refused;
            }
            w.addProperty("status", RENDERING);
            w.addProperty("is_draft", 0);
            w.addProperty("render_time", System.currentTimeMillis() / 1000);
        }
        return Reply.ok(null, "已提交生成，请稍后在我的作品中查看");
    }

    /** The work with its render brought up to now: one started RENDER_SECONDS ago is done. */
    private JsonObject renderState(JsonObject w) {
        synchronized (store) {
            if (w.get("status").getAsInt() == RENDERING
                    && System.currentTimeMillis() / 1000 >= w.get("render_time").getAsLong() + RENDER_SECONDS) {
                w.addProperty("status", RENDERED);
            }
            return w;
        }
    }

    private Reply orderRender(Request r) {
        JsonObject user = sessionUser(r);
        JsonObject w = work(user, r.param("id"), "video", "free");
        if (w == null) {
            return user == null ? Reply.fail(TOKEN_EXPIRED, "登录已过期，请重新登录") : null;
        }
        return startRender(w, user);
    }

    /** MV and album video renders, by userid. */
    private Reply userRender(Request r) {
        JsonObject user = store.find("users", "userid", r.param("userid"));
        JsonObject w = work(user, r.param("id"), "mv", "h5video");
        return w == null ? Reply.fail(1, "作品不存在") : startRender(w, user);
    }

    /** Paying for a render or a work: the payment stand-in never completes a payment. */
    private Reply unpaid(Request r) {
        return Reply.fail(2, "支付未完成，订单未支付");
    }

    // ---- music ----

    private Reply musicCategories(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : store.table("video1_music")) {
            if (r.param("type") == null || r.param("type").equals(c.get("type").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("id", c.get("id"));
                item.add("name", c.get("name"));
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** The category's tracks, MUSIC_PAGE a page. */
    private Reply musics(Request r) {
        JsonObject c = store.find("video1_music", "id", r.param("catid"));
        JsonArray list = new JsonArray();
        if (c != null) {
            JsonArray tracks = c.getAsJsonArray("tracks");
            int from = (Math.max(1, r.intParam("page", 1)) - 1) * MUSIC_PAGE;
            for (int i = from; i < tracks.size() && i < from + MUSIC_PAGE; i++) {
                JsonObject track = tracks.get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("filename", track.get("filename"));
                item.addProperty("url", r.link("media/" + track.get("file").getAsString()));
                item.add("duration", track.get("duration"));
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    // ---- photo MV ----

    private Reply mvCreate(Request r) {
        JsonObject t = template(r, "mv");
        if (t == null) {
            return Reply.fail(1, "模板不存在");
        }
        int id = t.get("id").getAsInt();
        JsonObject data = new JsonObject();
        for (String f : new String[]{"id", "title", "duration", "min_image", "max_image"}) {
            data.add(f, t.get(f));
        }
        data.addProperty("thumb", r.link(thumb(t)));
        data.addProperty("music", r.link(MUSIC));
        JsonArray images = new JsonArray();
        for (int i = 0; i < t.get("images").getAsInt(); i++) {
            images.add(r.link("media/mv" + id + "_" + i + "_" + size(t) + ".png"));
        }
        data.add("images", images);
        return Reply.ok(data);
    }

    /** Saves a photo MV (a new work from the template, or the user's MV again); answers the work's id. */
    private Reply mvSave(Request r) {
        return saveByUserid(r, "mv");
    }

    /** 0 once made; 1 while rendering; 50001 when the MV was never submitted. */
    private Reply mvQueryRender(Request r) {
        JsonObject w = work(store.find("users", "userid", r.param("userid")), r.param("id"), "mv");
        if (w == null || w.get("status").getAsInt() == 0) {
            return Reply.fail(50001, "MV未提交生成");
        }
        if (renderState(w).get("status").getAsInt() == RENDERED) {
            JsonObject data = new JsonObject();
            data.addProperty("id", w.get("id").getAsString());
            return Reply.ok(data, "MV生成成功");
        }
        return Reply.fail(1, "MV生成中");
    }

    // ---- album H5 video ----

    /** H5VideoEditBean1 of a template: pages of elements, the images with sample pictures. */
    private Reply h5Create(Request r) {
        JsonObject t = template(r, "h5video");
        if (t == null) {
            return Reply.fail(1, "模板不存在");
        }
        int id = t.get("id").getAsInt();
        JsonArray pages = new JsonArray();
        JsonArray given = t.getAsJsonArray("pages");
        for (int i = 0; i < given.size(); i++) {
            JsonObject page = new JsonObject();
            JsonObject bg = new JsonObject();
            bg.addProperty("backgroundVideo", "");
            page.add("pagebg", bg);
            JsonArray elements = new JsonArray();
            JsonArray slots = given.get(i).getAsJsonObject().getAsJsonArray("elements");
            for (int j = 0; j < slots.size(); j++) {
                JsonObject e = slots.get(j).getAsJsonObject().deepCopy();
                if ("image".equals(e.get("type").getAsString())) {
                    e.addProperty("src", r.link("media/h" + id + "_p" + i + "_" + j + "_" + e.get("width").getAsString() + "x" + e.get("height").getAsString() + ".png"));
                }
                elements.add(e);
            }
            page.add("elements", elements);
            pages.add(page);
        }
        JsonObject scene = new JsonObject();
        scene.add("pages", pages);
        JsonArray worklist = new JsonArray();
        worklist.add(scene);
        JsonObject data = new JsonObject();
        data.add("workinfo", workinfo(id, t.get("title").getAsString(), r.link(thumb(t)), t.get("duration").getAsInt(), r.link(MUSIC), 0));
        data.add("worklist", worklist);
        return Reply.ok(data);
    }

    /** The user's album video to edit again, as h5video/create answers a template. */
    private Reply h5Edit(Request r) {
        JsonObject w = work(store.find("users", "userid", r.param("userid")), r.param("id"), "h5video");
        return w == null ? Reply.fail(1, "作品不存在") : editData(r, w);
    }

    private Reply h5Save(Request r) {
        return saveByUserid(r, "h5video");
    }

    /** Saves a work of the kind for the "userid": new from the template ("type" system), or again ("type" work). */
    private Reply saveByUserid(Request r, String kind) {
        JsonObject user = store.find("users", "userid", r.param("userid"));
        if (user == null) {
            return Reply.fail(TOKEN_EXPIRED, "请先登录");
        }
        JsonObject w;
        if ("work".equals(r.param("type"))) {
            w = work(user, r.param("id"), kind);
        } else {
            JsonObject t = template(r, kind);
            w = t == null ? null : newWork(user, t, kind);
        }
        if (w == null) {
            return Reply.fail(1, "作品不存在");
        }
        update(w, r);
        return Reply.ok(w.get("id").getAsInt(), "保存成功");
    }

    /** What rendering the work still costs ("price", 0 once paid) and the user's balance ("amount"). */
    private Reply h5Price(Request r) {
        JsonObject user = store.find("users", "userid", r.param("userid"));
        JsonObject w = work(user, r.param("id"), "h5video");
        if (w == null) {
            return Reply.fail(1, "作品不存在");
        }
        JsonObject data = new JsonObject();
        data.add("amount", user.get("amount"));
        data.addProperty("price", w.get("is_pay").getAsInt() == 1 ? "0" : w.get("price").getAsString());
        return Reply.ok(data);
    }

    // ---- local templates ----

    private static String zipName(JsonObject t) {
        return "tpl" + t.get("id").getAsInt();
    }

    /** The template's resource zip: its name, link and MD5. VIP templates are for VIP users only. */
    private Reply localSource(Request r) throws IOException {
        JsonObject t = template(r, "local");
        JsonObject user = store.find("users", "userid", r.param("userid"));
        if (t == null) {
            return Reply.fail(1, "模板不存在");
        }
        if (user == null) {
            return Reply.fail(TOKEN_EXPIRED, "请先登录");
        }
        if ("1".equals(t.get("vip_template").getAsString()) && user.get("vip").getAsInt() == 0) {
            return Reply.fail(1, "该模板为会员专享");
        }
        JsonObject data = new JsonObject();
        data.addProperty("zipname", zipName(t));
        data.addProperty("url", r.link("localrender/" + zipName(t) + ".zip"));
        data.addProperty("hash", String.format("%032x", new BigInteger(1, md5(zip(t)))));
        return Reply.ok(data);
    }

    /**
     * The local template's edit data (LocalVideoEditBean): the scenes' slots (files "s" in the zip) and an
     * engine licence. This server cannot issue engine licences: the one it hands out is never valid.
     */
    private Reply localCreate(Request r) {
        JsonObject t = template(r, "local");
        if (t == null) {
            return Reply.fail(1, "模板不存在");
        }
        int id = t.get("id").getAsInt();
        JsonObject info = new JsonObject();
        info.addProperty("works_id", String.valueOf(id));
        info.addProperty("zg_tid", String.valueOf(id));
        info.add("title", t.get("title"));
        info.add("screen_type", t.get("screen_type"));
        info.addProperty("is_hot", t.has("is_hot") ? t.get("is_hot").getAsInt() : 0);
        info.addProperty("vip_template", t.get("vip_template").getAsInt());
        info.addProperty("rate", 25);
        info.addProperty("template_position", 0);
        info.addProperty("bgMusic", "");
        info.addProperty("startMusicTime", 0);
        JsonArray worklist = new JsonArray();
        int k = 0;
        for (JsonElement s : t.getAsJsonArray("scenes")) {
            JsonObject scene = new JsonObject();
            scene.addProperty("thumb", r.link(thumb(t)));
            scene.addProperty("gif", "");
            JsonArray slots = new JsonArray();
            for (JsonElement e : s.getAsJsonObject().getAsJsonArray("scene")) {
                JsonObject slot = e.getAsJsonObject().deepCopy();
                slot.addProperty("s", "images/img_" + k++ + ".png");
                slot.addProperty("content_new", "");
                slot.addProperty("hasReplace", false);
                slots.add(slot);
            }
            scene.add("scene", slots);
            worklist.add(scene);
        }
        JsonObject data = new JsonObject();
        data.addProperty("license", "STANDIN-NOT-A-LICENCE-" + id);
        data.add("workinfo", info);
        data.add("worklist", worklist);
        return Reply.ok(data);
    }

    private Reply zip(Request r) throws IOException {
        String id = r.path.substring("localrender/tpl".length()).replace(".zip", "");
        JsonObject t = ofKind(template(id), "local");
        return t == null ? Reply.notFound(r.path) : Reply.raw("application/zip", zip(t));
    }

    /**
     * The template's zip, the same bytes each time: images/img_N.png (one a slot), data.json (the Lottie
     * animation of those images, its scenes in turn), encode.json (data.json encrypted as DecryptJson reads it),
     * backgroundAudio.mp3, and for the engine config.json with assets/ (the same images).
     */
    private synchronized byte[] zip(JsonObject t) throws IOException {
        String name = zipName(t);
        byte[] bytes = zips.get(name);
        if (bytes != null) {
            return bytes;
        }
        int width = portrait(t) ? 540 : 960;
        int height = portrait(t) ? 960 : 540;
        int frames = t.get("duration").getAsInt() * 25;
        JsonArray assets = new JsonArray();
        JsonArray layers = new JsonArray();
        JsonArray engineAssets = new JsonArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            List<JsonObject> slots = slots(t);
            for (int k = 0; k < slots.size(); k++) {
                JsonObject slot = slots.get(k);
                int w = slot.get("w").getAsInt();
                int h = slot.get("h").getAsInt();
                byte[] png = media.png(name + "_img" + k + "_" + w + "x" + h + ".png");
                put(zip, "images/img_" + k + ".png", png);
                put(zip, "assets/img_" + k + ".png", png);
                JsonObject asset = new JsonObject();
                asset.addProperty("id", "image_" + k);
                asset.addProperty("w", w);
                asset.addProperty("h", h);
                asset.addProperty("u", "images/");
                asset.addProperty("p", "img_" + k + ".png");
                asset.addProperty("e", 0);
                assets.add(asset);
                JsonObject ui = new JsonObject();
                boolean text = "text".equals(slot.get("type").getAsString());
                ui.addProperty("type", text ? 2 : 1);
                ui.addProperty("group", 1);
                if (text) {
                    ui.add("text", slot.get("content"));
                    ui.add("color", slot.get("color"));
                }
                JsonObject engineAsset = new JsonObject();
                engineAsset.addProperty("name", "img_" + k + ".png");
                engineAsset.add("size", pair(w, h));
                engineAsset.add("ui", ui);
                engineAssets.add(engineAsset);
            }
            int[] sceneOf = new int[slots.size()];
            int[] down = new int[slots.size()];               // a text stands below the scene's texts before it
            JsonArray scenes = t.getAsJsonArray("scenes");
            for (int i = 0, k = 0; i < scenes.size(); i++) {
                int y = 0;
                for (JsonElement e : scenes.get(i).getAsJsonObject().getAsJsonArray("scene")) {
                    sceneOf[k] = i;
                    if ("text".equals(e.getAsJsonObject().get("type").getAsString())) {
                        down[k] = y;
                        y += e.getAsJsonObject().get("h").getAsInt();
                    }
                    k++;
                }
            }
            int n = scenes.size();                            // each scene plays during its share of the frames
            for (int k = slots.size() - 1; k >= 0; k--) {    // Lottie draws its first layer on top: later slots (texts) above
                layers.add(imageLayer(k, width, height, frames * sceneOf[k] / n, frames * (sceneOf[k] + 1) / n, down[k]));
            }
            JsonObject lottie = new JsonObject();
            lottie.addProperty("v", "5.5.2");
            lottie.addProperty("fr", 25);
            lottie.addProperty("ip", 0);
            lottie.addProperty("op", frames);
            lottie.addProperty("w", width);
            lottie.addProperty("h", height);
            lottie.add("nm", t.get("title"));
            lottie.addProperty("ddd", 0);
            lottie.add("assets", assets);
            lottie.add("layers", layers);
            byte[] json = lottie.toString().getBytes(StandardCharsets.UTF_8);
            put(zip, "data.json", json);
            put(zip, "encode.json", encrypt(json, name));
            put(zip, "backgroundAudio.mp3", MediaApi.file("media/video1_tone.mp3"));
            JsonObject config = new JsonObject();
            config.add("size", pair(width, height));
            config.addProperty("fps", 25);
            config.add("assets", engineAssets);
            put(zip, "config.json", config.toString().getBytes(StandardCharsets.UTF_8));
        }
        bytes = out.toByteArray();
        zips.put(name, bytes);
        return bytes;
    }

    private static JsonArray pair(int a, int b) {
        JsonArray array = new JsonArray();
        array.add(a);
        array.add(b);
        return array;
    }

    /** A Lottie image layer showing asset image_k from frame ip until frame op, centred, moved down by down. */
    private static JsonObject imageLayer(int k, int width, int height, int ip, int op, int down) {
        JsonObject ks = new JsonObject();
        ks.add("o", still(100));
        ks.add("r", still(0));
        ks.add("p", still(width / 2, height / 2 + down, 0));
        ks.add("a", still(width / 2, height / 2, 0));
        ks.add("s", still(100, 100, 100));
        JsonObject layer = new JsonObject();
        layer.addProperty("ddd", 0);
        layer.addProperty("ind", k + 1);
        layer.addProperty("ty", 2);
        layer.addProperty("nm", "img_" + k + ".png");
        layer.addProperty("refId", "image_" + k);
        layer.addProperty("sr", 1);
        layer.add("ks", ks);
        layer.addProperty("ao", 0);
        layer.addProperty("ip", ip);
        layer.addProperty("op", op);
        layer.addProperty("st", 0);
        layer.addProperty("bm", 0);
        return layer;
    }

    /** A Lottie property that does not change. */
    private static JsonObject still(int... values) {
        JsonObject p = new JsonObject();
        p.addProperty("a", 0);
        if (values.length == 1) {
            p.addProperty("k", values[0]);
        } else {
            JsonArray k = new JsonArray();
            for (int v : values) {
                k.add(v);
            }
            p.add("k", k);
        }
        return p;
    }

    private static void put(ZipOutputStream zip, String path, byte[] bytes) throws IOException {
        ZipEntry entry = new ZipEntry(path);
        entry.setTime(1600000000000L);
        zip.putNextEntry(entry);
        zip.write(bytes);
        zip.closeEntry();
    }

    /** Base64 of the bytes encrypted with AES/ECB/PKCS5Padding under the MD5 of the zip's name. */
    private static byte[] encrypt(byte[] plain, String zipName) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5(zipName.getBytes(StandardCharsets.UTF_8)), "AES"));
            return Base64.getEncoder().encode(cipher.doFinal(plain));
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static byte[] md5(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
