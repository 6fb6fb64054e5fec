/*
 * Holds the details of one preview: id, type, title, thumbnail, preview and download urls, a
 * status and several int flags. Only the two urls, is_pay and is_watermark have setters, so these
 * four are the only fields a caller can change after the object is read.
 */
package com.welvato.diy.model.bean;

public class VideoPreviewDetailBean {

    private int id;
    private int type;
    private String title;
    private String thumb;
    private String preview_url;
    private String download_url;
    private int status;
    /**
     * screen_type and screentype are read from two distinct keys and are not kept in step.
     */
    private int screen_type;
    private int screentype;
    /**
     * An absent flag reads as 0.
     */
    private int is_pay;
    private int is_watermark;
    private int is_contains_video;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPreview_url() {
        return preview_url;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public int getStatus() {
        return status;
    }

    public int getScreen_type() {
        return screen_type;
    }

    public int getScreentype() {
        return screentype;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public int getIs_watermark() {
        return is_watermark;
    }

    public void setIs_watermark(int is_watermark) {
        this.is_watermark = is_watermark;
    }

    public int getIs_contains_video() {
        return is_contains_video;
    }
}
