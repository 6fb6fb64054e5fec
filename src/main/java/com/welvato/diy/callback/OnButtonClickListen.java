/*
 * Reports a button click to the listener together with one boolean flag.
 */
package com.welvato.diy.callback;

public interface OnButtonClickListen {
    void onButtonClickListen(boolean b);
}
