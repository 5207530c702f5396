/*
 * Keeps one delayed finish task on the main looper: start and onActivity remove any pending task
 * and post it again, while cancel and shutdown only remove it, so the activity ends only after
 * 300000 ms with no restart in between.
 */
package camera;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Finishes the scan screen after five minutes without a scan, to save the battery.
 */
public class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;

    public InactivityTimer(final Activity activity) {
        finishTask = activity::finish;
    }

    public void start() {
        onActivity();
    }

    /**
     * Restarts the countdown.
     */
    public void onActivity() {
        cancel();
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void cancel() {
        handler.removeCallbacks(finishTask);
    }

    public void shutdown() {
        cancel();
    }
}
