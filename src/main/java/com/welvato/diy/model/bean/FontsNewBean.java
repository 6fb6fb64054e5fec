package com.welvato.diy.model.bean;

/**
 * Font categories with their fonts.
 */
public class FontsNewBean {

    public static class ListBean {

        public static class FontlistBean {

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
