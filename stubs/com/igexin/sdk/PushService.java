/*
 * Stand-in for the unserved Getui push SDK: the base of the app's long-running push service,
 * which PushManager.initialize starts. With no push network it only stays running.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
