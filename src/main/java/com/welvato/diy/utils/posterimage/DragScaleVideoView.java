/*
 * Frames its children with a grey 2 px border drawn around its own bounds and, when built with the
 * one-argument constructor, adds a delete icon and a scale icon. onLayout lets FrameLayout place
 * the children first, then centers the child tagged "delete" on the top-left corner and the one
 * tagged "scale" on the bottom-right corner, so each sticks half outside. Touch handling only logs
 * the tag and position on release.
 */
package com.welvato.diy.utils.posterimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welvato.diy.R;

public class DragScaleVideoView extends FrameLayout {
    protected Paint paint = new Paint();
    protected int screenWidth;
    protected int screenHeight;

    private Context context;

    public DragScaleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initScreenW_H();
        setWillNotDraw(false);
        initPaint();
    }

    public DragScaleVideoView(Context context) {
        super(context);
        this.context = context;
        initScreenW_H();
        setWillNotDraw(false);
        initPaint();
        addOptionView();
    }

    public DragScaleVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initScreenW_H();
        setWillNotDraw(false);
        initPaint();
    }

    protected void initScreenW_H() {

        // Screen height is reduced by 40 px; both values are only stored here.
        screenHeight = getResources().getDisplayMetrics().heightPixels -  40;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    private void addOptionView() {
        // Both icons share this one LayoutParams object.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        ImageView deleteIv = new ImageView(context);
        deleteIv.setImageResource(R.mipmap.sticker_delete);
        deleteIv.setLayoutParams(layoutParams);
        addView(deleteIv);
        deleteIv.setVisibility(VISIBLE);
        deleteIv.setTag("delete");

        ImageView scaleIv = new ImageView(context);
        scaleIv.setImageResource(R.mipmap.sticker_drag);
        scaleIv.setLayoutParams(layoutParams);
        addView(scaleIv);
        scaleIv.setVisibility(VISIBLE);
        scaleIv.setTag("scale");
    }

    private void initPaint() {
        paint.setStrokeWidth(2);
        paint.setColor(Color.parseColor("#838587"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    protected void onMeasure(int w, int h) {
        super.onMeasure(w, h);
        measureChildren(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // FrameLayout's placement runs first; the switch below then overrides it for the tagged
        // icons.
        super.onLayout(changed, l, t, r, b);

        int childCount = this.getChildCount();
        int pervWidth = getWidth();
        int pervHeight = getHeight();

        for(int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Concatenating with "" turns a null tag into "null", so untagged children match no
            // case and keep FrameLayout's placement.
            String tag = child.getTag() + "";
            // Sizes come from the child's last layout pass, not its measured size. Example: in a
            // 300 by 200 view, a 40 by 40 scale icon is laid out at (280, 180, 320, 220).
            int w = child.getWidth();
            int h = child.getHeight();
            switch (tag) {
                case "scale":
                    child.layout(pervWidth - w / 2, pervHeight - h / 2, pervWidth + w / 2, pervHeight + h / 2);
                    break;
                case "delete":
                    child.layout(-w / 2, -h / 2, w / 2, h / 2);
                    break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                handleTouch(event);
                break;
            default:
                break;
        }
        // The value from super decides whether later events of the gesture reach this view.
        return super.onTouchEvent(event);
    }

    private void handleTouch(MotionEvent event) {
        Log.i("MDL", "tag:" + getTag());
        Log.i("MDL", "x:" + event.getX() + " y:" +event.getY());
    }
}
