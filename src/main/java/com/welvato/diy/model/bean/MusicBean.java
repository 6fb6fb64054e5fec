/*
 * Holds a list of tracks, each a file name, a URL string and an int duration.
 */
package com.welvato.diy.model.bean;

import java.util.List;

public class MusicBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String filename;
        private String url;
        /**
         * An int with no unit fixed here; it reads 0 until assigned.
         */
        private int duration;

        public String getFilename() {
            return filename;
        }

        public String getUrl() {
            return url;
        }

        public int getDuration() {
            return duration;
        }
    }
}
