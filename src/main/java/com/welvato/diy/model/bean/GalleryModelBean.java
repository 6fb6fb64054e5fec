package com.welvato.diy.model.bean;

/**
 * A gallery cell: type 2 shows the drawable resource id, other types load the path.
 */
public class GalleryModelBean {

    private int id;
    private int type;
    private String path;

    public GalleryModelBean(int id, int type, String path) {
        this.id = id;
        this.type = type;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
