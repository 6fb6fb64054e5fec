package com.welvato.diy.ai.bean;

/**
 * A message of the AI chat list (built locally). type: 0 answer, 1 sent, 2 waiting placeholder,
 * 3 greeting; musicPlayStatus is 1 while the message is being read aloud.
 */
public class ChatMsg {

    private String content;
    private int type;
    private int musicPlayStatus;

    public ChatMsg(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public int getMusicPlayStatus() {
        return musicPlayStatus;
    }

    public void setMusicPlayStatus(int musicPlayStatus) {
        this.musicPlayStatus = musicPlayStatus;
    }
}
