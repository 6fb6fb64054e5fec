/*
 * Holds a two-level slice of a category tree. Each ListBean is a second-level category whose pid
 * points at its parent and whose third_level list holds its children, which also carry an id and a
 * pid. The lists come back as the stored references and are null when absent.
 */
package com.welvato.diy.model.bean;

import java.util.List;

/**
 * Second-level categories, each with its third-level children.
 */
public class ChildCategoryBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private int pid;
        private String name;
        /**
         * May be null or empty for a category with no children, so check it before looping.
         */
        private List<ThirdLevelBean> third_level;

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public List<ThirdLevelBean> getThird_level() {
            return third_level;
        }

        public static class ThirdLevelBean {

            private int id;
            private int pid;
            private String name;

            public int getId() {
                return id;
            }

            public int getPid() {
                return pid;
            }

            public String getName() {
                return name;
            }
        }
    }
}
