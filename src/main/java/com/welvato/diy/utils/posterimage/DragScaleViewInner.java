/*
 * Wraps one page element so it can be moved by dragging or, once selected, resized from the icon
 * at its content's bottom-right corner. Touch down records the margins, content size and text
 * size, and each move sets values from the finger's total travel since that down, so rounding does
 * not pile up. On release the listener gets the content's new position after a move, or its size
 * and text size after a scale.
 */
package com.welvato.diy.utils.posterimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.callback.OnDragScaleCallBackListener;

/**
 * H5 页面元素的外框：拖动移动，选中后拖右下角缩放图标等比缩放内容（文字同时缩放字号），结果经回调写回。
 */
public class DragScaleViewInner extends FrameLayout {

    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_SCALE = 2;
    /**
     * Lower bound of the scale factor, so a drag far up and left shrinks the content to a fifth of
     * its size rather than to zero or below.
     */
    private static final float MIN_SCALE = 0.2f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drawn centred on the content's bottom-right corner; half its size is the padding around
     * the content, which is why callers subtract it from the margins.
     */
    private final Bitmap scaleIcon;
    private OnDragScaleCallBackListener onDragScaleCallBackListener;
    private String type = "";
    private boolean selected;
    /**
     * The text size given by setOriginalTextSize; only while it is above 0 does scaling change a
     * TextView's font.
     */
    private float originalTextSize;
    /**
     * The current text size in sp; it survives between gestures, so the next scale starts from the
     * last result.
     */
    private float textSize;

    private int mode = MODE_NONE;
    private boolean moved;
    private float downRawX, downRawY;
    private int downLeftMargin, downTopMargin;
    private int downWidth, downHeight;
    private float downTextSize;

    public DragScaleViewInner(Context context) {
        this(context, null);
    }

    public DragScaleViewInner(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_scale);
        // Half the icon's size on each side leaves room for the icon, which is centred on the
        // content's corner and so sticks out by half its width and height.
        int offsetX = scaleIcon == null ? 0 : scaleIcon.getWidth() / 2;
        int offsetY = scaleIcon == null ? 0 : scaleIcon.getHeight() / 2;
        setPadding(offsetX, offsetY, offsetX, offsetY);
        setWillNotDraw(false);
        paint.setColor(Color.parseColor("#838587"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
    }

    public void setOnDragScaleCallBackListener(OnDragScaleCallBackListener onDragScaleCallBackListener) {
        this.onDragScaleCallBackListener = onDragScaleCallBackListener;
    }

    /**
     * "text", "image" or "svg".
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * A selected view shows its frame and scale icon, and only then can be scaled.
     */
    public void setSelectStatus(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    /**
     * The text size in sp that scaling starts from.
     */
    public void setOriginalTextSize(float originalTextSize) {
        this.originalTextSize = originalTextSize;
        this.textSize = originalTextSize;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the frame and icon lie on top; the rectangle is the padded
        // area, which is where the content sits.
        if (selected) {
            float right = getWidth() - getPaddingRight();
            float bottom = getHeight() - getPaddingBottom();
            canvas.drawRect(getPaddingLeft(), getPaddingTop(), right, bottom, paint);
            if (scaleIcon != null) {
                canvas.drawBitmap(scaleIcon, right - scaleIcon.getWidth() / 2f, bottom - scaleIcon.getHeight() / 2f, null);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The element is moved and scaled as a whole; its content takes no touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getContent();
        // Without margin layout params the view cannot be moved, and without a child there is
        // nothing to size, so the gesture is refused.
        if (!(getLayoutParams() instanceof ViewGroup.MarginLayoutParams) || content == null) {
            return false;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // Raw coordinates are used because the view moves under the finger, and view-relative ones
        // would shift with it; on ACTION_DOWN these deltas are unused.
        float dx = event.getRawX() - downRawX;
        float dy = event.getRawY() - downRawY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downLeftMargin = params.leftMargin;
                downTopMargin = params.topMargin;
                downWidth = content.getWidth();
                downHeight = content.getHeight();
                downTextSize = textSize;
                moved = false;
                // Scaling starts only when the view is already selected and the touch lands on the
                // icon; any other touch moves the element.
                mode = selected && onScaleIcon(event.getX(), event.getY()) ? MODE_SCALE : MODE_MOVE;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onDragScaleCallBackListener != null) {
                    // Sent on every touch down, whether or not the finger then moves; a view with
                    // no tag sends the text "null".
                    onDragScaleCallBackListener.dragScaleCallBack(String.valueOf(getTag()));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moved = true;
                if (mode == MODE_MOVE) {
                    params.leftMargin = downLeftMargin + (int) dx;
                    params.topMargin = downTopMargin + (int) dy;
                    setLayoutParams(params);
                } else if (mode == MODE_SCALE && downWidth > 0 && downHeight > 0) {
                    // One factor for both sides keeps the aspect ratio.
                    float scale = Math.max(MIN_SCALE, ((downWidth + dx) / downWidth + (downHeight + dy) / downHeight) / 2);
                    // Example: content of 200 by 100 dragged 50 right and 10 down gives (250/200 +
                    // 110/100) / 2 = 1.175, so the content becomes 235 by 118 (117.5 rounded).
                    ViewGroup.LayoutParams contentParams = content.getLayoutParams();
                    contentParams.width = Math.round(downWidth * scale);
                    contentParams.height = Math.round(downHeight * scale);
                    content.setLayoutParams(contentParams);
                    if (content instanceof TextView && originalTextSize > 0) {
                        // Text scales from its size at touch down by the same factor, so 16 sp
                        // becomes 18.8 sp in the example above.
                        textSize = downTextSize * scale;
                        ((TextView) content).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap without movement reports nothing on release, and ACTION_CANCEL reports the
                // same as ACTION_UP.
                if (moved && onDragScaleCallBackListener != null) {
                    if (mode == MODE_MOVE) {
                        // Reported as the content's position, so the padding is added back.
                        onDragScaleCallBackListener.marginCallBack(params.leftMargin + getPaddingLeft(), params.topMargin + getPaddingTop());
                    } else if (mode == MODE_SCALE) {
                        ViewGroup.LayoutParams contentParams = content.getLayoutParams();
                        onDragScaleCallBackListener.sizeCallBack(contentParams.width, contentParams.height);
                        if (content instanceof TextView && originalTextSize > 0) {
                            onDragScaleCallBackListener.textSizeCallBack(textSize);
                        }
                    }
                }
                mode = MODE_NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean onScaleIcon(float x, float y) {
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // The hit area runs from one padding width left of and above the content's corner out to
        // the view's edge; with the padding at half the icon's size, that is the icon's own
        // square.
        return x >= right - getPaddingRight() && y >= bottom - getPaddingBottom();
    }

    /**
     * The element's own view: the child tagged "main", else the first child.
     */
    private View getContent() {
        View main = findViewWithTag("main");
        return main != null ? main : (getChildCount() > 0 ? getChildAt(0) : null);
    }
}
