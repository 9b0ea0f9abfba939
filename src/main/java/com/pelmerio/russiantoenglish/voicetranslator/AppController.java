/*
 * Sets up process-wide state once per process. The static block enables vector drawables from
 * resources before any activity exists. onCreate registers a LifecycleHandler for activity
 * callbacks, stores this instance and its context in static fields, starts the Mobile Ads SDK and
 * creates an AppOpenManager. The framework calls attachBaseContext before onCreate, so MultiDex is
 * installed first.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AppController extends Application {
    public static final String TAG = "AppController";
    public static Activity currentActivity;
    public static MediaPlayer player;
    private static AppOpenManager appOpenManager;
    private static Context mContext;
    private static AppController mInstance;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public void onCreate() {
        super.onCreate();
        this.registerActivityLifecycleCallbacks(new LifecycleHandler());
        mInstance = this;
        setContext(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        appOpenManager = new AppOpenManager(this);
    }

    /**
     * Returns null if called before onCreate has assigned the instance.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }


    private static void setContext(Context mContext) {
        AppController.mContext = mContext;
    }

    /**
     * Holds the application context, not an activity, so it stays valid for the whole process.
     */
    public static Context getAppContext() {
        return AppController.mContext;
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

}
