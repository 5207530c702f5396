/*
 * Keeps one flag across all activities: recordLeave sets it, and the next checkLock reads and
 * clears it. checkLock starts LockPatternActivity only when the app was left, the screen carries
 * no marker, the screen is not the lock screen itself and the session has a gesture. Intents built
 * with prepareIntent or skipNextLock carry the marker, which checkLock removes on its first read.
 */
package app.net;

import android.app.Activity;
import android.content.Intent;

import app.session.SessionManager;
import com.welvonor.catering.account.activity.LockPatternActivity;

/**
 * Asks for the gesture when the app comes back after being left, while the gesture is on.
 * A screen opened from inside the app carries a marker and passes its next check.
 */
public class LockPatternHelper {
  // Also set by the push service on intents it opens while the app is in front.
  private static final String EXTRA_IGNORE_LOCK = "isIgnoreLock";

  private static LockPatternHelper instance;

  /**
   * True from recordLeave until the next checkLock, whichever activity makes that call.
   */
  private boolean left;

  public static synchronized LockPatternHelper getInstance() {
    if (instance == null) {
      instance = new LockPatternHelper();
    }
    return instance;
  }

  public void recordLeave(Activity activity) {
    left = true;
  }

  public void checkLock(Activity activity) {
    Intent intent = activity.getIntent();
    boolean ignore = intent != null && intent.getBooleanExtra(EXTRA_IGNORE_LOCK, false);
    if (ignore) {
      // Only the first check after opening passes; a later return asks again.
      intent.removeExtra(EXTRA_IGNORE_LOCK);
    }
    // The lock screen itself is excluded, so checking it does not start another copy on top.
    boolean ask = left && !ignore && !(activity instanceof LockPatternActivity)
        && SessionManager.getInstance().hasGesturePassword();
    // Cleared even when nothing is asked, so one leave brings up the lock screen at most once.
    left = false;
    if (ask) {
      activity.startActivity(new Intent(activity, LockPatternActivity.class));
    }
  }

  // The screen the intent opens passes its next check.
  public static void prepareIntent(Intent intent) {
    intent.putExtra(EXTRA_IGNORE_LOCK, true);
  }

  // As prepareIntent, and leaving for that screen is not taken as leaving the app, so the
  // return from it (e.g. camera or album) passes as well.
  public static void skipNextLock(Intent intent) {
    prepareIntent(intent);
    // This flag suppresses onUserLeaveHint on the activity being left when the intent starts.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
  }
}
