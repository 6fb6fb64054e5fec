/*
 * Holds a logo-removal payment payload: an int logo amount, the user's amount as a string, and a
 * nested record with a pay type and a count. It has only accessors and a toString; nothing checks
 * or converts the values.
 */
package com.welvato.diy.model.bean;

/**
 * 去logo
 */
public class H5RemoveLogoPayBean {

    private VipDataBean vipData;
    private int logoamount;
    private String useramount;

    @Override
    public String toString() {
        // The nested vipData is printed through its own toString, which VipDataBean does not
        // override, so it shows as a class name and hash.
        return "H5RemoveLogoPayBean{" +
                "vipData=" + vipData +
                ", logoamount=" + logoamount +
                ", useramount='" + useramount + '\'' +
                '}';
    }

    public VipDataBean getVipData() {
        return vipData;
    }

    public void setVipData(VipDataBean vipData) {
        this.vipData = vipData;
    }

    public int getLogoamount() {
        return logoamount;
    }

    public void setLogoamount(int logoamount) {
        this.logoamount = logoamount;
    }

    public String getUseramount() {
        return useramount;
    }

    public void setUseramount(String useramount) {
        this.useramount = useramount;
    }

    /**
     * Declared static, so it can be instantiated on its own without an enclosing
     * H5RemoveLogoPayBean.
     */
    public static class VipDataBean {

        private int paytype;
        private int xdnum;

        public int getPaytype() {
            return paytype;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }

        public int getXdnum() {
            return xdnum;
        }

        public void setXdnum(int xdnum) {
            this.xdnum = xdnum;
        }
    }
}
