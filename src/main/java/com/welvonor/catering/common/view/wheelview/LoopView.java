/*
 * A text wheel picker drawn entirely in onDraw from one scroll offset, totalScrollY, counted from
 * initPosition. Drags change the offset directly. On release or fling, scrollTo picks the nearest
 * whole item and starts a ScrollTask on a Timer to move the offset there. Without loop, the offset
 * is clamped to the first and last items.
 */
package com.welvonor.catering.common.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 文字滚轮选择器：中间一行是选中项，可循环或停在两端。松手后由ScrollTask把滚轮缓动到最近的一项，
 * 停下时通知OnItemSelectListener。
 */
public class LoopView extends View {

    /** Rows shown at once; the middle one is the selection. */
    private static final int VISIBLE_ROWS = 7;

    /** 1000: redraw a scroll step; 3000: scrolling stopped, report the selection. */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The handler uses the main looper, so messages sent from any thread still redraw and
            // report on the UI thread.
            if (msg.what == 1000) {
                invalidate();
            } else if (msg.what == 3000 && listener != null) {
                listener.onItemSelect(getSelectedItem());
            }
        }
    };

    /** Pixels scrolled from initPosition; one item is itemHeight pixels. */
    int totalScrollY;

    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    /**
     * One daemon Timer, created on the first scrollTo and reused; each scroll gets a new task and
     * the previous one is cancelled.
     */
    private Timer timer;
    private ScrollTask scrollTask;
    private OnItemSelectListener listener;
    private boolean loop = true;
    private int initPosition;
    private float textSize;
    private float textSizeSelect;
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        textSize = 16 * scaledDensity;
        textSizeSelect = 20 * scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Glides about a third of a second's worth of the fling, then settles on an item.
                scrollTo(totalScrollY - (int) (velocityY * 0.3f));
                return true;
            }
        });
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 不循环：滚轮停在第一项和最后一项
     */
    public void disableLoop() {
        loop = false;
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // The new list may be shorter, so the offset of a wheel that does not loop is pulled back
        // into range.
        totalScrollY = clamp(totalScrollY);
        invalidate();
    }

    public void setInitPosition(int position) {
        stopScroll();
        initPosition = position;
        // The given position becomes the new origin, so with a zero offset the selection is
        // exactly that position.
        totalScrollY = 0;
        invalidate();
    }

    /**
     * @param size 字号（sp）
     */
    public void setTextSize(float size) {
        textSize = size * getResources().getDisplayMetrics().scaledDensity;
        requestLayout();
    }

    /**
     * @param size 选中项字号（sp）
     */
    public void setTextSizeSelect(float size) {
        textSizeSelect = size * getResources().getDisplayMetrics().scaledDensity;
        requestLayout();
    }

    private int itemHeight() {
        // The row height is twice the selected text size, so 20sp at density 3 gives 60-pixel rows
        // and a view 7 rows, or 420 pixels, tall.
        return (int) (textSizeSelect * 2);
    }

    /**
     * Index of the item nearest the middle row; 0 for an empty wheel.
     */
    public int getSelectedItem() {
        if (items.isEmpty()) {
            return 0;
        }
        // With initPosition 2, offset -130 and rows of 60, the round of -2.17 is -2, giving index
        // 0. The double modulo wraps negatives, so -1 with 5 items gives 4.
        int index = initPosition + Math.round((float) totalScrollY / itemHeight());
        return ((index % items.size()) + items.size()) % items.size();
    }

    /** Called by ScrollTask when it has reached its target. */
    void onScrollFinished() {
        stopScroll();
    }

    private void stopScroll() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
    }

    /**
     * Without loop, the wheel cannot scroll before the first or past the last item.
     */
    private int clamp(int scrollY) {
        if (loop || items.isEmpty()) {
            return scrollY;
        }
        // With 5 items, initPosition 2 and rows of 60, the offset stays within -120 (item 0) and
        // 120 (item 4).
        int min = -initPosition * itemHeight();
        int max = (items.size() - 1 - initPosition) * itemHeight();
        return Math.max(min, Math.min(max, scrollY));
    }

    /**
     * Eases to the item nearest the given scroll position.
     */
    private void scrollTo(int scrollY) {
        stopScroll();
        // The target is rounded to a whole row and then clamped, so 95 with rows of 60 becomes
        // 120; the task is given the distance from the current offset.
        int target = clamp(Math.round((float) scrollY / itemHeight()) * itemHeight());
        if (timer == null) {
            timer = new Timer(true);
        }
        scrollTask = new ScrollTask(this, target - totalScrollY);
        timer.schedule(scrollTask, 0, 10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight() * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a fling makes the detector return true here, and the fling has already started its
        // own scroll, so the ACTION_UP settling is skipped.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up 10 pixels adds 10 to the offset, which brings later items
                // towards the middle.
                totalScrollY = clamp(totalScrollY + (int) (lastY - event.getY()));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollTo(totalScrollY);
                break;
        }
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        if (items.isEmpty()) {
            return;
        }
        // floorDiv keeps the remainder within 0 to itemHeight - 1 for negative offsets: -70 with
        // rows of 60 gives -2 rows and a remainder of 50.
        int scrolledItems = Math.floorDiv(totalScrollY, itemHeight);
        int remainder = totalScrollY - scrolledItems * itemHeight;
        // Four rows are drawn each way for 7 visible rows, so the rows entering at the edges are
        // already drawn while the wheel moves.
        int half = VISIBLE_ROWS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + scrolledItems + i;
            if (loop) {
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * itemHeight - remainder;
            // The row within half a row of the centre gets the selected style, which is the same
            // row that getSelectedItem rounds to.
            boolean selected = Math.abs(y - centerY) < itemHeight / 2f;
            paint.setTextSize(selected ? textSizeSelect : textSize);
            paint.setColor(selected ? 0xFF333333 : 0xFFAAAAAA);
            // Baseline so the text is vertically centred on y.
            canvas.drawText(items.get(index), centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
