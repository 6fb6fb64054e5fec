/*
 * Holds one page of coupons. Every field of a ListBean is a string, including price and
 * expire_date, so values show as sent and need parsing before any comparison.
 */
package com.welvato.diy.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's coupons.
 */
public class CouponInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so a single coupon can be passed on by Java serialization; CouponInfo itself
     * is not.
     */
    public static class ListBean implements Serializable {

        /**
         * A string, not an int, so test it with equals rather than ==.
         */
        private String use_status;
        private String price;
        private String describes;
        private String expire_date;
        private String deduction_describe;
        private String use_scope_name;

        public String getUse_status() {
            return use_status;
        }

        public String getPrice() {
            return price;
        }

        public String getDescribes() {
            return describes;
        }

        public String getExpire_date() {
            return expire_date;
        }

        public String getDeduction_describe() {
            return deduction_describe;
        }

        public String getUse_scope_name() {
            return use_scope_name;
        }
    }
}
