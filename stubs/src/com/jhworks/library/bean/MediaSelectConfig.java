// Stand-in for ImageSelector (com.jhworks.library), not served by the registry: only the members this app calls.
package com.jhworks.library.bean;

import java.io.Serializable;

/**
 * What the picker offers and how many may be picked. Media type 10 is images, 11 videos and 12
 * both; select mode 0 picks one item, 1 several.
 */
public class MediaSelectConfig implements Serializable {
    private int mediaType = 10;
    private boolean showCamera;
    private boolean showGif;
    private int imageSpanCount = 3;
    private int selectMode;
    private int maxCount = 9;
    /** Shortest video offered, in seconds; 0 offers all. */
    private int duration;
    /** Whether one multiple pick may mix images and videos. */
    private boolean mvMuti = true;

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isShowGif() {
        return showGif;
    }

    public void setShowGif(boolean showGif) {
        this.showGif = showGif;
    }

    public int getImageSpanCount() {
        return imageSpanCount;
    }

    public void setImageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isMvMuti() {
        return mvMuti;
    }

    public void setMvMuti(boolean mvMuti) {
        this.mvMuti = mvMuti;
    }
}
