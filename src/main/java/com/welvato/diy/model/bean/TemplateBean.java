/*
 * Holds a list of entries, each a name string and an image string, with getters only.
 */
package com.welvato.diy.model.bean;

import java.util.List;

public class TemplateBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String image;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
