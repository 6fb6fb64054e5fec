package com.welvato.diy.poster.model;

/**
 * Poster description handed over by the editor page as JSON; its values are passed on as request
 * parameters.
 */
public class PosterInfoModleBean {

    private String template_id;
    private String type;
    private String format;
    private String count;
    private String resize;
    private float width;
    private float height;

    public String getTemplate_id() {
        return template_id;
    }

    public String getType() {
        return type;
    }

    public String getFormat() {
        return format;
    }

    public String getCount() {
        return count;
    }

    public String getResize() {
        return resize;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
