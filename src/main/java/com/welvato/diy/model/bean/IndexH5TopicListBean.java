/*
 * Holds a list of entries, each carrying an int id, a name, a thumb string and an int type, all
 * read-only.
 */
package com.welvato.diy.model.bean;

import java.util.List;

public class IndexH5TopicListBean {

    /**
     * Null until assigned, since no code here creates the list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String name;
        private String thumb;
        private int type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }

        public int getType() {
            return type;
        }
    }
}
