/*
 * Builds the launcher screen through BaseActivity's layout and init hooks. Each picker button
 * starts its activity for a result, with request code 100 and a bundle telling it which source or
 * side to fill. Two more buttons swap DetailFragment or ImageFragment into the content frame.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The launcher: a button for each language picker and side, and the content frame where
 * DetailFragment, ImageFragment and their picker are shown.
 */
public class MainActivity extends BaseActivity {
    /**
     * One request code serves every picker, so the code alone does not tell which button started
     * it.
     */
    private static final int REQ_SELECT_LANGUAGE = 100;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    protected void initViews(Bundle bundle) {
        // The voice-target button needs two extras, datafrom 2 and val 1, so its bundle is
        // completed first. Every bundle is built once here and reused on each click of its button.
        Bundle voiceTo = extras("datafrom", 2);
        voiceTo.putInt("val", 1);
        openOnClick(R.id.btnLangFrom, LangaugeSelectActivity.class, extras("datafrom", 0));
        openOnClick(R.id.btnVoiceFrom, LangaugeSelectActivity.class, extras("datafrom", 1));
        openOnClick(R.id.btnVoiceTo, LangaugeSelectActivity.class, voiceTo);
        openOnClick(R.id.btnSelectFrom, SelectLnfFromActivity.class, extras("val", 0));
        openOnClick(R.id.btnSelectTo, SelectLnfFromActivity.class, extras("val", 1));
        openOnClick(R.id.btnLinkFrom, SelectLnkfrom.class, extras("val", 0));
        openOnClick(R.id.btnLinkTo, SelectLnkfrom.class, extras("val", 1));
        openOnClick(R.id.btnTextFrom, Selectfromtext.class, null);
        findViewById(R.id.btnDetail).setOnClickListener(v -> show(new DetailFragment()));
        findViewById(R.id.btnImage).setOnClickListener(v -> show(new ImageFragment()));
        // DetailFragment is added only when bundle is null, as on a first start; otherwise the
        // fragment already held by the fragment manager is left in place.
        if (bundle == null) {
            show(new DetailFragment());
        }
    }

    private static Bundle extras(String key, int value) {
        Bundle extras = new Bundle();
        extras.putInt(key, value);
        return extras;
    }

    private void openOnClick(int buttonId, Class<?> screen, Bundle extras) {
        findViewById(buttonId).setOnClickListener(v -> startActivityforResult(REQ_SELECT_LANGUAGE, screen, extras));
    }

    private void show(Fragment fragment) {
        // replace without addToBackStack, so Back leaves the activity instead of returning to the
        // previous fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }
}
