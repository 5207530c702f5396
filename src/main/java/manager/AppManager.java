/*
 * Tracks every activity of the process through the lifecycle callbacks, adding each one when it is
 * created and removing it when it is destroyed. finishAll uses this list to close all screens at
 * once. The single shared instance is built lazily by getInstance, so whoever registers the
 * callbacks must use that same instance, or the list stays empty.
 */
package manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens; the application registers it on start.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    private static AppManager instance;
    /**
     * Holds only activities created and not yet destroyed; the other lifecycle callbacks leave it
     * unchanged.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    // Closes every open screen.
    public void finishAll() {
        // The loop runs over a copy, so a removal from the list by onActivityDestroyed during the
        // loop cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Empties the list at once, without waiting for the destroy callbacks; when they arrive
        // later, their removes find nothing.
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
