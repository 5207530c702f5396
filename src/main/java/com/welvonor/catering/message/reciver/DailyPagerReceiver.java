/*
 * Builds and posts the daily-paper notification when its broadcast arrives, but only while the
 * "switchDaily" preference is on. Sound and vibration follow the "switchSound", "switchSoundType"
 * and "switchVibrate" preferences. KeepDailyReciver writes those preferences from the server
 * settings before it schedules the alarm that fires this receiver.
 */
package com.welvonor.catering.message.reciver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.welvonor.catering.R;
import com.welvonor.catering.store.activity.DailyPaperActivity;

import app.net.Prefs;

public class DailyPagerReceiver extends BroadcastReceiver {

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onReceive(Context context, Intent intent) {
        boolean isDaily = Prefs.getBoolean("switchDaily", false);
        if (!isDaily) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 is used both here and in notify, so an earlier daily notice is removed and replaced
        // rather than stacked.
        notificationManager.cancel(0);
        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// android5.0+
            builder.setSmallIcon(R.mipmap.push_small);
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(context.getString(R.string.daily_alert));
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        Intent i = new Intent(context,
                DailyPaperActivity.class);
        // Tapping the notice opens DailyPaperActivity, using request code 0 and no flags.
        PendingIntent pi = PendingIntent.getActivity(context, 0, i, 0);
        builder.setContentIntent(pi);
        if (Prefs.getBoolean("switchSound",false)) {
            int soundType = Prefs.getInt("switchSoundType", 1);
            builder.setSound(buildSoundUri(context,soundType));
        }
        if (Prefs.getBoolean("switchVibrate",false)) {
            // The pattern alternates off and on, in milliseconds: wait 100, buzz 400, pause 100,
            // buzz 400.
            builder.setVibrate(new long[] { 100, 400 , 100 , 400 });
        }
        notificationManager.notify(0, builder.build());
    }

    /**
     * Returns an android.resource URI into this package. Types 1 to 3 each append their own fixed
     * resource number, and any other type leaves the path ending at the slash.
     */
    private Uri buildSoundUri(Context context, int id) {
        String path = "android.resource://" + context.getPackageName() + "/";
        switch (id) {
            case 1:
                path += "2131165188";
                break;
            case 2:
                path += "2131165190";
                break;
            case 3:
                path += "2131165185";
                break;
        }

        return Uri.parse(path);
    }
}
