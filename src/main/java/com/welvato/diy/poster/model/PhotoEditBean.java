/*
 * Holds a returned work's id and H5 photo URL alongside a separate work list, through plain
 * getters and setters with no checks.
 */
package com.welvato.diy.poster.model;

import java.util.List;

public class PhotoEditBean {

    private WorkinfoBean workinfo;
    /**
     * The element type is left open, so callers can read items only as Object and must cast them.
     */
    private List<?> worklist;

    public WorkinfoBean getWorkinfo() {
        return workinfo;
    }

    public void setWorkinfo(WorkinfoBean workinfo) {
        this.workinfo = workinfo;
    }

    public List<?> getWorklist() {
        return worklist;
    }

    public void setWorklist(List<?> worklist) {
        this.worklist = worklist;
    }

    public static class WorkinfoBean {

        private String works_id;
        private String photo_h5_url;

        public String getWorks_id() {
            return works_id;
        }

        public void setWorks_id(String works_id) {
            this.works_id = works_id;
        }

        public String getPhoto_h5_url() {
            return photo_h5_url;
        }

        public void setPhoto_h5_url(String photo_h5_url) {
            this.photo_h5_url = photo_h5_url;
        }
    }
}
