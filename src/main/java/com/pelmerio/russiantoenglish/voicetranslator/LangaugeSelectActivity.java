/*
 * Lets the user pick a language from a searchable list or from a short row of recent picks, then
 * reports the pick back to the caller and closes. onCreate shows a spinner dialog, opens the
 * database and reads the recent picks, and startServices loads the full list on a worker thread.
 * The full list's adapter is then built on the main thread. A tap saves the language into shared
 * preferences under the key set chosen by datafrom, and a tap in the full list also records it in
 * the recent table. passdata then sets the result. The DatabaseHelper stays open from onCreate to
 * onDestroy because the click handlers use it.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import android.app.Activity;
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
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Receives taps on the recent row through onclickRecent, the RecentLangInterface callback
 * registered on selectRecentLngAdapter.
 */
public class LangaugeSelectActivity extends AppCompatActivity implements RecentLangInterface {
    private EditText edSearch;
    int recentpos1 = 0;
    private SelectLangAdapterD selectLanguageAdapter;
    private SelectRecentLngAdapter selectRecentLngAdapter;
    private DatabaseHelper dbManager;
    private ArrayList<LanguagesModel> countrylst = new ArrayList<>();
    /**
     * Reversed in place after loading, so positions from the recent adapter index this list in the
     * reverse of the order showRecentSearches returned.
     */
    private ArrayList<LanguagesModel> countrylstRecent = new ArrayList<>();
    public RecyclerView lstFrom,lst_recent_lang;
    /**
     * Sent back as the "return" extra: false after a pick when passedArg is 1, true after any
     * other pick, and still its initial true on a plain back press.
     */
    private Boolean from = true;
    /**
     * Sent back as "selectlangActivity": "yes" once a language is picked and "" on a plain back
     * press, so the caller can tell the two apart.
     */
    private String goingFromSelect = "";
    /**
     * Raised when the picked language's name is found in countrylstRecent, and it gates the insert
     * into the recent table.
     */
    private Boolean isAlreadyInserted = false;
    /**
     * Comes from the "val" extra and stays 0 when that extra cannot be read. It is passed to both
     * adapters and decides the value of from after a pick.
     */
    private int passedArg;
    /**
     * Spinner shown while the language list loads. The main-thread callback in startServices
     * cancels it.
     */
    Dialog process_tts;
    /**
     * The "datafrom" extra, 0 when absent, which picks the preference key set that savePref
     * writes.
     */
    int datafrom=0;

