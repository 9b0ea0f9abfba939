/*
 * Tests the three preference wrappers against the Robolectric Application. SharedPref is covered
 * for typed round trips, checkSettings flags that default to true, and clearStoredData.
 * SharedPref1 is shown to be a separate store from SharedPref. SettingsSharedPref supplies a
 * default word of the day until one is saved. setUp drops the cached singletons so each test
 * starts from its own Application.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** SharedPref, SharedPref1 and SettingsSharedPref. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    /**
     * Initialised per test instance, after the runner has set up this test's Application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Pickers.resetPrefs();
    }

    @Test
    public void sharedPrefKeepsEachTypeUntilCleared() {
        SharedPref prefs = SharedPref.getInstance(app);
        // Both flags read true while nothing has been saved.
        assertTrue(prefs.checkSettings().get(SharedPref.IS_DAILY));
        assertTrue(prefs.checkSettings().get(SharedPref.IS_KEEP_HISTORY));

        prefs.savePref("name", "Russian");
        prefs.savePref("count", 5);
        // 5,000,000,000 is above Integer.MAX_VALUE (2,147,483,647), so it only round-trips if the
        // long path stores it whole.
        prefs.savePref("time", 5_000_000_000L);
        prefs.savePref(SharedPref.IS_KEEP_HISTORY, false);

        assertEquals("Russian", prefs.getStringPref("name", ""));
        assertEquals(5, prefs.getIntPref("count", 0));
        assertEquals(5_000_000_000L, prefs.getLongPref("time", 0));
        assertFalse(prefs.getBooleanPref(SharedPref.IS_KEEP_HISTORY, true));
        // checkSettings follows the saved IS_KEEP_HISTORY, while IS_DAILY keeps its default of
        // true.
        assertFalse(prefs.checkSettings().get(SharedPref.IS_KEEP_HISTORY));
        assertTrue(prefs.checkSettings().get(SharedPref.IS_DAILY));

        // Clearing removes every key, so each getter falls back to its default and checkSettings
        // reads true again.
        prefs.clearStoredData();
        assertEquals("", prefs.getStringPref("name", ""));
        assertEquals(0, prefs.getIntPref("count", 0));
        assertTrue(prefs.checkSettings().get(SharedPref.IS_KEEP_HISTORY));
    }

    @Test
    public void sharedPref1IsAFileOfItsOwn() {
        SharedPref1 prefs1 = SharedPref1.getInstance(app);
        // A write to SharedPref does not show in SharedPref1.
        SharedPref.getInstance(app).savePref(SharedPref.IS_DAILY, false);
        assertTrue(prefs1.checkSettings().get(SharedPref1.IS_DAILY));

        prefs1.savePref(SharedPref1.IS_DAILY, false);
        prefs1.savePref(SharedPref1.DAY_NO, 3);
        prefs1.savePref("word", "hello");
        prefs1.savePref("time", 7L);
        assertFalse(prefs1.checkSettings().get(SharedPref1.IS_DAILY));
        assertEquals(3, prefs1.getIntPref(SharedPref1.DAY_NO, 0));
        assertEquals("hello", prefs1.getStringPref("word", ""));
        assertEquals(7L, prefs1.getLongPref("time", 0));

        // Clearing SharedPref1 leaves SharedPref's saved false IS_DAILY in place.
        prefs1.clearStoredData();
        assertTrue(prefs1.getBooleanPref(SharedPref1.IS_DAILY, true));
        assertFalse(SharedPref.getInstance(app).checkSettings().get(SharedPref.IS_DAILY));
    }

    @Test
    public void theWordOfTheDayIsTheDefaultUntilSaved() {
        // With nothing saved, the defaults are id "611" and word "aboard".
        HashMap<String, String> word = new SettingsSharedPref(app).getWOD();
        assertEquals("611", word.get(SettingsSharedPref.ID));
        assertEquals("aboard", word.get(SettingsSharedPref.WORD));

        // A new SettingsSharedPref reads the same store, so a word saved through one instance
        // shows through another.
        new SettingsSharedPref(app).saveWord("7", "hello", "a greeting");
        word = new SettingsSharedPref(app).getWOD();
        assertEquals("7", word.get(SettingsSharedPref.ID));
        assertEquals("hello", word.get(SettingsSharedPref.WORD));
        assertEquals("a greeting", word.get(SettingsSharedPref.MEANING));
    }
}
