/*
 * Robolectric tests of the static helpers of Constants, run on a bare Activity: clipboard copy and
 * read with their toasts, network state, the store link choice, the installed-app check, hiding
 * the keyboard and the next 8 pm alarm. The alarm test changes the JVM-wide default time zone, so
 * tearDown restores the zone saved when the test object was built.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

/** The helpers of Constants. */
@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void copiedTextIsReadBackAndAnEmptyClipboardReadsEmpty() {
        // An empty clipboard reads back as the empty string and raises the error toast, so this
        // first check depends on the clipboard starting empty.
        assertEquals("", Constants.getClipboardText(activity));
        assertEquals("Error. Please try again!", ShadowToast.getTextOfLatestToast());

        Constants.copyText(activity, "translation", "hello", "Copied");
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        assertEquals("hello", Constants.getClipboardText(activity));
    }

    @Test
    public void theNetworkStateFollowsTheActiveNetwork() {
        // Robolectric starts with an active network; setting it to null is what makes the helper
        // report false.
        assertTrue(Constants.isNetworkConnected(activity));
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(Constants.isNetworkConnected(activity));
    }

    /**
     * Registers a fake app that answers ACTION_VIEW for exactly this link, so only links passed
     * here resolve.
     */
    private void answer(String link) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "store.app";
        app.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), app);
    }

    @Test
    public void theStoreLinkOpensTheMarketAppOrElseTheWeb() {
        // With checkActivities(true), starting an intent that nothing resolves throws, so only
        // links registered through answer can be opened.
        shadowOf(activity.getApplication()).checkActivities(true);
        // With only the web link answered, openStore must fall back to it; once the market link is
        // answered too, it must be preferred.
        answer("http://play.google.com/store/apps/details?id=some.app");
        Constants.openStore(activity, "some.app");
        assertEquals("http://play.google.com/store/apps/details?id=some.app",
                shadowOf(activity).getNextStartedActivity().getDataString());

        answer("market://details?id=some.app");
        Constants.openStore(activity, "some.app");
        assertEquals("market://details?id=some.app", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anAppIsInstalledWhenThePackageManagerKnowsIt() {
        // The test's own package is known to the package manager, and an unknown name must give
        // false.
        assertTrue(Constants.appInstalledOrNot(activity, activity.getPackageName()));
        assertFalse(Constants.appInstalledOrNot(activity, "no.such.app"));
    }

    @Test
    public void theKeyboardIsHidden() {
        EditText editText = new EditText(activity);
        activity.setContentView(editText);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The shadow records the keyboard as shown, so the assertion below tests only the helper's
        // hiding.
        imm.showSoftInput(editText, 0);
        Constants.hideSoftKeyboard(activity, editText);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    /** Sets the zone in which the present is about the given hour of the day. */
    private static void atHour(int hour) {
        // Picks a whole-hour GMT offset that puts local time at the given hour, folded into
        // -12..11. Example at 15:xx UTC: atHour(10) gives floorMod(10-15+12, 24)-12 = -5, zone
        // GMT-05:00, local 10:xx; atHour(22) gives floorMod(19, 24)-12 = 7, zone GMT+07:00, local
        // 22:xx.
        int offset = Math.floorMod(hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    @Test
    public void theAlarmIsAtTheNextEightPm() {
        // At 10 local time, 8 pm is still ahead, so the alarm must fall on the same day. Minute,
        // second and millisecond are never negative, so their sum is 0 only if each is 0.
        atHour(10);
        Calendar morning = Calendar.getInstance();
        Calendar alarm = Constants.setAlarmTime();
        assertEquals(20, alarm.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, alarm.get(Calendar.MINUTE) + alarm.get(Calendar.SECOND) + alarm.get(Calendar.MILLISECOND));
        assertEquals("today", morning.get(Calendar.DAY_OF_YEAR), alarm.get(Calendar.DAY_OF_YEAR));

        // At 22, 8 pm has passed, so the alarm must fall on the next day, taken by adding one day
        // to the evening Calendar.
        atHour(22);
        Calendar evening = Calendar.getInstance();
        alarm = Constants.setAlarmTime();
        assertEquals(20, alarm.get(Calendar.HOUR_OF_DAY));
        evening.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals("tomorrow", evening.get(Calendar.DAY_OF_YEAR), alarm.get(Calendar.DAY_OF_YEAR));
    }
}
