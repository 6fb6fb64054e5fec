/*
 * Holds the editable tree of an H5 video: workinfo describes the work as a whole, and worklist
 * holds works whose pages each have a pagebg background and a list of elements. Every level is
 * Serializable, so the whole tree can be passed on by Java serialization. Setters exist only for
 * the music, a background video thumbnail, and an element's src, content and thumb; everything
 * else is read-only.
 */
package com.welvato.diy.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * H5 video edit data: the work's info (id, title, cover, music), its works, their pages, page
 * backgrounds and elements.
 */
public class H5VideoEditBean1 implements Serializable {

    private WorkinfoBean workinfo;
    private List<WorklistBean> worklist;

    public WorkinfoBean getWorkinfo() {
        return workinfo;
    }

    public List<WorklistBean> getWorklist() {
        return worklist;
    }

    public static class WorkinfoBean implements Serializable {

        private int id;
        private String title;
        private String thumb;
        private String music;
        private int duration;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getMusic() {
            return music;
        }

        /**
         * Replaces the work's music. duration has no setter and is not recomputed here when the
         * music changes.
         */
        public void setMusic(String music) {
            this.music = music;
        }

        public int getDuration() {
            return duration;
        }
    }

    public static class WorklistBean implements Serializable {

        private List<PagesBean> pages;

        public List<PagesBean> getPages() {
            return pages;
        }

        public static class PagesBean implements Serializable {

            /**
             * pagebg may be null for a page, so check it before reading backgroundVideo.
             */
            private PagebgBean pagebg;
            private List<ElementsBean> elements;

            public PagebgBean getPagebg() {
                return pagebg;
            }

            public List<ElementsBean> getElements() {
                return elements;
            }

            public static class PagebgBean implements Serializable {

                private String backgroundVideo;
                private String backgoundVideoThumb;

                public String getBackgroundVideo() {
                    return backgroundVideo;
                }

                /**
                 * backgoundVideoThumb has only a setter and backgroundVideo only a getter, so a
                 * thumb set here cannot be read back through this class.
                 */
                public void setBackgoundVideoThumb(String backgoundVideoThumb) {
                    this.backgoundVideoThumb = backgoundVideoThumb;
                }
            }

            /**
             * type is a string, so compare it with equals.
             */
            public static class ElementsBean implements Serializable {

                private String type;
                private String src;
                private String thumb;
                private String content;
                /**
                 * width and height are strings, so parse them before any sizing math, for example
                 * "720" to 720.
                 */
                private String width;
                private String height;

                public String getType() {
                    return type;
                }

                public String getSrc() {
                    return src;
                }

                /**
                 * Changes the element's media source in place; any other holder of this page sees
                 * the new value.
                 */
                public void setSrc(String src) {
                    this.src = src;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getWidth() {
                    return width;
                }

                public String getHeight() {
                    return height;
                }

                /**
                 * thumb has a setter but no getter, so a value set here cannot be read back
                 * through this class.
                 */
                public void setThumb(String thumb) {
                    this.thumb = thumb;
                }
            }
        }
    }
}
