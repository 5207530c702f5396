/*
 * Two unrelated checks: a process-wide click throttle, and whether this app's process is in the
 * foreground.
 */
package app.net;

import android.app.ActivityManager;
import android.content.Context;

public class FastClickUtils {
  private static final long MIN_INTERVAL = 800;
  /**
   * Time of the last accepted click, shared by every caller; it starts at 0, so the first click
   * always passes.
   */
  private static long lastClickTime;

  // True when this click comes less than MIN_INTERVAL ms after the last accepted one.
  public static synchronized boolean isFastClick() {
    long now = System.currentTimeMillis();
    // A rejected click does not move the mark: clicks at 0, 500 and 900 ms give false, true,
    // false.
    if (now - lastClickTime < MIN_INTERVAL) {
      return true;
    }
    lastClickTime = now;
    return false;
  }

  // A screen opened while the app is in the foreground needs no gesture check.
  public static boolean shouldIgnoreLock(Context context) {
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    java.util.List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
    if (processes == null) {
      return false;
    }
    for (ActivityManager.RunningAppProcessInfo info : processes) {
      // Only the process named after the package counts, and its importance must be exactly
      // foreground, not merely visible.
      if (info.processName.equals(context.getPackageName())) {
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
      }
    }
    return false;
  }
}
