// Stand-in backend server for the welvato app: the template endpoints (video, MV, poster and H5 templates listed by
// category, topic, scene, filter and keyword, paged; categories, filter factors, hot words; previews; collecting),
// computed from the data files templates, templates_categories, templates_topics, templates_scenes,
// templates_hotwords and templates_factors; collections are kept in the table templates_collections.
package com.welvato.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

class TemplateApi {

    /** Template kinds by the type numbers the app sends: 1 poster, 2 video, 3 H5, 4 MV. */
    static final String[] KINDS = {"", "poster", "video", "h5", "mv"};
    /** collection's answer when the template is already collected (isCheck 1): the app reads this exact message. */
    static final int COLLECTED = 1;

    private final Store store;

    TemplateApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("v3/index/hotwords", this::hotWords);
        server.route("v3/template/category", this::childCategories);
        server.route("v3/template/getChildCategoryByPid", this::categoryTree);
        server.route("v3/category/specialScreenFactor", this::screenFactor);
        server.route("v3/category/specialCategoryLists", this::categoryLists);
        server.route("v3/category/indexIndexCate", this::indexCategories);
        server.route("v3/plans/categoryLists", this::posterCategories);
        server.route("v3/h5scene/leftCate", this::h5Categories);
        server.route("v3/h5scene/screenFactor", this::h5Styles);
        server.route("v4/template/index", this::videoList);
        server.route("v3/mv/index", this::mvList);
        server.route("v3/template/poster", this::posterItems);
        server.route("v3/template/posternew", this::posterItems);
        server.route("v3/plans/tempSysLists", this::posterList);
        server.route("v3/h5scene/tempLists", this::h5List);
        server.route("v3/h5scene/searchLists", this::h5List);
        // The topic lists answer the templates of the kind asked (topicTemplate's type: 2 video, 3 MV).
        server.route("v3/index/topicTemplate", r -> topicItems(r, "3".equals(r.param("type")) ? "mv" : "video"));
        server.route("v3/index/posterTopicTemplate", r -> topicItems(r, "poster"));
        server.route("v3/index/plansTopicTemplate", this::posterTopic);
        server.route("v3/h5scene/topiclist", this::h5Topic);
        server.route("v4/index/indexSpecialLists", this::scenes);
        server.route("v3/template/preview", this::videoPreview);
        server.route("v3/LocalRenderTemplate/preview", this::videoPreview);
        server.route("v3/mv/preview", this::videoPreview);
        server.route("v3/plans/preview", this::posterPreview);
        server.route("v3/h5scene/views", this::h5Preview);
        server.route("v3/user/collection", this::collection);
        server.route("v3/user/iscollect", this::isCollect);
        server.route("v3/user/collect", this::collect);
        server.routePrefix("tplpage/", this::page);
    }

    // ---------------------------------------------------------------- words, categories, factors

    /** The hot words of the type (the general ones when the type has none), hottest first, as {"list": [...]}. */
    private Reply hotWords(Request r) {
        int type = r.intParam("type", 0);
        List<JsonObject> rows = filter(store.table("templates_hotwords"), w -> hasNumber(w.getAsJsonArray("types"), type));
        if (rows.isEmpty()) {
            rows = filter(store.table("templates_hotwords"), w -> hasNumber(w.getAsJsonArray("types"), 0));
        }
        rows.sort(Comparator.comparingInt((JsonObject w) -> -w.get("hot").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject w : rows) {
            list.add(w.get("word").getAsString());
        }
        return Reply.ok(object("list", list));
    }

    /** The children of the category given as "type" (e.g. 117: the vertical video categories) as {"list": [{id, name}]}. */
    private Reply childCategories(Request r) {
        return Reply.ok(object("list", idNames(children(r.intParam("type", 0), -1))));
    }

    /** The children of pid with their own children ("third_level"), as {"list": [...]}. */
    private Reply categoryTree(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : children(r.intParam("pid", 0), -1)) {
            JsonObject item = idName(c);
            item.addProperty("pid", c.get("pid").getAsInt());
            JsonArray third = new JsonArray();
            for (JsonObject t : children(id(c), -1)) {
                JsonObject level = idName(t);
                level.addProperty("pid", id(c));
                third.add(level);
            }
            item.add("third_level", third);
            list.add(item);
        }
        return Reply.ok(object("list", list));
    }

    /**
     * The tabs and filters of a category list: cate_list[0] is {id: the asked id, list: the siblings of a child
     * category, or the children of a top category (of the type's top categories for id 0)}; cate_list[1] is
     * {id, list: the asked category's children}; search holds the type's filter factors.
     */
    private Reply screenFactor(Request r) {
        int id = r.intParam("id", 0);
        int type = r.intParam("type", 0);
        JsonObject category = id == 0 ? null : store.find("templates_categories", "id", String.valueOf(id));
        if (id != 0 && category == null) {
            return Reply.fail(1, "分类不存在");
        }
        int pid = category == null ? 0 : category.get("pid").getAsInt();
        List<JsonObject> tabs = category == null ? children(0, type) : pid != 0 ? children(pid, -1) : children(id, -1);
        JsonArray cateList = new JsonArray();
        cateList.add(idList(id, tabs));
        cateList.add(idList(id, id == 0 ? new ArrayList<>() : children(id, -1)));
        JsonArray search = new JsonArray();
        for (JsonObject f : store.table("templates_factors")) {
            if (f.get("type").getAsInt() == (category == null ? type : category.get("type").getAsInt())) {
                JsonObject factor = f.deepCopy();
                factor.remove("type");
                search.add(factor);
            }
        }
        JsonObject list = new JsonObject();
        list.add("cate_list", cateList);
        list.add("search", search);
        return Reply.ok(object("list", list));
    }

    /** The type's top categories with their children (id, name, thumb_img), as {"list": [{name, child}]}. */
    private Reply categoryLists(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject top : children(0, r.intParam("type", 0))) {
            JsonArray child = new JsonArray();
            for (JsonObject c : children(id(top), -1)) {
                JsonObject item = idName(c);
                item.addProperty("thumb_img", r.link(c.get("thumb").getAsString()));
                child.add(item);
            }
            JsonObject group = idName(top);
            group.add("child", child);
            list.add(group);
        }
        return Reply.ok(object("list", list));
    }

    /** Every second-level category of the type (id, name, thumb, type), as {"list": [...]}. */
    private Reply indexCategories(Request r) {
        int type = r.intParam("type", 0);
        JsonArray list = new JsonArray();
        for (JsonObject top : children(0, type)) {
            for (JsonObject c : children(id(top), -1)) {
                JsonObject item = idName(c);
                item.addProperty("thumb", r.link(c.get("thumb").getAsString()));
                item.addProperty("type", type);
                list.add(item);
            }
        }
        return Reply.ok(object("list", list));
    }

    /** The poster top categories and their children, as {"lists": [{id, category_name, child: [{id, pid, category_name}]}]}. */
    private Reply posterCategories(Request r) {
        JsonArray lists = new JsonArray();
        for (JsonObject top : children(0, 1)) {
            JsonArray child = new JsonArray();
            for (JsonObject c : children(id(top), -1)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", id(c));
                item.addProperty("pid", id(top));
                item.addProperty("category_name", c.get("name").getAsString());
                child.add(item);
            }
            JsonObject group = new JsonObject();
            group.addProperty("id", id(top));
            group.addProperty("category_name", top.get("name").getAsString());
            group.add("child", child);
            lists.add(group);
        }
        return Reply.ok(object("lists", lists));
    }

    /** The H5 menu: a list of [{name, third_level: [{id, name}]}], one per H5 top category. */
    private Reply h5Categories(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject top : children(0, 3)) {
            JsonObject group = new JsonObject();
            group.addProperty("name", top.get("name").getAsString());
            group.add("third_level", idNames(children(id(top), -1)));
            list.add(group);
        }
        return Reply.ok(list);
    }

    /** The H5 styles, as {"fg": [{id, name, small_name}]}. */
    private Reply h5Styles(Request r) {
        JsonObject styles = store.find("templates_factors", "field", "fid");
        return Reply.ok(object("fg", styles.get("child").deepCopy()));
    }

    // ---------------------------------------------------------------- lists

    /**
     * Video templates (or another kind: "type" is a category id, or 1 poster, 2 video, 3 H5, 4 MV), filtered by
     * catid / a_id / sub_catid, keyword, screentype, duration and chargetype (0 all, 1 free, 2 VIP, 3 paid),
     * sorted by sort (0, 1 recommended, 2 hottest, 3 newest), paged by page / pagenum; as {"list": [...]}.
     */
    private Reply videoList(Request r) {
        int type = r.intParam("type", 2);
        JsonObject root = store.find("templates_categories", "id", String.valueOf(type));
        String kind = root != null ? kindOf(root) : type > 0 && type < KINDS.length ? KINDS[type] : "video";
        List<JsonObject> rows = filter(templates(kind), t -> (root == null || inCategory(t, type))
                && inCategories(r, t, "catid", "a_id", "sub_catid") && matches(r, t, "keyword")
                && screen(r, t) && duration(r, t) && charged(r.intParam("chargetype", 0), t, 1, 2, 3));
        sort(rows, r.intParam("sort", 0), 2, 3);
        return Reply.ok(object("list", items(r, page(r, rows, "pagenum", 20))));
    }

    /** MV templates, filtered as videoList (chargetype here: 0 all, 1 charged, 2 free), as {"lists": [...]}. */
    private Reply mvList(Request r) {
        List<JsonObject> rows = filter(templates("mv"), t -> inCategories(r, t, "catid", "sub_catid")
                && matches(r, t, "keyword") && screen(r, t) && duration(r, t)
                && charged(r.intParam("chargetype", 0), t, 2, 1, 1));
        sort(rows, r.intParam("sort", 0), 2, 3);
        return Reply.ok(object("lists", items(r, page(r, rows, "pagenum", 20))));
    }

    /** Poster templates of a third-level category (catid_new / third_catid) or keyword, as {"list": [...]}. */
    private Reply posterItems(Request r) {
        List<JsonObject> rows = filter(templates("poster"), t -> inCategories(r, t, "catid_new", "third_catid")
                && matches(r, t, "keyword") && charged(r.intParam("chargetype", 0), t, 1, 2, 3));
        sort(rows, r.intParam("sort", 0), 2, 3);
        return Reply.ok(object("list", items(r, page(r, rows, "pagenum", 20))));
    }

    /**
     * Poster templates filtered by a_id / cate_id, keyword, purpose and price (0 all, 1 free, 2 VIP), sorted by
     * order (1 recommended, 2 newest, 3 hottest), paged by page / pageSize; as {activity_info, tempLists: {data}}.
     */
    private Reply posterList(Request r) {
        List<JsonObject> rows = filter(templates("poster"), t -> inCategories(r, t, "a_id", "cate_id")
                && matches(r, t, "keyword") && charged(r.intParam("price", 0), t, 1, 2, 2)
                && (r.intParam("purpose", 0) == 0 || t.get("purpose").getAsInt() == r.intParam("purpose", 0)));
        sort(rows, r.intParam("order", 1), 3, 2);
        return Reply.ok(posterPage(r, page(r, rows, "pageSize", 18)));
    }

    /**
     * H5 templates filtered by category id, kwd, style fid, use yid, industry hid and sid (0 all, 1 free, 2 VIP),
     * sorted by oid (1 recommended, 2 hottest, 3 newest), paged by page / pageSize; as {"data": [...]}.
     */
    private Reply h5List(Request r) {
        List<JsonObject> rows = filter(templates("h5"), t -> inCategories(r, t, "id") && matches(r, t, "kwd")
                && factor(r, "fid", t, "style") && factor(r, "yid", t, "use") && factor(r, "hid", t, "industry")
                && charged(r.intParam("sid", 0), t, 1, 2, 2));
        sort(rows, r.intParam("oid", 1), 2, 3);
        return Reply.ok(h5Page(r, page(r, rows, "pageSize", 30)));
    }

    /** A topic's templates of the kind in the topic's order, paged, as {"list": [...]} (video and poster topics). */
    private Reply topicItems(Request r, String kind) {
        return Reply.ok(object("list", items(r, page(r, topicTemplates(r.param("topicid"), kind), "pagenum", 20))));
    }

    /** A poster topic's templates, as {activity_info, tempLists: {data}}. */
    private Reply posterTopic(Request r) {
        return Reply.ok(posterPage(r, page(r, topicTemplates(r.param("topicid"), "poster"), "pagenum", 30)));
    }

    /** An H5 topic's templates, as {"data": [...]}. */
    private Reply h5Topic(Request r) {
        return Reply.ok(h5Page(r, page(r, topicTemplates(r.param("id"), "h5"), "pageSize", 18)));
    }

    /**
     * id 0: the scenes, as {"list": [{id, name, image}]}. Else the scene's channels ("推荐" and each kind of its
     * topics) and its topics of topic_type (0 all) with their templates, four topics a page, as {type, list}.
     */
    private Reply scenes(Request r) {
        int id = r.intParam("id", 0);
        if (id == 0) {
            List<JsonObject> rows = new ArrayList<>(store.table("templates_scenes"));
            rows.sort(Comparator.comparingInt(s -> s.get("sort").getAsInt()));
            JsonArray list = new JsonArray();
            for (JsonObject s : rows) {
                list.add(r.links(s, "image"));
            }
            return Reply.ok(object("list", list));
        }
        int topicType = r.intParam("topic_type", 0);
        List<JsonObject> topics = filter(store.table("templates_topics"), t -> t.get("scene").getAsInt() == id);
        topics.sort(Comparator.comparingInt(t -> t.get("sort").getAsInt()));
        JsonArray types = new JsonArray();
        String[] channels = {"推荐", "海报", "视频", "H5"};
        for (int k = 0; k < channels.length; k++) {
            final int kind = k;
            if (k == 0 || topics.stream().anyMatch(t -> t.get("topic_type").getAsInt() == kind)) {
                types.add(object("name", new JsonPrimitive(channels[k])));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject t : page(r, filter(topics, t -> topicType == 0 || t.get("topic_type").getAsInt() == topicType), "", 4)) {
            JsonObject topic = idName(t);
            topic.addProperty("topic_type", t.get("topic_type").getAsInt());
            topic.addProperty("screen_type", t.get("screen_type").getAsInt());
            JsonArray child = items(r, topicTemplates(t.get("id").getAsString(), null));
            for (JsonElement e : child) {
                e.getAsJsonObject().addProperty("topic_type", t.get("topic_type").getAsInt());
            }
            topic.add("child", child);
            list.add(topic);
        }
        JsonObject data = object("list", list);
        data.add("type", types);
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- previews

    /** A video, local-render or MV template's preview (player url, counts, price), as {"list": {...}}. */
    private Reply videoPreview(Request r) {
        JsonObject t = template(r.param("id"));
        if (t == null || !t.has("screen")) {
            return Reply.fail(1, "模板不存在");
        }
        JsonObject p = item(r, t);
        p.addProperty("code", "T" + id(t));
        p.addProperty("type", String.valueOf(kindNumber(t)));
        p.addProperty("describe", t.get("title").getAsString() + "：" + t.get("kw").getAsString().replace(' ', '、'));
        p.addProperty("thumb", p.get("thumb_list").getAsString());
        p.addProperty("url", r.link("media/video1_clip.mp4"));
        p.addProperty("bgmusic_url", "");
        p.addProperty("price", Integer.parseInt(t.get("price").getAsString()));
        p.addProperty("screentype", t.get("screen").getAsInt());
        JsonArray counts = t.getAsJsonArray("param");
        JsonObject param = new JsonObject();
        param.addProperty("image", counts.get(0).getAsInt());
        param.addProperty("video", counts.get(1).getAsInt());
        param.addProperty("text", counts.get(2).getAsInt());
        p.add("param", param);
        p.addProperty("is_contain_video", counts.get(1).getAsInt() > 0 ? 1 : 0);
        return Reply.ok(object("list", p));
    }

    /** A poster template's details, as {template: {id, title, thumb, w_size, h_size, is_card, card_type}, activity_info}. */
    private Reply posterPreview(Request r) {
        JsonObject t = template(r.param("id"));
        if (t == null || !"poster".equals(t.get("kind").getAsString())) {
            return Reply.fail(1, "模板不存在");
        }
        JsonObject data = object("template", card(posterItem(r, t), t));
        data.add("activity_info", activityInfo());
        return Reply.ok(data);
    }

    /** An H5 template's preview page, as {previewurl, qrcodeurl, id, name, is_vip, template}. */
    private Reply h5Preview(Request r) {
        JsonObject t = template(r.param("id"));
        if (t == null || !"h5".equals(t.get("kind").getAsString())) {
            return Reply.fail(1, "模板不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("previewurl", r.link("tplpage/" + id(t)));
        data.addProperty("qrcodeurl", r.link("media/qr" + id(t) + "_200x200.png"));
        data.addProperty("id", String.valueOf(id(t)));
        data.addProperty("name", t.get("title").getAsString());
        data.addProperty("is_vip", t.get("vip").getAsInt());
        JsonObject template = new JsonObject();
        template.addProperty("id", id(t));
        template.addProperty("title", t.get("title").getAsString());
        template.addProperty("thumb", r.link(thumb(t)));
        template.addProperty("w_size", 640);
        template.addProperty("h_size", 1008);
        data.add("template", card(template, t));
        return Reply.ok(data);
    }

    /** GET tplpage/<id>: the template's preview page, its title over its picture. */
    private Reply page(Request r) {
        JsonObject t = template(r.path.substring("tplpage/".length()));
        if (t == null) {
            return Reply.notFound(r.path);
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t.get("title").getAsString()
                + "</title></head><body><h1>" + t.get("title").getAsString() + "</h1><img src=\"" + r.link(thumb(t))
                + "\" style=\"width:100%\"></body></html>";
        return Reply.raw("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- collecting

    /**
     * isCheck 1 asks: error 1 "已收藏" when the user has collected the template (type 1 poster, 2 video, 3 H5),
     * else "未收藏". isCheck 0 flips it: "收藏成功" or "已取消收藏".
     */
    private Reply collection(Request r) {
        String userid = r.param("userid");
        if (store.find("users", "userid", userid) == null) {
            return Reply.fail(2, "请先登录");
        }
        if (template(r.param("id")) == null) {
            return Reply.fail(404, "模板不存在");
        }
        boolean collected = collected(userid, r.param("type", ""), r.param("id"));
        if (r.intParam("isCheck", 0) == 1) {
            return collected ? Reply.fail(COLLECTED, "已收藏") : message("未收藏");
        }
        return message(toggle(userid, r.param("type", ""), r.param("id")) ? "收藏成功" : "已取消收藏");
    }

    /** {"iscollect": whether the user has collected the template (type 1 poster, 2 video, 4 MV)}. */
    private Reply isCollect(Request r) {
        if (store.find("users", "userid", r.param("userid")) == null) {
            return Reply.fail(2, "请先登录");
        }
        return Reply.ok(object("iscollect", new JsonPrimitive(
                collected(r.param("userid"), r.param("type", ""), r.param("id")))));
    }

    /** Collects or un-collects the template; {"iscollect": the new state}. */
    private Reply collect(Request r) {
        if (store.find("users", "userid", r.param("userid")) == null) {
            return Reply.fail(2, "请先登录");
        }
        if (template(r.param("id")) == null) {
            return Reply.fail(404, "模板不存在");
        }
        return Reply.ok(object("iscollect", new JsonPrimitive(toggle(r.param("userid"), r.param("type", ""), r.param("id")))));
    }

    /** error 0 with a message that the app reads, and no data. */
    private static Reply message(String msg) {
        return Reply.fail(0, msg);
    }

    private boolean collected(String userid, String type, String id) {
        synchronized (store) {
            return findCollection(userid, type, id) != null;
        }
    }

    /** Adds the row (userid, type, id) when missing, else removes it; whether it is collected now. */
    private boolean toggle(String userid, String type, String id) {
        synchronized (store) {
            List<JsonObject> rows = store.table("templates_collections");
            JsonObject row = findCollection(userid, type, id);
            if (row != null) {
                rows.remove(row);
                return false;
            }
            row = new JsonObject();
            row.addProperty("userid", userid);
            row.addProperty("type", type);
            row.addProperty("id", id);
            row.addProperty("time", System.currentTimeMillis() / 1000);
            rows.add(row);
            return true;
        }
    }

    private JsonObject findCollection(String userid, String type, String id) {
        for (JsonObject row : store.table("templates_collections")) {
            if (row.get("userid").getAsString().equals(userid) && row.get("type").getAsString().equals(type)
                    && row.get("id").getAsString().equals(id)) {
                return row;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- rows

    private List<JsonObject> templates(String kind) {
        return filter(store.table("templates"), t -> kind.equals(t.get("kind").getAsString()));
    }

    private JsonObject template(String id) {
        return store.find("templates", "id", id);
    }

    /** The topic's templates of the kind (null: any) in the topic's order (none for an unknown topic). */
    private List<JsonObject> topicTemplates(String topicId, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject topic = store.find("templates_topics", "id", topicId);
        if (topic != null) {
            for (JsonElement e : topic.getAsJsonArray("templates")) {
                JsonObject t = template(e.getAsString());
                if (t != null && (kind == null || kind.equals(t.get("kind").getAsString()))) {
                    rows.add(t);
                }
            }
        }
        return rows;
    }

    /** The categories whose parent is pid, of the type (-1: any), in data order. */
    private List<JsonObject> children(int pid, int type) {
        return filter(store.table("templates_categories"), c -> c.get("pid").getAsInt() == pid
                && (type < 0 || c.get("type").getAsInt() == type));
    }

    private String kindOf(JsonObject category) {
        return KINDS[category.get("type").getAsInt()];
    }

    private int kindNumber(JsonObject t) {
        return java.util.Arrays.asList(KINDS).indexOf(t.get("kind").getAsString());
    }

    /** Whether the template's category is the category or lies under it. */
    private boolean inCategory(JsonObject t, int category) {
        for (JsonObject c = store.find("templates_categories", "id", t.get("catid").getAsString()); c != null;
             c = store.find("templates_categories", "id", c.get("pid").getAsString())) {
            if (id(c) == category) {
                return true;
            }
        }
        return false;
    }

    /** Every named category parameter that is set (not 0) holds the template. */
    private boolean inCategories(Request r, JsonObject t, String... params) {
        for (String p : params) {
            int category = r.intParam(p, 0);
            if (category != 0 && !inCategory(t, category)) {
                return false;
            }
        }
        return true;
    }

    /** The keyword parameter, when set, is in the title or the key words (case ignored). */
    private boolean matches(Request r, JsonObject t, String param) {
        String word = r.param(param, "").trim().toLowerCase(Locale.ROOT);
        return word.isEmpty() || t.get("title").getAsString().toLowerCase(Locale.ROOT).contains(word)
                || t.get("kw").getAsString().toLowerCase(Locale.ROOT).contains(word);
    }

    /** screentype 0 (or none) is any screen, else the template's screen (1 vertical, 2 horizontal, 3 square). */
    private boolean screen(Request r, JsonObject t) {
        int screen = r.intParam("screentype", 0);
        return screen == 0 || (t.has("screen") && t.get("screen").getAsInt() == screen);
    }

    /** duration 0 is any length, 1 up to 15 s, 2 up to 30 s, 3 up to 60 s, 4 longer. */
    private boolean duration(Request r, JsonObject t) {
        int[] bounds = {0, 15, 30, 60, Integer.MAX_VALUE};
        int choice = r.intParam("duration", 0);
        if (choice <= 0 || choice >= bounds.length) {
            return true;
        }
        int seconds = t.has("duration") ? t.get("duration").getAsInt() : -1;
        return seconds > bounds[choice - 1] && seconds <= bounds[choice];
    }

    /** choice 0 is any; free: no price and no VIP; vip: a VIP template; paid: a price. */
    private boolean charged(int choice, JsonObject t, int free, int vip, int paid) {
        boolean isVip = t.get("vip").getAsInt() == 1;
        boolean isPaid = Float.parseFloat(t.get("price").getAsString()) > 0;
        return choice == 0 || (choice == free && !isVip && !isPaid) || (choice == vip && isVip) || (choice == paid && isPaid);
    }

    /** An H5 factor parameter, when set (not 0), equals the template's field. */
    private boolean factor(Request r, String param, JsonObject t, String field) {
        int value = r.intParam(param, 0);
        return value == 0 || t.get(field).getAsInt() == value;
    }

    /** Sorts in place: the sort weight (then the id), or hottest first, or newest first. */
    private void sort(List<JsonObject> rows, int order, int hottest, int newest) {
        Comparator<JsonObject> byId = Comparator.comparingInt(t -> id(t));
        if (order == hottest) {
            rows.sort(Comparator.comparingInt((JsonObject t) -> -t.get("hot").getAsInt()).thenComparing(byId));
        } else if (order == newest) {
            rows.sort(Comparator.comparing((JsonObject t) -> t.get("time").getAsString()).reversed().thenComparing(byId));
        } else {
            rows.sort(Comparator.comparingInt((JsonObject t) -> -t.get("sort").getAsInt()).thenComparing(byId));
        }
    }

    /** The rows of the page (page from 1; size from the parameter, else the default). */
    private static <T> List<T> page(Request r, List<T> rows, String sizeParam, int defaultSize) {
        int size = Math.max(1, sizeParam.isEmpty() ? defaultSize : r.intParam(sizeParam, defaultSize));
        int from = (Math.max(1, r.intParam("page", 1)) - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (keep.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- answers

    /** The list item of a template (DataBean / SubjectBean / topic keys); posters get their poster keys too. */
    JsonArray items(Request r, List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject t : rows) {
            list.add(t.has("w") ? posterItem(r, t) : item(r, t));
        }
        return list;
    }

    private JsonObject item(Request r, JsonObject t) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id(t));
        item.addProperty("title", t.get("title").getAsString());
        item.addProperty("name", t.get("title").getAsString());
        item.addProperty("type", kindNumber(t));
        item.addProperty("template_type", t.has("template_type") ? t.get("template_type").getAsInt() : 0);
        item.addProperty("vip_template", String.valueOf(t.get("vip").getAsInt()));
        item.addProperty("price", t.get("price").getAsString());
        String link = r.link(thumb(t));
        item.addProperty("thumb_small", link);
        item.addProperty("thumb_list", link);
        item.addProperty("gif_thumb", link);
        item.addProperty("is_show_gif", 0);
        item.addProperty("is_hot", t.get("hot").getAsInt() >= 300 ? 1 : 0);
        if (t.has("screen")) {
            int screen = t.get("screen").getAsInt();
            item.addProperty("duration", t.get("duration").getAsInt());
            item.addProperty("dpi", screen == 1 ? "1080x1920" : screen == 2 ? "1920x1080" : "1080x1080");
            item.addProperty("screentype", String.valueOf(screen));
            item.addProperty("screen_type", screen);
            item.addProperty("freeUse", t.get("free").getAsBoolean());
        } else {
            item.addProperty("screentype", "1");
            item.addProperty("screen_type", 1);
        }
        return card(item, t);
    }

    private JsonObject posterItem(Request r, JsonObject t) {
        JsonObject item = item(r, t);
        item.addProperty("thumb", r.link(thumb(t)));
        item.addProperty("w_size", t.get("w").getAsInt());
        item.addProperty("h_size", t.get("h").getAsInt());
        return item;
    }

    /** {activity_info, tempLists: {data: [{id (text), title, thumb, thumb_small, w_size, h_size, is_card, card_type}]}} */
    private JsonObject posterPage(Request r, List<JsonObject> rows) {
        JsonArray data = new JsonArray();
        for (JsonObject t : rows) {
            JsonObject item = posterItem(r, t);
            item.addProperty("id", String.valueOf(id(t)));
            data.add(item);
        }
        JsonObject page = object("tempLists", object("data", data));
        page.add("activity_info", activityInfo());
        return page;
    }

    /** {"data": [{id, name, thumb_small}]} */
    private JsonObject h5Page(Request r, List<JsonObject> rows) {
        JsonArray data = new JsonArray();
        for (JsonObject t : rows) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id(t));
            item.addProperty("name", t.get("title").getAsString());
            item.addProperty("thumb_small", r.link(thumb(t)));
            data.add(item);
        }
        return object("data", data);
    }

    /** No running poster activity. */
    private static JsonObject activityInfo() {
        JsonObject info = new JsonObject();
        info.addProperty("status", 0);
        info.addProperty("small_thumb", "");
        return info;
    }

    private static JsonObject card(JsonObject item, JsonObject t) {
        item.addProperty("is_card", t.get("card").getAsInt());
        item.addProperty("card_type", t.get("card").getAsInt());
        return item;
    }

    /** media/tpl<id>_<w>x<h>.png, shaped as the template. */
    private static String thumb(JsonObject t) {
        String size;
        if (t.has("w")) {
            size = t.get("w").getAsInt() / 4 + "x" + t.get("h").getAsInt() / 4;
        } else if (t.has("screen")) {
            int screen = t.get("screen").getAsInt();
            size = screen == 1 ? "270x480" : screen == 2 ? "480x270" : "360x360";
        } else {
            size = "320x504";
        }
        return "media/tpl" + t.get("id").getAsInt() + "_" + size + ".png";
    }

    private static int id(JsonObject row) {
        return row.get("id").getAsInt();
    }

    private static JsonObject idName(JsonObject row) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id(row));
        item.addProperty("name", row.get("name").getAsString());
        return item;
    }

    private static JsonArray idNames(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(idName(row));
        }
        return list;
    }

    private static JsonObject idList(int id, List<JsonObject> rows) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.add("list", idNames(rows));
        return entry;
    }

    private static boolean hasNumber(JsonArray array, int n) {
        for (JsonElement e : array) {
            if (e.getAsInt() == n) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }
}
