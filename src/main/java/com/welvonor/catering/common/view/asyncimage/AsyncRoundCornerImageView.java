/*
 * Clips the loaded image to the view's rectangle with rounded corners, for example 18 pixels on a
 * density-3 screen.
 */
package com.welvonor.catering.common.view.asyncimage;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆角异步图片，圆角半径6dp
 */
public class AsyncRoundCornerImageView extends AsyncShapedImageView {

    private final float radius;

    public AsyncRoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 6dp radius is converted to pixels once, when the view is built.
        radius = 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void buildShape(Path path, int width, int height) {
        path.addRoundRect(new RectF(0, 0, width, height), radius, radius, Path.Direction.CW);
    }
}
