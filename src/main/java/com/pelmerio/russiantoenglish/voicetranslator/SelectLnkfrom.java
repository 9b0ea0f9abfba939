/*
 * Shows a searchable list of languages read from a JSON file and lets the user pick one as either
 * the target or the source language, chosen by the "val" intent extra. The list loads on a
 * background thread while a processing dialog is shown. The main thread then builds the adapter,
 * wires its click listener and applies any search text already typed. A pick saves the language to
 * shared preferences, records it in the recent-searches table through DatabaseHelper, and leaves
 * through onBackPressed, which hands the result extras back to the caller.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SelectLnkfrom extends AppCompatActivity {
    private Context mContext;
    /**
     * The language list and the recent row of this screen.
     */
    public RecyclerView lstFrom;
    public RecyclerView lst_recent_lang;
    /**
     * Replaced by the list read from the JSON file on the worker thread. The click handler reads
     * entries from it by the position the adapter reports.
     */
    private ArrayList<LanguagesModel> countrylst = new ArrayList<>();
    /**
     * Read from the database once in onCreate. The click handler uses it only to check by language
     * name whether the pick is already among the recent rows. It is not reloaded after an insert.
     */
    private ArrayList<LanguagesModel> countrylstRecent = new ArrayList<>();
    /**
     * Sent back as the "return" extra. It stays true unless a pick is made while passedArg is 1.
     */
    private Boolean from = true;
    private EditText edSearch;
    private SelectLangAdapterK selectLanguageAdapter;
    Dialog process_tts;
    private SelectRecentLngAdapter selectRecentLngAdapter;
    /**
     * Sent back as the "selectlangActivity" extra. It is "" when the user backs out without a pick
     * and "yes" after a pick.
     */
    private String goingFromSelect = "";
    private DatabaseHelper dbManager;
    private LinearLayout linear_first;
    int recentpos1 = 0;
    /**
     * A value of 1 selects the target ("to") side. Any other value, including the default 0,
     * selects the source ("from") side.
     */
    private int passedArg;
    /**
     * Set to true when the picked language name matches a recent row, which skips the database
     * insert. Nothing in this class sets it back to false.
     */
    private Boolean isAlreadyInserted = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_lnf_from);
        lstFrom = findViewById(R.id.lstFrom);
        mContext = this;
        lst_recent_lang = findViewById(R.id.lst_recent_lang);
        linear_first = findViewById(R.id.linear_first);
        // This dialog stays up while the language JSON loads. startServices cancels it once the
        // list has loaded.
        process_tts = new Dialog(mContext);
        process_tts.setContentView(R.layout.dialog_processing_tts);
        process_tts.setCancelable(true);
        process_tts.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        process_tts.show();

        FrameLayout adContainerView = findViewById(R.id.adView);
        View view = findViewById(R.id.seprator);
        // The banner is built only when Constants.mbanner is set. Otherwise the ad container and
        // its separator are hidden so they take no space.
        if (Constants.mbanner) {
            new AdaptiveBanner(this, adContainerView, getString(R.string.admob_banner_id));
        } else {
            adContainerView.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
        dbManager = new DatabaseHelper(mContext);
        // The database is opened before the recent rows are read and before startServices runs,
        // because the click handler counts, deletes and inserts recent rows.
        dbManager.open();
        countrylstRecent = dbManager.showRecentSearches();
        startServices();
        edSearch = findViewById(R.id.edSearch);
        mContext = this;

        try {
            // If the intent has no extras, getExtras returns null and getInt throws. The empty
            // catch swallows this, so passedArg keeps 0 and picks go to the source side.
            Bundle extras = getIntent().getExtras();
            passedArg = extras.getInt("val");
        } catch (Exception e) {

        }
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The recent row is hidden on any text change and shown again only when the field
                // is empty. Example: typing "ru" hides it, and deleting both letters gives length
                // 0 and shows it again.
                lst_recent_lang.setVisibility(View.GONE);
                if (selectLanguageAdapter != null) {
                    selectLanguageAdapter.filter(edSearch.getText().toString());
                }
                int lengthOfSearchText = edSearch.getText().length();
                if (lengthOfSearchText <= 0)
                {
                    lst_recent_lang.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Used both by the system back action and after a pick. RESULT_OK is returned in either
        // case, so the caller tells a pick from a plain back by the extras.
        Intent intent = new Intent();
        intent.putExtra("selectlangActivity", goingFromSelect);
        intent.putExtra("return", from);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the connection opened in onCreate. Any database use after this point would need a
        // new open.
        dbManager.close();
    }

    /**
     * Writes five values under either the "to…" keys (passedArg 1) or the "from…" keys. The locale
     * is passed in already joined, e.g. language code "en" and country code "US" give "en-US".
     */
    public void savePref(String countryCode, String langCode, String image, String lang, String locale) {
        if (passedArg == 1) {
            SharedPref.getInstance(this).savePref("tocountrycodek", countryCode);
            SharedPref.getInstance(this).savePref("tolangcodekeyk", langCode);
            SharedPref.getInstance(this).savePref("toimgkeyk", image);
            SharedPref.getInstance(this).savePref("tolangnamekeyk", lang);
            SharedPref.getInstance(this).savePref("tolocalekeyk", locale);//key to save to locale "en-US"
        } else {
            SharedPref.getInstance(this).savePref("fromcountrycodek", countryCode);
            SharedPref.getInstance(this).savePref("fromlangcodekeyk", langCode);
            SharedPref.getInstance(this).savePref("fromimgkeyk", image);
            SharedPref.getInstance(this).savePref("fromlangnamekeyk", lang);
            SharedPref.getInstance(this).savePref("fromlocalekeyk", locale);//key to save to locale "en-US"
        }

    }

    public void startServices() {
        // A single worker thread runs the one load task. The Handler is bound to the main Looper
        // so the posted code can touch views.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The JSON file is read here, off the main thread, so the screen stays responsive
                // while the dialog is showing.
                countrylst = QueryUtils.getJsonLanguagesFile(mContext);

                // Adapter creation and RecyclerView setup must run on the main thread, so they are
                // posted back through the handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        process_tts.cancel();
                        // The adapter exists only after this runs, so the search watcher skips
                        // it until then and the query typed so far is applied below.
                        selectLanguageAdapter = new SelectLangAdapterK(mContext, countrylst, passedArg);
                        selectLanguageAdapter.setClickListener(new SelectLangInterface() {
                            @Override
                            public void onclick(View view, int position, String tag, int imgId) {

                                // Only the "rad" action is handled; any other tag does
                                // nothing.
                                switch (tag) {
                                    case "rad":
                                        if (passedArg == 1) {
                                            savePref(countrylst.get(position).getCountry_code(),
                                                    countrylst.get(position).getLanguage_code(),
                                                    countrylst.get(position).getFlag(),
                                                    countrylst.get(position).getLanguage(),
                                                    countrylst.get(position).getLanguage_code() + "-" + countrylst.get(position).getCountry_code());

                                            from = false;
                                            goingFromSelect = "yes";
                                            // The row count is read before any delete or insert,
                                            // so it reflects the table as it was before this pick.
                                            long count = dbManager.countRecent();
                                            String selectedlang = countrylst.get(position).getLanguage();
                                            // The recent table is kept at five rows. When it is
                                            // full, the first row is deleted right before an
                                            // insert. Example: 5 rows, delete gives 4, insert
                                            // gives 5 again.
                                            if (count == 5) {
                                                // The picked name is compared with every recent row.
                                                // A single match is enough to skip both the delete
                                                // and the insert, so a full table is left unchanged.
                                                for (int i = 0; i < countrylstRecent.size(); i++) {
                                                    String langCheck = countrylstRecent.get(i).getLanguage();
                                                    if (selectedlang.equals(langCheck))
                                                    {
                                                        isAlreadyInserted = true;
                                                    }
                                                }
                                                if (!isAlreadyInserted)
                                                {
                                                    dbManager.deleteFirstRow();
                                                    dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(),
                                                            countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code());
                                                }

                                            } else {
                                                for (int i = 0; i < countrylstRecent.size(); i++) {
                                                    String langCheck = countrylstRecent.get(i).getLanguage();
                                                    if (selectedlang.equals(langCheck))
                                                    {
                                                        isAlreadyInserted = true;
                                                    }
                                                }
                                                if (!isAlreadyInserted)
                                                {
                                                    dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(),
                                                            countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code());
                                                }

                                            }
                                            // Sets the result with from = false and
                                            // goingFromSelect = "yes", then finishes the screen.
                                            onBackPressed();
                                        } else {
                                            // This is the source-side branch. It follows the same
                                            // save, count, duplicate-check and insert steps as the
                                            // target branch, but writes the "from…" keys and
                                            // leaves from as true.
                                            savePref(countrylst.get(position).getCountry_code(),
                                                    countrylst.get(position).getLanguage_code(),
                                                    countrylst.get(position).getFlag(),
                                                    countrylst.get(position).getLanguage(),
                                                    countrylst.get(position).getLanguage_code() + "-" + countrylst.get(position).getCountry_code());
                                            String selectedlang = countrylst.get(position).getLanguage();
                                            from = true;
                                            goingFromSelect = "yes";
                                            long count = dbManager.countRecent();
                                            // This uses the same five-row rule as the target
                                            // branch. When count is 5 and the name is new, the
                                            // first row is deleted before the insert.
                                            if (count == 5) {
                                                for (int i = 0; i < countrylstRecent.size(); i++) {
                                                    String langCheck = countrylstRecent.get(i).getLanguage();
                                                    if (selectedlang.equals(langCheck)) {
                                                        isAlreadyInserted = true;
                                                    }
                                                }
                                                if (!isAlreadyInserted) {
                                                    dbManager.deleteFirstRow();
                                                    dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(),
                                                            countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code());
                                                }
                                            } else {
                                                for (int i = 0; i < countrylstRecent.size(); i++) {
                                                    String langCheck = countrylstRecent.get(i).getLanguage();
                                                    if (selectedlang.equals(langCheck))
                                                    {
                                                        isAlreadyInserted = true;
                                                    }
                                                }
                                                if (!isAlreadyInserted)
                                                {
                                                    dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(),
                                                            countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code());
                                                }
                                            }
                                            onBackPressed();
                                        }
                                        break;

                                }

                            }

                            @Override
                            public void onSeletecLanguage(View view, int position, String tag, String lang) {

                            }
                        });

                        lstFrom.setLayoutManager(new LinearLayoutManager(mContext));
                        lstFrom.setAdapter(selectLanguageAdapter);
                        selectLanguageAdapter.filter(edSearch.getText().toString());
                    }
                });

            }
        });
        // shutdown does not cancel the task already submitted. It lets that task finish and then
        // lets the worker thread end, so each call to startServices creates and releases its own
        // thread.
        executorService.shutdown();

    }

}
