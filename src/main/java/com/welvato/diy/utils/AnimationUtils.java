/*
 * Starts a translationY animation that moves the view from 0 to 600 pixels over the given duration
 * in milliseconds.
 */
package com.welvato.diy.utils;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationUtils {

    public static void tranlateYAnimation(View view, float currentY, long duration) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, 600);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }
}
