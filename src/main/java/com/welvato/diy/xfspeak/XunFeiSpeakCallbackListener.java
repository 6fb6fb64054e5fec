package com.welvato.diy.xfspeak;

/**
 * Hears the course of reading a text aloud.
 */
public interface XunFeiSpeakCallbackListener {
    void onSpeakBegin();

    void onSpeakPaused();

    void onSpeakResumed();

    void onCompleted();

    void onError(String errorMsg);
}
