package com.welvato.diy.model.bean;

import java.io.Serializable;

/**
 * The category, type and screen type a template list fragment is opened with.
 */
public class SearchBean implements Serializable {

    private int catid;
    private int type;
    private int screentype;

    public int getCatid() {
        return catid;
    }

    public void setCatid(int catid) {
        this.catid = catid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getScreentype() {
        return screentype;
    }

    public void setScreentype(int screentype) {
        this.screentype = screentype;
    }
}
