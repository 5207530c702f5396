/*
 * Lets the user move and pinch an image under a fixed square frame and then cut out the framed
 * part. One Matrix on a child ImageView holds the image's scale and offset. fitToFrame sets it
 * when the image or the size changes, and drags and pinches add to it. dispatchDraw dims
 * everything outside the frame over the child, and clip renders the child and cuts the frame's
 * square from it.
 */
package com.welvonor.catering.common.view.clipView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 裁图布局：图片可拖动、双指缩放，上面盖一个居中的正方形框，clip() 取出框内的部分
 */
public class ClipImageLayout extends FrameLayout {

    private final ImageView imageView;
    /**
     * Shared by fitting, dragging and pinching, so each gesture adds to the current position
     * instead of replacing it.
     */
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    /** Gap between the frame and the left and right edges, in pixels. */
    private final int horizontalPadding;
    private Bitmap bitmap;
    private float lastX;
    private float lastY;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        horizontalPadding = (int) (20 * getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the gesture's focus point keeps the spot between the fingers in
                // place.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        // Before the first layout the width is 0 and the frame size would be negative, so the fit
        // waits for onSizeChanged.
        if (getWidth() > 0) {
            fitToFrame();
        } else {
            requestLayout();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap != null) {
            fitToFrame();
        }
    }

    private int frameSize() {
        // The frame is a square whose side is the width minus both paddings. A 1080-pixel-wide
        // view at density 3 gives 1080 - 120 = 960, and a 1920-pixel height puts its top at 480.
        return getWidth() - 2 * horizontalPadding;
    }

    private int frameTop() {
        return (getHeight() - frameSize()) / 2;
    }

    /**
     * Scales the image so its shorter side fills the frame, centred on it.
     */
    private void fitToFrame() {
        // The larger ratio makes the shorter side match the frame, so the frame is always covered;
        // a 2000x1000 image with a 960 frame gets scale 0.96, giving 1920x960.
        float scale = Math.max((float) frameSize() / bitmap.getWidth(), (float) frameSize() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        // The frame is centred in the view on both axes, so centring the image in the view also
        // centres it on the frame.
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                imageView.setImageMatrix(matrix);
            }
            // Stored on every one-finger event, DOWN included, so the first MOVE measures from
            // where the finger landed.
            lastX = event.getX();
            lastY = event.getY();
        } else {
            // A second finger resets the drag origin so the image does not jump afterwards.
            lastX = event.getX(0);
            lastY = event.getY(0);
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int size = frameSize();
        int top = frameTop();
        // Dim everything outside the frame, then outline it.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xAA000000);
        canvas.drawRect(0, 0, getWidth(), top, paint);
        canvas.drawRect(0, top + size, getWidth(), getHeight(), paint);
        canvas.drawRect(0, top, horizontalPadding, top + size, paint);
        canvas.drawRect(horizontalPadding + size, top, getWidth(), top + size, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
        canvas.drawRect(horizontalPadding, top, horizontalPadding + size, top + size, paint);
    }

    /**
     * 裁切：返回框内的图像
     */
    public Bitmap clip() {
        Bitmap full = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        imageView.draw(new Canvas(full));
        // The same frame geometry as the overlay is used, so the result is exactly what showed
        // inside the frame, frameSize pixels square.
        Bitmap clipped = Bitmap.createBitmap(full, horizontalPadding, frameTop(), frameSize(), frameSize());
        // createBitmap can return its source when the region covers all of it; only a separate
        // copy is recycled, so the returned bitmap stays usable.
        if (clipped != full) {
            full.recycle();
        }
        return clipped;
    }
}
