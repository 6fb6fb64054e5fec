/*
 * Holds a list of template entries with ids, titles, type codes, thumbnails, pricing and flags.
 * All fields are read-only except the title and a freeUse flag, which code can change after the
 * list is filled.
 */
package com.welvato.diy.model.bean;

import java.util.List;

public class SubjectBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String title;
        private int type;
        private int template_type;
        /**
         * An int screen_type and a String screentype coexist; they are separate fields and nothing
         * here keeps them in agreement.
         */
        private int screen_type;
        private String screentype;
        private String thumb_small;
        private String thumb_list;
        private String gif_thumb;
        /**
         * An int flag beside gif_thumb; nothing here interprets its values.
         */
        private int is_show_gif;
        private int duration;
        private String dpi;
        /**
         * Price and vip_template are Strings here, while TopicListBean keeps vip_template as an
         * int, so comparisons differ between the two.
         */
        private String price;
        private String vip_template;
        private int is_hot;
        private int is_card;
        private int card_type;
        /**
         * False by default; setFreeUse is the only code here that changes it.
         */
        private boolean freeUse;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Replaces the title in place, so every holder of the same object sees the change.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public int getTemplate_type() {
            return template_type;
        }

        public int getScreen_type() {
            return screen_type;
        }

        public String getScreentype() {
            return screentype;
        }

        public String getThumb_small() {
            return thumb_small;
        }

        public String getThumb_list() {
            return thumb_list;
        }

        public String getGif_thumb() {
            return gif_thumb;
        }

        public int getIs_show_gif() {
            return is_show_gif;
        }

        public int getDuration() {
            return duration;
        }

        public String getDpi() {
            return dpi;
        }

        public String getPrice() {
            return price;
        }

        public String getVip_template() {
            return vip_template;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public int getIs_card() {
            return is_card;
        }

        public int getCard_type() {
            return card_type;
        }

        public boolean isFreeUse() {
            return freeUse;
        }

        public void setFreeUse(boolean freeUse) {
            this.freeUse = freeUse;
        }
    }
}
