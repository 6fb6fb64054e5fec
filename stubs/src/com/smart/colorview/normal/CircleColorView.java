// Stand-in for smart colorview (com.smart.colorview), not served by the registry: only the members this app calls.
package com.smart.colorview.normal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle of one colour. When selected a grey ring is drawn around it; a thin light
 * border keeps a white circle visible on white.
 */
public class CircleColorView extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean circleSelected;

    public CircleColorView(Context context) {
        this(context, null);
    }

    public CircleColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.BLACK);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setCircleColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setCircleSelected(boolean selected) {
        circleSelected = selected;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy) - density;
        float ring = 2 * density;
        float radius = outer - 2 * ring;
        canvas.drawCircle(cx, cy, radius, fillPaint);
        linePaint.setStrokeWidth(density);
        linePaint.setColor(0xFFDDDDDD);
        canvas.drawCircle(cx, cy, radius, linePaint);
        if (circleSelected) {
            linePaint.setStrokeWidth(ring);
            linePaint.setColor(0xFF888888);
            canvas.drawCircle(cx, cy, outer - ring / 2, linePaint);
        }
    }
}
