package com.welvato.diy.gaoding.home.bean;

/**
 * A top-level template category of the home page tabs.
 */
public class BigTopicModel {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
