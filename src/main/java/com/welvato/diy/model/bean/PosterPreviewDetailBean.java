/*
 * Wraps one header record holding a thumb string and an int watermark flag.
 */
package com.welvato.diy.model.bean;

public class PosterPreviewDetailBean {

    private WorkinfoBean workinfo;

    public WorkinfoBean getWorkinfo() {
        return workinfo;
    }

    public static class WorkinfoBean {

        private String thumb;
        /**
         * An int flag, 0 by default since an int cannot be null.
         */
        private int is_watermark;

        public String getThumb() {
            return thumb;
        }

        public int getIs_watermark() {
            return is_watermark;
        }
    }
}
