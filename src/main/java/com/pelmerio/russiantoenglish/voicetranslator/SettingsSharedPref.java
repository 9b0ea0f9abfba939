/*
 * Keeps one word entry, made of an id, a word and its meaning, in the private "Dic_Prefrences"
 * preferences file and reads it back. saveWord overwrites all three keys in a single commit.
 * getWOD returns them in a map keyed by ID, WORD and MEANING, falling back to fixed defaults for
 * any key that was never saved.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SettingsSharedPref {
    private static final String PREF_NAME = "Dic_Prefrences";

    // All Shared Preferences Keys
    public static final String ID = "id";
    public static final String WORD = "word";
    public static final String MEANING = "meaning";
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;


    public SettingsSharedPref(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, this.PRIVATE_MODE);

        // One editor is created per instance and reused by every saveWord call.
        editor = pref.edit();
    }

    public void saveWord(String id,String word,String meaning) {
        editor.putString(ID, id);
        editor.putString(WORD, word);
        editor.putString(MEANING, meaning);
        // commit writes synchronously, so the three values land together.
        editor.commit();
    }

    /**
     * Get word, meaning, id
     * */
    public HashMap<String, String> getWOD(){
        // A new map is built on each call, so callers can change it without touching the stored
        // values.
        HashMap<String, String> user = new HashMap<String, String>();

        user.put(ID, pref.getString(ID, "611"));
        user.put(WORD, pref.getString(WORD, "aboard"));
        user.put(MEANING, pref.getString(MEANING, "(i)-to an extraordinary extent or degree\n" +
                "\n" +
                "Example:\n" +
                "he improved greatly"));
        return user;

    }

}
