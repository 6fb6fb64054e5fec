/*
 * Sends a kwd string to the listener through one method.
 */
package com.welvato.diy.callback;

public interface OnKwdListerner {
    void sendKwd(String kwd);
}
