// Stand-in for the video engine's UI kit (com.quaveren.sxve.ui, not served): shows one page of a template, each
// asset's preview in its area, scaled to fit the view; a tap on an asset hands it to the asset (media pick or text
// edit) unless the view only shows a thumbnail.
package com.quaveren.sxve.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.quaveren.sxve.ui.model.AssetModel;
import com.quaveren.sxve.ui.model.TemplateModel;

public class TemplateView extends View {
    private TemplateModel.AssetGroup mGroup;
    private boolean mEditable = true;
    private final Runnable mRedraw = new Runnable() {
        @Override
        public void run() {
            postInvalidate();
        }
    };

    public TemplateView(Context context) {
        super(context);
    }

    public void setAssetGroup(TemplateModel.AssetGroup group) {
        mGroup = group;
        if (group != null) {
            for (AssetModel asset : group) {
                asset.ui.addOnChangeListener(mRedraw);
            }
        }
        invalidate();
    }

    /**
     * A view that is not editable only shows the page and leaves taps to its parent.
     */
    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    private float scale() {
        if (mGroup == null || mGroup.width <= 0 || mGroup.height <= 0) {
            return 0;
        }
        return Math.min(getWidth() / (float) mGroup.width, getHeight() / (float) mGroup.height);
    }

    private RectF mapped(RectF area, float scale) {
        float left = (getWidth() - mGroup.width * scale) / 2;
        float top = (getHeight() - mGroup.height * scale) / 2;
        return new RectF(left + area.left * scale, top + area.top * scale, left + area.right * scale, top + area.bottom * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float scale = scale();
        if (scale <= 0) {
            return;
        }
        for (AssetModel asset : mGroup) {
            asset.ui.draw(canvas, mapped(asset.ui.area, scale));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEditable || mGroup == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float scale = scale();
            // the asset drawn last lies on top, so it gets the tap
            for (int i = mGroup.size() - 1; i >= 0 && scale > 0; i--) {
                AssetModel asset = mGroup.get(i);
                if (mapped(asset.ui.area, scale).contains(event.getX(), event.getY())) {
                    asset.ui.onClick();
                    break;
                }
            }
        }
        return true;
    }
}
