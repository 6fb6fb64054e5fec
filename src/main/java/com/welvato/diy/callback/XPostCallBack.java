/*
 * Receives a request's string result or its failure text, followed by a finish call.
 */
package com.welvato.diy.callback;

public interface XPostCallBack {
    void onSuccess(String strResult);

    void onFail(String ex);

    void onFinished();
}
