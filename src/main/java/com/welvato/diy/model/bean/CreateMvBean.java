package com.welvato.diy.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data of a created album MV, handed on to GalleryMvActivity under "bean": the template's (or, for a
 * work, the work's) id, title, cover, length in seconds and music, how many photos it takes
 * (min_image to max_image), and a work's photos.
 */
public class CreateMvBean implements Serializable {

    private int id;
    private String title;
    private String thumb;
    private int duration;
    private String music;
    private int min_image;
    private int max_image;
    private List<String> images;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public int getDuration() {
        return duration;
    }

    public String getMusic() {
        return music;
    }

    public int getMin_image() {
        return min_image;
    }

    public int getMax_image() {
        return max_image;
    }

    public List<String> getImages() {
        return images;
    }
}
