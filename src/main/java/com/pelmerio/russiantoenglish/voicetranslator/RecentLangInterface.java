package com.pelmerio.russiantoenglish.voicetranslator;

import android.view.View;

/**
 * Reports a tap on a recent-language entry with its view, position, history text and resImg.
 */
interface RecentLangInterface {
    void onclickRecent(View view, int pos, String history, int resImg);
}
