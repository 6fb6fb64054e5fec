/*
 * Carries one url nested under data; getData() is null when the reply had no data object, so check
 * it before getUrl().
 */
package com.welvato.diy.model.bean;

public class UploadImgBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
