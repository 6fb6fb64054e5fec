/*
 * Two lists come from one reply: cate_list, whose entries hold an id and a list of id and name
 * pairs, and search, whose entries hold a field, a name and the filter choices as FgBean items
 * borrowed from H5ScreenFactorBean. selectedId is the only search value a caller changes, so it
 * can record which choice is picked.
 */
package com.welvato.diy.poster.model;

import com.welvato.diy.model.bean.H5ScreenFactorBean;

import java.io.Serializable;
import java.util.List;

/**
 * Category tree of a template section: cate_list levels with their children, and the search filters.
 */
public class PostNewCategoryBean {

    private ListBeanX list;

    public ListBeanX getList() {
        return list;
    }

    public static class ListBeanX {

        /**
         * Either list is null when its key is missing.
         */
        private List<CateListBean> cate_list;
        private List<SearchBean> search;

        public List<CateListBean> getCate_list() {
            return cate_list;
        }

        public List<SearchBean> getSearch() {
            return search;
        }

        public static class CateListBean {

            private int id;
            private List<ListBean> list;

            public int getId() {
                return id;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Only this innermost class is Serializable, so one entry can be serialized on its own
             * but its containers cannot.
             */
            public static class ListBean implements Serializable {

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        public static class SearchBean {

            private String field;
            private String name;
            private List<H5ScreenFactorBean.FgBean> child;
            /**
             * Defaults to 0 unless the reply sends it or a caller sets it.
             */
            private int selectedId;

            public String getField() {
                return field;
            }

            public String getName() {
                return name;
            }

            public List<H5ScreenFactorBean.FgBean> getChild() {
                return child;
            }

            public int getSelectedId() {
                return selectedId;
            }

            public void setSelectedId(int selectedId) {
                this.selectedId = selectedId;
            }
        }
    }
}
