/*
 * Single shared access point to a separate private preferences file named "SharedPref1", reached
 * through getInstance. Each typed savePref overload writes one key and commits it immediately.
 * Getters return the stored value or the caller's default. checkSettings reports only IS_DAILY,
 * defaulting to true, and clearStoredData wipes the file. Keys shared by name with SharedPref,
 * such as IS_DAILY, are stored in a different file, so their values do not cross between the two
 * classes.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SharedPref1 {
    private static final String PREF_NAME = "SharedPref1";

    // All Shared Preferences Keys
    public static final String DB_VERSION = "db_version";
    public static final String IS_DAILY = "is_daily";
    public static final String IS_WEEKLY = "is_weekly";
    public static final String IS_MEAL = "is_meal";
    public static final String IS_RATEUS_SHOWN = "is_rateus_shown";
    public static final String IS_ALARM_SET = "is_alarm_set";
    public static final String DAY_NO = "day_no";
    public static SharedPref1 sSharedPref;
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    private SharedPref1(Context context) {
        // The application context is kept, so the static instance outlives no single activity.
        this._context = context.getApplicationContext();
        pref = _context.getSharedPreferences(PREF_NAME, this.PRIVATE_MODE);

        editor = pref.edit();
    }

    public static SharedPref1 getInstance(Context context) {
        // The first caller creates the instance; later calls return it and ignore their context.
        if (sSharedPref == null) {
            sSharedPref = new SharedPref1(context);
        }
        return sSharedPref;
    }

    public void savePref(String key, String value) {
        editor.putString(key, value);
        // Writes synchronously; every overload commits its single key on its own.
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
     * The int default is widened to long before the lookup.
     */
    public long getLongPref(String key, int value) {
        return pref.getLong(key, value);
    }

    public boolean getBooleanPref(String key, boolean value) {
        return pref.getBoolean(key, value);
    }

    public HashMap<String, Boolean> checkSettings() {
        HashMap<String, Boolean> user = new HashMap<String, Boolean>();

        // True when IS_DAILY has never been saved to this file.
        user.put(IS_DAILY, pref.getBoolean(IS_DAILY, true));

        return user;
    }

    /*
     * Clear all locally stored data
     */
    public void clearStoredData() {
        // Clears only the "SharedPref1" file; SharedPref's file is untouched.
        editor.clear();
        editor.commit();
    }
}
