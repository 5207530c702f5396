/*
 * Gives the screen tests user-like input: taps on visible text, taps on the top dialog's buttons,
 * and patterns drawn on LockPatternView with synthetic touch events. Each tap idles the main
 * looper afterwards, so work posted by the click has run before the caller asserts.
 */
package com.welvonor.catering.start;

import static com.welvonor.catering.AppTestCase.clickText;
import static com.welvonor.catering.AppTestCase.first;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.welvonor.catering.common.view.LockPatternView;

import org.robolectric.shadows.ShadowDialog;

/** What a finger does on these screens: tap a shown text, tap a dialog's button, draw a pattern. */
final class Screens {

    private Screens() {
    }

    /** Taps the visible text (or the row holding it) and lets the main looper run. */
    static void click(Activity activity, String text) {
        // Searches from the decor view, so text anywhere in the window is found, not only text
        // inside the content view.
        click(activity.getWindow().getDecorView(), text);
    }

    static void click(View root, String text) {
        clickText(root, text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on top: its texts, or a tap on one of its buttons. */
    static Dialog dialog() {
        // ShadowDialog lists dialogs in the order they were shown; the last one still showing is
        // taken as the top one, and dismissed dialogs are skipped.
        Dialog top = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                top = dialog;
            }
        }
        if (top == null) {
            // Fails the test at this point instead of returning null to the caller.
            throw new AssertionError("no dialog shown");
        }
        return top;
    }

    static void clickInDialog(String text) {
        click(dialog().getWindow().getDecorView(), text);
    }

    /** Draws the pattern of the screen's gesture view: cells (row * 3 + column) with one finger. */
    static void draw(Activity activity, int... cells) {
        draw(first(activity.getWindow().getDecorView(), LockPatternView.class), cells);
    }

    /** Draws the cells (row * 3 + column) on the pattern view with one finger, as a user does. */
    private static void draw(LockPatternView view, int... cells) {
        // The view is treated as a square 3x3 grid, so both axes use a third of the width; with a
        // width of 300, cell 5 is column 2, row 1, and is touched at (250, 150).
        float cell = view.getWidth() / 3f;
        // A zero width means layout has not run yet, which would put every touch at the origin.
        if (cell <= 0) {
            throw new AssertionError("pattern view not laid out");
        }
        // All events share one down time so the view sees them as a single gesture.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = cell * (cells[i] % 3) + cell / 2;
            float y = cell * (cells[i] / 3) + cell / 2;
            // The first cell starts the gesture with ACTION_DOWN and the others follow as
            // ACTION_MOVE, with event times 20 ms apart.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, action, x, y, 0));
        }
        // The finger lifts on the last cell's centre, one step after the last move.
        int last = cells[cells.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + cells.length * 20, MotionEvent.ACTION_UP,
                cell * (last % 3) + cell / 2, cell * (last / 3) + cell / 2, 0));
    }
}
