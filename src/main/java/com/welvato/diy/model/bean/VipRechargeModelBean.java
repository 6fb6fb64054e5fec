/*
 * Holds a rights image string and a list of recharge options. Each option's name, level, money,
 * currency, current, desc, donation and volume are all strings, so amounts arrive as text and any
 * arithmetic needs parsing first.
 */
package com.welvato.diy.model.bean;

import java.util.List;

public class VipRechargeModelBean {

    private String rights_photo;
    /**
     * Null, not empty, when the key is missing.
     */
    private List<ListBean> list;

    public String getRights_photo() {
        return rights_photo;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Read-only; the fields can only be filled by reflection, as Gson does through the app's
     * Retrofit client.
     */
    public static class ListBean {

        private String name;
        private String level;
        private String money;
        private String currency;
        private String current;
        private String desc;
        private String donation;
        private String volume;

        public String getName() {
            return name;
        }

        public String getLevel() {
            return level;
        }

        public String getMoney() {
            return money;
        }

        public String getCurrency() {
            return currency;
        }

        public String getCurrent() {
            return current;
        }

        public String getDesc() {
            return desc;
        }

        public String getDonation() {
            return donation;
        }

        public String getVolume() {
            return volume;
        }
    }
}
