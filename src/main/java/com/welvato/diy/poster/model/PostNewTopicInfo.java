/*
 * Carries one page of topic template items from PosterTopicTemplateModelBean together with a page
 * count, through plain getters and setters.
 */
package com.welvato.diy.poster.model;

import java.util.List;

public class PostNewTopicInfo {
    private int countpage;
    private List<PosterTopicTemplateModelBean.ListBean> list;

    public int getCountpage() {
        return countpage;
    }

    public void setCountpage(int countpage) {
        this.countpage = countpage;
    }

    public List<PosterTopicTemplateModelBean.ListBean> getList() {
        return list;
    }

    public void setList(List<PosterTopicTemplateModelBean.ListBean> list) {
        this.list = list;
    }
}
