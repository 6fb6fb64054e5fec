/*
 * Passes a single string value back to the listener through one method.
 */
package com.welvato.diy.callback;

public interface OnBackStringListen {
    void backEditTextStr(String value);
}
