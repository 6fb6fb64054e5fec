/*
 * Read-only data bean for one page of poster works: the outer object wraps a ListsBean whose data
 * list holds DataBean entries. Only DataBean is Serializable, so a single entry can be handed on
 * through Java serialization but the page wrapper cannot.
 */
package com.welvato.diy.poster.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's poster works (or collected posters).
 */
public class PosterWorkModelBean {

    private ListsBean lists;

    /**
     * Null when the page has no lists object, so check it before calling getData().
     */
    public ListsBean getLists() {
        return lists;
    }

    public static class ListsBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Implements Serializable with no explicit serialVersionUID, so the runtime derives one
         * from the class shape, and changing the fields changes that id.
         */
        public static class DataBean implements Serializable {

            private long id;
            private String title;
            private String thumb;
            private String downurl;
            private float w_size;
            private float h_size;
            /**
             * Kept as a long with no unit conversion; whatever the source supplied is returned as
             * is.
             */
            private long create_time;
            /**
             * These int flags are returned raw; no mapping to booleans happens here.
             */
            private int is_draft;
            private int is_down;
            private int is_pay;

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getDownurl() {
                return downurl;
            }

            public float getW_size() {
                return w_size;
            }

            public float getH_size() {
                return h_size;
            }

            public long getCreate_time() {
                return create_time;
            }

            public int getIs_draft() {
                return is_draft;
            }

            public int getIs_down() {
                return is_down;
            }

            public int getIs_pay() {
                return is_pay;
            }
        }
    }
}
