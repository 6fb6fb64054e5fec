package com.welvato.diy.model.bean;

/**
 * EventBus event posted when a poster element is tapped: its index and its type ("2" or "4").
 */
public class PosterEventBean {

    private int id;
    private String type;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
