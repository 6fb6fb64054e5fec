// Stand-in backend server for the welvato app: the H5 endpoints (the H5 template lists and previews are TemplateApi's).
// A user's H5 scenes (table posterh5_scenes), made from the H5 templates of the table templates, with their pages,
// publishing fee, music and end-page logo; the music library (posterh5_music); light H5 videos (template_type 7 of
// video1_templates or templates) saved and rendered as rows of the shared table works (see WorksApi), and the clip
// videos' render; the photo editor's works (posterh5_photos); the upload signature and the uploads themselves; the
// pages of the scenes, their forms and the photo editor.
package com.welvato.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.welvato.stub.PosterApi.array;
import static com.welvato.stub.PosterApi.nextId;
import static com.welvato.stub.PosterApi.page;
import static com.welvato.stub.PosterApi.route;
import static com.welvato.stub.PosterApi.template;
import static com.welvato.stub.PosterApi.text;

/**
 * Serves the H5 scene editor, its music library, light H5 videos, the photo editor and uploads
 * from the Store's tables and from two maps held by this object. register binds each path to a
 * handler. Handlers that act on a user's scene or work find the row by "id" and accept it only
 * when its "userid" matches the request's; scene and lightTemplate throw PosterApi.Failure when no
 * such row exists. Upload signatures and uploaded bytes are kept in this object's maps rather than
 * in the Store, so upload accepts a file only after signature has issued a key and token that have
 * not yet expired, and photoEdit accepts a picture only when its link points into those uploads. A
 * scene's pages are rebuilt on each request from its template's title and key words. saveLight
 * writes edited light videos into the works table, and render moves them to the rendering status
 * once VideoApi.unpaidRender returns null.
 */
class H5Api {

    /** What publishing a scene of a VIP template costs a user without VIP, and removing the end-page logo. */
    static final int SCENE_PRICE = 8;
    static final int LOGO_PRICE = 10;
    /** How long an upload signature stays valid. */
    static final long SIGNATURE_MS = 3600_000;
    /** The works table's status of a work being rendered (WorksApi reports it done after its time). */
    static final int RENDERING = 4;
    static final String CLIP = "media/video1_clip.mp4";

    private final Store store;
    /** Upload signatures: access key id -> {token, expiry}. */
    private final Map<String, String[]> signatures = new HashMap<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();

    H5Api(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        route(server, "v3/oss/signature", this::signature);
        route(server, "v3/oss/upload", this::upload);
        server.routePrefix("uploads/", this::uploaded);
        route(server, "v3/h5scene/create", this::create);
        route(server, "v3/h5scene/getscene", this::getScene);
        route(server, "v3/h5scene/myscene", this::myScenes);
        route(server, "v3/h5scene/delscene", r -> {
            store.table("posterh5_scenes").remove(scene(r));
            return Reply.ok(null, "删除成功");
        });
        route(server, "v3/h5scene/setscene", this::setScene);
        route(server, "v3/h5scene/getpay", this::getPay);
        route(server, "v3/h5scene/removelogo", this::removeLogo);
        route(server, "v3/h5scene/removelogopay", this::removeLogoPay);
        route(server, "v3/basics/fcategory", this::fodderCategories);
        route(server, "v3/basics/foddersys", this::fodders);
        // The stand-in takes no payment: every order stays unpaid.
        route(server, "v3/basics/gopay", r -> Reply.fail(1, "支付未完成"));
        route(server, "v3/order/qrender", r -> render(r, "clip", "success"));
        route(server, "v5/PhotoEdit/create", this::photoEdit);
        route(server, "v3/h5videonew/create", r -> Reply.ok(lightWork(r, lightTemplate(r.param("id")))));
        route(server, "v3/h5videonew/createNew", r -> {
            JsonObject t = lightTemplate(r.param("id"));
            return t.get("is_contains_video").getAsInt() == 1 ? Reply.ok(lightWork(r, t)) : Reply.fail(1, "该模板不含视频");
        });
        route(server, "v3/works/savelightvideo", this::saveLight);
        route(server, "v3/h5videonew/render", r -> render(r, "light", "已提交生成，请在作品中查看"));
        route(server, "v3/h5videonew/renderNew", r -> render(r, "light", "已提交生成，请在作品中查看"));
        // Other works of this path are answered by the video area and PosterApi.
        route(server, "v3/works/edit", r -> {
            JsonObject work = work(r, "light");
            return work == null ? null : Reply.ok(lightWork(r, work));
        });
        server.routePrefix("h5page/", this::webPage);
    }

