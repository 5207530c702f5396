/*
 * A ScrollView that stretches its first inner view when the user pulls down while already at the
 * top, then animates it back on release. onFinishInflate finds that header. onTouchEvent measures
 * the pull and writes the new height into the header's layout params. springBack returns the
 * header to its measured height and then to its original height value. Scroll changes and releases
 * are passed to the listener.
 */
package com.welvonor.catering.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 下拉放大的ScrollView：在顶部下拉时拉高内容的第一个子view（头图），松手回弹并通知监听
 */
public class PullZoomView extends ScrollView {

    private OnPullZoomListener pullZoomListener;
    private View zoomView;
    private int zoomViewHeight;
    private int zoomParamHeight;
    private float startY = -1;
    private boolean zooming;

    public PullZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setOnPullZoomListener(OnPullZoomListener listener) {
        this.pullZoomListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header to stretch is the first child of the scroll content.
        if (getChildAt(0) instanceof ViewGroup) {
            // Only a header present after inflation is zoomed; without one, zoomView stays null
            // and the view acts as a plain ScrollView.
            zoomView = ((ViewGroup) getChildAt(0)).getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() == 0) {
                        // The start is taken on the first move at the top, not on the down, so a
                        // pull that begins lower in the content is measured from where the top was
                        // reached.
                        if (startY < 0) {
                            startY = ev.getY();
                        }
                        // Half the finger distance, so the header stretches with resistance.
                        float pull = (ev.getY() - startY) / 2;
                        // A 300px header dragged 80px, for example, becomes 340px. Moving back
                        // above the start gives a pull of 0 or less, and normal scrolling takes
                        // over.
                        if (pull > 0) {
                            if (!zooming) {
                                zooming = true;
                                // Both values are saved once per pull: the measured height is the
                                // base for the stretch and the spring-back target, and the params
                                // value is put back at the end.
                                zoomViewHeight = zoomView.getHeight();
                                zoomParamHeight = zoomView.getLayoutParams().height;
                            }
                            setZoomHeight(zoomViewHeight + (int) pull);
                            // Consuming the move keeps the ScrollView from scrolling while the
                            // header grows.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    if (zooming) {
                        zooming = false;
                        springBack();
                        if (pullZoomListener != null) {
                            pullZoomListener.onPullZoomRelease();
                        }
                        // The release is consumed as well, so a gesture that was a pull does not
                        // end in a fling.
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams params = zoomView.getLayoutParams();
        params.height = height;
        zoomView.setLayoutParams(params);
    }

    private void springBack() {
        ValueAnimator animator = ValueAnimator.ofInt(zoomView.getHeight(), zoomViewHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoomHeight((int) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Back to the layout's own height value (e.g. wrap_content).
                setZoomHeight(zoomParamHeight);
            }
        });
        animator.start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (pullZoomListener != null) {
            pullZoomListener.onScrollChanged(l, t);
        }
    }

    public interface OnPullZoomListener {
        void onScrollChanged(int scrollX, int scrollY);

        void onPullZoomRelease();
    }
}
