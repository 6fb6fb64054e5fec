/*
 * Holds an ArrayList of categories, each an int id and a name.
 */
package com.welvato.diy.model.bean;

import java.util.ArrayList;

public class PosterCategoryBean {

    /**
     * Concrete ArrayList type, returned as is by the getter.
     */
    private ArrayList<PosterCategoryDetailBean> list;

    public ArrayList<PosterCategoryDetailBean> getList() {
        return list;
    }

    public static class PosterCategoryDetailBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
