/*
 * Holds the static instance the helpers read; it is set in onCreate, so before that getInstance
 * gives null and getAppContext throws.
 */
package com.welvonor.catering;

import android.app.Application;
import android.content.Context;

import com.welvonor.catering.push.manager.PushHelper;

import manager.AppManager;

/**
 * The application: keeps the one instance the helpers reach through getInstance and
 * getAppContext, keeps the open screens in AppManager and starts the push service with the
 * process.
 */
public class DWApplication extends Application {

    private static DWApplication instance;

    public static DWApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered in onCreate, before the process creates any activity, so AppManager gets
        // callbacks for all of them.
        registerActivityLifecycleCallbacks(AppManager.getInstance());
        PushHelper.initPush(this);
    }
}
