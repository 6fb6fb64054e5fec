/*
 * Mirrors a paged answer in which a lists object wraps a data array. Each item has an id, a name
 * and a small thumbnail address, all read through getters only.
 */
package com.welvato.diy.collection.bean;

import java.util.List;

/**
 * One page of the user's collected H5 templates.
 */
public class CollectionH5Bean {

    private ListsBean lists;

    public ListsBean getLists() {
        return lists;
    }

    /**
     * This extra level follows the lists.data nesting, so items are reached with
     * getLists().getData(). Either step returns null while its field is unset.
     */
    public static class ListsBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String name;
            private String thumb_small;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getThumb_small() {
                return thumb_small;
            }
        }
    }
}
