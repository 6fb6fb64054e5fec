/*
 * A wrapping row layout for search tags. initViews turns each word into a rounded, clickable
 * TextView. onMeasure and onLayout place children left to right, starting a new row when the next
 * one would pass the inner width. Both passes apply the same wrap rule to the measured widths, so
 * the rows laid out match the measured height. Gone children take no space.
 */
package com.welvato.diy.view.widget.wideght;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 搜索标签组：把词语排成自动换行的标签，点击回调标签位置。
 */
public class SearchTipsGroupView extends ViewGroup {

    /**
     * 8 dp in pixels: the gap between tags in a row and between rows, and the base for tag padding
     * and corner radius.
     */
    private final int spacing;

    public SearchTipsGroupView(Context context) {
        this(context, null);
    }

    public SearchTipsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows one tag per word, replacing the tags shown before.
     */
    public void initViews(List<String> words, final OnSearchItemClick onSearchItemClick) {
        removeAllViews();
        // Null words leave the group empty; the click listener may be null too.
        if (words == null) {
            return;
        }
        for (int i = 0; i < words.size(); i++) {
            TextView tag = new TextView(getContext());
            tag.setText(words.get(i));
            tag.setTextSize(13);
            tag.setTextColor(Color.parseColor("#333333"));
            tag.setSingleLine(true);
            tag.setPadding(spacing * 3 / 2, spacing / 2, spacing * 3 / 2, spacing / 2);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#F4F4F4"));
            background.setCornerRadius(spacing * 2);
            tag.setBackgroundDrawable(background);
            // The listener reports this index, so the caller maps it back to its own list.
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSearchItemClick != null) {
                        onSearchItemClick.onSearchClick(position);
                    }
                }
            });
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit nothing wraps, and all tags share one row.
            maxWidth = Integer.MAX_VALUE;
        }
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Measuring at most the inner width keeps one long tag from growing past a row; the
            // max guards against padding larger than the width.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(maxWidth, 0), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            // The x > 0 test keeps an oversize tag on a row of its own instead of leaving an empty
            // row before it. Example with width 200, spacing 8 and tags 90, 90, 50: x goes to 98,
            // then 196, then 196 + 50 > 200 wraps the third tag.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + spacing;
            // x carries a trailing gap, which is removed here so widest is the true row width.
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row's height is added here, since no wrap follows it.
        height += rowHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
