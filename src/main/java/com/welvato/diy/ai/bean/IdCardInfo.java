/*
 * Mutable data holder with no logic: a URL, a methods string, a boolean flag and a nested
 * ParamBean of three strings, each read and written only through its own getter and setter pair.
 */
package com.welvato.diy.ai.bean;

public class IdCardInfo {

    private String url;
    private ParamBean param;
    /**
     * Defaults to false until setIsDress is called; its accessors are named isIsDress and
     * setIsDress.
     */
    private boolean isDress;
    private String methods;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public boolean isIsDress() {
        return isDress;
    }

    public void setIsDress(boolean isDress) {
        this.isDress = isDress;
    }

    public String getMethods() {
        return methods;
    }

    public void setMethods(String methods) {
        this.methods = methods;
    }

    /**
     * Static nested, so it can be built without an IdCardInfo instance; all three fields stay null
     * until set.
     */
    public static class ParamBean {

        private String dress_code;
        private String photo_key;
        private String bk;

        public String getDress_code() {
            return dress_code;
        }

        public void setDress_code(String dress_code) {
            this.dress_code = dress_code;
        }

        public String getPhoto_key() {
            return photo_key;
        }

        public void setPhoto_key(String photo_key) {
            this.photo_key = photo_key;
        }

        public String getBk() {
            return bk;
        }

        public void setBk(String bk) {
            this.bk = bk;
        }
    }
}
