/*
 * Read-only bean for the template center's usage scenes: a list of entries with an id, a name and
 * an image, each returned by its getter exactly as stored.
 */
package com.welvato.diy.template.bean;

import java.util.List;

/**
 * Usage scenes of the template center.
 */
public class TemplateSceneInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String name;
        private String image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
