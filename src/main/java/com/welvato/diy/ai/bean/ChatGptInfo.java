package com.welvato.diy.ai.bean;

/**
 * Reply of the AI writing assistant.
 */
public class ChatGptInfo {

    private String content;

    public String getContent() {
        return content;
    }
}
