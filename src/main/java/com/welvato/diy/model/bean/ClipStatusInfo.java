/*
 * Wraps the render status of several clip works: data holds res, a list with one ResBean per work
 * id. Each ResBean has a status string and an InfoBean with render_status and render_addition.
 * Reaching the render state takes four getters, and any of them may return null.
 */
package com.welvato.diy.model.bean;

import java.util.List;

/**
 * Render status of clip works, read from the whole response body.
 */
public class ClipStatusInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ResBean> res;

        public List<ResBean> getRes() {
            return res;
        }

        public static class ResBean {

            private int id;
            private String status;
            private InfoBean info;

            public int getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }

            public InfoBean getInfo() {
                return info;
            }

            public static class InfoBean {

                /**
                 * Both are strings, so compare the render state as text with equals, not as a
                 * number.
                 */
                private String render_status;
                private String render_addition;

                public String getRender_status() {
                    return render_status;
                }

                public String getRender_addition() {
                    return render_addition;
                }
            }
        }
    }
}
