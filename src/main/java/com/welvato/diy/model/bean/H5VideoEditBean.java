/*
 * Nests H5 edit data as a list of scenes, each holding a list of pages. All three levels are
 * Serializable, so the whole tree can pass through Java serialization. PagesBean has no fields of
 * its own.
 */
package com.welvato.diy.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * H5 edit data: the scenes and their pages.
 */
public class H5VideoEditBean implements Serializable {

    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean implements Serializable {

        private List<PagesBean> pages;

        public List<PagesBean> getPages() {
            return pages;
        }

        public static class PagesBean implements Serializable {
        }
    }
}
