/*
 * Holds a total amount string, a list of price options and a list of coupon entries, all
 * read-only.
 */
package com.welvato.diy.model.bean;

import java.util.ArrayList;
import java.util.List;

public class MoneyListBean {

    private String amount;
    /**
     * Declared as ArrayList rather than List, so callers get the concrete type back.
     */
    private ArrayList<MoneyBean> list;
    private List<CouponListBean> couponList;

    public String getAmount() {
        return amount;
    }

    public ArrayList<MoneyBean> getList() {
        return list;
    }

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public static class MoneyBean {

        /**
         * Every value here is a String, so numbers must be parsed by the caller before any
         * arithmetic.
         */
        private String money;
        private String currency;
        private String current;
        private String donation;
        private String donationstr;

        public String getMoney() {
            return money;
        }

        public String getCurrency() {
            return currency;
        }

        public String getCurrent() {
            return current;
        }

        public String getDonation() {
            return donation;
        }

        public String getDonationstr() {
            return donationstr;
        }
    }

    /**
     * Price and explanation text for one coupon; price is a String too.
     */
    public static class CouponListBean {

        private String price;
        private String explain;

        public String getPrice() {
            return price;
        }

        public String getExplain() {
            return explain;
        }
    }
}
