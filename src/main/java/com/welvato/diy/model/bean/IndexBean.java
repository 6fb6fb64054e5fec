/*
 * Holds a list of entries whose only fields are inherited from PosterListBean.
 */
package com.welvato.diy.model.bean;

import java.util.List;

public class IndexBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends PosterListBean {
    }
}
