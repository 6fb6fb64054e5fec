/*
 * An ImageView that edits its own transform from one finger. A drag anywhere moves it through
 * translation, and a drag that starts on the corner handle sets scale and rotation from the
 * finger's distance and angle to the view's centre. ACTION_DOWN picks the mode and records the
 * starting values that ACTION_MOVE works from; UP or CANCEL ends the gesture.
 */
package com.welvato.diy.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 单指操作的图片：拖动移动，拖右下角圆点以中心为轴缩放并旋转。
 */
public class SingleTouchView extends ImageView {

    private static final int MODE_MOVE = 1;
    private static final int MODE_SCALE_ROTATE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp in pixels; the handle's hit area is the square of twice this size in the bottom-right
     * corner.
     */
    private final float handleRadius;
    private int mode;
    private float lastX, lastY;
    private float startDistance, startAngle, startScale, startRotation;

    public SingleTouchView(Context context) {
        this(context, null);
    }

    public SingleTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.rgb(255, 221, 0));
        paint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        // Inset by 1 px so the 2 px stroke stays inside the view's bounds.
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(getWidth() - handleRadius, getHeight() - handleRadius, handleRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        int[] parentLocation = new int[2];
        parent.getLocationOnScreen(parentLocation);
        // Finger and centre in the parent's coordinates, which rotation and scale do not change.
        float x = event.getRawX() - parentLocation[0];
        float y = event.getRawY() - parentLocation[1];
        // The default pivot is the view centre, so scaling and rotation leave this point fixed.
        float cx = getLeft() + getTranslationX() + getWidth() / 2f;
        float cy = getTop() + getTranslationY() + getHeight() / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // getX and getY are in the view's own transformed frame, which is what the handle
                // hit test needs.
                float lx = event.getX();
                float ly = event.getY();
                boolean onHandle = lx > getWidth() - 2 * handleRadius && ly > getHeight() - 2 * handleRadius;
                mode = onHandle ? MODE_SCALE_ROTATE : MODE_MOVE;
                lastX = x;
                lastY = y;
                startDistance = (float) Math.hypot(x - cx, y - cy);
                startAngle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
                startScale = getScaleX();
                startRotation = getRotation();
                // Keeps a scrolling parent from taking the gesture over mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_MOVE) {
                    setTranslationX(getTranslationX() + x - lastX);
                    setTranslationY(getTranslationY() + y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == MODE_SCALE_ROTATE && startDistance > 0) {
                    // Example: a start distance of 100 at scale 1 with the finger now 150 away
                    // gives 1.5; 10 away gives 0.1, raised to the 0.2 floor. The startDistance
                    // guard avoids dividing by zero when the press lands exactly on the centre.
                    float scale = Math.max(0.2f, startScale * (float) Math.hypot(x - cx, y - cy) / startDistance);
                    setScaleX(scale);
                    setScaleY(scale);
                    float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
                    // Example: pressed at 45° with rotation 0, a finger now at 135° gives a
                    // rotation of 90°.
                    setRotation(startRotation + angle - startAngle);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
