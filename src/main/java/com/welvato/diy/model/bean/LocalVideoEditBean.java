/*
 * Models an edit document as a license string, one header object and a list of entries. Each entry
 * holds thumb and gif strings plus a list of scene records. Most values are read-only, but the
 * header's music fields and each scene's replacement text, styling and flags have setters, so code
 * can change them after the object is filled. Every class in the tree implements Serializable, so
 * the whole graph can be written out as one unit if the list instances placed in it are
 * serializable too.
 */
package com.welvato.diy.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization needs every nested type reachable from here to be Serializable too, which is
 * why each inner class declares it.
 */
public class LocalVideoEditBean implements Serializable {

    private String license;
    private WorkinfoBean workinfo;
    private List<WorklistBean> worklist;

    public String getLicense() {
        return license;
    }

    public WorkinfoBean getWorkinfo() {
        return workinfo;
    }

    public List<WorklistBean> getWorklist() {
        return worklist;
    }

    /**
     * Header data for the whole document; only bgMusic and startMusicTime can be changed after the
     * object is filled.
     */
    public static class WorkinfoBean implements Serializable {

        private String works_id;
        private String zg_tid;
        private String title;
        private int screen_type;
        private int is_hot;
        private int vip_template;
        /**
         * A float, unlike the int flags around it, so fractional values survive.
         */
        private float rate;
        private int template_position;
        private String bgMusic;
        /**
         * An int with no unit fixed here; it reads 0 until setStartMusicTime stores something
         * else.
         */
        private int startMusicTime;

        public String getWorks_id() {
            return works_id;
        }

        public String getZg_tid() {
            return zg_tid;
        }

        public String getTitle() {
            return title;
        }

        public int getScreen_type() {
            return screen_type;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public int getVip_template() {
            return vip_template;
        }

        public float getRate() {
            return rate;
        }

        public int getTemplate_position() {
            return template_position;
        }

        public String getBgMusic() {
            return bgMusic;
        }

        public void setBgMusic(String bgMusic) {
            this.bgMusic = bgMusic;
        }

        public int getStartMusicTime() {
            return startMusicTime;
        }

        public void setStartMusicTime(int startMusicTime) {
            this.startMusicTime = startMusicTime;
        }
    }

    /**
     * One entry of the list: thumb and gif strings and the scene records that belong to it.
     */
    public static class WorklistBean implements Serializable {

        private String thumb;
        private String gif;
        private List<SceneBean> scene;

        public String getThumb() {
            return thumb;
        }

        public String getGif() {
            return gif;
        }

        public List<SceneBean> getScene() {
            return scene;
        }

        /**
         * One scene record; every field is a String, including sizes and widths, so numeric values
         * must be parsed by whoever reads them, and a malformed string fails there rather than
         * here.
         */
        public static class SceneBean implements Serializable {

            private String type;
            private String s;
            private String w;
            private String h;
            private String content;
            /**
             * Starts as the empty string rather than null, so getContent_new returns "" until a
             * setter stores something else, and callers can test for emptiness without a null
             * check.
             */
            private String content_new = "";
            private String color;
            private String strokecolor;
            private String strokewidth;
            private String size;
            private String align;
            private String fontname;
            private String shadowoffset;
            private String shadowalpha;
            private String shadowcolor;
            private String lineheight;
            private String space;
            /**
             * Kept beside fontname with its own setter, so the two font names can differ.
             */
            private String defaultFontName;
            /**
             * Defaults to false; only setHasReplace changes it within this class.
             */
            private boolean hasReplace;

            public String getType() {
                return type;
            }

            public String getS() {
                return s;
            }

            public String getW() {
                return w;
            }

            public String getH() {
                return h;
            }

            public String getContent() {
                return content;
            }

            public String getContent_new() {
                return content_new;
            }

            /**
             * Accepts any value, including null, which would end the empty-string default above.
             */
            public void setContent_new(String content_new) {
                this.content_new = content_new;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getStrokecolor() {
                return strokecolor;
            }

            public void setStrokecolor(String strokecolor) {
                this.strokecolor = strokecolor;
            }

            public String getStrokewidth() {
                return strokewidth;
            }

            public void setStrokewidth(String strokewidth) {
                this.strokewidth = strokewidth;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getAlign() {
                return align;
            }

            public void setAlign(String align) {
                this.align = align;
            }

            public String getFontname() {
                return fontname;
            }

            public void setFontname(String fontname) {
                this.fontname = fontname;
            }

            public String getShadowoffset() {
                return shadowoffset;
            }

            public String getShadowalpha() {
                return shadowalpha;
            }

            public String getShadowcolor() {
                return shadowcolor;
            }

            public String getLineheight() {
                return lineheight;
            }

            public String getSpace() {
                return space;
            }

            public String getDefaultFontName() {
                return defaultFontName;
            }

            public void setDefaultFontName(String defaultFontName) {
                this.defaultFontName = defaultFontName;
            }

            public boolean isHasReplace() {
                return hasReplace;
            }

            public void setHasReplace(boolean hasReplace) {
                this.hasReplace = hasReplace;
            }
        }
    }
}
