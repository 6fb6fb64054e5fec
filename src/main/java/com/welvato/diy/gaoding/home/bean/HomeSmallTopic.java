package com.welvato.diy.gaoding.home.bean;

/**
 * A small topic (tag) of a home category.
 */
public class HomeSmallTopic {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
