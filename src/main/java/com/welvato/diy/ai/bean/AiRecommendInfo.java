/*
 * Holds the server's list of recommended drawings, each with its prompt text, style, resolution
 * and image URL.
 */
package com.welvato.diy.ai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Recommended or popular AI drawings with the prompt and style they were made from.
 */
public class AiRecommendInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so a whole entry can be passed in an Intent extra or a Bundle.
     */
    public static class ListBean implements Serializable {

        private String text;
        private String style;
        private String resolution;
        private String image;

        public String getText() {
            return text;
        }

        public String getStyle() {
            return style;
        }

        public String getResolution() {
            return resolution;
        }

        public String getImage() {
            return image;
        }
    }
}
