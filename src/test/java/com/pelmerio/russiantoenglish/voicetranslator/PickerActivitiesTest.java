/*
 * Tests the three language-picker activities. Each one is opened with an optional "val" extra, its
 * language list is awaited and a row is tapped by its text. The test then checks which SharedPref
 * keys were written, the recent-search table, and the result the activity finishes with. One test
 * checks how Constants.mbanner shows or hides the banner, and one checks that a search typed
 * during loading filters the list. The shared steps come from the Pickers helpers.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import static com.pelmerio.russiantoenglish.voicetranslator.Pickers.awaitList;
import static com.pelmerio.russiantoenglish.voicetranslator.Pickers.recentTable;
import static com.pelmerio.russiantoenglish.voicetranslator.Pickers.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** SelectLnfFromActivity, SelectLnkfrom and Selectfromtext, and the banner under them. */
@RunWith(RobolectricTestRunner.class)
public class PickerActivitiesTest {

    @Before
    public void setUp() {
        // Makes pref() and the pickers read the store of this test's Application, not one left
        // over from an earlier test.
        Pickers.resetPrefs();
    }

    @After
    public void tearDown() {
        // mbanner is static and one test sets it to true. Resetting it keeps the next test's
        // pickers from showing a banner it does not expect.
        Constants.mbanner = false;
    }

    /**
     * Sends "val" as an int extra. The tests use only 0 and 1.
     */
    private static <T extends Activity> T open(Class<T> picker, int val) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), picker).putExtra("val", val);
        return Robolectric.buildActivity(picker, intent).setup().get();
    }

    private static String pref(String key) {
        // The null default lets assertNull detect keys that the picker did not write.
        return SharedPref.getInstance(RuntimeEnvironment.getApplication()).getStringPref(key, null);
    }

    private static void assertPicked(Activity activity, boolean from) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("yes", shadowOf(activity).getResultIntent().getStringExtra("selectlangActivity"));
        // The default is the opposite of the expected value, so a missing "return" extra fails the
        // check whichever side was expected.
        assertEquals(from, shadowOf(activity).getResultIntent().getBooleanExtra("return", !from));
    }

    /**
     * The banner container must be visible and hold an AdView as its first child, at the
     * container's width. The tolerance is one dp in pixels, to allow for rounding when dp is
     * converted to px.
     */
    private static void assertBannerFills(Activity activity) {
        FrameLayout adView = activity.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertTrue(adView.getChildAt(0) instanceof AdView);
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(adView.getWidth(), adView.getChildAt(0).getWidth(), density);
    }

    @Test
    public void selectLnfFromActivitySavesTheTargetKeysUnderItsBanner() throws Exception {
        // The language is stored as recent before the picker opens. After the tap the table must
        // still hold it only once, so picking a recent language adds no duplicate.
        Pickers.addRecent(RuntimeEnvironment.getApplication(), "English");
        SelectLnfFromActivity activity = open(SelectLnfFromActivity.class, 1);
        // The list loads off the main thread, so the banner is checked only once the adapter is
        // present.
        awaitList(activity.findViewById(R.id.lstFrom));
        assertBannerFills(activity);

        tap(activity.findViewById(R.id.lstFrom), "English");

        // Picking with this picker writes the target-side "to" keys, including the locale built
        // from the language and country codes.
        assertEquals("US", pref("tocountrycode"));
        assertEquals("en", pref("tolangcodekey"));
        assertEquals("flag_us", pref("toimgkey"));
        assertEquals("English", pref("tolangnamekey"));
        assertEquals("en-US", pref("tolocalekey"));
        // The source-side name stays unset.
        assertNull(pref("fromlangnamekey"));
        assertEquals(Arrays.asList("English"), recentTable(activity));
        // A "return" of false marks the target side.
        assertPicked(activity, false);
    }

    @Test
    public void selectLnkfromSavesTheSourceKeysAndStoresARecentLanguageOnce() throws Exception {
        Pickers.addRecent(RuntimeEnvironment.getApplication(), "Russian");
        SelectLnkfrom activity = open(SelectLnkfrom.class, 0);

        tap(activity.findViewById(R.id.lstFrom), "Russian");

        // SelectLnkfrom writes source keys ending in "k" and leaves the matching target key unset.
        assertEquals("Russian", pref("fromlangnamekeyk"));
        assertEquals("ru-RU", pref("fromlocalekeyk"));
        assertEquals("flag_ru", pref("fromimgkeyk"));
        assertNull(pref("tolangnamekeyk"));
        assertEquals(Arrays.asList("Russian"), recentTable(activity));
        assertPicked(activity, true);
    }

    @Test
    public void selectfromtextSavesTheTextKeys() throws Exception {
        Pickers.addRecent(RuntimeEnvironment.getApplication(), "German");
        // Opened without the "val" extra. Its keys end in "s".
        Selectfromtext activity = Robolectric.buildActivity(Selectfromtext.class).setup().get();

        tap(activity.findViewById(R.id.lstFrom), "German");

        assertEquals("DE", pref("fromcountrycodes"));
        assertEquals("de", pref("fromlangcodekeys"));
        assertEquals("flag_de", pref("fromimgkeys"));
        assertEquals("German", pref("fromlangnamekeys"));
        assertEquals("de-DE", pref("fromlocalekeys"));
        assertEquals(Arrays.asList("German"), recentTable(activity));
        assertPicked(activity, true);
    }

    @Test
    public void mbannerShowsOrHidesTheBannerOfSelectLnkfrom() throws Exception {
        // With mbanner false, the banner and its separator are both GONE, so there is no need to
        // wait for the list.
        SelectLnkfrom plain = open(SelectLnkfrom.class, 1);
        assertEquals(View.GONE, plain.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.seprator).getVisibility());

        // The flag is read when an activity is created, so only the second activity shows the
        // banner.
        Constants.mbanner = true;
        SelectLnkfrom withBanner = open(SelectLnkfrom.class, 1);
        awaitList(withBanner.findViewById(R.id.lstFrom));
        assertBannerFills(withBanner);
        assertEquals(View.VISIBLE, withBanner.findViewById(R.id.seprator).getVisibility());
    }

    @Test
    public void textTypedBeforeTheListLoadsFiltersIt() throws Exception {
        for (Class<? extends Activity> picker : Arrays.asList(SelectLnfFromActivity.class, SelectLnkfrom.class, Selectfromtext.class)) {
            // Each picker is opened with val 0, and its decor view is passed on so the helper can
            // find the search box and list.
            Pickers.typeWhileLoading(() -> open(picker, 0).getWindow().getDecorView());
        }
    }
}
