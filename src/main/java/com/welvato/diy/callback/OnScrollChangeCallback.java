/*
 * Reports a scroll change with the new and the old horizontal and vertical offsets.
 */
package com.welvato.diy.callback;

public interface OnScrollChangeCallback{
    void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
