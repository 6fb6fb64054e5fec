/*
 * Carries what the H5 preview, release and remove-end-page screens need, as string fields that
 * each have a getter and a setter, so a caller fills it through setters before passing it on. All
 * fields are Strings, so the whole object passes through Java serialization. Any field never set
 * stays null.
 */
package com.welvato.diy.model.bean;

import java.io.Serializable;

/**
 * What the H5 preview, release and remove-end-page screens get under "bean".
 */
public class H5PreViewInfo implements Serializable {

    /**
     * id is a String here, unlike the int ids in other beans, so an int id must be turned into
     * text first; for example, 42 becomes "42".
     */
    private String id;
    private String type;
    private String title;
    private String desc;
    private String thumb;
    private String code;
    private String previewurl;
    /**
     * musicname and musicurl are set separately, so the shown name and the played file are not
     * tied together; either may be null.
     */
    private String musicname;
    private String musicurl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPreviewurl() {
        return previewurl;
    }

    public void setPreviewurl(String previewurl) {
        this.previewurl = previewurl;
    }

    public String getMusicname() {
        return musicname;
    }

    public void setMusicname(String musicname) {
        this.musicname = musicname;
    }

    public String getMusicurl() {
        return musicurl;
    }

    public void setMusicurl(String musicurl) {
        this.musicurl = musicurl;
    }
}
