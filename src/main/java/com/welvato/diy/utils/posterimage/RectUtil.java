package com.welvato.diy.utils.posterimage;

import android.graphics.RectF;

/**
 * RectF 的缩放与绕点旋转（只移动位置，不改变大小）。
 */
public class RectUtil {

    /**
     * Scales the rect about its own centre.
     */
    public static void scaleRect(RectF rect, float scale) {
        float w = rect.width() * scale;
        float h = rect.height() * scale;
        float cx = rect.centerX();
        float cy = rect.centerY();
        rect.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    /**
     * Moves the rect so its centre turns by degrees about (centerX, centerY); its size stays.
     */
    public static void rotateRect(RectF rect, float centerX, float centerY, float degrees) {
        double radians = Math.toRadians(degrees);
        float dx = rect.centerX() - centerX;
        float dy = rect.centerY() - centerY;
        float x = centerX + (float) (dx * Math.cos(radians) - dy * Math.sin(radians));
        float y = centerY + (float) (dx * Math.sin(radians) + dy * Math.cos(radians));
        rect.offset(x - rect.centerX(), y - rect.centerY());
    }
}
