package com.pelmerio.russiantoenglish.voicetranslator;

import android.view.View;

/**
 * Reports a tap on a recent-language entry with its view, position, action tag and flag image id.
 */
interface RecentLangInterface {
    void onclickRecent(View view, int position, String tag, int flag);
}
