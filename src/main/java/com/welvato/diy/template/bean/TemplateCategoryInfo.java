/*
 * Read-only bean for template categories: a list of ListBean groups, each with a name and a child
 * list of ChildBean entries holding an id, a name and thumb_img. Every getter returns its field
 * unchanged.
 */
package com.welvato.diy.template.bean;

import java.util.List;

/**
 * Template categories of one kind (poster, video or H5), each with its child categories.
 */
public class TemplateCategoryInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        /**
         * Null when absent; the getter returns the live list, not a copy.
         */
        private List<ChildBean> child;

        public String getName() {
            return name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public static class ChildBean {

            /**
             * The id is an int, so an id value that is missing stays 0.
             */
            private int id;
            private String name;
            private String thumb_img;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getThumb_img() {
                return thumb_img;
            }
        }
    }
}
