/*
 * Two levels are kept: each category has an id, a name and children, and each child carries its
 * own id, a pid and a name. The outer wrapper is not Serializable, but both nested classes are.
 */
package com.welvato.diy.poster.model;

import java.io.Serializable;
import java.util.List;

/**
 * Poster categories, each with its subcategories.
 */
public class PosterCategoryModleBean {

    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean implements Serializable {

        private int id;
        private String category_name;
        /**
         * Null, not empty, when a category has no child key.
         */
        private List<ChildBean> child;

        public int getId() {
            return id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public static class ChildBean implements Serializable {

            private int id;
            /**
             * pid is read independently and nothing checks it against the enclosing category's id.
             */
            private int pid;
            private String category_name;

            public int getId() {
                return id;
            }

            public int getPid() {
                return pid;
            }

            public String getCategory_name() {
                return category_name;
            }
        }
    }
}
