/*
 * Draws a 3x3 grid of dots and records, in order, the dots a finger passes near, with a line
 * through them that continues to the finger. A down event clears the old pattern, moves add cells
 * through hitCell, and an up reports the finished pattern. The pattern list keeps the order, and
 * the selected matrix stops a cell from being added twice. Listeners get copies of the list, so
 * later touches do not change what they were given.
 */
package com.welvonor.catering.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3手势密码view：手指划过的点依次连线，松手时把手势报给监听
 */
public class LockPatternView extends View {

    private static final int COLOR_NORMAL = 0xFFCCCCCC;
    private static final int COLOR_SELECTED = 0xFF3A8EF6;

    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[3][3];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private OnPatternListener patternListener;
    /**
     * A negative touchX means no finger is down, so onDraw ends the line at the last cell instead
     * of at the finger.
     */
    private float touchX = -1;
    private float touchY = -1;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.patternListener = listener;
    }

    /**
     * The cells' indices (row * 3 + column, 0 to 8) in drawing order, e.g. "0124".
     */
    public static String patternToString(List<Cell> pattern) {
        StringBuilder builder = new StringBuilder();
        for (Cell cell : pattern) {
            // For example, cells (0,0), (1,1) and (2,2) give "048"; each index is one digit, so
            // there is one character per cell.
            builder.append(cell.row * 3 + cell.column);
        }
        return builder.toString();
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        touchX = -1;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: the smaller of the offered sizes.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Offered 400 by 600, for example, the view becomes 400 by 400. The cell maths uses only
        // the width, which is correct because the view is square.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    /**
     * With a width of 300, each cell is 100px and the centres lie at 50, 150 and 250.
     */
    private float cellSize() {
        return getWidth() / 3f;
    }

    private float centerX(int column) {
        return cellSize() * column + cellSize() / 2;
    }

    private float centerY(int row) {
        return cellSize() * row + cellSize() / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            // Every new touch starts a fresh pattern, and the first cell can be hit at the down
            // point itself.
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                if (patternListener != null) {
                    patternListener.onPatternCleared();
                }
                hitCell(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                hitCell(event.getX(), event.getY());
                touchX = event.getX();
                touchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touchX = -1;
                invalidate();
                // A gesture that hit no cell reports nothing; the listener has only heard the
                // earlier cleared event.
                if (!pattern.isEmpty() && patternListener != null) {
                    patternListener.onPatternDetected(new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (patternListener != null) {
                    patternListener.onPatternCleared();
                }
                break;
        }
        return true;
    }

    /**
     * Adds the cell under the finger when the finger is within a third of a cell from its centre.
     */
    private void hitCell(float x, float y) {
        // Truncation turns a coordinate into an index; with 100px cells, (160, 40) gives column 1,
        // row 0.
        int column = (int) (x / cellSize());
        int row = (int) (y / cellSize());
        if (row < 0 || row > 2 || column < 0 || column > 2 || selected[row][column]) {
            return;
        }
        float dx = x - centerX(column);
        float dy = y - centerY(row);
        // Continuing (160, 40): the centre is (150, 50), so 10² + 10² = 200 is below 33.3² (about
        // 1111) and the cell is added. A touch at (120, 80) gives 1800 and misses. A slightly
        // negative x truncates to column 0 but also fails this test.
        float radius = cellSize() / 3;
        if (dx * dx + dy * dy > radius * radius) {
            return;
        }
        selected[row][column] = true;
        pattern.add(new Cell(row, column));
        invalidate();
        if (patternListener != null) {
            patternListener.onPatternCellAdded(new ArrayList<>(pattern));
            patternListener.onPatternProgress(pattern.size());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With 100px cells, the outline radius is about 16.7px and the filled centre about 5.6px.
        float radius = cellSize() / 6;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean on = selected[row][column];
                paint.setColor(on ? COLOR_SELECTED : COLOR_NORMAL);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(centerX(column), centerY(row), radius, paint);
                if (on) {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(centerX(column), centerY(row), radius / 3, paint);
                }
            }
        }
        if (pattern.isEmpty()) {
            return;
        }
        // The path is rebuilt from the list on every draw, so nothing carries over between frames.
        path.reset();
        for (int i = 0; i < pattern.size(); i++) {
            Cell cell = pattern.get(i);
            if (i == 0) {
                path.moveTo(centerX(cell.column), centerY(cell.row));
            } else {
                path.lineTo(centerX(cell.column), centerY(cell.row));
            }
        }
        if (touchX >= 0) {
            path.lineTo(touchX, touchY);
        }
        paint.setColor(COLOR_SELECTED);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }

    /**
     * 手势中的一个点
     */
    public static class Cell {
        public final int row;
        public final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    public interface OnPatternListener {
        /**
         * @param progress 已连的点数
         */
        void onPatternProgress(int progress);

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }
}
