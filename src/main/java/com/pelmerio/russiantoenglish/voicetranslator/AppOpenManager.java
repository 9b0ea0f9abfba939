/*
 * Registers itself for the lifecycle callbacks of every activity in the application. On each
 * activity start, while Constants.mappopen is true, it requests an app-open ad using the
 * admob_app_open_id string and shows it over that activity once it loads. The other six callbacks
 * are empty.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad each time an activity starts, while Constants.mappopen is on.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Registration happens in the constructor, so building one instance is all the hooking up
     * needed; a second instance would also be registered and request a second ad on every start.
     */
    public AppOpenManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The flag is read on every start, so switching it off stops further loads without
        // unregistering.
        if (!Constants.mappopen) {
            return;
        }
        // The load is asynchronous and only the success callback is overridden; the ad is shown
        // over the activity captured here, the one whose start began the load.
        AppOpenAd.load(activity, activity.getString(R.string.admob_app_open_id), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        appOpenAd.show(activity);
                    }
                });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
