package com.welvato.diy.model.bean;

/**
 * Reply of a paid watermark removal: the new download and preview links.
 */
public class AeRemoveWater {

    private String download_url;
    private String preview_url;

    public String getDownload_url() {
        return download_url;
    }

    public String getPreview_url() {
        return preview_url;
    }
}
