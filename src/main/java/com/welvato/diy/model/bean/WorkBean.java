/*
 * Holds a list of works, each a list of content items with a type, text content, a src and two
 * style blocks: in with font family, color and font size, and out with left, top, width and
 * height. Setters on content, src, color, font family and every out value let a caller restyle,
 * reposition or resize an item in place. Every class in the tree is Serializable, so a whole
 * WorkBean can go through Java serialization.
 */
package com.welvato.diy.model.bean;

import java.io.Serializable;
import java.util.List;

public class WorkBean implements Serializable {

    /**
     * Unlike the snake_case fields elsewhere, this name is camel case; read by Gson, the JSON key
     * must be workListBeans exactly.
     */
    private List<WorkListBean> workListBeans;

    public List<WorkListBean> getWorkListBeans() {
        return workListBeans;
    }

    public static class WorkListBean implements Serializable {

        /**
         * Null when the work has no content key.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean implements Serializable {

            /**
             * type stays a free string, and nothing here restricts it to particular values.
             */
            private String type;
            private String content;
            private String src;
            private InBean in;
            private OutBean out;

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSrc() {
                return src;
            }

            public void setSrc(String src) {
                this.src = src;
            }

            public InBean getIn() {
                return in;
            }

            public OutBean getOut() {
                return out;
            }

            public static class InBean implements Serializable {

                private CssBean css;

                public CssBean getCss() {
                    return css;
                }

                /**
                 * Style values are strings, so a font size keeps whatever unit text it arrived
                 * with.
                 */
                public static class CssBean implements Serializable {

                    private String fontFamily;
                    private String color;
                    /**
                     * fontSize has no setter, while color and fontFamily do, so a caller can
                     * recolor or change the font but not resize the text through this class.
                     */
                    private String fontSize;

                    public String getFontFamily() {
                        return fontFamily;
                    }

                    public String getColor() {
                        return color;
                    }

                    public void setColor(String color) {
                        this.color = color;
                    }

                    public String getFontSize() {
                        return fontSize;
                    }

                    public void setFontFamily(String fontFamily) {
                        this.fontFamily = fontFamily;
                    }
                }
            }

            public static class OutBean implements Serializable {

                private CssBeanX css;

                public CssBeanX getCss() {
                    return css;
                }

                /**
                 * All four box values can be both read and written, and are kept as unparsed
                 * strings.
                 */
                public static class CssBeanX implements Serializable {

                    private String left;
                    private String top;
                    private String width;
                    private String height;

                    public String getLeft() {
                        return left;
                    }

                    public void setLeft(String left) {
                        this.left = left;
                    }

                    public String getTop() {
                        return top;
                    }

                    public void setTop(String top) {
                        this.top = top;
                    }

                    public String getWidth() {
                        return width;
                    }

                    public void setWidth(String width) {
                        this.width = width;
                    }

                    public String getHeight() {
                        return height;
                    }

                    public void setHeight(String height) {
                        this.height = height;
                    }
                }
            }
        }
    }
}
