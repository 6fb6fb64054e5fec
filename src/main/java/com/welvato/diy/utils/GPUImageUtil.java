/*
 * Applies a filter chosen by index and always returns a new bitmap, leaving the input untouched.
 * Indexes 1 to 8 each build a ColorMatrix and draw the source through it onto a fresh ARGB_8888
 * bitmap of the same size. Index 26 skips the matrix and instead shrinks the image, runs two
 * one-axis box-blur passes over its pixel array (rows into a temp array, then columns back), and
 * scales the result up again.
 */
package com.welvato.diy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Image filters on a Bitmap: colour-matrix filters 1 to 8 (as listed by FilterUtils) and 26, a blur
 * for backgrounds. Any other index gives an unfiltered copy.
 */
public class GPUImageUtil {

    /**
     * Checked before the switch, so 26 never reaches the colour-matrix path.
     */
    private static final int BLUR = 26;

    public static Bitmap getFilterBitmap(Bitmap bitmap, Context context, int filter) {
        if (filter == BLUR) {
            return blur(bitmap);
        }
        ColorMatrix matrix = new ColorMatrix();
        switch (filter) {
            case 1: // 黑白
                // Saturation 0 sets each channel to the same luminance-weighted sum, which gives
                // grey.
                matrix.setSaturation(0);
                break;
            case 2: // 怀旧
                // Each output channel is a weighted sum of the input R, G and B; white
                // (255,255,255) gives red 1.351×255 and green 1.203×255, both clamped to 255, and
                // blue 0.937×255 ≈ 239.
                matrix.set(new float[]{
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0});
                break;
            case 3: // 暖色
                // Scales red up, blue down and adds offsets; mid grey 128 becomes red 128×1.1+10 ≈
                // 151, green 133, blue 128×0.85 ≈ 109.
                matrix.set(new float[]{
                        1.1f, 0, 0, 0, 10,
                        0, 1.0f, 0, 0, 5,
                        0, 0, 0.85f, 0, 0,
                        0, 0, 0, 1, 0});
                break;
            case 4: // 冷色
                // Mirror of the warm matrix: grey 128 becomes red ≈ 109, green 133, blue
                // 128×1.15+10 ≈ 157.
                matrix.set(new float[]{
                        0.85f, 0, 0, 0, 0,
                        0, 1.0f, 0, 0, 5,
                        0, 0, 1.15f, 0, 10,
                        0, 0, 0, 1, 0});
                break;
            case 5: // 鲜艳
                // Values above 1 push each channel away from grey, increasing colour intensity.
                matrix.setSaturation(1.6f);
                break;
            case 6: // 淡雅: less colour and contrast, lifted shadows
                matrix.setSaturation(0.6f);
                // postConcat applies this after the saturation step: each channel becomes
                // 0.8×c+40, so 0 maps to 40 and 255 to 244, which narrows the range.
                matrix.postConcat(new ColorMatrix(new float[]{
                        0.8f, 0, 0, 0, 40,
                        0, 0.8f, 0, 0, 40,
                        0, 0, 0.8f, 0, 40,
                        0, 0, 0, 1, 0}));
                break;
            case 7: // 明亮
                // Adds 40 to R, G and B; results above 255 clamp, so 220 and above all become
                // white.
                matrix.set(new float[]{
                        1, 0, 0, 0, 40,
                        0, 1, 0, 0, 40,
                        0, 0, 1, 0, 40,
                        0, 0, 0, 1, 0});
                break;
            case 8: // 反色
                // Each channel becomes 255−c, while the alpha row passes alpha through unchanged.
                matrix.set(new float[]{
                        -1, 0, 0, 0, 255,
                        0, -1, 0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0, 0, 1, 0});
                break;
            // Unlisted indexes keep the new ColorMatrix, which is the identity, so the result is a
            // plain copy.
            default:
                break;
        }
        // The output is always ARGB_8888 at the source's size, whatever the input's config.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The bitmap-filtering flag matters only if the canvas scales; here the draw is 1:1 at
        // 0,0.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /**
     * Shrinks the image eightfold, box-blurs it both ways and scales it back up.
     */
    private static Bitmap blur(Bitmap bitmap) {
        // Math.max(1, …) keeps a side under 8 px from becoming 0, which createScaledBitmap would
        // reject; 800×5 becomes 100×1.
        int width = Math.max(1, bitmap.getWidth() / 8);
        int height = Math.max(1, bitmap.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        // Horizontal pass: lines are rows of length width (step 1, lineStep width), writing into
        // temp.
        boxBlur(pixels, temp, width, height, 1, width, 3);
        // Vertical pass reads temp and writes back to pixels: lines are columns of length height
        // (step width, lineStep 1); it must follow the first pass.
        boxBlur(temp, pixels, height, width, width, 1, 3);
        Bitmap blurred = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        // Filtered upscaling of the 1/8-size image spreads the blur further at full size.
        return Bitmap.createScaledBitmap(blurred, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /**
     * Averages each pixel with its neighbours up to radius along one axis: step is the distance
     * between neighbours, lineStep between the lines of length count.
     */
    private static void boxBlur(int[] in, int[] out, int count, int lines, int step, int lineStep, int radius) {
        // Every line is independent, so lines may be processed in any order.
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < count; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts the pixels actually taken: with
                // radius 3, i=0 averages k=0..3 (n=4), while inner pixels average 7.
                for (int k = Math.max(0, i - radius); k <= Math.min(count - 1, i + radius); k++) {
                    int color = in[base + k * step];
                    // >>> keeps alpha unsigned; with >>, an alpha of 128 or more would shift in
                    // sign bits.
                    a += color >>> 24;
                    r += (color >> 16) & 0xff;
                    g += (color >> 8) & 0xff;
                    b += color & 0xff;
                    n++;
                }
                // Integer division truncates each average; out must not be in, because in is still
                // read for later pixels on the line.
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
