/*
 * Holds a list of status records, each with an int id and status, a message and a percent value.
 */
package com.welvato.diy.model.bean;

import java.util.List;

public class PollDatabean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int status;
        private String msg;
        /**
         * Percent is a String, so it must be parsed before numeric use.
         */
        private String percent;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public String getPercent() {
            return percent;
        }
    }
}
