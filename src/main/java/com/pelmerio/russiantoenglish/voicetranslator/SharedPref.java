/*
 * Single shared access point to the private "SharedPref" preferences file, reached through
 * getInstance. Each typed savePref overload writes one key and commits it at once. Each getter
 * returns the stored value or the caller's default. checkSettings reports two boolean flags that
 * default to true, and clearStoredData removes every key in the file.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SharedPref {
    private static final String PREF_NAME = "SharedPref";

    // All Shared Preferences Keys
    public static final String DB_VERSION = "db_version";
    public static final String IS_DAILY = "is_daily";
    public static final String IS_KEEP_HISTORY = "is_keep_history";
    public static final String IS_RATEUS_SHOWN = "is_rateus_shown";
    public static SharedPref sSharedPref;
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    private SharedPref(Context context) {
        // Keeps the application context, so the static instance does not hold on to the activity
        // that first asked for it.
        this._context = context.getApplicationContext();
        pref = _context.getSharedPreferences(PREF_NAME, this.PRIVATE_MODE);

        editor = pref.edit();
    }

    public static SharedPref getInstance(Context context) {
        // Created lazily on the first call. Later calls ignore their context argument and return
        // the same instance.
        if (sSharedPref == null) {
            sSharedPref = new SharedPref(context);
        }
        return sSharedPref;
    }

    public void savePref(String key, String value) {
        editor.putString(key, value);
        // commit blocks until the value is written, and each overload commits on its own.
        editor.commit();
    }

    public void savePref(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void savePref(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public void savePref(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public String getStringPref(String key, String value) {
        return pref.getString(key, value);
    }

    public int getIntPref(String key, int value) {
        return pref.getInt(key, value);
    }

    /**
     * The int default is widened to long before lookup.
     */
    public long getLongPref(String key, int value) {
        return pref.getLong(key, value);
    }

    public boolean getBooleanPref(String key, boolean value) {
        return pref.getBoolean(key, value);
    }

    public HashMap<String, Boolean> checkSettings() {
        HashMap<String, Boolean> user = new HashMap<String, Boolean>();

        // Flags that were never saved read as true.
        user.put(IS_DAILY, pref.getBoolean(IS_DAILY, true));

        user.put(IS_KEEP_HISTORY, pref.getBoolean(IS_KEEP_HISTORY, true));

        return user;
    }

    /*
     * Clear all locally stored data
     */
    public void clearStoredData() {
        // Removes every key in this file once committed, including the "from" language keys saved
        // by Selectfromtext.
        editor.clear();
        editor.commit();
    }
}
