/*
 * Holds one H5 category's name and a flat list of its third-level children, each only an id and a
 * name. Unlike ChildCategoryBean, there is no pid here.
 */
package com.welvato.diy.model.bean;

import java.util.List;

/**
 * An H5 category with its third-level children.
 */
public class ChildCategoryH5Bean {

    private String name;
    private List<ThirdLevelBean> third_level;

    public String getName() {
        return name;
    }

    public List<ThirdLevelBean> getThird_level() {
        return third_level;
    }

    public static class ThirdLevelBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
