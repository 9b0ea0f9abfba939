/*
 * Tracks the foreground activity in the static AppController.currentActivity. Each resume writes
 * the resuming activity there, and a destroy clears the field only if it still points at the
 * activity being destroyed. Only these two callbacks act.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps AppController.currentActivity pointing at the activity in front.
 */
public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppController.currentActivity = activity;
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

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check keeps the destroy of an older activity from wiping the reference to a
        // newer one that has already resumed.
        if (AppController.currentActivity == activity) {
            AppController.currentActivity = null;
        }
    }
}
