/*
 * Holds what HomeFrament reads after a successful home request: a display type, a page count, two
 * identifier strings and four lists, with ListBean describing one list entry. Every member is a
 * private field with a plain getter and setter. No method checks, copies or converts a value, so a
 * getter returns exactly the number or reference last set, and unset fields keep Java defaults (0,
 * 0f, false or null). HomeFrament passes bid, sid and showType on to the recommend page, and uses
 * bigTopicLists to build both its tab row and its pages.
 */
package com.welvato.diy.gaoding.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike ListBean, this outer class does not implement Serializable, so only ListBean instances
 * can be Java-serialized on their own.
 */
public class HomeDataBean {

    /**
     * showType is copied unchanged into the recommend page's arguments under the key "showType".
     */
    private int showType;
    /**
     * countpage is stored here but never read by HomeFrament, which always requests page 1.
     */
    private int countpage;
    /**
     * bid and sid go to the recommend page under "bid" and "sid". Content pages get a "bid" built
     * from a topic id instead, not from this field.
     */
    private String bid;
    private String sid;
    private List<ListBean> list;
    /**
     * HomeFrament needs this list to be non-null: it becomes the tab data and also sizes the
     * pager, one page per element. For example, 4 topics give the recommend page plus 3 content
     * pages.
     */
    private List<BigTopicModel> bigTopicLists;
    private List<HotspotTopic> associationTopicLists;
    private List<HomeSmallTopic> smallTopicLists;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Each list setter stores the given reference itself, so later changes a caller makes to that
     * list show through the matching getter.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<BigTopicModel> getBigTopicLists() {
        return bigTopicLists;
    }

    public void setBigTopicLists(List<BigTopicModel> bigTopicLists) {
        this.bigTopicLists = bigTopicLists;
    }

    public List<HotspotTopic> getAssociationTopicLists() {
        return associationTopicLists;
    }

    public void setAssociationTopicLists(List<HotspotTopic> associationTopicLists) {
        this.associationTopicLists = associationTopicLists;
    }

    public List<HomeSmallTopic> getSmallTopicLists() {
        return smallTopicLists;
    }

    public void setSmallTopicLists(List<HomeSmallTopic> smallTopicLists) {
        this.smallTopicLists = smallTopicLists;
    }

    public int getCountpage() {
        return countpage;
    }

    public void setCountpage(int countpage) {
        this.countpage = countpage;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * One entry of the list. Flags such as is_hot, is_card, is_show_gif and is_contain_video are
     * stored as int, so callers compare numbers rather than booleans. freeUse is the only boolean
     * field.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String title;
        private int hits;
        private int price;
        private int use_num;
        private int duration;
        private String gif_thumb;
        private String thumb_list;
        private String thumb_small;
        /**
         * w_size and h_size are the only float fields. Every other numeric field, price and
         * old_price included, is an int and holds whole numbers only.
         */
        private float w_size;
        private float h_size;
        private int type;
        private int screen_type;
        private String tip_msg;
        private int vip_template;
        private int topic_type;
        private int is_show_gif;
        private int is_contain_video;
        private int is_hot;
        private int pay_type;
        private int old_price;
        private int template_type;
        /**
         * dpi is kept as a String, so any numeric parsing is left to whoever reads it.
         */
        private String dpi;
        private int card_type;
        private int is_card;
        private boolean freeUse;

        /**
         * This boolean accessor uses the isFreeUse form. The int flags use getter names that keep
         * the field's underscores, such as getIs_hot.
         */
        public boolean isFreeUse() {
            return freeUse;
        }

        public void setFreeUse(boolean freeUse) {
            this.freeUse = freeUse;
        }

        public float getW_size() {
            return w_size;
        }

        public void setW_size(float w_size) {
            this.w_size = w_size;
        }

        public float getH_size() {
            return h_size;
        }

        public void setH_size(float h_size) {
            this.h_size = h_size;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getUse_num() {
            return use_num;
        }

        public void setUse_num(int use_num) {
            this.use_num = use_num;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getScreen_type() {
            return screen_type;
        }

        public void setScreen_type(int screen_type) {
            this.screen_type = screen_type;
        }


        public int getVip_template() {
            return vip_template;
        }

        public void setVip_template(int vip_template) {
            this.vip_template = vip_template;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIs_contain_video() {
            return is_contain_video;
        }

        public void setIs_contain_video(int is_contain_video) {
            this.is_contain_video = is_contain_video;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        public int getIs_show_gif() {
            return is_show_gif;
        }

        public void setIs_show_gif(int is_show_gif) {
            this.is_show_gif = is_show_gif;
        }

        public String getGif_thumb() {
            return gif_thumb;
        }

        public void setGif_thumb(String gif_thumb) {
            this.gif_thumb = gif_thumb;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public int getTopic_type() {
            return topic_type;
        }

        public void setTopic_type(int topic_type) {
            this.topic_type = topic_type;
        }

        public String getDpi() {
            return dpi;
        }

        public void setDpi(String dpi) {
            this.dpi = dpi;
        }

        public int getOld_price() {
            return old_price;
        }

        public void setOld_price(int old_price) {
            this.old_price = old_price;
        }

        public String getThumb_list() {
            return thumb_list;
        }

        public void setThumb_list(String thumb_list) {
            this.thumb_list = thumb_list;
        }

        public String getThumb_small() {
            return thumb_small;
        }

        public void setThumb_small(String thumb_small) {
            this.thumb_small = thumb_small;
        }

        public String getTip_msg() {
            return tip_msg;
        }

        public void setTip_msg(String tip_msg) {
            this.tip_msg = tip_msg;
        }

        public int getTemplate_type() {
            return template_type;
        }

        public void setTemplate_type(int template_type) {
            this.template_type = template_type;
        }

        public int getCard_type() {
            return card_type;
        }

        public void setCard_type(int card_type) {
            this.card_type = card_type;
        }

        public int getIs_card() {
            return is_card;
        }

        public void setIs_card(int is_card) {
            this.is_card = is_card;
        }
    }
}
