/*
 * Logs a caught throwable at error level with its stack trace, under one fixed tag.
 */
package app.net;

import android.util.Log;

/**
 * Logs caught exceptions with their stack trace.
 */
public class LogUtil {
  private static final String TAG = "LogUtil";

  public static void logException(Throwable e) {
    Log.e(TAG, String.valueOf(e.getMessage()), e);
  }
}
