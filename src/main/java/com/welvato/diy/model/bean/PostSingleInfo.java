/*
 * Bundles a template record and an activity record, each read-only through getters and null until
 * assigned.
 */
package com.welvato.diy.model.bean;

public class PostSingleInfo {

    private TemplateBean template;
    private ActivityInfoBean activity_info;

    public TemplateBean getTemplate() {
        return template;
    }

    public ActivityInfoBean getActivity_info() {
        return activity_info;
    }

    public static class TemplateBean {

        private int id;
        private String title;
        private String thumb;
        /**
         * Width and height are floats, so fractional sizes are kept; no unit is fixed here.
         */
        private float w_size;
        private float h_size;
        /**
         * Two int flags; nothing in this class interprets their values.
         */
        private int is_card;
        private int card_type;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public float getW_size() {
            return w_size;
        }

        public float getH_size() {
            return h_size;
        }

        public int getIs_card() {
            return is_card;
        }

        public int getCard_type() {
            return card_type;
        }
    }

    /**
     * Holds a small thumb string and an int status.
     */
    public static class ActivityInfoBean {

        private String small_thumb;
        private int status;

        public String getSmall_thumb() {
            return small_thumb;
        }

        public int getStatus() {
            return status;
        }
    }
}
