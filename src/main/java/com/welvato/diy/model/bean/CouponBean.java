/*
 * Lists vouchers, each with a title, the xd value as a string, and two long times, c_time and
 * e_time.
 */
package com.welvato.diy.model.bean;

import java.util.List;

/**
 * The user's vouchers.
 */
public class CouponBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String title;
        private String xd;
        /**
         * c_time and e_time are 0 when absent, so check them before showing them as dates.
         */
        private long c_time;
        private long e_time;

        public String getTitle() {
            return title;
        }

        public String getXd() {
            return xd;
        }

        public long getC_time() {
            return c_time;
        }

        public long getE_time() {
            return e_time;
        }
    }
}
