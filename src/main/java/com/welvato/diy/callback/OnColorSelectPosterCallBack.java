/*
 * Returns a selected colour to the listener as a string.
 */
package com.welvato.diy.callback;

public interface OnColorSelectPosterCallBack {
    void onColorSelectBack(String str);
}
