/*
 * Resizes a view's existing layout params in place, from the screen size, an aspect ratio or an
 * image-size string, and returns that same params object. No method here calls setLayoutParams, so
 * the caller must apply the result.
 */
package com.welvato.diy.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cykjlibrary.util.DensityUtil;

/**
 * 动态修改布局参数
 */
public class LayoutPragramUtils {

    /**
     * 根据弹窗将view进行调整
     */
    public static ViewGroup.LayoutParams setScreenSize(Context mContext, int type, View view) {
        // The view must already have layout params, or the width assignment below throws
        // NullPointerException.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int screenWidth = PhoneInfoUtils.getDisplayMetrics(mContext);

        switch (type) {
            // 横屏 16:9
            case 5:
            case 2:
                // With a screenWidth of 1080, width is 918 and height is 918*9/16 = 516, since
                // integer division truncates.
                layoutParams.width = (int) (screenWidth * 0.85f);
                layoutParams.height = layoutParams.width * 9 / 16;
                break;
            // 竖屏 9:16
            case 6:
            case 1:
                // With 1080, width is 607 and height is 607*16/9 = 1079, so the portrait box is
                // about as tall as the screen is wide.
                layoutParams.width = (int) (screenWidth * 0.5625f);
                layoutParams.height = layoutParams.width * 16 / 9;
                break;
            default:
                layoutParams.width = (int) (screenWidth * 0.85f);
                layoutParams.height = layoutParams.width;
                break;
        }
        return layoutParams;
    }

    public static ViewGroup.LayoutParams setScreenSize(Context mContext, float wh, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int screenWidth = PhoneInfoUtils.getDisplayMetrics(mContext);
        int dp100 = DensityUtil.dp2px(mContext, 100);
        int displayMetrics = PhoneInfoUtils.getDisplayMetricsHeight(mContext);
        int statusHeight = PhoneInfoUtils.getStatusHeight(mContext);
        // The usable height is the screen height minus 100dp minus the status bar height.
        int barHeight = displayMetrics - dp100 - statusHeight;
        // 长宽比

        if (wh > 1) {
            layoutParams.width = (int) (screenWidth * 0.8f);
            // With a width of 1080 and wh 1.5, width becomes 864 and height 576.
            layoutParams.height = (int) (layoutParams.width / wh);
        } else if (wh < 1 && wh > 0) {
            // A second 100dp is taken off here, so the total reserve is 200dp plus the status bar.
            // Width follows from the ratio.
            layoutParams.height = barHeight - dp100;
            layoutParams.width = (int) ((barHeight - dp100) * wh);
        } else {
            // A wh of exactly 1, zero, a negative value or NaN lands here and gives an 80% square.
            layoutParams.width = layoutParams.height =
                    (int) (PhoneInfoUtils.getDisplayMetrics(mContext) * 0.8f);
        }
        return layoutParams;
    }

    public static ViewGroup.LayoutParams setAiBannerSize(Context mContext, String imageSize, View view) {
        // The view's parent must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

        // A null imageSize throws. Width is always 300dp. setMargins also resets the left, right
        // and bottom margins to 0.
        if(imageSize.equalsIgnoreCase("1024*1536"))
        {
            layoutParams.width = DensityUtil.dp2px(mContext, 300);
            layoutParams.height = DensityUtil.dp2px(mContext, 449);
            layoutParams.setMargins(0, DensityUtil.dp2px(mContext, 10), 0, 0);
        }else if(imageSize.equalsIgnoreCase("1536*1024"))
        {
            layoutParams.width = DensityUtil.dp2px(mContext, 300);
            layoutParams.height = DensityUtil.dp2px(mContext, 200);
            layoutParams.setMargins(0, DensityUtil.dp2px(mContext, 130), 0, 0);
        }else {
            layoutParams.width = DensityUtil.dp2px(mContext, 300);
            layoutParams.height = DensityUtil.dp2px(mContext, 300);
            layoutParams.setMargins(0, DensityUtil.dp2px(mContext, 80), 0, 0);
        }

        return layoutParams;
    }

}
