/*
 * Read-only data bean for one page of poster templates: the outer object holds an activity badge
 * and a TempListsBean whose data list holds the template items, and every getter returns its field
 * as it stands, so any field never filled stays null, 0 or 0f.
 */
package com.welvato.diy.poster.model;

import java.util.List;

/**
 * One page of poster templates, with the running activity's badge.
 */
public class PosterTemplateModleBean {

    /**
     * Null when never filled, so callers must check it before reading status or small_thumb.
     */
    private ActivityInfoBean activity_info;
    private TempListsBean tempLists;

    public ActivityInfoBean getActivity_info() {
        return activity_info;
    }

    public TempListsBean getTempLists() {
        return tempLists;
    }

    /**
     * The same two fields as PosterTopicTemplateModelBean.ActivityInfoBean, but a separate type,
     * so values cannot be passed between the two without copying.
     */
    public static class ActivityInfoBean {

        private int status;
        private String small_thumb;

        public int getStatus() {
            return status;
        }

        public String getSmall_thumb() {
            return small_thumb;
        }
    }

    public static class TempListsBean {

        private List<DataBean> data;

        /**
         * Hands back the stored list itself, not a copy, so changes made by a caller show up in
         * this bean too.
         */
        public List<DataBean> getData() {
            return data;
        }

        /**
         * One template entry; id is kept as a String here, while the topic bean's item uses an int
         * id.
         */
        public static class DataBean {

            private String id;
            private String title;
            private String thumb;
            private String thumb_small;
            private float w_size;
            private float h_size;
            private int is_card;
            private int card_type;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getThumb_small() {
                return thumb_small;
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
    }
}
