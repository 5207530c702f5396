/*
 * Static helpers over android.util.Log at the verbose, debug, info, warn and error levels; each
 * one-argument form calls its two-argument form with a fixed tag.
 */
package app.net;

import android.util.Log;

/**
 * Log output by level; the one-argument forms use the app's tag.
 */
public class Logger {
  private static final String TAG = "catering";

  public static void log(String tag, String msg) {
    // String.valueOf turns a null message into the text "null", so a null message is logged as
    // that text.
    Log.v(tag, String.valueOf(msg));
  }

  public static void debug(String msg) {
    debug(TAG, msg);
  }

  public static void debug(String tag, String msg) {
    Log.d(tag, String.valueOf(msg));
  }

  public static void info(String msg) {
    info(TAG, msg);
  }

  public static void info(String tag, String msg) {
    Log.i(tag, String.valueOf(msg));
  }

  public static void w(String tag, String msg) {
    Log.w(tag, String.valueOf(msg));
  }

  public static void error(String msg) {
    error(TAG, msg);
  }

  public static void error(String tag, String msg) {
    Log.e(tag, String.valueOf(msg));
  }
}
