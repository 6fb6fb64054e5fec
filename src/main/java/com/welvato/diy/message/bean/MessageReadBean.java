package com.welvato.diy.message.bean;

/**
 * Answer to marking a message read: the count of messages still unread.
 */
public class MessageReadBean {

    private int messageCount;

    public int getMessageCount() {
        return messageCount;
    }
}
