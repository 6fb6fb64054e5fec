/*
 * Models a document as one header with id, title and thumb, plus a list of entries, each holding a
 * list of item records. Only the header title and each item's three replacement strings have
 * setters; the rest is read-only. Every nested class is Serializable, so the whole graph can be
 * serialized together.
 */
package com.welvato.diy.model.bean;

import java.io.Serializable;
import java.util.List;

public class NewH5Bean implements Serializable {

    private WorkinfoBean workinfo;
    private List<WorklistBean> worklist;

    public WorkinfoBean getWorkinfo() {
        return workinfo;
    }

    public List<WorklistBean> getWorklist() {
        return worklist;
    }

    public static class WorkinfoBean implements Serializable {

        private String id;
        private String title;
        private String thumb;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The only mutable field of the header.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }
    }

    public static class WorklistBean implements Serializable {

        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        /**
         * Pairs each original value with a replacement: content with content_new, source with
         * source_new, plus video_new with no original counterpart.
         */
        public static class ListsBean implements Serializable {

            private String type;
            private String content;
            /**
             * The three replacement fields start as "", not null, so their getters return empty
             * strings until a setter runs.
             */
            private String content_new = "";
            private String source;
            private String source_new = "";
            private String video_new = "";

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public String getContent_new() {
                return content_new;
            }

            public void setContent_new(String content_new) {
                this.content_new = content_new;
            }

            public String getSource() {
                return source;
            }

            public String getSource_new() {
                return source_new;
            }

            public void setSource_new(String source_new) {
                this.source_new = source_new;
            }

            public String getVideo_new() {
                return video_new;
            }

            public void setVideo_new(String video_new) {
                this.video_new = video_new;
            }
        }
    }
}