    /** A signature for one hour of uploads to this server's upload endpoint. */
    private Reply signature(Request r) {
        String key = "STUB" + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
        String token = UUID.randomUUID().toString();
        long expires = System.currentTimeMillis() + SIGNATURE_MS;
        synchronized (signatures) {
            signatures.put(key, new String[]{token, String.valueOf(expires)});
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", 200);
        data.addProperty("AccessKeyId", key);
        data.addProperty("SecurityToken", token);
        data.addProperty("BucketName", "welvato");
        data.addProperty("Endpoint", r.baseUrl);
        data.addProperty("Expiration", java.time.Instant.ofEpochMilli(expires).toString());
        data.addProperty("UploadUrl", r.link("v3/oss/upload"));
        data.addProperty("ReturnUrl", r.link("uploads/"));
        return Reply.ok(data);
    }

    /** Stores the "file" part under "key" when the signature is valid; answers its link. */
    private Reply upload(Request r) {
        String[] signature;
        synchronized (signatures) {
            signature = signatures.get(r.param("OSSAccessKeyId", ""));
        }
        if (signature == null || !signature[0].equals(r.param("x-oss-security-token"))
                || Long.parseLong(signature[1]) < System.currentTimeMillis()) {
            return Reply.fail(403, "签名无效");
        }
        String key = r.param("key", "").replaceAll("[^A-Za-z0-9._-]", "_");
        byte[] file = r.files.get("file");
        if (key.isEmpty() || file == null) {
            return Reply.fail(1, "缺少文件");
        }
        synchronized (uploads) {
            uploads.put(key, file);
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", r.link("uploads/" + key));
        return Reply.ok(data);
    }

    private Reply uploaded(Request r) {
        String key = r.path.substring("uploads/".length());
        byte[] file;
        synchronized (uploads) {
            file = uploads.get(key);
        }
        if (file == null) {
            return Reply.notFound(r.path);
        }
        String type = URLConnection.guessContentTypeFromName(key);
        return Reply.raw(type != null ? type : "application/octet-stream", file);
    }

    /** A new scene of the user from the H5 template "id"; its id, as text. */
    private Reply create(Request r) {
        PosterApi.user(store, r);
        JsonObject t = template(store, r.param("id"), "h5");
        List<JsonObject> scenes = store.table("posterh5_scenes");
        long id = nextId(scenes, 900000);
        JsonObject music = basics("fodder").get(0);
        JsonObject scene = new JsonObject();
        scene.addProperty("id", id);
        scene.addProperty("userid", r.param("userid"));
        scene.addProperty("template", t.get("id").getAsInt());
        scene.addProperty("name", text(t, "title"));
        scene.addProperty("desc", "");
        scene.addProperty("status", 0);
        scene.addProperty("code", "");
        scene.addProperty("paid", 0);
        scene.addProperty("logo_paid", 0);
        scene.addProperty("loding", "");
        scene.addProperty("musicname", text(music, "filename"));
        scene.addProperty("music", text(music, "src"));
        scene.addProperty("thumb_show", "media/tpl" + text(t, "id") + "_320x504.png");
        scenes.add(scene);
        return Reply.ok(String.valueOf(id));
    }

    /** The scene's pages, each element's images as links. */
    private Reply getScene(Request r) {
        JsonArray lists = new JsonArray();
        for (JsonElement page : pages(scene(r))) {
            JsonObject copy = page.getAsJsonObject().deepCopy();
            JsonArray elements = new JsonArray();
            for (JsonElement e : array(copy, "elements")) {
                elements.add(r.links(e.getAsJsonObject(), "src"));
            }
            copy.add("elements", elements);
            lists.add(copy);
        }
        JsonObject data = new JsonObject();
        data.add("lists", lists);
        return Reply.ok(data);
    }

    /** The user's scenes, newest first, PosterApi.PAGE_SIZE a page. */
    private Reply myScenes(Request r) {
        PosterApi.user(store, r);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject scene : store.table("posterh5_scenes")) {
            if (text(scene, "userid").equals(r.param("userid"))) {
                mine.add(0, scene);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject scene : page(mine, r.intParam("page", 1), PosterApi.PAGE_SIZE)) {
            JsonObject item = r.links(scene, "thumb_show");
            item.remove("userid");
            item.addProperty("thumb_list", r.link("h5page/scene/" + text(scene, "id")));
            item.addProperty("formurl", r.link("h5page/form/" + text(scene, "id")));
            data.add(item);
        }
        JsonObject lists = new JsonObject();
        lists.add("data", data);
        JsonObject answer = new JsonObject();
        answer.add("lists", lists);
        return Reply.ok(answer);
    }

    /** Sets the scene's cover (name, desc, thumb_show) or its music (musicname, music): whichever is sent. */
    private Reply setScene(Request r) {
        JsonObject scene = scene(r);
        for (String field : new String[]{"name", "desc", "thumb_show", "musicname", "music"}) {
            if (r.param(field) != null) {
                scene.addProperty(field, r.param(field));
            }
        }
        if (text(scene, "name").trim().isEmpty()) {
            return Reply.fail(1, "标题不能为空");
        }
        return Reply.ok(null, "保存成功");
    }

    /**
     * Publishing: a scene of a VIP or priced template costs a user without VIP its price until it is paid (is_vip 1
     * with the price and the balance); otherwise the scene is published now (error 100).
     */
    private Reply getPay(Request r) {
        JsonObject scene = scene(r);
        JsonObject user = PosterApi.user(store, r);
        JsonObject t = template(store, text(scene, "template"), "h5");
        int price = Integer.parseInt(text(t, "price"));
        if ((price > 0 || t.get("vip").getAsInt() == 1) && user.get("vip").getAsInt() == 0 && scene.get("paid").getAsInt() == 0) {
            JsonObject data = new JsonObject();
            data.addProperty("sceneamount", String.valueOf(price > 0 ? price : SCENE_PRICE));
            data.addProperty("useramount", text(user, "amount"));
            data.addProperty("is_vip", 1);
            return Reply.ok(data);
        }
        scene.addProperty("status", 1);
        scene.addProperty("code", "s" + text(scene, "id"));
        return Reply.fail(100, "发布成功");
    }

    /** The scene's end-page logo and what removing it costs. */
    private Reply removeLogo(Request r) {
        JsonObject scene = scene(r);
        JsonObject data = new JsonObject();
        data.addProperty("loding", r.link(text(scene, "loding").isEmpty() ? "media/logo_end_200x200.png" : text(scene, "loding")));
        data.addProperty("logoamount", LOGO_PRICE);
        return Reply.ok(data);
    }

    /** Sets the new logo "loding" when the removal was paid (error 100); else what paying takes. */
    private Reply removeLogoPay(Request r) {
        JsonObject scene = scene(r);
        JsonObject user = PosterApi.user(store, r);
        if (scene.get("logo_paid").getAsInt() == 1) {
            scene.addProperty("loding", r.param("loding", ""));
            return Reply.fail(100, "更新成功");
        }
        JsonObject vipData = new JsonObject();
        vipData.addProperty("xdnum", 0);
        vipData.addProperty("paytype", 3);
        JsonObject data = new JsonObject();
        data.add("vipData", vipData);
        data.addProperty("logoamount", LOGO_PRICE);
        data.addProperty("useramount", text(user, "amount"));
        return Reply.ok(data);
    }

    /** The music categories under "id". */
    private Reply fodderCategories(Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject cate : basics("fodder_cate")) {
            if (text(cate, "pid").equals(r.param("id"))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", cate.get("id").getAsInt());
                item.addProperty("name", text(cate, "name"));
                data.add(item);
            }
        }
        return Reply.ok(data);
    }

    /** A page of the music of category "id". */
    private Reply fodders(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject fodder : basics("fodder")) {
            if (text(fodder, "cid").equals(r.param("id"))) {
                rows.add(fodder);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject fodder : page(rows, r.intParam("page", 1), r.intParam("pagesize", 15))) {
            JsonObject item = r.links(fodder, "src");
            item.remove("kind");
            data.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return Reply.ok(answer);
    }

    /** A photo-editing work of the uploaded picture "background_image", with the page that edits it. */
    private Reply photoEdit(Request r) {
        PosterApi.user(store, r);
        String image = r.param("background_image", "");
        String key = image.startsWith(r.baseUrl + "uploads/") ? image.substring((r.baseUrl + "uploads/").length()) : "";
        synchronized (uploads) {
            if (!uploads.containsKey(key)) {
                return Reply.fail(1, "图片不存在");
            }
        }
        List<JsonObject> photos = store.table("posterh5_photos");
        long id = nextId(photos, 700000);
        JsonObject photo = new JsonObject();
        photo.addProperty("id", id);
        photo.addProperty("userid", r.param("userid"));
        photo.addProperty("background_image", image);
        photos.add(photo);
        JsonObject info = new JsonObject();
        info.addProperty("works_id", String.valueOf(id));
        info.addProperty("photo_h5_url", r.link("h5page/photo/" + id));
        JsonObject data = new JsonObject();
        data.add("workinfo", info);
        data.add("worklist", new JsonArray());
        return Reply.ok(data);
    }

    /**
     * The light H5 template "id": from video1_templates (its scenes' slots) or templates (param: images, videos,
     * texts), as {id, title, thumb, is_contains_video, worklist: [{lists: [{type "2" content | "4"/"video" source}]}]}.
     */
    private JsonObject lightTemplate(String id) {
        JsonObject detail = store.find("video1_templates", "id", id);
        JsonObject t = detail != null ? detail : store.find("templates", "id", id);
        if (t == null || !"video".equals(text(t, "kind")) || !"7".equals(text(t, "template_type"))) {
            throw new PosterApi.Failure(1, "模板不存在");
        }
        JsonArray worklist = new JsonArray();
        boolean video = false;
        if (detail != null) {
            JsonArray scenes = array(t, "scenes");
            for (int i = 0; i < scenes.size(); i++) {
                JsonArray lists = new JsonArray();
                JsonArray slots = array(scenes.get(i).getAsJsonObject(), "scene");
                for (int j = 0; j < slots.size(); j++) {
                    JsonObject slot = slots.get(j).getAsJsonObject();
                    String type = text(slot, "type");
                    video |= type.equals("video");
                    lists.add(type.equals("text") ? item("2", "content", text(slot, "content").isEmpty() ? text(t, "title") : text(slot, "content"))
                            : item(type.equals("video") ? "video" : "4", "source", type.equals("video") ? CLIP
                            : "media/v" + id + "_s" + i + "_" + j + "_" + text(slot, "width") + "x" + text(slot, "height") + ".png"));
                }
                worklist.add(scene(lists));
            }
        } else {
            JsonArray counts = array(t, "param");
            String[] words = (text(t, "title") + " " + text(t, "kw")).split(" ");
            JsonArray lists = new JsonArray();
            for (int k = 0; k < counts.get(2).getAsInt(); k++) {
                lists.add(item("2", "content", words[k % words.length]));
            }
            for (int k = 0; k < counts.get(0).getAsInt(); k++) {
                lists.add(item("4", "source", "media/tpl" + id + "_i" + k + "_270x480.png"));
            }
            for (int k = 0; k < counts.get(1).getAsInt(); k++) {
                lists.add(item("video", "source", CLIP));
            }
            video = counts.get(1).getAsInt() > 0;
            worklist.add(scene(lists));
        }
        JsonObject light = new JsonObject();
        light.addProperty("id", t.get("id").getAsInt());
        light.addProperty("title", text(t, "title"));
        light.addProperty("thumb", "media/tpl" + id + "_270x480.png");
        light.addProperty("is_contains_video", video ? 1 : 0);
        light.add("worklist", worklist);
        return light;
    }

    private static JsonObject item(String type, String field, String value) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.addProperty(field, value);
        return item;
    }

    private static JsonObject scene(JsonArray lists) {
        JsonObject scene = new JsonObject();
        scene.add("lists", lists);
        return scene;
    }

    /** A light H5 video (template, or work of table works) as the editor reads it: workinfo and the scenes' items. */
    private static JsonObject lightWork(Request r, JsonObject from) {
        boolean work = from.has("userid");
        JsonObject info = new JsonObject();
        info.addProperty("id", work ? text(from, "id") : "");
        info.addProperty("title", text(from, "title"));
        info.addProperty("thumb", r.link(text(from, "thumb")));
        JsonArray worklist = new JsonArray();
        for (JsonElement scene : array(from, "worklist")) {
            JsonArray lists = new JsonArray();
            for (JsonElement item : array(scene.getAsJsonObject(), "lists")) {
                lists.add(r.links(item.getAsJsonObject(), "source", "source_new"));
            }
            worklist.add(scene(lists));
        }
        JsonObject data = new JsonObject();
        data.add("workinfo", info);
        data.add("worklist", worklist);
        return data;
    }

    /**
     * Saves the edited light video: the user's own work named in workinfo.id, else a new work (a row of works as
     * WorksApi reads it); answers its id.
     */
    private Reply saveLight(Request r) {
        JsonObject user = PosterApi.user(store, r);
        JsonObject info = JsonParser.parseString(r.param("workinfo", "{}")).getAsJsonObject();
        JsonArray worklist = JsonParser.parseString(r.param("worklist", "[]")).getAsJsonArray();
        if (text(info, "title").trim().isEmpty()) {
            return Reply.fail(1, "请输入作品名称");
        }
        synchronized (store) {
            JsonObject w = store.find("works", "id", text(info, "id"));
            if (w == null || !text(w, "userid").equals(r.param("userid")) || !"light".equals(text(w, "kind"))) {
                long id = nextId(store.table("works"), 1);
                long now = System.currentTimeMillis() / 1000;
                w = new JsonObject();
                w.addProperty("id", id);
                w.addProperty("userid", text(user, "userid"));
                w.addProperty("kind", "light");
                w.addProperty("code", "W" + id);
                w.addProperty("desc", "");
                w.addProperty("thumb", text(info, "thumb").replace(r.baseUrl, ""));
                w.addProperty("status", 0);
                w.addProperty("is_draft", 1);
                w.addProperty("is_watermark", 1);
                w.addProperty("screen_type", 1);
                w.addProperty("template_type", 7);
                w.addProperty("duration", 15);
                w.addProperty("is_contains_video", worklist.toString().contains("\"type\":\"video\"") ? 1 : 0);
                w.addProperty("create_time", now);
                w.addProperty("publish_time", now);
                w.addProperty("render_time", 0);
                w.addProperty("render_progress", "");
                w.addProperty("price", 0);
                w.addProperty("watermark_price", 0);
                w.addProperty("is_pay", 0);
                w.addProperty("preview_url", CLIP);
                w.addProperty("download_url", CLIP);
                store.table("works").add(w);
            }
            w.addProperty("title", text(info, "title").trim());
            w.add("worklist", worklist);
            return Reply.ok(w.get("id").getAsLong());
        }
    }

    /** Starts the render of the user's work "id" of that kind, unless it costs and is not paid (as VideoApi's). */
    private Reply render(Request r, String kind, String msg) {
        JsonObject w = work(r, kind);
        if (w == null) {
            return Reply.fail(1, "作品不存在");
        }
        synchronized (store) {
            Reply refused = VideoApi.unpaidRender(w, store.find("users", "userid", r.param("userid")));
            if (refused != null) {
                return refused;
            }
            w.addProperty("status", RENDERING);
            w.addProperty("is_draft", 0);
            w.addProperty("render_time", System.currentTimeMillis() / 1000);
        }
        return Reply.ok(null, msg);
    }

    /** The user's row of works named by "id" if it is of that kind, else null. */
    private JsonObject work(Request r, String kind) {
        JsonObject w = store.find("works", "id", r.param("id"));
        return w != null && text(w, "userid").equals(r.param("userid")) && kind.equals(text(w, "kind")) ? w : null;
    }

    /** h5page/scene/<id>, h5page/form/<id>, h5page/photo/<id>: the pages that the app shows. */
    private Reply webPage(Request r) {
        String[] parts = r.path.split("/");
        if (parts.length != 3) {
            return Reply.notFound(r.path);
        }
        StringBuilder body = new StringBuilder();
        switch (parts[1]) {
            case "scene":
                JsonObject scene = store.find("posterh5_scenes", "id", parts[2]);
                if (scene == null) {
                    return Reply.notFound(r.path);
                }
                body.append("<h1>").append(text(scene, "name")).append("</h1>");
                for (JsonElement page : pages(scene)) {
                    body.append("<section>");
                    for (JsonElement e : array(page.getAsJsonObject(), "elements")) {
                        JsonObject element = e.getAsJsonObject();
                        body.append("2".equals(text(element, "type")) ? "<p>" + text(element, "content") + "</p>"
                                : "<img src=\"" + r.link(text(element, "src")) + "\">");
                    }
                    body.append("</section>");
                }
                break;
            case "form":
                body.append("<h1>表单</h1><p>暂无提交</p>");
                break;
            case "photo":
                JsonObject photo = store.find("posterh5_photos", "id", parts[2]);
                if (photo == null) {
                    return Reply.notFound(r.path);
                }
                body.append("<h1>照片编辑</h1><img src=\"").append(text(photo, "background_image")).append("\">");
                break;
            default:
                return Reply.notFound(r.path);
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
        return Reply.raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The scene's pages, made from its template: the title with a photo, then the template's key words. */
    private JsonArray pages(JsonObject scene) {
        JsonObject t = store.find("templates", "id", text(scene, "template"));
        if (t == null) {
            return new JsonArray();
        }
        return JsonParser.parseString(String.format("["
                + "{\"id\": 1, \"pagebg\": {\"backgroundColor\": \"#fff5f5\", \"backgroundImage\": \"\"}, \"elements\": ["
                + "{\"type\": \"2\", \"content\": \"%s\", \"in\": {\"css\": {\"color\": \"#d81e06\", \"fontSize\": \"36px\", \"textAlign\": \"center\", \"fontWeight\": \"bold\"}},"
                + " \"out\": {\"css\": {\"width\": \"500px\", \"height\": \"80px\", \"left\": \"110px\", \"top\": \"200px\"}}},"
                + "{\"type\": \"4\", \"src\": \"media/tpl%s_p1_400x400.png\", \"in\": {\"css\": {\"width\": \"400px\", \"height\": \"400px\"}},"
                + " \"out\": {\"css\": {\"width\": \"400px\", \"height\": \"400px\", \"left\": \"160px\", \"top\": \"360px\"}}}]},"
                + "{\"id\": 2, \"pagebg\": {\"backgroundColor\": \"#ffffff\", \"backgroundImage\": \"\"}, \"elements\": ["
                + "{\"type\": \"2\", \"content\": \"%s\", \"in\": {\"css\": {\"color\": \"#333333\", \"fontSize\": \"28px\"}},"
                + " \"out\": {\"css\": {\"width\": \"500px\", \"height\": \"60px\", \"left\": \"110px\", \"top\": \"500px\"}}}]}]",
                text(scene, "name"), text(t, "id"), text(t, "kw").replace(' ', '、'))).getAsJsonArray();
    }

    /** The user's scene named by "id". */
    private JsonObject scene(Request r) {
        JsonObject scene = store.find("posterh5_scenes", "id", r.param("id"));
        if (scene == null || !text(scene, "userid").equals(r.param("userid"))) {
            throw new PosterApi.Failure(1, "作品不存在");
        }
        return scene;
    }

    private List<JsonObject> basics(String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table("posterh5_music")) {
            if (kind.equals(text(row, "kind"))) {
                rows.add(row);
            }
        }
        return rows;
    }
}
