/*
 * Mutable record of one audio file's title, performer, path, length, byte size and display time
 * string, filled field by field through setters.
 */
package com.welvato.diy.model.bean;

/**
 * A song read from the device's media store.
 */
public class LocalMusicBean {

    private String song;
    private String singer;
    private String path;
    private int duration;
    private long size;
    /**
     * Stored apart from duration, so setting duration leaves this string unchanged; callers set
     * both to keep them in step.
     */
    private String formatTime;

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }
}
