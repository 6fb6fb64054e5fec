/*
 * A read-only pair of a watermark url and a hash string, each null when absent.
 */
package com.welvato.diy.model.bean;

public class WaterMarkData {

    private String watermark_url;
    private String hash;

    public String getWatermark_url() {
        return watermark_url;
    }

    public String getHash() {
        return hash;
    }
}
