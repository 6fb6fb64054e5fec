package com.welvato.diy.collection.bean;

import com.welvato.diy.model.bean.DataBean;

import java.util.List;

/**
 * One page of the user's collected video templates, in the same item form as the template list.
 */
public class CollectionVideoBean {

    private ListsBean lists;

    public ListsBean getLists() {
        return lists;
    }

    public static class ListsBean {

        private List<DataBean.ListBean> data;

        public List<DataBean.ListBean> getData() {
            return data;
        }
    }
}
