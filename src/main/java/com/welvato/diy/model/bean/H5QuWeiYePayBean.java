/*
 * Bundles the parameters of the H5 end-page removal payment as five strings with getters and
 * setters, filled one by one before use. It does not implement Serializable, so it cannot be
 * passed on by Java serialization.
 */
package com.welvato.diy.model.bean;

/**
 * Parameters of the H5 end-page removal payment.
 */
public class H5QuWeiYePayBean {

    private String userid;
    private String id;
    private String ordertype;
    private String attr;
    /**
     * A String like the others, and null until setLoding is called.
     */
    private String loding;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getLoding() {
        return loding;
    }

    public void setLoding(String loding) {
        this.loding = loding;
    }
}
