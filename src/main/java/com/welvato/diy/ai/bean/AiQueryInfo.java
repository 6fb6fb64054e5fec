package com.welvato.diy.ai.bean;

import java.util.List;

/**
 * State of an AI drawing task: status 0 while it runs, then the images and their resolution.
 */
public class AiQueryInfo {

    private int status;
    private String waiting;
    private String resolution;
    private List<ImgUrlsBean> imgUrls;

    public int getStatus() {
        return status;
    }

    public String getWaiting() {
        return waiting;
    }

    public String getResolution() {
        return resolution;
    }

    public List<ImgUrlsBean> getImgUrls() {
        return imgUrls;
    }

    public static class ImgUrlsBean {

        private String image;

        public String getImage() {
            return image;
        }
    }
}
