/*
 * Holds font categories: list has one ListBean per category, and each holds a fontlist. Every font
 * carries its catid, a label, and filename, filepath and src strings. Reaching a font goes through
 * two lists, and either may be null.
 */
package com.welvato.diy.model.bean;

import java.util.List;

/**
 * Font categories with their fonts.
 */
public class FontsNewBean {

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

            /**
             * catid is stored on each font, so a font can be grouped without its ListBean.
             */
            private int catid;
            private String label;
            private String filename;
            private String filepath;
            private String src;

            public int getCatid() {
                return catid;
            }

            public String getLabel() {
                return label;
            }

            public String getFilename() {
                return filename;
            }

            public String getFilepath() {
                return filepath;
            }

            public String getSrc() {
                return src;
            }
        }
    }
}
