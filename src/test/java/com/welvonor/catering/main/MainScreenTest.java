/*
 * Checks the main screen after logging in to store 0: its four tabs, the unread dot, the scan
 * button's permission step, leaving with two back presses, and logging out from the account tab.
 * openMain runs before each test and keeps the screen and its view pager in fields for the tests.
 * page reads the text of one pager child.
 */
package com.welvonor.catering.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.base.activity.RequestPermissionActivity;
import com.welvonor.catering.base.fragment.AccountFragment;
import com.welvonor.catering.login.activity.DWLoginActivity;
import com.welvonor.catering.orders.OrderTestCase;
import com.welvonor.catering.store.activity.CheckOrderActivity;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

import app.net.Prefs;
import app.session.SessionManager;

/** The main screen's tabs, scan button, unread dot, leaving with back and logging out. */
public class MainScreenTest extends OrderTestCase {

    private DWFrameworkActivity main;
    private ViewPager pager;

    @Before
    public void openMain() {
        loginWithStore(0);
        main = launch(DWFrameworkActivity.class);
        pager = main.findViewById(R.id.framework_viewpager);
    }

    /**
     * Each pager child holds one tab's page in tab order, so index 3 is the account page.
     */
    private String page(int index) {
        return texts(pager.getChildAt(index));
    }

    @Test
    public void fourTabsScanAndUnreadDot() {
        assertEquals(0, pager.getCurrentItem());
        assertTrue(page(0).contains("味来餐厅(人民广场店)"));
        // Each bottom icon selects its page: orders 1, messages 2, account 3, and the store icon
        // goes back to 0.
        main.findViewById(R.id.order_selected_imgview).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(page(1).contains("待发货"));
        main.findViewById(R.id.msg_selected_imgview).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(page(2).contains("订单消息"));
        main.findViewById(R.id.me_selected_imgview).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(page(3).contains("张老板"));
        main.findViewById(R.id.shop_selected_imgview).performClick();
        assertEquals(0, pager.getCurrentItem());

        // the seeded store has unread messages
        assertEquals(View.VISIBLE, main.findViewById(R.id.msg_redot_imgview).getVisibility());

        main.findViewById(R.id.qcode_scan_imgbtn).performClick();
        // The scan button first asks for permission through a separate screen with action 2. Only
        // an OK result from that screen starts the verification scanner.
        Intent ask = nextStarted(main, RequestPermissionActivity.class);
        assertEquals(2, ask.getIntExtra("extra_permission_action", 0));
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, null);
        nextStarted(main, CheckOrderActivity.class);
    }

    @Test
    public void backTwiceWithinTheWindowLeaves() {
        // Worked timing: the first press only warns. The second, 1800 ms later, is already outside
        // the window and only warns again. The third, 1000 ms after that, finishes the screen, so
        // the window is longer than 1000 ms and no longer than 1800 ms.
        main.onBackPressed();
        assertEquals("再按一次退出应用", toast());
        assertFalse(main.isFinishing());
        // after 1.8 s the first press is forgotten
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutFromTheAccountPageReturnsToLogin() {
        main.findViewById(R.id.me_selected_imgview).performClick();
        pager.getChildAt(3).findViewById(R.id.logout_btn).performClick();
        settle();
        // The confirm dialog is a DialogFragment in the account fragment's child manager, the
        // first fragment there.
        DialogFragment ask = (DialogFragment) fragment(main, AccountFragment.class).getChildFragmentManager().getFragments().get(0);
        assertTrue(texts(ask.getDialog()).contains("确定退出当前账号吗？"));
        tap(ask.getDialog().getWindow().getDecorView(), "确定");
        // The main screen does not finish at once after the tap, so the test waits for it before
        // looking for the login screen.
        waitUntil(main::isFinishing);
        nextStarted(main, DWLoginActivity.class);
        // Logging out clears both the session and the stored token.
        assertFalse(SessionManager.getInstance().isLoggedIn());
        assertEquals("", Prefs.getString("token", ""));
    }
}
