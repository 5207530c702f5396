/*
 * Checks that a pass-through push becomes a notification with the right title, text, tone and
 * vibration, and that tapping it opens the right screen. notify clears all notifications, pushes,
 * and requires exactly one new notification. tapped replays the tap by reading the intent saved in
 * its content PendingIntent. The settings screen's sound and vibration switches must silence later
 * pushes.
 */
package com.welvonor.catering.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.welvonor.catering.DWSplashActivity;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.message.activity.CallMessageListActivity;
import com.welvonor.catering.message.activity.MessageSettingActivity;
import com.welvonor.catering.order.activity.OrderInfoDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A pass-through push becomes a notification with its tone and opens what it is about. */
public class PushTest extends MessageScreens {

    private static final String TONE = "android.resource://com.welvonor.catering/";

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Pushes the payload and returns the one notification it posts. */
    private static Notification notify(String payload) {
        // Clearing first makes the count below cover only this push.
        notifications().cancelAll();
        push(payload);
        // Exactly one notification, so a push that posts twice or not at all fails here.
        assertEquals(1, shadowOf(notifications()).size());
        return shadowOf(notifications()).getAllNotifications().get(0);
    }

    private static Intent tapped(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void orderPushNotifiesWithItsToneAndOpensTheOrder() {
        loginWithStore(0);
        launch(DWFrameworkActivity.class);
        // the client is bound to account 1 in store 1
        assertEquals("1_1", RuntimeEnvironment.getApplication().getSharedPreferences("getui_push", 0).getString("alias", null));

        Notification shown = notify("{\"msgType\":1,\"title\":\"新订单\",\"msg\":\"您有一笔新的外卖订单\","
                + "\"sound\":\"order_message.m4a\",\"orderId\":\"1002\"}");
        assertEquals("新订单", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您有一笔新的外卖订单", shown.extras.getString(Notification.EXTRA_TEXT));
        // The payload's sound file name selects the raw resource of the same name.
        assertEquals(TONE + R.raw.order_message, String.valueOf(shown.sound));
        // With vibration on, the pattern has four entries.
        assertEquals(4, shown.vibrate.length);
        Intent open = tapped(shown);
        assertEquals(OrderInfoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1002", open.getStringExtra("order_id"));

        // a later order's push leaves this notification opening its own order
        push("{\"msgType\":1,\"title\":\"新订单\",\"msg\":\"您有一笔新的堂食订单\",\"orderId\":\"1003\"}");
        // The second push adds a notification instead of replacing the first.
        assertEquals(2, shadowOf(notifications()).size());
        // The first notification's intent still carries order 1002 after the second push, so each
        // notification keeps its own extras.
        assertEquals("1002", tapped(shown).getStringExtra("order_id"));
    }

    @Test
    public void pushOpensByOrderIdOrCallTypeAndObeysTheSoundSwitches() {
        loginWithStore(0);
        MessageSettingActivity settings = launch(MessageSettingActivity.class);

        Notification call = notify("{\"msgType\":4,\"title\":\"呼叫服务\",\"msg\":\"A03桌呼叫服务员\",\"sound\":\"call_message.m4a\"}");
        // Type 4 without an orderId opens the call list.
        assertEquals(CallMessageListActivity.class.getName(), tapped(call).getComponent().getClassName());
        assertEquals(TONE + R.raw.call_message, String.valueOf(call.sound));

        Notification other = notify("{\"msgType\":3,\"title\":\"系统公告\",\"msg\":\"系统维护\",\"sound\":\"notice.m4a\"}");
        assertEquals(DWSplashActivity.class.getName(), tapped(other).getComponent().getClassName());
        // A sound name without a matching raw resource falls back to the default tone, and type 3
        // opens the splash screen.
        assertEquals(TONE + R.raw.default_tone, String.valueOf(other.sound));

        // Sound and vibration are turned off on a running settings screen, so later pushes are
        // silent.
        settings.findViewById(R.id.switch_sound).performClick();
        settle();
        settings.findViewById(R.id.switch_vibrate).performClick();
        settle();
        Notification quiet = notify("{\"msgType\":4,\"title\":\"退款申请\",\"msg\":\"顾客申请退款\","
                + "\"sound\":\"order_message.m4a\",\"orderId\":\"1010\"}");
        Intent open = tapped(quiet);
        // An orderId opens the order even though type 4 alone opens the call list, so the order id
        // decides first.
        assertEquals(OrderInfoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1010", open.getStringExtra("order_id"));
        // With both switches off the notification has no sound and no vibration pattern.
        assertNull(quiet.sound);
        assertNull(quiet.vibrate);
    }
}
