package com.pelmerio.russiantoenglish.voicetranslator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private Thread.UncaughtExceptionHandler previousHandler, crashHandler;

    protected abstract int getLayoutResource();

    protected abstract void initData(Bundle bundle);

    protected abstract void initViews(Bundle bundle);

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up views in it; initData
        // then runs before initViews.
        this.setContentView(this.getLayoutResource());
        // Log any uncaught exception, close the screen and hand the exception on to the handler
        // that was there before, which ends the process
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        crashHandler = (thread, throwable) -> {
            Log.e("Error" + Thread.currentThread().getStackTrace()[2], String.valueOf(throwable.getLocalizedMessage()));
            // The handler is process-wide and replaced on every activity creation, so it finishes
            // the most recently created activity, then the ones before it through their handlers.
            this.finish();
            previousHandler.uncaughtException(thread, throwable);
        };
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        ButterKnife.bind(this);
        this.mContext = this.getApplicationContext();
        this.initData(savedInstanceState);
        this.initViews(savedInstanceState);
        SharedPref.getInstance(this).getBooleanPref("removeads", false);

    }

    protected void onResume() {
        super.onResume();
        SharedPref.getInstance(this.mContext).getBooleanPref("removeads", false);
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Gives the process back to the previous handler, so that it no longer holds this screen.
        if (Thread.getDefaultUncaughtExceptionHandler() == crashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
    }


    /**
     * A null bundle starts the activity with no extras.
     */
    protected void startActivity(Class<?> cls, @Nullable Bundle bundle) {
        try {
            Intent intent = new Intent(this, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }

            // Failures such as a missing target activity are printed and swallowed; the caller
            // gets no signal.
            super.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void startActivity(Class<?> cls) {
        this.startActivity(cls, null);
    }

    /**
     * Same rules as startActivity, with the result delivered under reqCode.
     */
    protected void startActivityforResult(int reqCode, Class<?> cls, @Nullable Bundle bundle) {
        try {
            Intent intent = new Intent(this, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }

            super.startActivityForResult(intent, reqCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void startActivityforResult(int reqCode, Class<?> cls) {
        this.startActivityforResult(reqCode, cls, null);
    }

    public void showAdaptiveAds(FrameLayout ad_view) {
    }

}
