/*
 * Plain bean for message-page data: background and share image strings, a message count kept as a
 * string and a system count kept as an int.
 */
package com.welvato.diy.message.bean;

public class MessageInfo {

    private String bgimg;
    private String shareimg;
    private String messageCount;
    private int sysCount;

    public String getShareimg() {
        return shareimg;
    }

    public void setShareimg(String shareimg) {
        this.shareimg = shareimg;
    }

    public int getSysCount() {
        return sysCount;
    }

    public void setSysCount(int sysCount) {
        this.sysCount = sysCount;
    }

    /**
     * The getImgurl and setImgurl pair reads and writes the bgimg field; no field is named imgurl.
     */
    public String getImgurl() {
        return bgimg;
    }

    public void setImgurl(String bgimg) {
        this.bgimg = bgimg;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }
}
