/*
 * Wraps one serializable header with title, description, thumb and download URL strings; title and
 * description can be changed after the object is filled.
 */
package com.welvato.diy.model.bean;

import java.io.Serializable;

public class PosterResult implements Serializable {

    private WorkinfoBean workinfo;

    public WorkinfoBean getWorkinfo() {
        return workinfo;
    }

    /**
     * Serializable itself, as Java serialization of the outer class requires.
     */
    public static class WorkinfoBean implements Serializable {

        private String title;
        private String desc;
        private String thumb;
        private String download_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getThumb() {
            return thumb;
        }

        /**
         * Read-only, unlike title and desc.
         */
        public String getDownload_url() {
            return download_url;
        }
    }
}
