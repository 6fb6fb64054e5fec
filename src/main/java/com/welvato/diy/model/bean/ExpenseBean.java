/*
 * Holds a page of spending records, each with a goods name, an amount as text, a pay time as a
 * long, and two type codes.
 */
package com.welvato.diy.model.bean;

import java.util.List;

/**
 * One page of spending records.
 */
public class ExpenseBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String goods_name;
        private String order_amount;
        private long pay_time;
        private int is_app;
        /**
         * pay_type is a float while is_app is an int, so compare it with a float value; it is 0.0
         * when absent.
         */
        private float pay_type;

        public String getGoods_name() {
            return goods_name;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public long getPay_time() {
            return pay_time;
        }

        public int getIs_app() {
            return is_app;
        }

        public float getPay_type() {
            return pay_type;
        }
    }
}
