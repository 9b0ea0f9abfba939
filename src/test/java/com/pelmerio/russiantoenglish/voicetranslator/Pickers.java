package com.pelmerio.russiantoenglish.voicetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/** What the picker tests share. */
final class Pickers {
    private Pickers() {
    }

    /** SharedPref and SharedPref1 keep the first Application they saw; each test has a new one. */
    static void resetPrefs() {
        SharedPref.sSharedPref = null;
        SharedPref1.sSharedPref = null;
    }

    /** The pickers read languages.json in the background and post the adapter to the main looper. */
    static RecyclerView.Adapter<?> awaitList(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the language list never loaded", list.getAdapter());
        return list.getAdapter();
    }

    /**
     * Types into a picker's search box while its language file is still being read: the read
     * off the main thread is held where it notes the first language code. The list then has to
     * come up filtered.
     */
    static void typeWhileLoading(Supplier<View> openPicker) throws InterruptedException {
        CountDownLatch typed = new CountDownLatch(1);
        ArrayList<String> codes = SharedClass.LANGUAGE_CODES;
        SharedClass.LANGUAGE_CODES = new ArrayList<String>() {
            @Override
            public boolean add(String code) {
                try {
                    typed.await(Looper.myLooper() == Looper.getMainLooper() ? 0 : 5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return super.add(code);
            }
        };
        try {
            View picker = openPicker.get();
            ((EditText) picker.findViewById(R.id.edSearch)).setText("ger");
            typed.countDown();
            RecyclerView list = picker.findViewById(R.id.lstFrom);
            awaitList(list);
            assertEquals("the search typed while loading", Collections.singletonList("German"), shown(list));
        } finally {
            typed.countDown();
            SharedClass.LANGUAGE_CODES = codes;
        }
    }

    /** The languages a list shows, in order. */
    static List<String> shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> languages = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            languages.add(((TextView) list.getChildAt(i).findViewById(R.id.txtlang)).getText().toString());
        }
        return languages;
    }

    static void tap(RecyclerView list, String language) throws InterruptedException {
        awaitList(list);
        int index = shown(list).indexOf(language);
        if (index < 0) {
            fail("no row " + language + " in " + shown(list));
        }
        list.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> recentTable(Context context) {
        DatabaseHelper db = new DatabaseHelper(context);
        db.open();
        List<String> languages = new ArrayList<>();
        for (LanguagesModel model : db.showRecentSearches()) {
            languages.add(model.getLanguage());
        }
        db.close();
        return languages;
    }

    static void addRecent(Context context, String... languages) {
        DatabaseHelper db = new DatabaseHelper(context);
        db.open();
        for (String language : languages) {
            db.insert_Lang_Search(language, "flag_ru", "XX", "xx");
        }
        db.close();
    }
}
