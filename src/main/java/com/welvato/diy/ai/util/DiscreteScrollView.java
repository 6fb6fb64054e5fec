/*
 * A horizontal RecyclerView in which PagerSnapHelper settles one card at the centre. Each scroll
 * step and layout pass runs the ScaleTransformer on the visible children with their distance from
 * the centre measured in card widths. After each layout, and whenever scrolling goes idle, the
 * snap helper is asked which card is centred, and the listeners are told if it changed. onLayout
 * pads both sides by half the free width so the end cards can reach the centre, and applies the
 * padding on the next frame.
 */
package com.welvato.diy.ai.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片轮播列表：每次停在一张居中的卡片上，按距中心的距离变换卡片，并回调当前卡片的变化。
 */
public class DiscreteScrollView extends RecyclerView {

    private final LinearLayoutManager layoutManager;
    /**
     * The snap helper's snap view is the child nearest the centre, which is why it is used to find
     * the current card.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnItemChangedListener<ViewHolder>> onItemChangedListeners = new ArrayList<>();
    private ScaleTransformer itemTransformer;
    /**
     * The last position reported to listeners. It starts at NO_POSITION, so the first centred card
     * is always reported.
     */
    private int currentItem = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Horizontal by default; setOrientation can change the layout manager later.
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
        // The side padding set in onLayout lets the first and last cards reach the centre.
        setClipToPadding(false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformer();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reports only once the scroll has fully stopped, not on every frame.
                if (newState == SCROLL_STATE_IDLE) {
                    notifyCurrentItem();
                }
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation.layoutOrientation);
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        itemTransformer = transformer;
        applyItemTransformer();
    }

    public void addOnItemChangedListener(OnItemChangedListener<ViewHolder> listener) {
        onItemChangedListeners.add(listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0) {
            // The first child's width stands for every card. For example, a 1080 px list with 600
            // px cards gives (1080 − 600) / 2 = 240 px on each side, and the value is clamped to 0
            // when a card is wider than the list.
            final int padding = Math.max((getWidth() - getChildAt(0).getWidth()) / 2, 0);
            int oldPadding = getPaddingLeft();
            // Only a changed padding posts a relayout; on the next pass the padding already
            // matches, so onLayout stops posting.
            if (padding != oldPadding) {
                // The card lying at the old padding edge, e.g. the one scrollToPosition asked for,
                // keeps that place and so becomes the centred one.
                int nearest = Integer.MAX_VALUE;
                int position = NO_POSITION;
                for (int i = 0; i < getChildCount(); i++) {
                    int distance = Math.abs(getChildAt(i).getLeft() - oldPadding);
                    if (distance < nearest) {
                        nearest = distance;
                        position = getChildAdapterPosition(getChildAt(i));
                    }
                }
                final int keptPosition = position;
                // A layout request made inside onLayout is dropped, so the new padding waits for
                // the next frame.
                post(new Runnable() {
                    @Override
                    public void run() {
                        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
                        if (keptPosition != NO_POSITION) {
                            // An offset of 0 puts the kept card's left edge at the new padding,
                            // which is the centred spot.
                            layoutManager.scrollToPositionWithOffset(keptPosition, 0);
                        }
                    }
                });
            }
        }
        // Running both after every layout styles the cards and reports the first centred card
        // before any scroll happens.
        applyItemTransformer();
        notifyCurrentItem();
    }

    private void applyItemTransformer() {
        if (itemTransformer == null) {
            return;
        }
        // Example offset: a list 1080 px wide has its centre at 540; a 600 px card from 840 to
        // 1440 has its centre at 1140, giving (1140 − 540) / 600 = 1.0, one card to the right.
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // Children with zero width are skipped, since the offset would divide by zero.
            if (child.getWidth() > 0) {
                itemTransformer.transformItem(child, (childCenter - center) / child.getWidth());
            }
        }
    }

    private void notifyCurrentItem() {
        // With no children there is no snap view, so nothing is reported.
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int position = getChildAdapterPosition(snapView);
        // A repeat of the current card, or a view with no adapter position, gives no callback.
        if (position != NO_POSITION && position != currentItem) {
            currentItem = position;
            ViewHolder holder = getChildViewHolder(snapView);
            for (OnItemChangedListener<ViewHolder> listener : onItemChangedListeners) {
                listener.onCurrentItemChanged(holder, position);
            }
        }
    }

    /**
     * Told which card is centred once scrolling stops on a different one.
     */
    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }
}
