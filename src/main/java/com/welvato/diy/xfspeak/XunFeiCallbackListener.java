package com.welvato.diy.xfspeak;

import com.iflytek.cloud.RecognizerResult;

/**
 * Hears the end of a speech recognition: its result, or an error message.
 */
public interface XunFeiCallbackListener {
    void onFinish(RecognizerResult results);

    void onError(String errorMsg);
}
