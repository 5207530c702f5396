/*
 * Clips the loaded image to the largest circle centred in the view; a 100x60 view gives a radius
 * of 30.
 */
package com.welvonor.catering.common.view.asyncimage;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * 圆形异步图片（头像）
 */
public class AsyncCircleImageView extends AsyncShapedImageView {

    public AsyncCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void buildShape(Path path, int width, int height) {
        path.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
    }
}
