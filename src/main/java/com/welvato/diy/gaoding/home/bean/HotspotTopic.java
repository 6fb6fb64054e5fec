package com.welvato.diy.gaoding.home.bean;

/**
 * A hotspot (calendar) topic of the home page, with its cover and its topic page background.
 */
public class HotspotTopic {

    private int id;
    private String name;
    private String image;
    private String background_image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getBackground_image() {
        return background_image;
    }
}
