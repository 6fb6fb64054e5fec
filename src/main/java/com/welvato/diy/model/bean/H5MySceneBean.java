/*
 * Holds one page of H5 works under lists.data, so reaching an item takes two getters, and both
 * return null when the value is absent. Each DataBean is one work with an id, name, desc, a code
 * string, an int status, two thumbnail strings and a formurl. No field has a setter, so entries
 * are read-only to the client.
 */
package com.welvato.diy.model.bean;

import java.util.List;

/**
 * One page of the user's H5 works.
 */
public class H5MySceneBean {

    private ListsBean lists;

    public ListsBean getLists() {
        return lists;
    }

    public static class ListsBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String name;
            private String desc;
            private String code;
            private int status;
            /**
             * thumb_show and thumb_list are kept apart and neither falls back to the other; read
             * the one the view needs and check it for null.
             */
            private String thumb_show;
            private String thumb_list;
            private String formurl;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getCode() {
                return code;
            }

            public int getStatus() {
                return status;
            }

            public String getThumb_show() {
                return thumb_show;
            }

            public String getThumb_list() {
                return thumb_list;
            }

            public String getFormurl() {
                return formurl;
            }
        }
    }
}
