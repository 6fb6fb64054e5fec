/*
 * Reports a click, a long click or a delete click on a gallery item, each with its view and
 * position.
 */
package com.welvato.diy.callback;

import android.view.View;

public interface OnGalleryItenClickListener {
    void onItemClickListener(View view, int position);

    void onItemLongClickListener(View view, int position);

    void onItemDeleteClick(View view, int position);

}
