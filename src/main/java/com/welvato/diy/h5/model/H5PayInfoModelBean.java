/*
 * Carries payment data for a scene: sceneamount and useramount kept as strings, plus an is_vip
 * integer, with plain accessors and no checks or conversion.
 */
package com.welvato.diy.h5.model;

public class H5PayInfoModelBean {

    /**
     * Amounts stay text exactly as set; nothing here parses or validates them.
     */
    private String sceneamount;
    private String useramount;
    private int is_vip;

    public String getSceneamount() {
        return sceneamount;
    }

    public void setSceneamount(String sceneamount) {
        this.sceneamount = sceneamount;
    }

    public String getUseramount() {
        return useramount;
    }

    public void setUseramount(String useramount) {
        this.useramount = useramount;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }
}
