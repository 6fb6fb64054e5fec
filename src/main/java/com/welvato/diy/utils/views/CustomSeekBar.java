/*
 * The selection is kept both in seconds (startPoint, endPoint) and in pixels (lsx to ley). onDraw
 * maps seconds to pixels along the inset track unless init is set, and a drag moves the pixel line
 * without changing its length. On release the pixel start and end are turned back into seconds,
 * and both forms go to the DragListener, so a caller can later restore the exact line with
 * setLine1Position and setInit(true). Until maxProgress, the track's length in seconds, is above
 * 0, every time maps to the track's left end and every position to 0 seconds.
 */
package com.welvato.diy.utils.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 音乐片段选择条：在 0..maxProgress 秒的轨道上拖动一段固定长度的选区。
 */
public class CustomSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private int maxProgress;
    private float startPoint;
    private float endPoint;
    /**
     * true when lsx..ley hold the selection in pixels (after a drag or setLine1Position); false
     * when it is drawn from startPoint and endPoint.
     */
    private boolean init;
    private float lsx, lsy, lex, ley;
    /**
     * The finger's x minus the selection's start at touch down, so the selection does not jump to
     * the finger.
     */
    private float touchOffset;
    private boolean dragging;
    private DragListener dragListener;

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.rgb(194, 194, 194));
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setColor(Color.rgb(255, 221, 0));
        rangePaint.setStrokeWidth(6 * density);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setStartPoint(float startPoint) {
        this.startPoint = startPoint;
    }

    public void setEndPoint(float endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * Start of the selection in seconds.
     */
    public float getStartPoint() {
        // After a drag the pixel start decides; before layout (track width 0 or less) the stored
        // seconds are returned instead.
        return init && trackWidth() > 0 ? toSeconds(lsx) : startPoint;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    /**
     * Restores a selection line given in pixels: start x, start y, end x, end y.
     */
    public void setLine1Position(float lsx, float lsy, float lex, float ley) {
        this.lsx = lsx;
        this.lsy = lsy;
        this.lex = lex;
        this.ley = ley;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 24 dp high unless the parent fixes the height; the width comes from the spec.
        int height = resolveSize((int) (24 * density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        if (!init) {
            lsx = toX(startPoint);
            // An end point past maxProgress is drawn at the track's end.
            lex = toX(Math.min(endPoint, maxProgress));
            lsy = cy;
            ley = cy;
        }
        // The track is inset 4 dp from each padded edge, which leaves room for the round caps of
        // both lines.
        canvas.drawLine(trackLeft(), cy, trackLeft() + trackWidth(), cy, trackPaint);
        canvas.drawLine(lsx, lsy, lex, ley, rangePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float slop = 12 * density;
                // A touch on the selection, or within 12 dp of either of its ends, starts a drag;
                // other touches return false, so the view gets no more events from that gesture.
                dragging = x >= lsx - slop && x <= lex + slop;
                if (dragging) {
                    touchOffset = x - lsx;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The selection keeps its length and stays on the track.
                    float length = lex - lsx;
                    // Example: a track left of 10, a width of 300 and a length of 60 allow starts
                    // from 10 to 250; a finger at 300 with an offset of 20 asks for 280 and gets
                    // 250.
                    float left = Math.max(trackLeft(), Math.min(x - touchOffset, trackLeft() + trackWidth() - length));
                    lsx = left;
                    lex = left + length;
                    init = true;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    startPoint = toSeconds(lsx);
                    endPoint = toSeconds(lex);
                    if (dragListener != null) {
                        dragListener.onDragListener(startPoint, endPoint, lsx, lsy, lex, ley);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private float trackLeft() {
        return getPaddingLeft() + 4 * density;
    }

    private float trackWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - 8 * density;
    }

    private float toX(float seconds) {
        if (maxProgress <= 0) {
            return trackLeft();
        }
        return trackLeft() + trackWidth() * seconds / maxProgress;
    }

    private float toSeconds(float x) {
        if (trackWidth() <= 0) {
            return 0;
        }
        // Example: with a track left of 10, a width of 300 and maxProgress 120, x 85 is 75 / 300 ×
        // 120 = 30 seconds; toX maps it back the other way.
        return (x - trackLeft()) / trackWidth() * maxProgress;
    }

    /**
     * Called when a drag ends: the selection in seconds, then its line in pixels.
     */
    public interface DragListener {
        void onDragListener(float start, float end, float lsx, float lsy, float lex, float ley);
    }
}
