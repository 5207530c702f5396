/*
 * Refetches notification settings from the server whenever the device is unlocked or connectivity
 * changes. It stores them as preferences and then schedules a one-shot wake-up alarm for
 * DailyPagerReceiver at the configured time of day. The callback writes the sound, vibration and
 * daily switches into Prefs before setting the alarm, so the receiver reads the new values when it
 * fires.
 */
package com.welvonor.catering.message.reciver;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;

import api.callback.ResultCallback;

import app.message.CallMessageManager;

import app.net.Logger;
import app.net.Prefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class KeepDailyReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (!Intent.ACTION_USER_PRESENT.equals(intent.getAction()) && !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        CallMessageManager.getInstance().fetchSettings(new ResultCallback() {
            @Override
            public void onBegin() {

            }

            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onResponse(JSONObject response) {
                if (response == null) {
                    return;
                }
                JSONObject data = response.getJSONObject("data");
                if (data == null) {
                    return;
                }
                // These keys and the "setting" object must be present: getInteger returns an
                // Integer, and unboxing a missing one throws.
                int sound = data.getInteger("sound");
                int soundType = data.getInteger("sound_type");
                int vibrates = data.getInteger("vibrates");
                String time = data.getString("time");
                JSONObject setting = data.getJSONObject("setting");
                int boss = setting.getInteger("boss");
                // "time" is read as epoch seconds. Only its hour, minute and second in the default
                // time zone are kept, so its date part is discarded.
                SimpleDateFormat sf = new SimpleDateFormat("HH_mm_ss");
                String[] times = sf.format(Long.parseLong(time) * 1000).split("_");
                Calendar calendar = Calendar.getInstance();
                Calendar calendarNow = Calendar.getInstance();
                // Example: a time formatted as 08_30_00 sets today's 08:30:00. If it is now 09:00,
                // the check below moves the alarm to tomorrow at 08:30:00. The millisecond field
                // keeps the current instant's value.
                calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(times[0]));
                calendar.set(Calendar.MINUTE, Integer.valueOf(times[1]));
                calendar.set(Calendar.SECOND, Integer.valueOf(times[2]));
                if (calendarNow.after(calendar)) {  //如果当前时间大于设置的时间，则设置第二天弹框
                    calendar.add(Calendar.DAY_OF_MONTH, 1); // 增加一天
                }
                // Only the value 1 turns a switch on; 0 or any other number turns it off.
                if (1 == sound) {
                    Prefs.putBoolean("switchSound", true);
                } else {
                    Prefs.putBoolean("switchSound", false);
                }
                if (1 == vibrates) {
                    Prefs.putBoolean("switchVibrate", true);
                } else {
                    Prefs.putBoolean("switchVibrate", false);
                }
                if (1 == boss) {
                    Prefs.putBoolean("switchDaily", true);
                } else {
                    Prefs.putBoolean("switchDaily", false);
                }
                Prefs.putInt("switchSoundType", soundType);
                Intent intent = new Intent();
                intent.setClass(context, DailyPagerReceiver.class);
                // Request code 1 with FLAG_UPDATE_CURRENT matches the same PendingIntent on every
                // run, so cancel followed by set replaces any earlier alarm instead of adding
                // another.
                PendingIntent sender = PendingIntent.getBroadcast(context,
                        1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager am = (AlarmManager) context
                        .getSystemService(Context.ALARM_SERVICE);
                am.cancel(sender);
                // RTC_WAKEUP fires at wall-clock time even while the device sleeps. The alarm is
                // one-shot, so the next one is scheduled only by a later unlock or connectivity
                // broadcast.
                am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                        sender);
                Logger.log("message_push", calendar.getTimeInMillis() + "");
            }

            @Override
            public void onError(int code) {

            }

            @Override
            public void onEnd() {

            }
        });
    }
}
