/*
 * Runs the lock-pattern check on each resume and records when the user leaves the app.
 * isLockEnabled decides this once in onCreate, and the public lockSkipped flag suppresses the
 * resume check. While locking is enabled, each intent started through startActivityForResult is
 * first passed to skipNextLock.
 */
package com.welvonor.catering.base.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.net.LockPatternHelper;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

@SuppressLint("Registered")
public class LockPatternDetectorActivity extends SwipeBackActivity {

    private static final String TAG = "LockPatternDetectorActivity";

    /**
     * Public so other code can suppress the resume check for this instance.
     */
    public boolean lockSkipped;
    private boolean lockEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once, so a subclass's isLockEnabled must not depend on state set later.
        lockEnabled = isLockEnabled();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!lockSkipped && lockEnabled) {
            LockPatternHelper.getInstance().checkLock(this);
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (lockEnabled) {
            LockPatternHelper.getInstance().recordLeave(this);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (lockEnabled) {
            LockPatternHelper.skipNextLock(intent);
        }
        // Only JELLY_BEAN and above have the options overload; older platforms use the
        // two-argument form, and the options are not passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            super.startActivityForResult(intent, requestCode, options);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    protected boolean isLockEnabled() {
        return true;
    }
}
