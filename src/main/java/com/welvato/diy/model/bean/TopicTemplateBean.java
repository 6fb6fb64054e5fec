/*
 * Holds a list of groups, each with id, name, type codes and its own list of items. Groups carry
 * an addMore flag, and items carry a parent position and two flags that only setters change, so
 * these can be filled in after the data is parsed. Items also allow their title and topic_type to
 * be replaced.
 */
package com.welvato.diy.model.bean;

import java.util.List;

public class TopicTemplateBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One group; topic_list holds its items and is null until assigned.
     */
    public static class ListBean {

        private int id;
        private String name;
        private int topic_type;
        private int screen_type;
        /**
         * Returned as is, so changes made through the list show in this group.
         */
        private List<TopicListBean> topic_list;
        /**
         * False by default; only setAddMore changes it.
         */
        private boolean addMore;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getTopic_type() {
            return topic_type;
        }

        public int getScreen_type() {
            return screen_type;
        }

        public List<TopicListBean> getTopic_list() {
            return topic_list;
        }

        public boolean isAddMore() {
            return addMore;
        }

        public void setAddMore(boolean addMore) {
            this.addMore = addMore;
        }

        /**
         * One item; most fields repeat the type codes found on SubjectBean entries, plus float
         * w_size and h_size.
         */
        public static class TopicListBean {

            private int id;
            private String title;
            private String thumb;
            private String thumb_small;
            private String gif_thumb;
            private int is_show_gif;
            private int type;
            private int topic_type;
            private int template_type;
            private int screen_type;
            /**
             * Floats, so fractional sizes are kept.
             */
            private float w_size;
            private float h_size;
            private int duration;
            private String price;
            /**
             * An int here, though SubjectBean keeps vip_template as a String.
             */
            private int vip_template;
            private int is_card;
            private int card_type;
            /**
             * An int index with no automatic link to the enclosing group; it is 0 until
             * setParentPosition runs, so an unset item reads as belonging to position 0.
             */
            private int parentPosition;
            private boolean freeUse;
            /**
             * Both flags default to false and change only through their setters.
             */
            private boolean moreSubject;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Replaces the title on this shared object in place.
             */
            public void setTitle(String title) {
                this.title = title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getThumb_small() {
                return thumb_small;
            }

            public String getGif_thumb() {
                return gif_thumb;
            }

            public int getIs_show_gif() {
                return is_show_gif;
            }

            public int getType() {
                return type;
            }

            public int getTopic_type() {
                return topic_type;
            }

            /**
             * Unlike most type codes, topic_type can be overwritten, so an item's value may differ
             * from what was first stored.
             */
            public void setTopic_type(int topic_type) {
                this.topic_type = topic_type;
            }

            public int getTemplate_type() {
                return template_type;
            }

            public int getScreen_type() {
                return screen_type;
            }

            public float getW_size() {
                return w_size;
            }

            public float getH_size() {
                return h_size;
            }

            public int getDuration() {
                return duration;
            }

            public String getPrice() {
                return price;
            }

            public int getVip_template() {
                return vip_template;
            }

            public int getIs_card() {
                return is_card;
            }

            public int getCard_type() {
                return card_type;
            }

            public int getParentPosition() {
                return parentPosition;
            }

            public void setParentPosition(int parentPosition) {
                this.parentPosition = parentPosition;
            }

            public boolean isFreeUse() {
                return freeUse;
            }

            public void setFreeUse(boolean freeUse) {
                this.freeUse = freeUse;
            }

            public boolean isMoreSubject() {
                return moreSubject;
            }

            public void setMoreSubject(boolean moreSubject) {
                this.moreSubject = moreSubject;
            }
        }
    }
}
