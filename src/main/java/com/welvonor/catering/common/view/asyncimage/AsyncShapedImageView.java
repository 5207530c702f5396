/*
 * Base for the asynchronous image views that draw inside an outline. Each draw rebuilds the path
 * for the current size through buildShape, which subclasses override, then clips the canvas to it
 * and lets ImageView draw inside.
 */
package com.welvonor.catering.common.view.asyncimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * 按形状裁剪显示的异步图片：子类给出形状，本类只画在形状内（默认整个view）
 */
public class AsyncShapedImageView extends AsyncImageView {

    private final Path shapePath = new Path();

    public AsyncShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the outline the image is drawn within.
     */
    protected void buildShape(Path path, int width, int height) {
        path.addRect(0, 0, width, height, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw, so the outline follows size changes.
        shapePath.reset();
        buildShape(shapePath, getWidth(), getHeight());
        canvas.save();
        canvas.clipPath(shapePath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
