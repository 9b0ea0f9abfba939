/*
 * Holds shared static values and a set of helper methods that keep no state. The values include
 * preference keys, ad flags, links, notification text, language tags and a shared record list.
 * Most fields are not final, so any class can reassign them and every later reader sees the new
 * value. The helpers each take a Context and open store pages, check connectivity, show toasts,
 * read and write the clipboard, hide the keyboard, test for an installed package and compute the
 * next alarm time.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;

public class Constants {
    public static String KEY_MATCH_STATUS = "match_status";
    /**
     * These four flags start false and are changed only by other code writing to them.
     */
    public static boolean mnative = false;
    public static boolean mbanner = false;
    public static boolean msplash = false;
    public static boolean mappopen = false;
    /**
     * A single list shared by every caller for the life of the process.
     */
    public static ArrayList<NameModel> allRecords = new ArrayList<>();
    public static String unique_id = "";
    public static String KEY_REVERSED = "reversed";
    public static int Alarm_Id = 1010;
    public static int Notif_Id = 1212;
    public static String NotifMessage = "Tap to see Word of the Day";
    public static String NotifTitle = "English Dictionary Notification";
    public static final String APP_LINK = "https://play.google.com/store/apps/details?id=com.pelmerio.voicetranslator.voicetranslator";
    /**
     * Request code passed with the speech-input activity, matched again when its result returns.
     */
    public static final int REQ_CODE_SPEECH_INPUT = 1220;
    public static Uri imageUri;
    public static String shareSubject = "text";
    public static String shareMessage = "//play.google.com/store/apps/details?id=";
    public static String marketLink1 = "market://details?id=";
    public static String marketLink2 = "http://play.google.com/store/apps/details?id=";
    public static String moreAppsLink = "https://play.google.com/store/apps/developer?id=";
    public static int cont = 0;
    public  static String MAIN_FOLDER = "text";
    public static String dataProvider = "";
    public static String subjectD = "$DiC$ti@rY&";
    public static String subjectL = "l@ngVag3flA";
    public static String subjectO = "gO3dOi*qYr$";
    public static String notifDialogTitle = "Cricket Live Scores";
    public static final String LAN_EN_US = "en-US";
    public static final String LAN_ES_ES = "es-ES";
    public static final String LAN_FR_FR = "fr-FR";
    public static final String LAN_DE_DE = "de-DE";
    public static final String LAN_IT_IT = "it-IT";
    public static final String LAN_ZH_CN = "zh-CN";
    public static final String BUNDLE_Word = "bundle_word";
    public static final String BUNDLE_Trans = "bundle_trans";
    public static String KEY_UNIQUE_ID = "unique_id";
    public static String KEY_HOME_ID = "home_id";
    public static String KEY_AWAY_ID = "away_id";
    public static String KEY_CURRENT_INNINGS_ID = "c_innings_id";
    public static final String CHANNEL_ID = "tsa_channel";
    public static final String CHANNEL_NAME = "App Alarm";
    public static final String CHANNEL_DESCRIPTION = "App Alarm";

    public Constants() {
    }

    /**
     * Tries the store app's market scheme first. If nothing handles it, the web address for the
     * same package id is opened instead. An exception from that second start is not caught and
     * reaches the caller.
     */
    public static void openStore(Context context, String link) {
        String market_link_1 = "market://details?id=" + link;
        String market_link_2 = "http://play.google.com/store/apps/details?id=" + link;

        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(market_link_1)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(market_link_2)));
        }

    }

    /**
     * Gives true only when the connectivity service exists and an active network reports
     * connected. A missing service or no active network both give false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }

        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Short toast shown at the center of the screen instead of the default bottom position.
     */
    public static void showToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Returns an empty string when the context is null. It also returns one, after an error toast,
     * when the service is missing or any step of reading the first clip item throws, such as when
     * there is no clip or the item holds no text.
     */
    public static String getClipboardText(Context context) {
        String clipboardText = "";
        if (context == null) {
            return clipboardText;
        } else {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

            try {
                if (clipboardManager != null) {
                    clipboardText = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                } else {
                    showToast(context, "Error. Please try again!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast(context, "Error. Please try again!");
            }

            return clipboardText;
        }
    }

    /**
     * A null context does nothing and shows no toast. Otherwise the caller's message is shown only
     * after the clip is set.
     */
    public static void copyText(Context context, String label, String text, String message) {
        if (context != null) {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(label, text);
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);
                showToast(context, message);
            } else {
                showToast(context, "Error. Please try again!");
            }

        }
    }

    public static void hideSoftKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * The result is true only if the lookup returns without throwing. NameNotFoundException is the
     * single path to false, and other exceptions propagate.
     */
    public static boolean appInstalledOrNot(Context context, String packageName) {
        boolean app_installed = false;
        PackageManager packageManager = context.getPackageManager();

        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }

        return app_installed;
    }

    // Next 8:00 PM (today, or tomorrow if already past)
    public static Calendar setAlarmTime() {
        Calendar calendar = Calendar.getInstance();
        // HOUR is the 12-hour clock, so with AM_PM set to PM this gives 8:00:00.000 PM today.
        calendar.set(Calendar.HOUR, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.AM_PM, Calendar.PM);
        // At 21:30 today's 8 PM has passed, so a day is added to reach 8 PM tomorrow.
        if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
            // Adds a fixed 24 hours of milliseconds, not a calendar day, so across a
            // daylight-saving change the result falls an hour off 8 PM local time.
            calendar.setTimeInMillis(calendar.getTimeInMillis() + DateUtils.DAY_IN_MILLIS);
        }

        // If the current time equals 8:00:00.000 PM exactly, the check is not strictly greater, so
        // today's time is returned.
        return calendar;
    }
}
