/*
 * Overrides smoothScrollToPosition so that a smooth scroll ends with the target item centred in
 * the list, not just brought into view. It builds a LinearSmoothScroller whose calculateDtToFit
 * returns the distance between the list's centre and the item's centre, ignoring snapPreference,
 * and then starts that scroller at the given position.
 */
package com.welvato.diy.gaoding.home.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * 平滑滚动时把目标项停在列表中间的 LinearLayoutManager。
 */
public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            // For example, with the list at 0..1000 and the item at 1200..1400, the result is (0 +
            // 500) - (1200 + 100) = -800, a shift that puts the item's centre at 500.
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Moves the item's centre onto the list's centre.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
