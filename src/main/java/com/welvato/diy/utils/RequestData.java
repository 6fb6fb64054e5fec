/*
 * Callback that passes back a result code and any number of strings.
 */
package com.welvato.diy.utils;

public interface RequestData {
    void onRequestData(int code, String... data);
}
