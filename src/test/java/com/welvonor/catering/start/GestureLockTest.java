/*
 * Exercises the gesture lock across its screens. A pattern is set from the main screen's switch,
 * then asked for when the app is left and resumed. After five wrong patterns the login password is
 * required instead. The lock also guards a cold start, and the pattern can be changed or turned
 * off. Patterns are drawn through Screens.draw as cell numbers on a 3x3 grid, numbered row * 3 +
 * column. Every test logs in with loginWithStore(0) first. setGesture stores 0-1-2-5-8, the
 * pattern that later checks unlock with. Outcomes are read from the tip text, toasts, the top
 * dialog and the next started activity.
 */
package com.welvonor.catering.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.welvonor.catering.AppTestCase;
import com.welvonor.catering.DWSplashActivity;
import com.welvonor.catering.R;
import com.welvonor.catering.account.activity.LockPatternActivity;
import com.welvonor.catering.account.activity.ModifyGestureActivity;
import com.welvonor.catering.account.activity.ModifyPasswordActivity;
import com.welvonor.catering.account.activity.SetGesturePwdActivity;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.login.activity.DWLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.session.SessionManager;

/** The gesture is set from the account page and asked for when the user comes back. */
public class GestureLockTest extends AppTestCase {

    @Test
    public void gestureSetOnAccountPageLocksTheReturn() {
        loginWithStore(0);
        // The controller is kept so the test can drive pause, stop and restart itself; the finally
        // block destroys the activity even when an assertion fails.
        ActivityController<DWFrameworkActivity> controller = Robolectric.buildActivity(DWFrameworkActivity.class).setup();
        try {
            settle();
            DWFrameworkActivity main = controller.get();
            touch(main.findViewById(R.id.switch_gesture_password));
            SetGesturePwdActivity intro = launch(SetGesturePwdActivity.class, nextStarted(main, SetGesturePwdActivity.class));
            intro.findViewById(R.id.btn_set_gesture).performClick();
            ModifyGestureActivity modify = launch(ModifyGestureActivity.class, nextStarted(intro, ModifyGestureActivity.class));
            // The first drawing is only held; the screen asks for the same pattern again before
            // anything is saved.
            Screens.draw(modify, 0, 1, 2, 5, 8);
            assertTrue(texts(modify), texts(modify).contains("请再次绘制手势密码"));
            // The second drawing, 0-1-2, differs from the first drawing, 0-1-2-5-8, which triggers
            // the mismatch message below.
            Screens.draw(modify, 0, 1, 2);
            settle();
            // two drawings that differ start over, and nothing is saved
            assertTrue(texts(modify), texts(modify).contains("两次绘制不一致，请重新绘制"));
            assertFalse(modify.isFinishing());
            // After a mismatch, a fresh pair of matching drawings is needed; this pair saves the
            // pattern and closes the screen.
            Screens.draw(modify, 0, 1, 2, 5, 8);
            Screens.draw(modify, 0, 1, 2, 5, 8);
            settle();
            assertTrue(modify.isFinishing());
            assertTrue(SessionManager.getInstance().hasGesturePassword());
            // the user leaves the app and comes back
            controller.pause().userLeaving().stop();
            // userLeaving on the line above marks a real exit from the app, as the home key does;
            // stopping and then restarting the activity is the return that brings up the lock
            // screen.
            controller.restart().resume();
            LockPatternActivity lock = launch(LockPatternActivity.class, nextStarted(main, LockPatternActivity.class));
            // The lock screen shows the account's nickname, the account name and the prompt on
            // consecutive lines.
            assertTrue(texts(lock), texts(lock).contains("张老板\nadmin\n请绘制手势密码"));
            Screens.draw(lock, 0, 1, 2);
            settle();
            // One wrong drawing uses up one of five tries, leaving 4.
            assertEquals("手势密码错误,可以再试4次", tips(lock));
            assertFalse(lock.isFinishing());
            Screens.draw(lock, 0, 1, 2, 5, 8);
            settle();
            assertTrue(lock.isFinishing());
            // unlocked: back on the main screen, which asks no more until the next leave
            controller.pause().resume();
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void fiveWrongPatternsAskTheLoginPassword() {
        loginWithStore(0);
        setGesture();
        LockPatternActivity lock = launch(LockPatternActivity.class);
        // Four wrong drawings count the remaining tries down from 4 to 1; the fifth, below,
        // reaches the lockout.
        for (int left = 4; left >= 1; left--) {
            Screens.draw(lock, 3, 4, 5);
            settle();
            assertEquals("手势密码错误,可以再试" + left + "次", tips(lock));
        }
        Screens.draw(lock, 3, 4, 5);
        settle();
        assertEquals("连续错误超过5次", tips(lock));
        assertTrue(texts(Screens.dialog()).contains("连续5次解锁失败，请验证登录密码"));
        Screens.clickInDialog("确定");
        // Wrong login passwords have their own counter, which also starts at 4 tries left.
        enterLoginPassword("000000");
        assertEquals("登录密码错误，可以再试4次", toast());
        enterLoginPassword(PASSWORD);
        // The right login password does not unlock directly: it opens the gesture screen in
        // TYPE_SET mode to draw a new pattern.
        Intent newGesture = nextStarted(lock, ModifyGestureActivity.class);
        assertEquals(ModifyGestureActivity.TYPE_SET, newGesture.getIntExtra(ModifyGestureActivity.GESTURE_TYPE_KEY, -1));
        assertFalse(lock.isFinishing());
        // The lock screen stays open until the new-gesture screen returns RESULT_OK.
        shadowOf(lock).receiveResult(newGesture, Activity.RESULT_OK, null);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void laterLockoutsAskThePasswordAtOnceAndFiveWrongOnesChangeIt() {
        loginWithStore(0);
        setGesture();
        LockPatternActivity lock = launch(LockPatternActivity.class);
        // Five wrong drawings bring up the lockout dialog.
        for (int i = 0; i < 5; i++) {
            Screens.draw(lock, 6, 7, 8);
            settle();
        }
        // Confirming opens the password dialog, and cancelling it closes that dialog without
        // verifying anything, so the lockout stays in place.
        Screens.clickInDialog("确定");
        Screens.clickInDialog("取消");
        // Once locked out, a single wrong drawing goes straight to the lockout tip and the
        // password dialog; the try count does not start over.
        Screens.draw(lock, 6, 7, 8);
        settle();
        assertEquals("连续错误超过5次", tips(lock));
        // Four wrong passwords count down from 4 to 1; the fifth, below, forces a password change.
        for (int left = 4; left >= 1; left--) {
            enterLoginPassword("000000");
            assertEquals("登录密码错误，可以再试" + left + "次", toast());
        }
        enterLoginPassword("000000");
        assertTrue(texts(Screens.dialog()).contains("登录密码多次错误，请修改登录密码"));
        Screens.clickInDialog("确定");
        Intent changePassword = nextStarted(lock, ModifyPasswordActivity.class);
        // After the password change returns RESULT_OK, a new gesture is asked for, and the lock
        // screen stays open behind it.
        shadowOf(lock).receiveResult(changePassword, Activity.RESULT_OK, null);
        nextStarted(lock, ModifyGestureActivity.class);
        assertFalse(lock.isFinishing());
    }

    @Test
    public void lockAfterLaunchOpensMainOrSwitchesAccount() {
        loginWithStore(0);
        setGesture();
        // Clearing the instance rebuilds the session from what was saved, as a fresh process
        // would.
        SessionManager.clearInstance();
        DWSplashActivity splash = launch(DWSplashActivity.class);
        // With a saved session that has a gesture, the splash screen opens the lock screen first.
        LockPatternActivity lock = launch(LockPatternActivity.class, nextStarted(splash, LockPatternActivity.class));
        Screens.draw(lock, 0, 1, 2, 5, 8);
        settle();
        // Started from the splash screen, a correct pattern opens the main screen itself and
        // closes the lock screen.
        nextStarted(lock, DWFrameworkActivity.class);
        assertTrue(lock.isFinishing());
        splash = launch(DWSplashActivity.class);
        lock = launch(LockPatternActivity.class, nextStarted(splash, LockPatternActivity.class));
        // Switching account logs out, so the next splash screen goes to login.
        Screens.click(lock, "切换账号");
        nextStarted(lock, DWLoginActivity.class);
        assertTrue(lock.isFinishing());
        assertFalse(SessionManager.getInstance().isLoggedIn());
        nextStarted(launch(DWSplashActivity.class), DWLoginActivity.class);
    }

    @Test
    public void gestureIsChangedAndTurnedOffAfterTheOldOneIsVerified() {
        loginWithStore(0);
        setGesture();
        ActivityController<DWFrameworkActivity> controller = Robolectric.buildActivity(DWFrameworkActivity.class).setup();
        try {
            settle();
            DWFrameworkActivity main = controller.get();
            // The change row opens the gesture screen in a mode that first checks the old pattern.
            main.findViewById(R.id.rl_change_gesture_password).performClick();
            ModifyGestureActivity change = launch(ModifyGestureActivity.class, nextStarted(main, ModifyGestureActivity.class));
            assertTrue(texts(change), texts(change).contains("请绘制原手势密码"));
            // A wrong old pattern keeps the screen on verification, while the correct one below
            // moves on to drawing a new pattern.
            Screens.draw(change, 3, 4, 5, 8);
            settle();
            assertTrue(texts(change), texts(change).contains("手势密码错误，请重新绘制"));
            Screens.draw(change, 0, 1, 2, 5, 8);
            settle();
            assertTrue(texts(change), texts(change).contains("请绘制手势密码"));
            // The new pattern has four cells, and two matching drawings save it.
            Screens.draw(change, 3, 4, 5, 8);
            Screens.draw(change, 3, 4, 5, 8);
            settle();
            assertTrue(change.isFinishing());
            // the server holds the new gesture only
            LockPatternActivity lock = launch(LockPatternActivity.class);
            // The old pattern is now refused, and the new one unlocks.
            Screens.draw(lock, 0, 1, 2, 5, 8);
            settle();
            assertEquals("手势密码错误,可以再试4次", tips(lock));
            Screens.draw(lock, 3, 4, 5, 8);
            settle();
            assertTrue(lock.isFinishing());
            // turning it off: the switch asks for the gesture first
            touch(main.findViewById(R.id.switch_gesture_password));
            ModifyGestureActivity off = launch(ModifyGestureActivity.class, nextStarted(main, ModifyGestureActivity.class));
            Screens.draw(off, 3, 4, 5, 8);
            settle();
            assertTrue(off.isFinishing());
            assertFalse(SessionManager.getInstance().hasGesturePassword());
            // With no gesture set, leaving and returning starts no lock screen, and the change row
            // is hidden.
            controller.pause().userLeaving().stop();
            controller.restart().resume();
            settle();
            assertNull(shadowOf(main).getNextStartedActivity());
            assertEquals(View.GONE, main.findViewById(R.id.rl_change_gesture_password).getVisibility());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** Sets the gesture 0-1-2-5-8 as the gesture screen does, drawn twice. */
    private void setGesture() {
        // Launches the gesture screen in TYPE_SET mode directly, without going through the main
        // screen's switch.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyGestureActivity.class);
        intent.putExtra(ModifyGestureActivity.GESTURE_TYPE_KEY, ModifyGestureActivity.TYPE_SET);
        ModifyGestureActivity modify = launch(ModifyGestureActivity.class, intent);
        Screens.draw(modify, 0, 1, 2, 5, 8);
        Screens.draw(modify, 0, 1, 2, 5, 8);
        settle();
        assertTrue(modify.isFinishing());
    }

    /**
     * Expects the top dialog to be the login-password check, fills its first EditText, presses the
     * positive button and settles before the caller asserts.
     */
    private static void enterLoginPassword(String password) {
        AlertDialog dialog = (AlertDialog) Screens.dialog();
        assertTrue(texts(dialog).contains("验证登录密码"));
        first(dialog.getWindow().getDecorView(), EditText.class).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Reads the lock screen's tip line, where wrong-try counts and the lockout message appear.
     */
    private static String tips(LockPatternActivity lock) {
        return text(lock, R.id.text_password_tips);
    }
}
