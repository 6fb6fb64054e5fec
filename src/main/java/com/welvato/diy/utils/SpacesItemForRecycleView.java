package com.welvato.diy.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ItemDecoration 设计模式定义如下：
 * ItemDecoration allows application to add a special drawing and layout offset to specific item
 * views from the adapter's data set. This can be useful for drawing dividers between items,
 * highlights, visual grouping boundaries and more.
 */
public class SpacesItemForRecycleView extends RecyclerView.ItemDecoration {

    private int space;
    /**
     * A value of -1 selects uniform spacing on all four sides.
     */
    private int mThumbnailsCount = -1;

    public SpacesItemForRecycleView(int space) {
        this.space = space;
    }

    public SpacesItemForRecycleView(int space, int thumbnailsCount) {
        this.space = space;
        this.mThumbnailsCount = thumbnailsCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mThumbnailsCount == -1) {
            // Every item gets space on each side, so the gap between two neighbours is 2 * space.
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        } else {
            // In strip mode only the first item gets left space, and only the last gets right
            // space when the count exceeds 10. Example: with 12 items, position 11 gets the right
            // space.
            int index = parent.getChildAdapterPosition(view);
            if (index == 0) {
                outRect.left = space;
                outRect.right = 0;
            } else if (mThumbnailsCount > 10 && index == mThumbnailsCount - 1) {
                outRect.left = 0;
                outRect.right = space;
            } else {
                outRect.left = 0;
                outRect.right = 0;
            }
        }
    }
}
