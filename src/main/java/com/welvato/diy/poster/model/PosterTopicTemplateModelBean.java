/*
 * Read-only data beans for poster topics: a ListBean carries a topic's id, name and its topic_list
 * of TopicListBean items, plus an addMore flag. Each item likewise carries moreSubject and
 * parentPosition. These three fields are the only ones with setters, so local code can mark rows
 * and entries after the beans are filled. The outer class itself declares no fields, so it serves
 * only as a holder for the nested types.
 */
package com.welvato.diy.poster.model;

import java.util.List;

/**
 * Poster topics, each with its row of templates; a row may end in a local "more" entry.
 */
public class PosterTopicTemplateModelBean {

    /**
     * Same fields as PosterTemplateModleBean.ActivityInfoBean but a distinct type.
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

    public static class ListBean {

        private int id;
        private String name;
        private List<TopicListBean> topic_list;
        /**
         * Defaults to false until setAddMore is called; nothing else in this class changes it.
         */
        private boolean addMore;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the live list, so adding an entry, for example a "more" item, changes this
         * bean's own row.
         */
        public List<TopicListBean> getTopic_list() {
            return topic_list;
        }

        public boolean isAddMore() {
            return addMore;
        }

        /**
         * The only way to change addMore; it does not touch topic_list, so any matching entry
         * there must be added separately.
         */
        public void setAddMore(boolean addMore) {
            this.addMore = addMore;
        }

        public static class TopicListBean {

            private int id;
            private String title;
            private String thumb;
            private String thumb_small;
            private String tip_msg;
            private float w_size;
            private float h_size;
            private int is_card;
            private int card_type;
            /**
             * False unless set through setMoreSubject, so items that arrive with the data are
             * ordinary entries by default.
             */
            private boolean moreSubject;
            /**
             * Defaults to 0, the same value as a real first position, so a value that was never
             * set cannot be told apart from 0.
             */
            private int parentPosition;

            public int getId() {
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

            public String getTip_msg() {
                return tip_msg;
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

            public boolean isMoreSubject() {
                return moreSubject;
            }

            public void setMoreSubject(boolean moreSubject) {
                this.moreSubject = moreSubject;
            }

            public int getParentPosition() {
                return parentPosition;
            }

            /**
             * Plain setter with no range check; negative or out-of-range values are stored as
             * given.
             */
            public void setParentPosition(int parentPosition) {
                this.parentPosition = parentPosition;
            }
        }
    }
}
