/*
 * Holds a list of categories, each an int id and a name, with getters only and nothing else.
 */
package com.welvato.diy.model.bean;

import java.util.List;

public class MusicCatrgory {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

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
