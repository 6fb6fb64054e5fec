/*
 * Holds a single id string, readable through its getter.
 */
package com.welvato.diy.model.bean;

public class PollDataBeanH5 {

    private String id;

    public String getId() {
        return id;
    }
}
