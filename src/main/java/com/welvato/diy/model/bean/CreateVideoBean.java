package com.welvato.diy.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A template video opened in the editor (v3/template/create, or v3/works/edit for a work).
 * workinfo: the template's (or work's) id, title, cover, length in seconds and background music;
 * worklist: its scenes, each with a thumbnail and the image, video and text slots the user fills.
 * A slot's replacement goes in source_new or content_new ("" while the original is kept).
 */
public class CreateVideoBean implements Serializable {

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
        private int duration;
        private String music;
        private int start_point;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public int getDuration() {
            return duration;
        }

        public String getMusic() {
            return music;
        }

        public void setMusic(String music) {
            this.music = music;
        }

        public int getStart_point() {
            return start_point;
        }

        public void setStart_point(int start_point) {
            this.start_point = start_point;
        }
    }

    public static class WorklistBean implements Serializable {

        private String thumb;
        private List<SceneBean> scene;

        public String getThumb() {
            return thumb;
        }

        public List<SceneBean> getScene() {
            return scene;
        }

        public static class SceneBean implements Serializable {

            private String type;
            private String source;
            private String source_new = "";
            private String content;
            private String content_new = "";
            /**
             * Text slots: the most characters allowed ("0" for no limit).
             */
            private String size = "0";
            /**
             * Image and video slots: the size the media is cropped to, and for a video the seconds it
             * lasts.
             */
            private String width;
            private String height;
            private int duration;

            public String getType() {
                return type;
            }

            public String getSource() {
                return source;
            }

            public String getSource_new() {
                return source_new;
            }

            public void setSource_new(String source_new) {
                this.source_new = source_new;
            }

            public String getContent() {
                return content;
            }

            public String getContent_new() {
                return content_new;
            }

            public void setContent_new(String content_new) {
                this.content_new = content_new;
            }

            public String getSize() {
                return size;
            }

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }

            public int getDuration() {
                return duration;
            }
        }
    }
}
