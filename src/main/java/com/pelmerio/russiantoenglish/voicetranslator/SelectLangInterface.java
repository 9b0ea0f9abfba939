package com.pelmerio.russiantoenglish.voicetranslator;

import android.view.View;

/**
 * Row-click callbacks. selectDone carries the action tag, and rows send "rad" for a pick.
 */
public interface SelectLangInterface {

    void onclick(View view, int position, String selectDone, int flg);
    void onSeletecLanguage(View view, int position, String selectDone, String language);
}
