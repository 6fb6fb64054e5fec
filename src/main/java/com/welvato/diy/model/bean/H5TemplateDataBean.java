/*
 * Holds one page of H5 templates in data, each an id, a name and a small thumbnail string. The
 * list is null when the key is absent, so check it before use.
 */
package com.welvato.diy.model.bean;

import java.util.List;

/**
 * One page of H5 templates.
 */
public class H5TemplateDataBean {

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
