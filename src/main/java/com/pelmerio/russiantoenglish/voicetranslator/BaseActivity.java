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

    protected abstract int getLayoutResource();

    protected abstract void initData(Bundle bundle);

    protected abstract void initViews(Bundle bundle);

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up views in it; initData
        // then runs before initViews.
        this.setContentView(this.getLayoutResource());
        // Log any uncaught exception and close the screen
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Log.e("Error" + Thread.currentThread().getStackTrace()[2], throwable.getLocalizedMessage());
            // The handler is process-wide and replaced on every activity creation, so it finishes
            // only the most recently created activity.
            this.finish();
        });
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
        this.startActivity(cls, (Bundle)null);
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
        this.startActivityforResult(reqCode, cls, (Bundle)null);
    }

    public void showAdaptiveAds(FrameLayout ad_view) {
    }

}
