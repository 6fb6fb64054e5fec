/*
 * Maps the carousel's single scroll direction to the RecyclerView constant that
 * DiscreteScrollView.setOrientation passes to its LinearLayoutManager.
 */
package com.welvato.diy.ai.util;

import android.support.v7.widget.RecyclerView;

/**
 * DiscreteScrollView 的滚动方向。
 */
public enum DSVOrientation {
    HORIZONTAL(RecyclerView.HORIZONTAL);

    /**
     * The matching LinearLayoutManager orientation.
     */
    final int layoutOrientation;

    DSVOrientation(int layoutOrientation) {
        this.layoutOrientation = layoutOrientation;
    }
}
