/*
 * Single-method callback whose implementers do their loading work in onLoad.
 */
package com.welvato.diy.view.widget.loadLayout;

public interface OnLoadListener {
    void onLoad();
}
