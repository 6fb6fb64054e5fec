/*
 * Moves CropVideoActivity's position icon sideways by writing each animated value into one shared
 * LayoutParams' leftMargin and reapplying it.
 */
package com.welvato.diy.view.activity;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

/**
 * 动画更新时移动位置指示图标
 */
class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CropVideoActivity activity;
    final FrameLayout.LayoutParams params;

    PositionUpdateListener(CropVideoActivity activity, FrameLayout.LayoutParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast unboxes an Integer, so the animator must produce ints, as with
        // ValueAnimator.ofInt; a float animator would throw ClassCastException.
        params.leftMargin = (int) animation.getAnimatedValue();
        // Reapplying the same params object triggers a new layout with the updated margin.
        activity.mIvPosition.setLayoutParams(params);
    }
}
