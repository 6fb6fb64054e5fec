// Stand-in backend server for the welvato app: the home pages' endpoints (the template home's topics, tags and
// grids; the home subjects; the recommended, poster, video and H5 topic rows, paged), computed from the data file
// home_topics (big topics, their hot topics and their small topics, which name template ids) and the template
// rows and topics of the data files templates and templates_topics.
package com.welvato.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

class HomeApi {

    /** Templates per page of a topic's grid (v5/category/indexTopic). */
    static final int GRID_PAGE = 6;
    /** Topics per page of the topic rows. */
    static final int TOPIC_PAGE = 2;

    private final Store store;

    HomeApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("v5/category/indexTopic", this::indexTopic);
        server.route("v5/category/recommendTopic", this::subjects);
        server.route("v4/category/indexRecommendTopic", r -> topics(r, t -> t.get("recommend").getAsInt() == 1));
        server.route("v4/index/indexPlansTopicTemplate", r -> topics(r, t -> t.get("topic_type").getAsInt() == 1));
        server.route("v4/index/indexVideoTopicTemplate", r -> topics(r, t -> t.get("topic_type").getAsInt() == 2));
        server.route("v4/index/indexSceneTopicTemplate", r -> topics(r, t -> t.get("topic_type").getAsInt() == 3));
    }

    /**
     * A big or hot topic (bid; the first big topic when none is given) with one page of its templates: those of
     * the small topic sid, or of all its small topics when sid is none or 0. Also every big topic (the tabs), the
     * topic's hot topics and small topics, its showType, and the sid the page starts on (its first small topic).
     */
    private Reply indexTopic(Request r) {
        List<JsonObject> bigs = topics("big", -1);
        String bid = r.param("bid", bigs.isEmpty() ? "" : bigs.get(0).get("id").getAsString());
        JsonObject topic = store.find("home_topics", "id", bid);
        if (topic == null || "small".equals(topic.get("kind").getAsString())) {
            return Reply.fail(1, "专题不存在");
        }
        List<JsonObject> smalls = topics("small", topic.get("id").getAsInt());
        String sid = r.param("sid", "0");
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject small : smalls) {
            if ("0".equals(sid) || sid.equals(small.get("id").getAsString())) {
                for (JsonElement id : small.getAsJsonArray("templates")) {
                    ids.add(id.getAsString());
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids) {
            JsonObject t = store.find("templates", "id", id);
            if (t != null) {
                rows.add(t);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("showType", topic.get("showType").getAsInt());
        data.addProperty("countpage", (rows.size() + GRID_PAGE - 1) / GRID_PAGE);
        data.addProperty("bid", bid);
        data.addProperty("sid", !"0".equals(sid) || smalls.isEmpty() ? sid : smalls.get(0).get("id").getAsString());
        data.add("list", items(r, page(r, rows, GRID_PAGE)));
        data.add("bigTopicLists", links(r, bigs));
        data.add("associationTopicLists", links(r, topics("hot", topic.get("id").getAsInt())));
        data.add("smallTopicLists", links(r, smalls));
        return Reply.ok(data);
    }

    /** The big topics that have small topics, each with them ("chlid": id, name, image), as {"list": [...]}. */
    private Reply subjects(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject big : topics("big", -1)) {
            JsonArray children = links(r, topics("small", big.get("id").getAsInt()));
            if (children.size() > 0) {
                JsonObject subject = new JsonObject();
                subject.addProperty("id", big.get("id").getAsInt());
                subject.addProperty("name", big.get("name").getAsString());
                subject.add("chlid", children);
                list.add(subject);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** One page of the topics that pass, in their sort order, each with its templates ("topic_list"). */
    private Reply topics(Request r, Predicate<JsonObject> keep) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : store.table("templates_topics")) {
            if (keep.test(t)) {
                rows.add(t);
            }
        }
        rows.sort(Comparator.comparingInt(t -> t.get("sort").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject t : page(r, rows, TOPIC_PAGE)) {
            List<JsonObject> templates = new ArrayList<>();
            for (JsonElement id : t.getAsJsonArray("templates")) {
                JsonObject row = store.find("templates", "id", id.getAsString());
                if (row != null) {
                    templates.add(row);
                }
            }
            JsonObject topic = new JsonObject();
            topic.addProperty("id", t.get("id").getAsInt());
            topic.addProperty("name", t.get("name").getAsString());
            topic.addProperty("topic_type", t.get("topic_type").getAsInt());
            topic.addProperty("screen_type", t.get("screen_type").getAsInt());
            topic.add("topic_list", items(r, templates));
            list.add(topic);
        }
        JsonObject data = new JsonObject();
        data.addProperty("countpage", String.valueOf((rows.size() + TOPIC_PAGE - 1) / TOPIC_PAGE));
        data.add("list", list);
        return Reply.ok(data);
    }

    /** The home topics of the kind under the parent (-1: any), in data order. */
    private List<JsonObject> topics(String kind, int parent) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : store.table("home_topics")) {
            if (kind.equals(t.get("kind").getAsString()) && (parent < 0 || t.get("parent").getAsInt() == parent)) {
                rows.add(t);
            }
        }
        return rows;
    }

    /** Copies of the topics (id, name and pictures as links), without their template ids. */
    private static JsonArray links(Request r, List<JsonObject> topics) {
        JsonArray list = new JsonArray();
        for (JsonObject t : topics) {
            JsonObject item = r.links(t, "image", "background_image");
            item.remove("templates");
            list.add(item);
        }
        return list;
    }

    /** The rows of the page (page from 1). */
    private static <T> List<T> page(Request r, List<T> rows, int size) {
        int from = (Math.max(1, r.intParam("page", 1)) - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** The list items of template rows, with the keys of the home grids and the topic rows. */
    private static JsonArray items(Request r, List<JsonObject> rows) {
        String[] kinds = {"", "poster", "video", "h5"};
        String[] tips = {"", "海报", "视频", "H5"};
        JsonArray list = new JsonArray();
        for (JsonObject t : rows) {
            int kind = java.util.Arrays.asList(kinds).indexOf(t.get("kind").getAsString());
            int screen = t.has("screen") ? t.get("screen").getAsInt() : 1;
            int w = t.has("w") ? t.get("w").getAsInt() : screen == 2 ? 1920 : 1080;
            int h = t.has("h") ? t.get("h").getAsInt() : screen == 1 ? 1920 : 1080;
            String thumb = r.link("media/tpl" + t.get("id").getAsInt() + "_" + w / 4 + "x" + h / 4 + ".png");
            JsonObject item = new JsonObject();
            item.addProperty("id", t.get("id").getAsInt());
            item.addProperty("title", t.get("title").getAsString());
            item.addProperty("thumb", thumb);
            item.addProperty("thumb_small", thumb);
            item.addProperty("thumb_list", thumb);
            item.addProperty("gif_thumb", thumb);
            item.addProperty("is_show_gif", 0);
            item.addProperty("type", kind);
            item.addProperty("topic_type", kind);
            item.addProperty("tip_msg", kind > 0 ? tips[kind] : "");
            item.addProperty("template_type", t.has("template_type") ? t.get("template_type").getAsInt() : 0);
            item.addProperty("screen_type", screen);
            item.addProperty("dpi", w + "x" + h);
            item.addProperty("w_size", w);
            item.addProperty("h_size", h);
            item.addProperty("duration", t.has("duration") ? t.get("duration").getAsInt() : 0);
            item.addProperty("price", t.get("price").getAsString());
            item.addProperty("vip_template", t.get("vip").getAsInt());
            item.addProperty("hits", t.get("hot").getAsInt());
            item.addProperty("is_hot", t.get("hot").getAsInt() >= 300 ? 1 : 0);
            item.addProperty("is_card", t.get("card").getAsInt());
            item.addProperty("card_type", t.get("card").getAsInt());
            item.addProperty("freeUse", t.has("free") && t.get("free").getAsBoolean());
            list.add(item);
        }
        return list;
    }
}
