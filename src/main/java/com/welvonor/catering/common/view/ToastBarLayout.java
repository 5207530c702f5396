/*
 * A FrameLayout for a bar added through WindowManager that the user can drag upward to dismiss.
 * dispatchTouchEvent passes each event to a GestureDetector that only records fling speed, and
 * moves the view with setY while dragging. On release it slides out if dragged more than three
 * fifths of its height up or flung faster than 800 px/s either way, and otherwise animates back to
 * 0. Sliding out removes the view from windowManager at the end and notifies the
 * OnViewRemovedListener. Any window focus change removes it at once and notifies both callbacks.
 */
package com.welvonor.catering.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class ToastBarLayout extends FrameLayout{

    /**
     * Told through onToastBarRemoved when a focus change removes the bar. slideOut does not notify
     * it.
     */
    private CallMessagePopup toastCallback;
    /**
     * Notified after either removal path with this view. Only slideOut checks it for null.
     */
    private OnViewRemovedListener viewRemovedCallback;

    public ToastBarLayout(@NonNull Context context, CallMessagePopup callback) {
        super(context);
        this.toastCallback = callback;
        // This is the raw screen Y where the current touch began, and it is reset on each
        // ACTION_DOWN.
        touchStartY = 0;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                Log.i("temp", "v speed" + velocityY);
                // Vertical velocity in pixels per second, read when the gesture ends.
                flingVelocity = velocityY;
                return false;
            }
        });
    }

    /**
     * This constructor and the next leave windowManager, gestureDetector and toastCallback null,
     * so touch handling and focus changes need the callback constructor.
     */
    public ToastBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToastBarLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnViewRemovedCallback (OnViewRemovedListener callback){
        viewRemovedCallback = callback;
    }

    WindowManager windowManager;
    private float flingVelocity;

    float touchStartY;

    private GestureDetector gestureDetector;

    /**
     * The speed in pixels per second that counts as a fling, checked in both directions.
     */
    private float flingThreshold = 800;

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // This runs on both gaining and losing focus. It uses all three of windowManager,
        // viewRemovedCallback and toastCallback, which must be set by then.
        windowManager.removeView(this);
        viewRemovedCallback.onViewRemoved(this);
        toastCallback.onToastBarRemoved();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before the switch, so onFling has already stored the speed
        // by the time ACTION_UP is handled below.
        gestureDetector.onTouchEvent(ev);
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getRawY();
                // A new gesture starts with no fling; only one ending in a fling sets it again.
                flingVelocity = 0;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Integer division applies. For a height of 100, 100/5*3 = 60, so the bar slides
                // out once Y is below -60. For a height of 99 the limit is 19*3 = 57.
                if(getY() < -getMeasuredHeight()/5*3){
                    slideOut();
                }else if(flingVelocity > flingThreshold|| flingVelocity < -flingThreshold){
                    slideOut();
                }else {
                    slideBack();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // min(0, …) clamps the offset, so the bar only moves upward, and dragging below
                // the start point leaves it at 0.
                float touchOffset = Math.min(0, ev.getRawY() - touchStartY);
                setY(touchOffset);
                if(touchOffset > 10){
                    return true;
                }
                break;
        }

        // Once the finger is 10 px or more from the start in either direction, the event is
        // consumed here and children do not receive it.
        return (Math.abs(ev.getRawY() - touchStartY) >= 10) || super.dispatchTouchEvent(ev);
    }

    private void slideBack(){
        // The bar animates from its current Y back to 0 and stays attached.
        animateTo(0, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                setY(val);
            }
        });
    }

    private void slideOut(){
        animateTo(-getMeasuredHeight(), new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                setY(val);
                // The last animated value equals the end value, so this exact match fires once, on
                // the final frame.
                if(-val == getMeasuredHeight()){
                    windowManager.removeView(ToastBarLayout.this);
                    // Y is reset after removal so the same view starts at its normal position if
                    // it is added again.
                    setY(0);
                    if(viewRemovedCallback != null) viewRemovedCallback.onViewRemoved(ToastBarLayout.this);
                }
            }
        });
    }

    private void animateTo(int value, ValueAnimator.AnimatorUpdateListener animatorUpdateListener){
        ValueAnimator valueAnimator = new ValueAnimator();
        // The animation runs from the current Y to the target with ValueAnimator's default
        // duration, and the listener applies each value.
        valueAnimator.setFloatValues(getY(), value);
        valueAnimator.addUpdateListener(animatorUpdateListener);
        valueAnimator.start();
    }

    public interface OnViewRemovedListener{
        void onViewRemoved(View removedView);
    }
}
