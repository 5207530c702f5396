/*
 * Drives the daily report reminder end to end: a system broadcast makes the app schedule an alarm,
 * the test fires that alarm's PendingIntent, and it reads back the notification that results.
 * alarmAfter checks the alarm's type and trigger time and hands its operation to ring, which sends
 * it and returns the notification posted with id 0, or null when none was posted. The second test
 * fires one alarm twice around a settings change. The daily switch therefore takes effect when the
 * alarm rings, not when it is scheduled.
 */
package com.welvonor.catering.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.welvonor.catering.R;
import com.welvonor.catering.message.activity.MessageSettingActivity;
import com.welvonor.catering.store.activity.DailyPaperActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/** The reminder receiver sets the alarm from the settings; the alarm posts the daily report notification. */
public class DailyReminderTest extends MessageScreens {

    /**
     * Prefix of the raw-resource URI the notification sound is compared against; appending a
     * resource id, as in TONE + R.raw.default_tone, gives the full expected sound string.
     */
    private static final String TONE = "android.resource://com.welvonor.catering/";

    /**
     * Broadcasts go out through this context and the alarm and notification services come from it,
     * so the shadows read here see what the app itself scheduled and posted.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The system's broadcast; returns the alarm the app has set, checked to ring next at hour:00. */
    private PendingIntent alarmAfter(String action, int hour) {
        app.sendBroadcast(new Intent(action));
        // Lets the receiver finish before the scheduled alarms are read; peeking first would see
        // no alarm.
        settle();
        // The earliest scheduled alarm; if the receiver scheduled nothing this is null and the
        // test fails at the type check.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .peekNextScheduledAlarm();
        // Expected ring time is today at hour:00:00, moved one day on once that moment has passed:
        // at 21:30 with hour 21 it is tomorrow 21:00, at 20:59 it is today 21:00.
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, hour);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        if (next.before(Calendar.getInstance())) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // Compared in whole seconds because the expected Calendar keeps the current milliseconds,
        // which are never cleared above.
        assertEquals(next.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
        return alarm.operation;
    }

    private Notification ring(PendingIntent alarm) throws PendingIntent.CanceledException {
        alarm.send();
        settle();
        // Only id 0 is read, so the reminder must post under that id; a null result means the
        // alarm posted nothing.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void unlockSetsTheAlarmThatPostsTheDailyReport() throws Exception {
        loginWithStore(0);
        // With the default settings an unlock schedules the reminder for 21:00, and ringing it
        // posts the report notification with the default tone and a four-entry vibration pattern.
        Notification daily = ring(alarmAfter(Intent.ACTION_USER_PRESENT, 21));
        assertEquals("今日经营日报已生成，点击查看", daily.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(TONE + R.raw.default_tone, String.valueOf(daily.sound));
        assertEquals(4, daily.vibrate.length);

        // Tapping the notification is replayed by launching its saved intent; the URL is matched
        // by prefix because more query parameters follow the store code.
        DailyPaperActivity report = launch(DailyPaperActivity.class, shadowOf(daily.contentIntent).getSavedIntent());
        String page = shadowOf((WebView) report.findViewById(R.id.id_webview)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(server.baseUrl() + "daily?shop_id_str=S10001A"));
    }

    @Test
    public void alarmPostsOnlyWhileTheDailySwitchIsOnWithTheChosenTone() throws Exception {
        // the manager's settings: daily reminder off at 22:00, tone 2, no vibration
        loginWithStore("manager", 0);
        // A connectivity change also reschedules the reminder, here at 22:00 from the manager's
        // settings.
        PendingIntent alarm = alarmAfter(ConnectivityManager.CONNECTIVITY_ACTION, 22);
        // The alarm still fires while the daily switch is off, but nothing is posted.
        assertNull(ring(alarm));

        MessageSettingActivity settings = launch(MessageSettingActivity.class);
        settings.findViewById(R.id.switch_daily).performClick();
        settle();
        // The same PendingIntent now posts, because the switch is read at ring time; tone 2 gives
        // ding_dong and with vibration off the pattern stays null.
        Notification daily = ring(alarm);
        assertEquals(TONE + R.raw.ding_dong, String.valueOf(daily.sound));
        assertNull(daily.vibrate);
    }
}
