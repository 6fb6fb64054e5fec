/*
 * Wraps an error code and message around one fixed payload record of string fields, a long
 * timestamp and a trade number, all read-only.
 */
package com.welvato.diy.model.bean;

import com.google.gson.annotations.SerializedName;

public class ReChargeBean {

    private int error;
    private String msg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field takes another name and Gson's annotation maps
         * the JSON key "package" onto it.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * A long rather than an int, so values past the int range fit.
         */
        private long timestamp;
        private String sign;
        private String out_trade_no;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}
