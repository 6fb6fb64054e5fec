/*
 * A vertical scroll container that adds only the two view constructors to NestedScrollView, so it
 * behaves just as its parent class does.
 */
package com.welvato.diy.utils.views;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 首页等页面外层的竖直滚动容器。
 */
public class XScrollView extends NestedScrollView {

    public XScrollView(Context context) {
        super(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
