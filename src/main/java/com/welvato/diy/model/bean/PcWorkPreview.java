/*
 * Read-only record of thumb, preview and download URL strings, an int screen type and a status
 * string.
 */
package com.welvato.diy.model.bean;

public class PcWorkPreview {

    private String thumb;
    private String preview_url;
    private String download_url;
    private int screen_type;
    /**
     * Status is text, not an int, so callers compare it as a string.
     */
    private String status;

    public String getThumb() {
        return thumb;
    }

    public String getPreview_url() {
        return preview_url;
    }

    public String getDownload_url() {
        return download_url;
    }

    public int getScreen_type() {
        return screen_type;
    }

    public String getStatus() {
        return status;
    }
}
