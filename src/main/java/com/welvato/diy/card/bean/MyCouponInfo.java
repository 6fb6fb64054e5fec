/*
 * Models a coupon list answer that is only read through getters: an image address, a share image,
 * a count and the coupon items. Each item holds a numeric type, an amount and an end time, along
 * with a title and an attr text.
 */
package com.welvato.diy.card.bean;

import java.util.List;

/**
 * The user's coupons of one status, with the share images for inviting friends.
 */
public class MyCouponInfo {

    private String imgurl;
    private String shareimg;
    private int sysCount;
    private List<ListsBean> lists;

    public String getImgurl() {
        return imgurl;
    }

    public String getShareimg() {
        return shareimg;
    }

    public int getSysCount() {
        return sysCount;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    /**
     * One coupon item. Its amount is held as text, not as a number, so it can be shown as
     * received.
     */
    public static class ListsBean {

        private int type;
        private String amount;
        private String title;
        private String attr;
        /**
         * Held as a long; nothing here converts it or fixes its unit.
         */
        private long end_time;

        public int getType() {
            return type;
        }

        public String getAmount() {
            return amount;
        }

        public String getTitle() {
            return title;
        }

        public String getAttr() {
            return attr;
        }

        public long getEnd_time() {
            return end_time;
        }
    }
}
