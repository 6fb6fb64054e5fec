/*
 * Read-only bean for recommend-page subject classes: a list of ListBean classes, each holding an
 * id, a name and a chlid list of child subjects with an id, a name and an image. Getters return
 * the stored fields, so lists are null when absent.
 */
package com.welvato.diy.recommend.bean;

import java.util.List;

/**
 * Subject classes of the recommend page, each with its child subjects.
 */
public class HomeSubject {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String name;
        /**
         * The field is spelled chlid, so incoming data must use that exact key for the list to be
         * filled.
         */
        private List<ChlidBean> chlid;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChlidBean> getChlid() {
            return chlid;
        }

        public static class ChlidBean {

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
}