    private Context mContext;
    private LinearLayout linear_first;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_lnf_from);
        lstFrom = findViewById(R.id.lstFrom);
        mContext = this;

        datafrom= getIntent().getIntExtra("datafrom",0);
        lst_recent_lang=findViewById(R.id.lst_recent_lang);
        linear_first=findViewById(R.id.linear_first);
        // The dialog is cancelable, so back dismisses only the spinner. A transparent window
        // background leaves just the layout visible.
        process_tts = new Dialog(mContext);
        process_tts.setContentView(R.layout.dialog_processing_tts);
        process_tts.setCancelable(true);
        process_tts.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        process_tts.show();
        dbManager = new DatabaseHelper(mContext);
        // Opened here and kept open until onDestroy, because the pick handlers count, delete and
        // insert recent rows long after onCreate returns.
        dbManager.open();
        // This first load runs on the main thread. startServices loads the list again on a worker
        // and replaces this reference before the full-list adapter is built.
        countrylst= QueryUtils.getJsonLanguagesFile(this);
        try
        {
            // Any failure while reading the recent table leaves the empty list from the field
            // initializer, so the recent row just shows nothing.
            countrylstRecent=dbManager.showRecentSearches();
        }
        catch (Exception ex){


        }
        Collections.reverse(countrylstRecent);
        edSearch = findViewById(R.id.edSearch);
        mContext = this;
        try {
            // getExtras() is null when the intent carries no extras. The empty catch then leaves
            // passedArg at 0, the same value as a missing "val" key.
            passedArg =getIntent().getExtras().getInt("val");
        }catch (Exception e){}
         // The recent adapter is built right away, so the recent row is usable while the full list
         // is still loading.
         selectRecentLngAdapter = new SelectRecentLngAdapter(this, countrylstRecent, passedArg);
        lst_recent_lang.setAdapter(selectRecentLngAdapter);

        selectRecentLngAdapter.setClickListenerRecent(this);
        // The callback posted by startServices runs on the main thread only after onCreate
        // returns, so the TextWatcher below is already attached when the adapter appears.
        startServices();
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The recent row is hidden while a query is typed. selectLanguageAdapter is only
                // assigned in startServices()' main-thread callback, which applies the query then.
                lst_recent_lang.setVisibility(View.GONE);
                if (selectLanguageAdapter != null) {
                    selectLanguageAdapter.filter(edSearch.getText().toString());
                }

                // show the recent list again once the search box is empty
                if(edSearch.getText().length()<=0){
                    lst_recent_lang.setVisibility (View.VISIBLE);
                }

            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }





    @Override
    public void onBackPressed()
    {
        // The result intent has to be set before super.onBackPressed() finishes the activity, or
        // the caller would get no extras.
        passdata();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the helper that onCreate opened. The pick handlers must not run after this point.
        dbManager.close();
    }

    /**
     * Always reports RESULT_OK. The caller tells a pick from a back press only by the two extras.
     */
    public void passdata(){
        Intent intent = new Intent();
        intent.putExtra("selectlangActivity", goingFromSelect);
        intent.putExtra("return", from);
        setResult(Activity.RESULT_OK,intent);
    }


    @Override
    public void onclickRecent(View view, int position, String tag, int flag) {
        switch (tag) {
            case "rad":
                if(passedArg==1) {
                    savePref(countrylstRecent.get(position).getCountry_code(), countrylstRecent.get(position).getLanguage_code(),
                            countrylstRecent.get(position).getFlag(),
                            countrylstRecent.get(position).getLanguage(),
                            countrylstRecent.get(position).getLanguage_code() + "-" + countrylstRecent.get(position).getCountry_code());

                    // The two branches save the same values and differ only here: passedArg 1
                    // gives from false, and any other value gives true.
                    from = false;
                    goingFromSelect="yes";
                    passdata();
                    // passdata runs before finish so the result is in place when the activity
                    // closes.
                    finish();
                }else{
                    savePref(countrylstRecent.get(position).getCountry_code(), countrylstRecent.get(position).getLanguage_code(),
                            countrylstRecent.get(position).getFlag(),
                            countrylstRecent.get(position).getLanguage(),
                            countrylstRecent.get(position).getLanguage_code() + "-" + countrylstRecent.get(position).getCountry_code());

                    from = true;
                    goingFromSelect="yes";
                    passdata();

                    finish();
                }
                break;
        }
    }



    /**
     * datafrom 0 and 1 write "from" keys and 2 writes "to" keys. Any other value writes nothing.
     * The key strings must match their readers character for character. locale is language_code +
     * "-" + country_code, e.g. "en" and "US" give "en-US".
     */
    public  void savePref(String countryCode, String langCode, String flag,String langName,String locale) {
        if (datafrom==0){
            SharedPref.getInstance(this).savePref("fromcountrycode_trans", countryCode);
            SharedPref.getInstance(this).savePref("fromlangcodekey_trans", langCode);
            SharedPref.getInstance(this).savePref("fromimgkey_trans", flag);
            SharedPref.getInstance(this).savePref("fromlangnamekey_trans", langName);
            SharedPref.getInstance(this).savePref("fromlocalekey_trans", locale);

        }
        else if (datafrom==1){
            SharedPref.getInstance(this).savePref("fromcountrycode_voicetrans", countryCode);
            SharedPref.getInstance(this).savePref("fromlangcodekey_voicetrans", langCode);
            SharedPref.getInstance(this).savePref("fromimgkey_voicetrans", flag);
            SharedPref.getInstance(this).savePref("fromlangnamekey_voicetran", langName);
            SharedPref.getInstance(this).savePref("fromlocalekey_voicetrans", locale);

        }
        else if (datafrom==2) {

            SharedPref.getInstance(this).savePref("tocountrycode_voicetrans", countryCode);
            SharedPref.getInstance(this).savePref("tolangcodekey_voicetrans", langCode);
            SharedPref.getInstance(this).savePref("toimgkey_voicetrans", flag);
            SharedPref.getInstance(this).savePref("tolangnamekey_voicetran", langName);
            SharedPref.getInstance(this).savePref("tolocalekey_voicetrans", locale);
        }

    }

    /**
     * A new single-thread executor is made per call. The worker only loads the list, and every
     * view and adapter change is posted back to the main looper through handler.
     */
    public void startServices(){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // background work: load the language list
                countrylst=QueryUtils.getJsonLanguagesFile(mContext);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // UI thread work
                        process_tts.cancel();
                        // selectLanguageAdapter is non-null only from here on, which is why the
                        // TextWatcher checks it before filtering.
                        selectLanguageAdapter = new SelectLangAdapterD(mContext, countrylst, passedArg);
                        selectLanguageAdapter.setClickListener(new SelectLangInterface() {
                            @Override
                            public void onclick(View view, int position, String tag, int flag) {
                                // Only the "rad" tag is handled. The two branches below differ
                                // only in the value given to from.
                                switch (tag) {

                                case "rad":
                                if (passedArg == 1) {
                                    // The preferences are written first, then the recent table is
                                    // updated, then the result is set and the activity finishes.
                                    savePref(countrylst.get(position).getCountry_code(),
                                            countrylst.get(position).getLanguage_code(),
                                            countrylst.get(position).getFlag(),
                                            countrylst.get(position).getLanguage(),
                                            countrylst.get(position).getLanguage_code() + "-" + countrylst.get(position).getCountry_code());

                                    from = false;
                                    goingFromSelect = "yes";
                                    // The recent table is capped at 5 rows. When the count is
                                    // exactly 5, the first row is deleted just before a new
                                    // language is inserted; a duplicate leaves the table as it is.
                                    long countRecent = dbManager.countRecent();
                                    // Duplicates are found by language name against the list read
                                    // in onCreate, not against the table's current rows.
                                    String str = countrylst.get(position).getLanguage();
                                    if (countRecent == 5) {
                                        for (int i = 0; i < countrylstRecent.size(); i++) {
                                            if (str.equals(countrylstRecent.get(i).getLanguage())) {
                                                isAlreadyInserted = true;
                                            }
                                        }
                                        if (!isAlreadyInserted) {
                                            dbManager.deleteFirstRow();
                                            dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(),
                                                    countrylst.get(position).getFlag(),
                                                    countrylst.get(position).getCountry_code(),
                                                    countrylst.get(position).getLanguage_code());
                                        }
                                    } else {
                                        for (int i = 0; i < countrylstRecent.size(); i++) {
                                            if (str.equals(countrylstRecent.get(i).getLanguage())) {
                                                isAlreadyInserted = true;
                                            }
                                        }
                                        if (!isAlreadyInserted) {
                                            dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(),
                                                    countrylst.get(position).getFlag(),
                                                    countrylst.get(position).getCountry_code(),
                                                    countrylst.get(position).getLanguage_code());
                                        }
                                    }

                                    // The result extras are set before finish so the caller
                                    // receives them.
                                    passdata();
                                    finish();


                                } else {


                                    savePref(countrylst.get(position).getCountry_code(),
                                            countrylst.get(position).getLanguage_code(),
                                            countrylst.get(position).getFlag(),
                                            countrylst.get(position).getLanguage(),
                                            countrylst.get(position).getLanguage_code() + "-" + countrylst.get(position).getCountry_code());


                                    String str = countrylst.get(position).getLanguage();

                                    // The only difference from the passedArg 1 branch is that from
                                    // is true here.
                                    from = true;
                                    goingFromSelect = "yes";

                                    long countRecent = dbManager.countRecent();


                                    if (countRecent == 5) {
                                        for (int i = 0; i < countrylstRecent.size(); i++) {

                                            if (str.equals(countrylstRecent.get(i).getLanguage())) {
                                                isAlreadyInserted = true;
                                            }
                                        }
                                        if (!isAlreadyInserted) {
                                            dbManager.deleteFirstRow();
                                            dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(),
                                                    countrylst.get(position).getFlag(),
                                                    countrylst.get(position).getCountry_code(),
                                                    countrylst.get(position).getLanguage_code());

                                        }

                                    } else {


                                        for (int i = 0; i < countrylstRecent.size(); i++) {
                                            if (str.equals(countrylstRecent.get(i).getLanguage())) {
                                                isAlreadyInserted = true;
                                            }
                                        }
                                        if (!isAlreadyInserted) {
                                            dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(),
                                                    countrylst.get(position).getFlag(),
                                                    countrylst.get(position).getCountry_code(),
                                                    countrylst.get(position).getLanguage_code());
                                        }

                                    }

                                    passdata();
                                    finish();

                                }
                                break;

                        }

                    }
                    // Has no body, so picks from this list arrive only through onclick.
                    @Override
                            public void onSeletecLanguage(View view, int position, String tag, String langName) {
                    }
                });
                // Attached only after loading ends, so lstFrom shows no rows while the spinner is
                // up.
                lstFrom.setLayoutManager(new LinearLayoutManager(mContext));
                lstFrom.setAdapter(selectLanguageAdapter);
                // Applies any query typed during loading. Keystrokes made then found
                // selectLanguageAdapter null and filtered nothing.
                selectLanguageAdapter.filter(edSearch.getText().toString());

                    }
                });
            }
        });
        // shutdown does not cancel the queued task. It lets the load run to the end and then lets
        // the worker thread exit.
        executor.shutdown();
    }
}
