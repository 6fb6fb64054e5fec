// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served by the registry: the part shared by
// ClassicsHeader and ClassicsFooter.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A centred row: an arrow shown while pulling (turned over once releasing would act), a progress
 * image shown (and animated, if it can be) while working, and a column with the state text.
 */
public abstract class ClassicsView extends LinearLayout {
    private final ImageView arrowView;
    private final ImageView progressView;
    protected final LinearLayout textColumn;
    private final TextView titleView;

    protected ClassicsView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = Math.round(20 * getResources().getDisplayMetrics().density);
        arrowView = new ImageView(context);
        progressView = new ImageView(context);
        addView(arrowView, new LayoutParams(size, size));
        addView(progressView, new LayoutParams(size, size));
        textColumn = new LinearLayout(context);
        textColumn.setOrientation(VERTICAL);
        textColumn.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(context);
        titleView.setTextSize(13);
        titleView.setTextColor(Color.DKGRAY);
        textColumn.addView(titleView);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = size / 2;
        addView(textColumn, params);
        arrowView.setVisibility(GONE);
        progressView.setVisibility(GONE);
    }

    /**
     * The text for one of the RefreshLayout.STATE_* values.
     */
    protected abstract String textFor(int state);

    public View getView() {
        return this;
    }

    /**
     * Null shows no arrow.
     */
    public void setArrowDrawable(Drawable drawable) {
        arrowView.setImageDrawable(drawable);
    }

    /**
     * Null shows no progress image.
     */
    public void setProgressDrawable(Drawable drawable) {
        progressView.setImageDrawable(drawable);
    }

    public void onStateChanged(int state) {
        titleView.setText(textFor(state));
        boolean working = state == RefreshLayout.STATE_WORKING;
        boolean pulling = state == RefreshLayout.STATE_IDLE || state == RefreshLayout.STATE_RELEASE;
        arrowView.setVisibility(pulling && arrowView.getDrawable() != null ? VISIBLE : GONE);
        arrowView.setRotation(state == RefreshLayout.STATE_RELEASE ? 180 : 0);
        Drawable progress = progressView.getDrawable();
        progressView.setVisibility(working && progress != null ? VISIBLE : GONE);
        if (progress instanceof Animatable) {
            if (working) {
                ((Animatable) progress).start();
            } else {
                ((Animatable) progress).stop();
            }
        }
    }
}
