/*
 * Holds a list of work records, each with id, title, thumb, screen type, preview status and
 * creation time, all read-only.
 */
package com.welvato.diy.model.bean;

import java.util.List;

public class PcWorkDatabean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String title;
        private String thumb;
        /**
         * A String here, while similar beans use int for screen_type, so compare it as text.
         */
        private String screen_type;
        private int preview_status;
        /**
         * A long, so values past the int range are kept.
         */
        private long create_time;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getScreen_type() {
            return screen_type;
        }

        public int getPreview_status() {
            return preview_status;
        }

        public long getCreate_time() {
            return create_time;
        }
    }
}
