/*
 * Reports changes to a draggable, scalable element: its left and top margins, width and height,
 * text content, text size, deletion by logo URL, and a plain string payload.
 */
package com.welvato.diy.callback;

public interface OnDragScaleCallBackListener {
    void dragScaleCallBack(String str);

    void marginCallBack(float left, float top);

    void sizeCallBack(float imageViewWidth, float imageViewHeight);

    void deleteCallBack(String logoUrl);

    void textContentCallBack(String content);

    void textSizeCallBack(float textSize);
}
