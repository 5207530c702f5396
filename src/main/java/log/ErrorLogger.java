/*
 * Writes a caught throwable to the Android error log under a fixed tag, with its stack trace
 * attached.
 */
package log;

import android.util.Log;

/**
 * Logs caught exceptions with their stack trace.
 */
public class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void log(Throwable e) {
        // String.valueOf turns a null message into the text "null", so a throwable without a
        // message still gets a log line.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
