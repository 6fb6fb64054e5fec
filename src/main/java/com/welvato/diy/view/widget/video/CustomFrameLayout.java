/*
 * A FrameLayout with no behaviour of its own; its two constructors allow creation from code and
 * from XML layouts.
 */
package com.welvato.diy.view.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 视频裁剪页中承载视频画面的 FrameLayout。
 */
public class CustomFrameLayout extends FrameLayout {

    public CustomFrameLayout(Context context) {
        super(context);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
