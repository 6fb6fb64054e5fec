/*
 * Holds a list of a user's works, each with ids, text, a thumbnail, int status and flags, an int
 * duration, three long time values and a string render progress. Setters on title, desc, thumb,
 * status and render_progress let a caller update a shown item in place, for instance as rendering
 * advances. None of these classes is Serializable.
 */
package com.welvato.diy.model.bean;

import java.util.List;

public class WorksBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String code;
        private String title;
        private String desc;
        private String thumb;
        private int status;
        private int is_draft;
        private int is_watermark;
        private int screen_type;
        private int template_type;
        private int duration;
        /**
         * The times are longs; missing ones read as 0.
         */
        private long create_time;
        private long publish_time;
        private long render_time;
        /**
         * Progress is kept as text, not a number.
         */
        private String render_progress;

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIs_draft() {
            return is_draft;
        }

        public int getIs_watermark() {
            return is_watermark;
        }

        public int getScreen_type() {
            return screen_type;
        }

        public int getTemplate_type() {
            return template_type;
        }

        public int getDuration() {
            return duration;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getPublish_time() {
            return publish_time;
        }

        public long getRender_time() {
            return render_time;
        }

        public String getRender_progress() {
            return render_progress;
        }

        public void setRender_progress(String render_progress) {
            this.render_progress = render_progress;
        }
    }
}
