/*
 * Holds a page of recharge orders, one ListBean per order, with read-only getters. The amount and
 * coupon stay strings, so any math needs parsing first. The two times are longs and the status and
 * is_app flags are ints, all 0 when absent.
 */
package com.welvato.diy.model.bean;

import java.util.List;

/**
 * One page of recharge orders.
 */
public class ChargeBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String goods_name;
        /**
         * Kept as the text sent, so a value such as "12.50" keeps its form; parse it before
         * comparing or adding.
         */
        private String order_amount;
        private String order_sn;
        private String coupon;
        private int order_status;
        private int is_app;
        /**
         * pay_time and add_time are 0 when the value was absent, so check before formatting either
         * as a date.
         */
        private long pay_time;
        private long add_time;

        public String getGoods_name() {
            return goods_name;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getCoupon() {
            return coupon;
        }

        public int getOrder_status() {
            return order_status;
        }

        public int getIs_app() {
            return is_app;
        }

        public long getPay_time() {
            return pay_time;
        }

        public long getAdd_time() {
            return add_time;
        }
    }
}
