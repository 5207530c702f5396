/*
 * Describes one menu entry: an icon resource id, a title and the Activity class to open. The
 * constructor sets all three, and setters can change them later. activityClass is bounded to
 * Activity subclasses, so an Intent built from it can only target an activity.
 */
package com.welvonor.catering.store.model;

import android.app.Activity;
import android.os.Bundle;

/**
 * extras stays null unless setExtras is called. Code that starts activityClass must allow for a
 * missing bundle.
 */
public class MenuItem {
    private String title;
    private Class<? extends Activity> activityClass;
    /**
     * 0 is never a valid Android resource id, so a MenuItem built with 0 has no usable icon.
     */
    private int iconRes;
    private Bundle extras;

    public MenuItem(int iconRes, String title, Class<? extends Activity> cls) {
        this.iconRes=iconRes;
        this.title = title;
        this.activityClass = cls;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public void setActivityClass(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}
