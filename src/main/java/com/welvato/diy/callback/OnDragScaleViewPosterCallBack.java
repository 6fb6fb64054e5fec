/*
 * Notifies the listener when a draggable poster element is either a text view, sent with a file
 * path and type, or an image view, sent with its logo URL.
 */
package com.welvato.diy.callback;

import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;

public interface OnDragScaleViewPosterCallBack {
    void onDragScaleViewTextViewListening(AppCompatTextView appCompatTextView, String filePath, int type);

    void onDragScaleViewImageViewListening(ImageView imageView, String logoUrl);
}
