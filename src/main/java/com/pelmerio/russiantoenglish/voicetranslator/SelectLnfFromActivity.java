/*
 * Lets the user pick a language for one side of the translation. The "val" extra decides the side:
 * 1 writes the "to" preference keys, any other value writes the "from" keys. The language list is
 * read from a JSON file on a single background thread while a processing dialog is shown. A posted
 * main-thread task then builds the adapter, wires the row click and applies the search text typed
 * so far. A pick is saved to preferences, added to a recent-searches table when not already
 * listed, and ends the screen through onBackPressed, which returns result extras. Typing hides the
 * recent list, which reappears when the box is empty.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SelectLnfFromActivity extends AppCompatActivity {

    private EditText edSearch;
    private SelectLangAdapter selectLanguageAdapter;
    private SelectRecentLngAdapter selectRecentLngAdapter;
    /**
     * 1 selects the "to" keys and the "to" result. It stays 0 when the extra is missing.
     */
    private int passedArg;
    /**
     * Replaced by the background load. The click handler indexes this list by adapter position.
     */
    private ArrayList<LanguagesModel> countrylst = new ArrayList<>();
    /**
     * Loaded once in onCreate and used only to check whether a picked language is already in the
     * recent table.
     */
    private ArrayList<LanguagesModel> countrylstRecent = new ArrayList<>();
    /**
     * The language list of this screen.
     */
    public RecyclerView lstFrom;
    private Context mContext;
    /**
     * Returned as the "return" extra. It is true by default, false after a "to" pick and true
     * after a "from" pick.
     */
    private Boolean from = true;
    /**
     * Returned as the "selectlangActivity" extra. It is "yes" after a pick and stays empty if the
     * user leaves without one.
     */
    private String goingFromSelect = "";
    private DatabaseHelper dbManager;
    /**
     * Set when the picked language appears in countrylstRecent; while true, the insert into the
     * recent table is skipped.
     */
    private Boolean isAlreadyInserted = false;
    public RecyclerView lst_recent_lang;
    private LinearLayout linear_first;
    Dialog process_tts;
    ExecutorService executorService;
    int recentpos1 = 0;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_lnf_from);

        lstFrom = findViewById(R.id.lstFrom);
        mContext = this;
        lst_recent_lang = findViewById(R.id.lst_recent_lang);
        linear_first = findViewById(R.id.linear_first);



        // Shown at once and cancelled on the main thread once the language JSON has been read.
        process_tts = new Dialog(mContext);
        process_tts.setContentView(R.layout.dialog_processing_tts);
        process_tts.setCancelable(true);
        // A transparent window background leaves only the dialog layout visible.
        process_tts.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        process_tts.show();

        FrameLayout frameLayout = findViewById(R.id.adView);
        View sep = findViewById(R.id.seprator);

        new AdaptiveBanner(this, frameLayout,getString(R.string.admob_banner_id));

        dbManager = new DatabaseHelper(mContext);

        // The database is opened before the recent rows are read and closed in onDestroy.
        dbManager.open();
        countrylstRecent = dbManager.showRecentSearches();



        // The list loads asynchronously, so selectLanguageAdapter stays null until the posted
        // main-thread runnable assigns it and applies the query typed so far.
        startServices();

        edSearch = findViewById(R.id.edSearch);

        mContext = this;

        // getExtras() returns null when the intent has no extras. The exception is caught, so
        // passedArg keeps 0 and the "from" side is used.
        try {
            passedArg = getIntent().getExtras().getInt("val");
        }catch (Exception e){

        }

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The recent list is hidden on every change and shown again only when the box is
                // empty. Filtering is skipped until the adapter exists; the posted task applies
                // the text later.
                lst_recent_lang.setVisibility(View.GONE);
                if (selectLanguageAdapter != null) {
                    selectLanguageAdapter.filter(edSearch.getText().toString());
                }
                if (edSearch.getText().length() <= 0){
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
        // Always reports RESULT_OK, including when no language was picked, so the caller must
        // check the extras.
        Intent intent = new Intent();
        intent.putExtra("selectlangActivity", goingFromSelect);
        intent.putExtra("return", from);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate.
        dbManager.close();
    }


    /**
     * locale_key arrives as language code, a hyphen, then country code. For example, "en" and "US"
     * give "en-US".
     */
    public void savePref(String country_code, String language_code, String img, String language_name, String locale_key){

        if (passedArg ==1){
            SharedPref.getInstance(this).savePref("tocountrycode", country_code);
            SharedPref.getInstance(this).savePref("tolangcodekey", language_code);
            SharedPref.getInstance(this).savePref("toimgkey", img);
            SharedPref.getInstance(this).savePref("tolangnamekey", language_name);
            SharedPref.getInstance(this).savePref("tolocalekey",locale_key);

        }else{

            SharedPref.getInstance(this).savePref("fromcountrycode", country_code);
            SharedPref.getInstance(this).savePref("fromlangcodekey", language_code);
            SharedPref.getInstance(this).savePref("fromimgkey", img);
            SharedPref.getInstance(this).savePref("fromlangnamekey", language_name);
            SharedPref.getInstance(this).savePref("fromlocalekey",locale_key);

        }

    }

    public void startServices(){
        // The Handler on the main looper carries the result back to the UI thread, since views and
        // the adapter must be touched there.
        executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(new Runnable() {
            @Override
            public void run() {

                // Background work
                countrylst = QueryUtils.getJsonLanguagesFile(mContext);

                handler.post(new Runnable() {
                    @SuppressLint("RestrictedApi")
                    @Override
                    public void run() {
                        // Dismisses the processing dialog shown in onCreate once the list is
                        // ready.
                        process_tts.cancel();
                        selectLanguageAdapter = new SelectLangAdapter(mContext,countrylst,passedArg);
                        selectLanguageAdapter.setClickListener(new SelectLangInterface() {
                            @Override
                            public void onclick(View view, int position, String tag, int flag) {
                                // Only the "rad" tag is acted on; any other tag does nothing.
                                switch (tag) {
                                    // UI Thread work here
                                    case "rad":

                                        // The "to" branch. The "from" branch below runs the same
                                        // steps but sets from to true.
                                        if (passedArg == 1) {
                                            savePref(countrylst.get(position).getCountry_code(),countrylst.get(position).getLanguage_code(),countrylst.get(position).getFlag(),countrylst.get(position).getLanguage(),(countrylst.get(position).getLanguage_code())+"-"+countrylst.get(position).getCountry_code());
                                            from = false;
                                            goingFromSelect = "yes";
                                            // The recent table is capped at 5 rows. At 5, the
                                            // oldest row is deleted only when a new language is
                                            // inserted, so a repeated language removes none.
                                            long rowsinRecent = dbManager.countRecent();

                                            String lang = countrylst.get(position).getLanguage();

                                            // Any count other than exactly 5 takes the else
                                            // branch, which inserts without deleting a row.
                                            if (rowsinRecent == 5 ){

                                                // Compares by language name against the rows loaded
                                                // in onCreate.
                                                for (int i = 0 ; i<countrylstRecent.size() ;i++){
                                                    if (lang.equals(countrylstRecent.get(i).getLanguage())){
                                                        isAlreadyInserted = true;
                                                    }
                                                }
                                                if (!isAlreadyInserted) {
                                                    dbManager.deleteFirstRow();
                                                    dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(), countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code());
                                                }

                                            }else {

                                                for (int i = 0 ; i<countrylstRecent.size() ;i++){
                                                    if (lang.equals(countrylstRecent.get(i).getLanguage())){
                                                        isAlreadyInserted = true;
                                                    }
                                                }
                                                if (!isAlreadyInserted) {
                                                    dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(), countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code());
                                                }

                                            }
                                            // Sets the result extras and finishes the screen.
                                            onBackPressed();
                                        } else {
                                            savePref(countrylst.get(position).getCountry_code(),countrylst.get(position).getLanguage_code(),countrylst.get(position).getFlag(),countrylst.get(position).getLanguage(),(countrylst.get(position).getLanguage_code())+"-"+countrylst.get(position).getCountry_code());
                                            String language = countrylst.get(position).getLanguage();
                                            from = true;
                                            goingFromSelect = "yes";
                                            long rowsinRecent = dbManager.countRecent();
                                            // The same cap rule as the "to" branch: a row is
                                            // deleted only when the count is exactly 5 and the
                                            // language is new.
                                            if (rowsinRecent == 5 ){
                                                for (int i = 0 ; i<countrylstRecent.size() ;i++){
                                                    if (language.equals(countrylstRecent.get(i).getLanguage())){
                                                        isAlreadyInserted = true;
                                                    }
                                                }
                                                if (!isAlreadyInserted) {
                                                    dbManager.deleteFirstRow();
                                                    dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(), countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code());
                                                }
                                            }else {
                                                for (int i = 0 ; i<countrylstRecent.size() ;i++){
                                                    if (language.equals(countrylstRecent.get(i).getLanguage())){
                                                        isAlreadyInserted = true;
                                                    }
                                                }
                                                if (!isAlreadyInserted) {
                                                    dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(), countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code());
                                                }
                                            }
                                            onBackPressed();
                                        }
                                        break;
                                }
                            }

                            // The adapter also calls this after each row click, but this screen
                            // acts only in onclick.
                            @Override
                            public void onSeletecLanguage(View view, int position, String tag, String language) {

                            }
                        });
                        lstFrom.setLayoutManager(new LinearLayoutManager(mContext));
                        lstFrom.setAdapter(selectLanguageAdapter);
                        // Applies any query typed while the list was loading, because the text
                        // watcher skipped filtering while the adapter was null.
                        selectLanguageAdapter.filter(edSearch.getText().toString());
                    }
                });
            }


        });
        // shutdown still lets the queued load run to the end but accepts no new tasks, so each
        // startServices call uses its own executor.
        executorService.shutdown();
    }

}
