/*
 * Read-only pair of name and thumb list strings, reused by IndexBean.ListBean through inheritance.
 */
package com.welvato.diy.model.bean;

public class PosterListBean {

    private String name;
    private String thumb_list;

    public String getName() {
        return name;
    }

    public String getThumb_list() {
        return thumb_list;
    }
}
