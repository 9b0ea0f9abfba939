/*
 * Robolectric tests of LangaugeSelectActivity, opened each time with an explicit datafrom and val.
 * datafrom picks the preference keys a pick writes: 0 the _trans keys, 1 the from-side voice keys,
 * 2 the to-side voice keys. val sets the return extra of the result: 0 gives true and 1 gives
 * false in the cases tested. Tests read the list, tap rows and read the recent table through the
 * Pickers helpers. setUp resets the preferences so that a pick in one test does not show in the
 * next.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import static com.pelmerio.russiantoenglish.voicetranslator.Pickers.awaitList;
import static com.pelmerio.russiantoenglish.voicetranslator.Pickers.shown;
import static com.pelmerio.russiantoenglish.voicetranslator.Pickers.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** LangaugeSelectActivity: the full list, the recent row and the search box. */
@RunWith(RobolectricTestRunner.class)
public class LanguagePickerTest {

    @Before
    public void setUp() {
        Pickers.resetPrefs();
    }

    private LangaugeSelectActivity open(int datafrom, int val) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LangaugeSelectActivity.class)
                .putExtra("datafrom", datafrom).putExtra("val", val);
        // setup() runs create, start and resume, so the list load has already begun when the test
        // looks.
        return Robolectric.buildActivity(LangaugeSelectActivity.class, intent).setup().get();
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static SharedPref prefs() {
        return SharedPref.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aPickSavesTheLanguageMarksItAndClosesWithTheResult() throws Exception {
        LangaugeSelectActivity activity = open(0, 0);
        awaitList(list(activity, R.id.lstFrom));
        // The failure message names the fault being guarded against: once the list is up, the
        // latest dialog must no longer be showing.
        assertFalse("the loading dialog stays up", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("Russian", "English", "Spanish", "French", "German", "Italian", "Chinese"),
                shown(list(activity, R.id.lstFrom)));

        // A tap on Spanish must store five values under the _trans keys: country ES, code es,
        // drawable flag_es, the name and the locale es-ES in language-country form. It must also
        // add one recent row, then finish with RESULT_OK.
        tap(list(activity, R.id.lstFrom), "Spanish");

        assertEquals("ES", prefs().getStringPref("fromcountrycode_trans", null));
        assertEquals("es", prefs().getStringPref("fromlangcodekey_trans", null));
        assertEquals("flag_es", prefs().getStringPref("fromimgkey_trans", null));
        assertEquals("Spanish", prefs().getStringPref("fromlangnamekey_trans", null));
        assertEquals("es-ES", prefs().getStringPref("fromlocalekey_trans", null));
        assertEquals(Arrays.asList("Spanish"), Pickers.recentTable(activity));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("yes", result.getStringExtra("selectlangActivity"));
        // The default passed is false, so the assertion fails if the return extra is missing as
        // well as if it is false.
        assertTrue(result.getBooleanExtra("return", false));

        // the radio of the picked row shows when the list comes again
        LangaugeSelectActivity again = open(0, 0);
        RecyclerView lstFrom = list(again, R.id.lstFrom);
        awaitList(lstFrom);
        int spanish = shown(lstFrom).indexOf("Spanish");
        // Only children that are laid out are checked: the picked row must show its radio, and
        // every other row must hide it with GONE.
        for (int i = 0; i < lstFrom.getChildCount(); i++) {
            assertEquals(i == spanish ? View.VISIBLE : View.GONE,
                    lstFrom.getChildAt(i).findViewById(R.id.radLng).getVisibility());
        }
    }

    @Test
    public void datafromChoosesTheKeysAndValTheReturnFlag() throws Exception {
        // datafrom 1 writes the from-side voice keys. The name key ends in _voicetran while the
        // locale key ends in _voicetrans, and the _trans keys must stay unset.
        LangaugeSelectActivity voiceFrom = open(1, 0);
        tap(list(voiceFrom, R.id.lstFrom), "German");
        assertEquals("German", prefs().getStringPref("fromlangnamekey_voicetran", null));
        assertEquals("de-DE", prefs().getStringPref("fromlocalekey_voicetrans", null));
        assertEquals(null, prefs().getStringPref("fromlangnamekey_trans", null));

        // datafrom 2 writes the to side and leaves the earlier from-side pick untouched. The
        // default of true makes a missing return extra fail, so val 1 must set it to false
        // explicitly.
        LangaugeSelectActivity voiceTo = open(2, 1);
        tap(list(voiceTo, R.id.lstFrom), "Chinese");
        assertEquals("Chinese", prefs().getStringPref("tolangnamekey_voicetran", null));
        assertEquals("zh-CN", prefs().getStringPref("tolocalekey_voicetrans", null));
        assertEquals("German", prefs().getStringPref("fromlangnamekey_voicetran", null));
        assertFalse(shadowOf(voiceTo).getResultIntent().getBooleanExtra("return", true));
    }

    @Test
    public void theRecentTableKeepsFiveRowsAndNoNameTwice() throws Exception {
        // Starting from five rows, a new pick drops the oldest, Russian, and appends Italian at
        // the end, so the table keeps five rows.
        Pickers.addRecent(RuntimeEnvironment.getApplication(), "Russian", "English", "Spanish", "French", "German");
        LangaugeSelectActivity full = open(0, 0);
        tap(list(full, R.id.lstFrom), "Italian");
        assertEquals(Arrays.asList("English", "Spanish", "French", "German", "Italian"),
                Pickers.recentTable(full));

        // Picking French, which is already in the table, must leave one French row and at most
        // five rows; the test does not fix where French ends up.
        LangaugeSelectActivity repeat = open(0, 0);
        tap(list(repeat, R.id.lstFrom), "French");
        assertEquals(1, Pickers.recentTable(repeat).stream().filter("French"::equals).count());
        assertTrue(Pickers.recentTable(repeat).size() <= 5);
    }

    @Test
    public void theRecentRowShowsNewestFirstSideBySideAndATapPicksIt() throws Exception {
        // Rows are inserted as Russian, English, German, so German is the newest and must come
        // first in the recent row.
        Pickers.addRecent(RuntimeEnvironment.getApplication(), "Russian", "English", "German");
        LangaugeSelectActivity activity = open(2, 1);
        RecyclerView recent = list(activity, R.id.lst_recent_lang);
        awaitList(list(activity, R.id.lstFrom));

        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) recent.getLayoutManager()).getOrientation());
        assertEquals(Arrays.asList("German", "English", "Russian"), shown(recent));
        // Side by side means the first child sits at top 0 and the second starts at or right of
        // the first child's right edge.
        assertEquals("recent languages stand side by side", 0, recent.getChildAt(0).getTop());
        assertTrue(recent.getChildAt(1).getLeft() >= recent.getChildAt(0).getRight());

        // A recent tap saves to the datafrom 2 keys like a list tap. The locale it saves is xx-XX,
        // not the list's de-DE, so it comes from the recent row's own data rather than from the
        // full list.
        tap(recent, "German");
        assertEquals("German", prefs().getStringPref("tolangnamekey_voicetran", null));
        assertEquals("xx-XX", prefs().getStringPref("tolocalekey_voicetrans", null));
        assertTrue(activity.isFinishing());
        assertEquals("yes", shadowOf(activity).getResultIntent().getStringExtra("selectlangActivity"));
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("return", true));
    }

    @Test
    public void searchFiltersByPrefixAndHidesTheRecentRowWhileTyping() throws Exception {
        LangaugeSelectActivity activity = open(0, 0);
        RecyclerView lstFrom = list(activity, R.id.lstFrom);
        View recent = activity.findViewById(R.id.lst_recent_lang);
        EditText search = activity.findViewById(R.id.edSearch);
        awaitList(lstFrom);

        // Matching ignores case: GER finds German. While the box holds text, the recent row is
        // GONE.
        search.setText("GER");
        assertEquals(Arrays.asList("German"), shown(lstFrom));
        assertEquals(View.GONE, recent.getVisibility());

        search.setText("man");
        // man occurs inside German yet matches nothing, because only the start of the name is
        // compared.
        assertEquals("a prefix, not a substring", 0, lstFrom.getAdapter().getItemCount());

        // Clearing the box restores all seven languages and shows the recent row again.
        search.setText("");
        assertEquals(7, lstFrom.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, recent.getVisibility());
    }

    @Test
    public void textTypedBeforeTheListLoadsFiltersIt() throws Exception {
        // The activity is opened inside the supplier, so the Pickers helper controls when the
        // screen starts relative to its typing.
        Pickers.typeWhileLoading(() -> open(0, 0).getWindow().getDecorView());
    }
}
