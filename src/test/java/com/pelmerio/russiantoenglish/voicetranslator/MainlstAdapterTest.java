/*
 * Checks how MainlstAdapter fills and drives the rows of a RecyclerView hosted in a Robolectric
 * activity. The tests cover the texts and flags it binds from each HistoryModel, the
 * tag-plus-position strings its buttons send through SelectLangInterface, the star it picks from
 * the favourites table, and the arrow that folds a row's buttons. setUp seeds the database before
 * rows() builds the list. Each click the adapter reports lands in the `reported` list, which the
 * tests compare in order.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MainlstAdapter's history and favourite rows. */
@RunWith(RobolectricTestRunner.class)
public class MainlstAdapterTest {
    /**
     * Activity that setUp uses as the database context and that rows() uses to host the
     * RecyclerView.
     */
    private Activity host;
    /**
     * Each onclick call appends tag followed by position. JUnit makes a new instance per test, so
     * every test starts with this list empty.
     */
    private final List<String> reported = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so it can take a content
        // view.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        DatabaseHelper db = new DatabaseHelper(host);
        ContentValues favourite = new ContentValues();
        favourite.put("history_id", 2);
        // history_id 2 matches the second HistoryModel built in rows(). In favourite mode only row
        // index 1 should show the filled star.
        db.getWritableDatabase().insert("favourites", null, favourite);
        db.close();
    }

    /**
     * isfavt goes straight to the adapter's third argument. The tests pass 0 for plain history and
     * 1 when the star must follow the favourites table.
     */
    private RecyclerView rows(int isfavt) {
        // The fields run as shown in the first test: source language, target language, word,
        // meaning, source flag, target flag. The ids run 1 to 3.
        ArrayList<HistoryModel> history = new ArrayList<>(Arrays.asList(
                new HistoryModel(1, "Russian", "English", "привет", "hello", "flag_ru", "flag_us"),
                new HistoryModel(2, "English", "German", "thanks", "danke", "flag_us", "flag_de"),
                new HistoryModel(3, "French", "Italian", "oui", "sì", "flag_fr", "flag_it")));
        MainlstAdapter adapter = new MainlstAdapter(history, host, isfavt);
        adapter.setClickListener(new SelectLangInterface() {
            @Override
            public void onclick(View view, int position, String tag, int flag) {
                // For example, the copy button on row 0 sends tag "copyS", which is recorded as
                // "copyS0".
                reported.add(tag + position);
            }

            @Override
            public void onSeletecLanguage(View view, int position, String tag, String language) {
            }
        });
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // Without an explicit measure and layout the RecyclerView attaches no children and
        // getChildAt returns null. The 4000 px height leaves room for all three rows, which the
        // tests reach by index.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if the id does not name a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int image(View row, int id) {
        // The shadow reports the resource id the drawable was inflated from, so it can be compared
        // with R.drawable constants. This only works when the image was set from a resource.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aRowShowsTheTranslationAndReportsEachButton() {
        // Row 0 shows the Russian to English model with id 1.
        View row = rows(0).getChildAt(0);
        assertEquals("Russian", text(row, R.id.txtFirstLng));
        assertEquals("English", text(row, R.id.txtsecondLng));
        assertEquals("привет", text(row, R.id.txtWord));
        assertEquals("hello", text(row, R.id.txtmean));
        assertEquals(R.drawable.flag_ru, image(row, R.id.firstImg));
        assertEquals(R.drawable.flag_us, image(row, R.id.secondImg));

        // Clicks run in array order, so the expected list below must keep that order. Every tag
        // ends in 0 because all clicks hit row 0.
        for (int id : new int[]{R.id.LinearparentId, R.id.btnCopySecond, R.id.btnShareSecond,
                R.id.btnDeleteSecond, R.id.btnStarSecond, R.id.btnSpeakerSecond}) {
            row.findViewById(id).performClick();
        }
        assertEquals(Arrays.asList("parnet0", "copyS0", "shareS0", "DeleteS0", "StarS0", "speakS0"), reported);

        // Clicking the word opens a dialog whose txtmean view shows that word. getLatestDialog
        // returns the newest dialog, so the second check reads the one opened by the click on the
        // meaning.
        row.findViewById(R.id.txtWord).performClick();
        assertEquals("привет", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtmean));
        row.findViewById(R.id.txtmean).performClick();
        assertEquals("hello", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtmean));
    }

    @Test
    public void theStarShowsWhetherTheHistoryIdIsAFavourite() {
        // Favourite mode, so each star reflects the favourites row inserted in setUp.
        RecyclerView list = rows(1);
        // Rows 0 and 2 (history ids 1 and 3) have no favourites entry, so they show the outline
        // icon.
        assertEquals(R.drawable.ic_favorite_border, image(list.getChildAt(0), R.id.btnStarSecond));
        assertEquals(R.drawable.ic_favorite, image(list.getChildAt(1), R.id.btnStarSecond));
        assertEquals(R.drawable.ic_favorite_border, image(list.getChildAt(2), R.id.btnStarSecond));
    }

    @Test
    public void theArrowFoldsAndUnfoldsTheButtons() {
        RecyclerView list = rows(0);
        View first = list.getChildAt(0);
        View last = list.getChildAt(2);
        // Rows start unfolded, with their buttons visible and the up arrow shown.
        assertEquals(View.VISIBLE, first.findViewById(R.id.linearbuttons).getVisibility());
        assertEquals(R.drawable.ic_arrow_up, image(first, R.id.imgExpend));

        // Folding hides the buttons and swaps in the down arrow without calling the listener.
        last.findViewById(R.id.imgExpend).performClick();
        assertEquals(View.GONE, last.findViewById(R.id.linearbuttons).getVisibility());
        assertEquals(R.drawable.ic_down, image(last, R.id.imgExpend));
        assertTrue(reported.isEmpty());

        // Unfolding row 2, the last one, reports tag "Scroll" with position 2.
        last.findViewById(R.id.imgExpend).performClick();
        assertEquals(View.VISIBLE, last.findViewById(R.id.linearbuttons).getVisibility());
        assertEquals(R.drawable.ic_arrow_up, image(last, R.id.imgExpend));
        assertEquals("unfolding the last row asks to scroll", Arrays.asList("Scroll2"), reported);
    }
}
