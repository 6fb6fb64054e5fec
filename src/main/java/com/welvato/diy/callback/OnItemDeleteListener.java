/*
 * Reports a delete click on a list item by its view and position.
 */
package com.welvato.diy.callback;

import android.view.View;

public interface OnItemDeleteListener {
    void onItemDeleteClick(View view, int positon);
}
