package com.welvato.diy.ve.bean;

import java.util.List;

/**
 * Font packages of the video template engine: each font's PostScript name and download url.
 */
public class VeFontBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private List<FontlistBean> fontlist;

        public List<FontlistBean> getFontlist() {
            return fontlist;
        }

        public static class FontlistBean {

            private String fonturl;
            private String postscript;

            public String getFonturl() {
                return fonturl;
            }

            public String getPostscript() {
                return postscript;
            }
        }
    }
}
