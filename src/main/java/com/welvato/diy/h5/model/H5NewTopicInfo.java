/*
 * Holds one page of topic template entries together with countpage, a page count, as a plain bean
 * with getters and setters and no logic.
 */
package com.welvato.diy.h5.model;

import com.welvato.diy.model.bean.TopicTemplateBean;

import java.util.List;

public class H5NewTopicInfo {
    private int countpage;
    private List<TopicTemplateBean.ListBean> list;

    public int getCountpage() {
        return countpage;
    }

    public void setCountpage(int countpage) {
        this.countpage = countpage;
    }

    public List<TopicTemplateBean.ListBean> getList() {
        return list;
    }

    public void setList(List<TopicTemplateBean.ListBean> list) {
        this.list = list;
    }
}
