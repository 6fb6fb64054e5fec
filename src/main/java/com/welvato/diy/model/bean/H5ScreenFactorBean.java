/*
 * Holds the H5 filter style list fg; each entry is an id, a name and a small_name.
 */
package com.welvato.diy.model.bean;

import java.util.List;

/**
 * H5 filter factors: the styles (fg).
 */
public class H5ScreenFactorBean {

    private List<FgBean> fg;

    public List<FgBean> getFg() {
        return fg;
    }

    public static class FgBean {

        private int id;
        private String name;
        private String small_name;

        public int getId() {
            return id;
        }

        /**
         * id and name can be changed after loading, but small_name has no setter, so a rename
         * leaves small_name as it was.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSmall_name() {
            return small_name;
        }
    }
}
