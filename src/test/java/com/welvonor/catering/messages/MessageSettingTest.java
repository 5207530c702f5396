/*
 * Checks the message settings screen: its switches, the sound-type sheet, what each change writes
 * to the server and to Prefs, and what a new screen reads back. on reads a switch's checked state
 * and flip clicks a view and settles. The tests cover a full round trip, a store without the call
 * service, and a failed update.
 */
package com.welvonor.catering.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.message.activity.MessageSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.net.Prefs;

/** The message settings, each switch, sound, vibration and sound type. */
public class MessageSettingTest extends MessageScreens {

    private static boolean on(Activity screen, int id) {
        // The id must name a CompoundButton; any other view fails the cast.
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }

    private static void flip(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    @Test
    public void switchesSoundAndSoundTypeReachTheServerAndComeBack() {
        loginWithStore(0);
        MessageSettingActivity screen = launch(MessageSettingActivity.class);
        // The order here pairs index by index with the expected states read back later.
        int[] all = {R.id.switch_order, R.id.switch_cash, R.id.switch_shop, R.id.switch_call, R.id.switch_daily,
                R.id.switch_sound, R.id.switch_vibrate};
        for (int id : all) {
            assertTrue(on(screen, id));
        }
        assertEquals("默认提示音", text(screen, R.id.txt_sound_type));

        screen.findViewById(R.id.rl_sound_type).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Position 2 is the third entry of the sheet, and the server later reports sound_type 3,
        // so sheet positions start at 0 and sound types at 1.
        first(sheet.getWindow().getDecorView(), ListView.class).performItemClick(null, 2, 2);
        settle();
        // Choosing an entry dismisses the sheet.
        assertFalse(sheet.isShowing());
        assertEquals("三全音", text(screen, R.id.txt_sound_type));
        for (int id : new int[]{R.id.switch_order, R.id.switch_daily, R.id.switch_sound, R.id.switch_vibrate}) {
            flip(screen, id);
        }
        // With sound off the sound-type row is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_sound_type).getVisibility());

        JSONObject saved = serverSettings();
        // The server stores on as 1 and off as -1. Of the setting keys, only order and the daily
        // switch were flipped, and order and boss are the ones at -1, so the daily switch is saved
        // as boss.
        assertEquals(3, saved.getIntValue("sound_type"));
        assertEquals(-1, saved.getIntValue("sound"));
        assertEquals(-1, saved.getIntValue("vibrates"));
        assertEquals(JSON.parseObject("{\"order\":-1,\"income\":1,\"shop\":1,\"waiter\":1,\"boss\":-1,\"is_open\":1}"),
                saved.getJSONObject("setting"));
        // Read with a default of true, so false proves the screen wrote each value.
        assertFalse(Prefs.getBoolean("switchSound", true));
        assertFalse(Prefs.getBoolean("switchVibrate", true));
        assertFalse(Prefs.getBoolean("switchDaily", true));

        MessageSettingActivity again = launch(MessageSettingActivity.class);
        // Only order and daily among the message switches stay off, along with sound and
        // vibration, so the new screen took its state from what was saved.
        boolean[] expected = {false, true, true, true, false, false, false};
        for (int i = 0; i < all.length; i++) {
            assertEquals(expected[i], on(again, all[i]));
        }
        flip(again, R.id.switch_sound);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_sound_type).getVisibility());
        // Turning sound back on shows the type row again with the type chosen earlier, so the type
        // survived while sound was off.
        assertEquals("三全音", text(again, R.id.txt_sound_type));
        assertTrue(Prefs.getBoolean("switchSound", false));
    }

    @Test
    public void callSwitchIsClosedWhereTheStoreHasNoCallsAndTipsHideWithEveryAlertOff() {
        loginWithStore(1);
        MessageSettingActivity screen = launch(MessageSettingActivity.class);
        // Store 1 has no call service, so the call row shows this label and its switch is disabled
        // and unchecked.
        assertEquals("呼叫服务未开通", text(screen, R.id.txt_call_message_label));
        assertFalse(screen.findViewById(R.id.switch_call).isEnabled());
        assertFalse(on(screen, R.id.switch_call));

        flip(screen, R.id.switch_order);
        flip(screen, R.id.switch_cash);
        // The reminder tips still show while the daily reminder is on.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_sound_tips).getVisibility());
        // store messages alone bring no alert, so the reminder options hide
        flip(screen, R.id.switch_daily);
        // Once order, cash and daily are off the tips hide, although the store switch is still on,
        // because store messages bring no alert.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_sound_tips).getVisibility());
        assertTrue(on(screen, R.id.switch_shop));
        // The daily switch reaches the server as boss.
        assertEquals(-1, serverSettings().getJSONObject("setting").getIntValue("boss"));
    }

    @Test
    public void aFailedUpdateOfAnotherSwitchKeepsTheStoredSoundAndVibration() {
        loginWithStore(0);
        MessageSettingActivity screen = launch(MessageSettingActivity.class);
        // The switch is flipped while the network is down, so the update fails.
        offline(() -> flip(screen, R.id.switch_order));
        // Read with a default of false, so true shows the stored sound and vibration values were
        // left as they were.
        assertTrue(Prefs.getBoolean("switchSound", false));
        assertTrue(Prefs.getBoolean("switchVibrate", false));
    }
}
