/*
 * Lets the user pick a language from a list that loads in the background, filter that list by
 * typing, and record the pick. onCreate shows a processing dialog, opens the recent-languages
 * database and reads its rows, then calls startServices. startServices reads the languages file on
 * a worker thread, then posts back to the main thread to dismiss the dialog, build the adapter and
 * attach it. A click tagged "rad" saves the language under "from" preference keys, may add it to
 * the recent table, and ends in onBackPressed, which hands the outcome back to the caller as
 * result extras. The database opened in onCreate is closed in onDestroy.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Language selection screen
public class Selectfromtext extends AppCompatActivity {
    /**
     * Both lists are this instance's views, found in onCreate.
     */
    public RecyclerView lstFrom;
    public RecyclerView lst_recent_lang;
    int recentpos1 = 0;
    // Database holding the recent languages list
    private DatabaseHelper dbManager;
    private Context mContext;
    // List for language selection
    private SelectLangAdapterS selectLanguageAdapter;
    private SelectRecentLngAdapter selectRecentLngAdapter;
    private EditText edSearch;
    /**
     * Read from the "val" extra; it stays 0 when that extra is absent. A value of 1 selects the
     * first click branch, and the value is also passed to the adapter.
     */
    private int passedArg;
    /**
     * Replaced on the worker thread by the parsed languages file. Click positions are used
     * directly as indexes into this list.
     */
    private ArrayList<LanguagesModel> countrylst = new ArrayList<>();
    // List for recnt language selection
    private ArrayList<LanguagesModel> countrylstRecent = new ArrayList<>();
    private LinearLayout linear_first;
    Dialog process_tts;
    /**
     * Starts true, so backing out without a pick returns true under "return".
     */
    private Boolean from = true;
    private String goingFromSelect = "";
    // Checks "is already inserted" in case of recent languages
    private Boolean isAlreadyInserted =false;

    @SuppressLint("ClickableViewAccessibility")

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below can return its views.
        setContentView(R.layout.activity_select_lnf_from);
        lstFrom = findViewById(R.id.lstFrom);
        mContext = this;
        lst_recent_lang = findViewById(R.id.lst_recent_lang);
        linear_first = findViewById(R.id.linear_first);


        // Built with mContext, so mContext has to be assigned first.
        process_tts = new Dialog(mContext);

        process_tts.setContentView(R.layout.dialog_processing_tts);
        process_tts.setCancelable(true);
        process_tts.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The dialog is shown before startServices runs, which dismisses it once the list has
        // loaded.
        process_tts.show();


        // Initialize the db Manager
        dbManager = new DatabaseHelper(mContext);
        // Open the database
        dbManager.open();
        // Read once per activity. Rows inserted later in this activity are not added to this list,
        // and the duplicate checks below compare against it.
        countrylstRecent = dbManager.showRecentSearches();


        // Called before edSearch is assigned. The result runnable later reads edSearch, but it is
        // posted to the main looper, so it cannot run until onCreate has returned and edSearch is
        // set.
        startServices();

        edSearch = findViewById(R.id.edSearch);

        mContext = this;

        Bundle bundle = getIntent().getExtras();

        // getExtras returns null when the intent has no extras; bundle.getInt then throws, the
        // catch swallows it, and passedArg stays 0, which leads to the non-1 branch.
        try {
            passedArg = bundle.getInt("val");
        } catch (Exception e) {
        }


        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Each edit hides the recent list and shows it again only if the box is now empty.
                // For example, typing "f" hides it, and deleting back to "" shows it again.
                lst_recent_lang.setVisibility(View.GONE);
                // Until the list has loaded there is no adapter; it applies the query once it comes.
                if (selectLanguageAdapter != null) {
                    selectLanguageAdapter.filter(edSearch.getText().toString());
                }
                if (edSearch.getText().length() <= 0) {
                    lst_recent_lang.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }


    /**
     * "selectlangActivity" carries "yes" only after a language was picked, and "" otherwise.
     * "return" is false for passedArg 1 and true for other picks.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent();
        // goingFromSelect and from hold whatever the last click set, or their starting values if
        // there was no pick.
        intent.putExtra("selectlangActivity", goingFromSelect);
        intent.putExtra("return", from);
        // setResult has to come before super.onBackPressed, which finishes the activity and
        // delivers this result.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate; dbManager is used by clicks until then.
        dbManager.close();
    }

    /**
     * All five values go under "from"-prefixed keys whichever branch calls this. locale is the
     * combined language and country code, e.g. "en" and "US" give "en-US".
     */
    public void savePref(String countrycode, String langcode, String flag, String lang, String locale) {
        // Each call commits separately, so one pick performs five synchronous writes to the shared
        // "SharedPref" file.
        SharedPref.getInstance(this).savePref("fromcountrycodes", countrycode);
        SharedPref.getInstance(this).savePref("fromlangcodekeys", langcode);
        SharedPref.getInstance(this).savePref("fromimgkeys", flag);
        SharedPref.getInstance(this).savePref("fromlangnamekeys", lang);
        SharedPref.getInstance(this).savePref("fromlocalekeys", locale);
    }

    public void startServices() {
        ExecutorService myExecutor;
        Handler myHandler;

        // A fresh single-thread executor is created on each call; shutdown below lets its one task
        // finish, after which the thread ends.
        myExecutor = Executors.newSingleThreadExecutor();
        myHandler = new Handler(Looper.getMainLooper());
        myExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread. The list is read back only inside the posted runnable,
                // which runs after this assignment.
                countrylst = QueryUtils.getJsonLanguagesFile(mContext);
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // cancel closes the dialog shown in onCreate.
                        process_tts.cancel();



                        // Set the adapter for the list view
                        selectLanguageAdapter = new SelectLangAdapterS(mContext, countrylst, passedArg);
                        selectLanguageAdapter.setClickListener(new SelectLangInterface() {
                            @Override
                            public void onclick(View view, int position, String tag, int flag) {


                                // Only the "rad" tag acts; every other tag falls to the default
                                // case and does nothing.
                                switch (tag) {

                                    case "rad":
                                        if (passedArg == 1) {

                                            savePref(countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code(), countrylst.get(position).getFlag(),
                                                    countrylst.get(position).getLanguage(), countrylst.get(position).getLanguage_code() + "-" + countrylst.get(position).getCountry_code());


                                            from = false;

                                            goingFromSelect = "yes";
                                            // Counted before any insert, so this is the size the
                                            // table had before this pick.
                                            long rows = dbManager.countRecent();
                                            String lang = countrylst.get(position).getLanguage();
                                            // The recent table is kept at five rows. At exactly
                                            // five, the first row is deleted right before a
                                            // language that is not there yet is inserted.
                                            if (rows == 5) {

                                                // Compares exact, case-sensitive language names
                                                // against the list read in onCreate.
                                                for (int z = 0; z < countrylstRecent.size(); z++) {

                                                    if (lang.equals(countrylstRecent.get(z).getLanguage())) {
                                                        isAlreadyInserted = true;

                                                    }
                                                }

                                                if (!isAlreadyInserted) {
                                                    // Delete the first row
                                                    dbManager.deleteFirstRow();
                                                    dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(), countrylst.get(position).getCountry_code(),
                                                            countrylst.get(position).getLanguage_code());

                                                }


                                            } else {

                                                // Below five rows, no row is removed. With 3 rows, a
                                                // new language makes 4; a language already in the
                                                // recent list adds nothing.
                                                for (int z = 0; z < countrylstRecent.size(); z++) {

                                                    if (lang.equals(countrylstRecent.get(z).getLanguage())) {

                                                        isAlreadyInserted = true;

                                                    }
                                                }

                                                if (!isAlreadyInserted) {
                                                    dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(), countrylst.get(position).getCountry_code(),
                                                            countrylst.get(position).getLanguage_code());

                                                }

                                            }

                                            // Returns the result and finishes the activity, so no
                                            // further clicks are handled.
                                            onBackPressed();

                                        } else {


                                            // Same steps as the passedArg 1 branch, writing to the
                                            // same keys; only the value given to from differs.
                                            savePref(countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code(), countrylst.get(position).getFlag(),
                                                    countrylst.get(position).getLanguage(), countrylst.get(position).getLanguage_code() + "-" + countrylst.get(position).getCountry_code());

                                            // Now insert the language in the recent languages list
                                            String lang = countrylst.get(position).getLanguage();


                                            from = true;

                                            goingFromSelect = "yes";

                                            long rows = dbManager.countRecent();

                                            if (rows == 5) {

                                                for (int z = 0; z < countrylstRecent.size(); z++) {

                                                    if (lang.equals(countrylstRecent.get(z).getLanguage())) {

                                                        isAlreadyInserted = true;

                                                    }
                                                }

                                                if (!isAlreadyInserted) {
                                                    // Delete the first row
                                                    dbManager.deleteFirstRow();
                                                    dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(), countrylst.get(position).getCountry_code(),
                                                            countrylst.get(position).getLanguage_code());

                                                }


                                            } else {

                                                for (int z = 0; z < countrylstRecent.size(); z++) {

                                                    if (lang.equals(countrylstRecent.get(z).getLanguage())) {

                                                        isAlreadyInserted = true;

                                                    }
                                                }

                                                if (!isAlreadyInserted) {
                                                    dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(), countrylst.get(position).getCountry_code(),
                                                            countrylst.get(position).getLanguage_code());

                                                }

                                            }
                                            // Same exit as the other branch, with from now true.
                                            onBackPressed();
                                        }
                                        break;


                                    default:
                                        break;


                                }
                            }

                            @Override
                            public void onSeletecLanguage(View view, int position, String tag, String language) {
                            }
                        });


                        // The layout manager and adapter are attached only once the list has
                        // loaded; until then lstFrom has no adapter.
                        lstFrom.setLayoutManager(new LinearLayoutManager(mContext));
                        lstFrom.setAdapter(selectLanguageAdapter);
                        selectLanguageAdapter.filter(edSearch.getText().toString());
                    }
                });
            }
        });
        // shutdown does not cancel the task already submitted; it only refuses new ones, so the
        // load still completes.
        myExecutor.shutdown();
    }
}
