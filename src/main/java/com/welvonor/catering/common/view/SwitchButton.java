/*
 * A CompoundButton drawn as a rounded track with a round thumb. thumbProgress runs from 0 (off) to
 * 1 (on); onDraw uses it to place the thumb and blend the track colour. setChecked moves it either
 * at once or through a 200 ms animator. The immediate and no-event variants skip the animation by
 * setting a flag, and skip the listener by swapping it out in the superclass around the call.
 */
package com.welvonor.catering.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮：圆角轨道加圆形滑块，切换时滑块滑动
 */
public class SwitchButton extends CompoundButton {

    private static final int COLOR_OFF = 0xFFDDDDDD;
    private static final int COLOR_ON = 0xFF3A8EF6;

    // Not initialized here: the super constructor may already have set it through setChecked.
    private float thumbProgress;
    /**
     * True only while setCheckedImmediately runs, making setChecked jump instead of animate.
     */
    private boolean immediate;
    private ValueAnimator animator;
    /**
     * Kept so setCheckedNoEvent can restore the listener after clearing it in the superclass.
     */
    private OnCheckedChangeListener checkedChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Syncs the thumb with the checked state once the fields are ready, whatever the super
        // constructor did.
        thumbProgress = isChecked() ? 1 : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // When the parent does not force a size, the switch asks for 51 by 31 dp, for example 102
        // by 62 px at density 2.
        setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec),
                resolveSize((int) (31 * density), heightMeasureSpec));
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        float target = checked ? 1 : 0;
        // A running slide is cancelled, and the new one starts wherever the thumb stopped, so
        // quick taps reverse smoothly.
        if (animator != null) {
            animator.cancel();
        }
        // A view with zero width, as during construction, jumps straight to the end, as does a
        // call that leaves the position unchanged.
        if (immediate || getWidth() == 0 || thumbProgress == target) {
            thumbProgress = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(thumbProgress, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Sets the state without the slide animation; the listener is still told.
     */
    public void setCheckedImmediately(boolean checked) {
        immediate = true;
        setChecked(checked);
        immediate = false;
    }

    /**
     * Sets the state without telling the listener, e.g. when showing a saved setting.
     */
    public void setCheckedNoEvent(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setCheckedImmediately(checked);
        super.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = height / 2;
        // Disabled switches are drawn at half opacity. Alpha is set after each setColor because
        // setColor replaces it with the colour's own alpha.
        int alpha = isEnabled() ? 255 : 128;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(blend(COLOR_OFF, COLOR_ON, thumbProgress));
        paint.setAlpha(alpha);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float inset = height / 16;
        // The thumb travels from one radius in at 0 to one radius from the right at 1. For
        // example, a 100 by 60 track has radius 30 and a 40px travel, so progress 0.5 puts the
        // centre 50px from the left.
        float cx = rect.left + radius + (width - height) * thumbProgress;
        paint.setColor(Color.WHITE);
        paint.setAlpha(alpha);
        canvas.drawCircle(cx, rect.centerY(), radius - inset, paint);
    }

    private static int blend(int from, int to, float ratio) {
        // Each RGB channel is mixed linearly; a channel going from 200 to 100 at ratio 0.25 gives
        // 175. The result is always opaque.
        return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * ratio),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * ratio),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * ratio));
    }
}
