package com.welvato.diy.model.bean;

/**
 * A music category tab of the H5 editor.
 */
public class H5BasicFcategoryBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
