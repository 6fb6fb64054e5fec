/*
 * Holds one page of recommended topic templates and a page count, with plain getters and setters.
 */
package com.welvato.diy.recommend.bean;

import com.welvato.diy.model.bean.TopicTemplateBean;

import java.util.List;

public class RecommendTopicInfo {

    /**
     * Stored as a String, so callers must parse it before doing any numeric comparison.
     */
    private String countpage;
    private List<TopicTemplateBean.ListBean> list;

    public String getCountpage() {
        return countpage;
    }

    public void setCountpage(String countpage) {
        this.countpage = countpage;
    }

    public List<TopicTemplateBean.ListBean> getList() {
        return list;
    }

    public void setList(List<TopicTemplateBean.ListBean> list) {
        this.list = list;
    }
}
