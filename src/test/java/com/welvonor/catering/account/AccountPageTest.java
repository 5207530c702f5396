/*
 * Drives the account tab of the main screen after a seeded login with store 0. The static
 * accountPage helper taps the "me" tab and returns the AccountFragment's view, and ProfileTest
 * uses it as well. One test checks the page's texts, image tags and role icon, checks the screen
 * each row starts, and checks that a confirmed logout starts the login screen, finishes the main
 * screen and clears the session account. The other test turns the gesture password on through the
 * set-up and drawing screens, then waits until the switch, the change row and the server status
 * all follow.
 */
package com.welvonor.catering.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.welvonor.catering.AppTestCase;
import com.welvonor.catering.R;
import com.welvonor.catering.account.activity.AboutActivity;
import com.welvonor.catering.account.activity.FeedbackActivity;
import com.welvonor.catering.account.activity.ModifyGestureActivity;
import com.welvonor.catering.account.activity.ModifyPasswordActivity;
import com.welvonor.catering.account.activity.SetGesturePwdActivity;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.base.fragment.AccountFragment;
import com.welvonor.catering.common.view.LockPatternView;
import com.welvonor.catering.login.activity.DWLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.session.SessionManager;
import dialog.SetGestureFragment;

/** The account tab of the main screen. */
public class AccountPageTest extends AppTestCase {

    /** The main screen's account tab, after logging in with the seeded admin account. */
    static View accountPage(DWFrameworkActivity main) {
        // settle lets the tab switch finish before the fragment's view is fetched.
        main.findViewById(R.id.me_selected_imgview).performClick();
        settle();
        return fragment(main, AccountFragment.class).getView();
    }

    @Test
    public void showsAccountAndStoreThenLogsOut() {
        loginWithStore(0);
        DWFrameworkActivity main = launch(DWFrameworkActivity.class);
        View page = accountPage(main);

        assertTrue(texts(page).startsWith("张老板\n"));
        // The image views carry the URL they load as their tag, so the check compares tags against
        // the server replacement's file paths instead of pixels.
        assertEquals(server.baseUrl() + "files/avatar1.png", page.findViewById(R.id.img_account_head).getTag());
        assertEquals(server.baseUrl() + "files/banner1.png", page.findViewById(R.id.img_store_pic).getTag());
        ImageView role = page.findViewById(R.id.img_user_type);
        // getCreatedFromResId reveals which drawable resource the role icon was made from; the
        // seeded admin must get the super-manager mipmap.
        assertEquals(R.mipmap.me_surpermanager, shadowOf(role.getDrawable()).getCreatedFromResId());
        // With no gesture password set, the switch is off and the row for changing the gesture is
        // hidden.
        assertFalse(((CompoundButton) page.findViewById(R.id.switch_gesture_password)).isChecked());
        assertEquals(View.GONE, page.findViewById(R.id.rl_change_gesture_password).getVisibility());

        page.findViewById(R.id.rl_change_password).performClick();
        nextStarted(main, ModifyPasswordActivity.class);
        page.findViewById(R.id.rl_feedback).performClick();
        nextStarted(main, FeedbackActivity.class);
        page.findViewById(R.id.rl_about_store).performClick();
        nextStarted(main, AboutActivity.class);

        page.findViewById(R.id.logout_btn).performClick();
        settle();
        // Logout only goes ahead once "确定" in the latest dialog is clicked; the second settle lets
        // it complete before the checks.
        clickText(ShadowDialog.getLatestDialog(), "确定");
        settle();
        nextStarted(main, DWLoginActivity.class);
        // The main screen finishes and the session's account is null, so nothing of the logged-out
        // user stays reachable.
        assertTrue(main.isFinishing());
        assertNull(SessionManager.getInstance().getAccount());
    }

    @Test
    public void gestureSwitchSetsGestureAndTheEventReachesThePage() {
        loginWithStore(0);
        DWFrameworkActivity main = launch(DWFrameworkActivity.class);
        View page = accountPage(main);
        View gestureSwitch = page.findViewById(R.id.switch_gesture_password);

        // lifting the finger on the switch opens the set-up screen; the switch itself stays off
        touch(gestureSwitch);
        assertFalse(((CompoundButton) gestureSwitch).isChecked());
        // Robolectric records the set-up intent but does not start the screen, so launch builds it
        // from that intent.
        SetGesturePwdActivity setup = launch(SetGesturePwdActivity.class, nextStarted(main, SetGesturePwdActivity.class));
        setup.findViewById(R.id.btn_set_gesture).performClick();
        Intent next = nextStarted(setup, ModifyGestureActivity.class);
        // The -1 default makes a missing extra fail this check instead of reading as 0.
        assertEquals(0, next.getIntExtra("gesture_type", -1));

        ModifyGestureActivity modify = launch(ModifyGestureActivity.class, next);
        SetGestureFragment drawing = (SetGestureFragment) modify.getSupportFragmentManager()
                .findFragmentById(R.id.ll_fragment_gesture);
        java.util.List<LockPatternView.Cell> z = Arrays.asList(new LockPatternView.Cell(0, 0),
                new LockPatternView.Cell(0, 1), new LockPatternView.Cell(1, 1), new LockPatternView.Cell(2, 2));
        // The same four-cell pattern is delivered twice, the second time as the repeat of the
        // first.
        drawing.onPatternDetected(z);
        drawing.onPatternDetected(z);
        settle();
        // The switch on the account page changes through an event that arrives later, so the test
        // polls with waitUntil instead of asserting right after settle.
        waitUntil(() -> ((CompoundButton) gestureSwitch).isChecked());

        assertTrue(modify.isFinishing());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_change_gesture_password).getVisibility());
        // ProfileTest.user reads the profile back from the server, so this shows the status was
        // stored there and not only shown.
        assertEquals("1", ProfileTest.user().getString("gesture_password_status"));
    }
}
