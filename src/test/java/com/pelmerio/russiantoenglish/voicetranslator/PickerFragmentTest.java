/*
 * Drives MainActivity through SelectLnfFromFragment. A click on a language label opens the picker,
 * and the main looper is idled so the fragment change completes. A row is then tapped, and the
 * test checks which fragment content(), imported from AppStartTest, returns afterwards. It also
 * checks the preference keys ending in "1" that the fragment picker writes, and that the chosen
 * language stays shown across screens. setUp clears the preference singletons for the new
 * Application.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import static com.pelmerio.russiantoenglish.voicetranslator.AppStartTest.content;
import static com.pelmerio.russiantoenglish.voicetranslator.Pickers.awaitList;
import static com.pelmerio.russiantoenglish.voicetranslator.Pickers.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** SelectLnfFromFragment, opened from DetailFragment and ImageFragment in the launcher. */
@RunWith(RobolectricTestRunner.class)
public class PickerFragmentTest {

    @Before
    public void setUp() {
        Pickers.resetPrefs();
    }

    /**
     * side is the id of the label that opens the picker. The picker must show no banner. The
     * return value is the fragment shown after the pick.
     */
    private static Fragment pick(MainActivity activity, int side, String language) throws Exception {
        activity.findViewById(side).performClick();
        // Runs the pending fragment transaction so content() returns the picker and not the screen
        // that opened it.
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ((SelectLnfFromFragment) content(activity)).getView();
        assertEquals(View.GONE, picker.findViewById(R.id.adView).getVisibility());
        RecyclerView list = picker.findViewById(R.id.lstFrom);
        tap(list, language);
        return content(activity);
    }

    @Test
    public void aPickReturnsToTheScreenThatOpenedThePicker() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPref prefs = SharedPref.getInstance(activity);

        // Picks a target language from the starting detail screen. The returned DetailFragment
        // carries frag "select" and shows the new name.
        Fragment detail = pick(activity, R.id.txtToLang, "English");
        assertEquals(DetailFragment.class, detail.getClass());
        assertEquals("select", detail.getArguments().getString("frag"));
        assertEquals("English", prefs.getStringPref("tolangnamekey1", null));
        assertEquals("en-US", prefs.getStringPref("tolocalekey1", null));
        assertEquals("English", ((TextView) detail.getView().findViewById(R.id.txtToLang)).getText().toString());

        // Switches to the image screen before the next pick. Idling lets that switch finish first.
        activity.findViewById(R.id.btnImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment image = pick(activity, R.id.txtFromLang, "French");
        assertEquals(ImageFragment.class, image.getClass());
        assertEquals("French", prefs.getStringPref("fromlangnamekey1", null));
        assertEquals("fr-FR", prefs.getStringPref("fromlocalekey1", null));
        assertEquals("French", ((TextView) image.getView().findViewById(R.id.txtFromLang)).getText().toString());
        // The English target chosen on the detail screen still shows here, because it was kept in
        // the shared preferences.
        assertEquals("English", ((TextView) image.getView().findViewById(R.id.txtToLang)).getText().toString());

        // A second pick of English adds no duplicate, so the table holds one row per language.
        pick(activity, R.id.txtToLang, "English");
        assertEquals(Arrays.asList("English", "French"), Pickers.recentTable(activity));
    }

    @Test
    public void textTypedBeforeTheListLoadsFiltersIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the picker from the source label and hands the fragment's view to
        // typeWhileLoading.
        Pickers.typeWhileLoading(() -> {
            activity.findViewById(R.id.txtFromLang).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return content(activity).getView();
        });
    }
}
