/*
 * Passes a file path and a font path to the listener so it can set a typeface.
 */
package com.welvato.diy.callback;

public interface OnFontSetCallBack {
    void setFontTypeface(String filePath, String fontPath);
}
