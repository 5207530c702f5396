/*
 * A pass-through screen: initData starts exactly one next screen and then finishes, so the splash
 * never stays on the back stack.
 */
package com.welvonor.catering;

import android.content.Intent;

import com.welvonor.catering.account.activity.LockPatternActivity;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.login.activity.DWLoginActivity;

import app.session.SessionManager;

/**
 * 启动页
 * Without a saved session it opens login; with one, the gesture lock when the gesture is on, else
 * the main screen.
 */
public class DWSplashActivity extends DWBaseActivity {

    @Override
    public void initData() {
        SessionManager session = SessionManager.getInstance();
        Intent intent;
        if (!session.isLoggedIn()) {
            intent = new Intent(this, DWLoginActivity.class);
        } else if (session.hasGesturePassword()) {
            intent = new Intent(this, LockPatternActivity.class);
            // This extra is for the lock screen to read, and it is set to true only on this launch
            // path.
            intent.putExtra("is_from_launcher", true);
        } else {
            intent = new Intent(this, DWFrameworkActivity.class);
        }
        startActivity(intent);
        // Finishing removes the splash, so Back from the next screen does not return here.
        finish();
    }

    /**
     * Both base-class hooks are switched off for this screen, which only chooses where to go.
     */
    @Override
    protected boolean isLockEnabled() {
        return false;
    }

    @Override
    protected boolean isCallMessageEnabled() {
        return false;
    }
}
