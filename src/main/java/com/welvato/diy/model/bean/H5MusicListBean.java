/*
 * Holds one page of music tracks in data, each an id, a file name and a src string, with no paging
 * fields of its own. The list is null when absent.
 */
package com.welvato.diy.model.bean;

import java.util.List;

/**
 * One page of music of an H5 music category.
 */
public class H5MusicListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String filename;
        private String src;

        public int getId() {
            return id;
        }

        public String getFilename() {
            return filename;
        }

        public String getSrc() {
            return src;
        }
    }
}
