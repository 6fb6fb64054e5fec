/*
 * Read-only bean for a scene's detail: type holds channel names, and list holds topics whose child
 * rows reuse TopicTemplateBean.ListBean.TopicListBean items. Only TypeBean.name and
 * ListBean.addMore have setters, so local code can rename channels and flag rows after the bean is
 * filled.
 */
package com.welvato.diy.template.bean;

import com.welvato.diy.model.bean.TopicTemplateBean;

import java.util.List;

/**
 * A scene's channels (type) and one page of its topics, each with its row of templates.
 */
public class TemplateSceneDetailInfo {

    private List<TypeBean> type;
    private List<ListBean> list;

    public List<TypeBean> getType() {
        return type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class TypeBean {

        private String name;

        public String getName() {
            return name;
        }

        /**
         * Lets callers rename a channel in place; the same TypeBean object is the one that appears
         * in getType().
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    public static class ListBean {

        private int id;
        private String name;
        private int topic_type;
        private int screen_type;
        /**
         * Items are TopicTemplateBean's topic entries, so code that renders TopicTemplateBean rows
         * can take this list directly.
         */
        private List<TopicTemplateBean.ListBean.TopicListBean> child;
        /**
         * False until setAddMore is called; it is never filled from the same fields as the rest.
         */
        private boolean addMore;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getTopic_type() {
            return topic_type;
        }

        public int getScreen_type() {
            return screen_type;
        }

        public List<TopicTemplateBean.ListBean.TopicListBean> getChild() {
            return child;
        }

        public boolean isAddMore() {
            return addMore;
        }

        public void setAddMore(boolean addMore) {
            this.addMore = addMore;
        }
    }
}
