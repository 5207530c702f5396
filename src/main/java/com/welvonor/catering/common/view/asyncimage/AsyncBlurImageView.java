/*
 * Shows every bitmap it is given in blurred form, and the shaped parent still clips it. The bitmap
 * is shrunk to a quarter of its size, averaged once along rows and once along columns, and the new
 * bitmap is passed on. A null bitmap passes through unchanged.
 */
package com.welvonor.catering.common.view.asyncimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * 模糊显示的异步图片（背景用）：加载到的图片缩小后做盒式模糊再显示；原图不改动
 */
public class AsyncBlurImageView extends AsyncShapedImageView {

    /**
     * Half-width of the averaging window: each output pixel averages up to 7 pixels per pass.
     */
    private static final int RADIUS = 3;

    public AsyncBlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap == null ? null : blur(bitmap));
    }

    private static Bitmap blur(Bitmap source) {
        // A quarter-size copy: cheaper to blur, and scaling it back up softens it further.
        int width = Math.max(1, source.getWidth() / 4);
        // Both sides are kept at least 1, so a 3x3 source becomes 1x1 rather than a zero-sized
        // bitmap.
        int height = Math.max(1, source.getHeight() / 4);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        blurPass(pixels, width, height, true);
        blurPass(pixels, width, height, false);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Each pixel becomes the mean of the 2 * RADIUS + 1 pixels around it along rows or columns.
     */
    private static void blurPass(int[] pixels, int width, int height, boolean horizontal) {
        // Reads come from a copy, so each average uses unblurred neighbours and not ones already
        // overwritten in this pass.
        int[] source = pixels.clone();
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is cut at the edges, and n counts only the pixels actually summed; at
                // i = 0 it covers 0..3, so n = 4.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int pixel = source[horizontal ? line * width + k : k * width + line];
                    a += pixel >>> 24;
                    r += (pixel >> 16) & 0xFF;
                    g += (pixel >> 8) & 0xFF;
                    b += pixel & 0xFF;
                    n++;
                }
                pixels[horizontal ? line * width + i : i * width + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
