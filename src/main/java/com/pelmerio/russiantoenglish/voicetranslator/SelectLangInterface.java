package com.pelmerio.russiantoenglish.voicetranslator;

import android.view.View;

/**
 * Row-click callbacks. tag names the action, and rows send "rad" for a pick.
 */
public interface SelectLangInterface {

    void onclick(View view, int position, String tag, int flag);
    void onSeletecLanguage(View view, int position, String tag, String language);
}
