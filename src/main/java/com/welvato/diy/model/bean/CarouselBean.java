/*
 * Holds banner entries in a list. Each ListBean carries an image, a name and a link, plus
 * jump_type and type codes that tell where a tap goes. No field has a setter, so each keeps the
 * value it was filled with or its Java default.
 */
package com.welvato.diy.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Banner (carousel) entries.
 */
public class CarouselBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so one entry can be passed on by Java serialization on its own; CarouselBean
     * itself does not implement it.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String name;
        private String image;
        private String link;
        private int jump_type;
        private int type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public int getJump_type() {
            return jump_type;
        }

        public int getType() {
            return type;
        }
    }
}
