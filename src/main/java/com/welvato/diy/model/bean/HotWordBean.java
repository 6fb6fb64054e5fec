/*
 * Holds a single list of strings, exposed only by a getter.
 */
package com.welvato.diy.model.bean;

import java.util.List;

public class HotWordBean {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
