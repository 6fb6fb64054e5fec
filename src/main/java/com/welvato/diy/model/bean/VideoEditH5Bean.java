/*
 * Models a list of pages for an editor view: each page has an int id, a background given as a
 * color and an image string, and a list of elements. Each element carries a string id, a type,
 * text content, a src, a raw svgdom string and two style blocks: in holds text styling and out
 * holds box width, height, left, top, opacity and a background. Callers read through getters. A
 * few setters let them rewrite an element's id, content, text color, font size and box position or
 * size in place, so edits land in the same objects the list holds. Every CSS value is kept as a
 * string and never parsed here.
 */
package com.welvato.diy.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested types are Serializable; this outer wrapper is not, so a single page can go
 * through Java serialization but the whole object cannot.
 */
public class VideoEditH5Bean {

    /**
     * Null, not empty, when the reply carried no lists key.
     */
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    /**
     * Every type reachable from a page implements Serializable, which Java serialization of a page
     * needs; a new field whose type is not Serializable would make it fail.
     */
    public static class ListsBean implements Serializable {

        private int id;
        private PagebgBean pagebg;
        private List<ElementsBean> elements;

        public int getId() {
            return id;
        }

        public PagebgBean getPagebg() {
            return pagebg;
        }

        public List<ElementsBean> getElements() {
            return elements;
        }

        /**
         * Both values are plain strings and either may be null, so a caller has to handle a page
         * that sets only one of them.
         */
        public static class PagebgBean implements Serializable {

            private String backgroundColor;
            private String backgroundImage;

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getBackgroundImage() {
                return backgroundImage;
            }
        }

        public static class ElementsBean implements Serializable {

            /**
             * The element id is a String, while the page id above is an int.
             */
            private String id;
            private String type;
            private String content;
            private String src;
            /**
             * The svg markup stays as unparsed text.
             */
            private String svgdom;
            private InBean in;
            private OutBean out;

            public String getId() {
                return id;
            }

            /**
             * With setId and setContent a caller can relabel or retext an element without
             * rebuilding the list.
             */
            public void setId(String id) {
                this.id = id;
            }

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

            public String getSvgdom() {
                return svgdom;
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
                 * Text style for the element. width and height can only be written through setters
                 * here; no method of this class reads them back.
                 */
                public static class CssBean implements Serializable {

                    private String color;
                    private String backgroundColor;
                    private String borderRadius;
                    private String fontFamily;
                    /**
                     * A size such as "16px" keeps its unit because it is stored as text; anyone
                     * wanting a number must parse it.
                     */
                    private String fontSize;
                    private String fontWeight;
                    private String letterSpacing;
                    private String lineHeight;
                    private String textAlign;
                    private String width;
                    private String height;

                    public String getColor() {
                        return color;
                    }

                    public void setColor(String color) {
                        this.color = color;
                    }

                    public String getBackgroundColor() {
                        return backgroundColor;
                    }

                    public String getBorderRadius() {
                        return borderRadius;
                    }

                    public String getFontFamily() {
                        return fontFamily;
                    }

                    public String getFontSize() {
                        return fontSize;
                    }

                    public void setFontSize(String fontSize) {
                        this.fontSize = fontSize;
                    }

                    public String getFontWeight() {
                        return fontWeight;
                    }

                    public String getLetterSpacing() {
                        return letterSpacing;
                    }

                    public String getLineHeight() {
                        return lineHeight;
                    }

                    public String getTextAlign() {
                        return textAlign;
                    }

                    public void setWidth(String width) {
                        this.width = width;
                    }

                    public void setHeight(String height) {
                        this.height = height;
                    }
                }
            }

            public static class OutBean implements Serializable {

                private CssBeanX css;

                public CssBeanX getCss() {
                    return css;
                }

                /**
                 * Box geometry with setters for width, height, left and top, so a caller can move
                 * or resize an element by writing new strings; opacity and backgroundColor are
                 * read-only.
                 */
                public static class CssBeanX implements Serializable {

                    private String width;
                    private String height;
                    private String left;
                    private String top;
                    private String opacity;
                    private String backgroundColor;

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

                    public String getOpacity() {
                        return opacity;
                    }

                    public String getBackgroundColor() {
                        return backgroundColor;
                    }
                }
            }
        }
    }
}
