package com.welvato.diy.ai.bean;

/**
 * A drawing style of the AI drawing screen (built locally): its name, position and cover drawable.
 */
public class AiStyle {

    private String style;
    private int index;
    private String path;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPath() {
        return path;
    }

    /**
     * The drawable resource id is kept as its decimal text.
     */
    public void setPath(int path) {
        this.path = String.valueOf(path);
    }
}
