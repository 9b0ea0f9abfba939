/*
 * Lets the user pick a language for one side of a translation pair from a searchable list and
 * records the choice. onCreateView shows a processing dialog, opens the database, reads the
 * recent-language rows and calls startServices, which parses the languages JSON on a worker thread
 * and then, on the main thread, builds the adapter, hides the dialog and applies the current
 * search text. A "rad" click saves the language under the "to" or "from" preference keys, chosen
 * by passedArg, and adds it to the recent table when its name isn't already stored. It then
 * replaces the content container with the screen chosen by check. The database helper stays open
 * from onCreateView until onDestroyView.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SelectLnfFromFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public RecyclerView lstFrom;
    public RecyclerView lst_recent_lang;
    private SelectLangAdapterI selectLanguageAdapter;
    private SelectRecentLngAdapter selectRecentLngAdapter;
    private String mParam1;
    private String mParam2;
    private EditText edSearch;
    private Context mContext;
    /**
     * passedArg 1 sends a selection to the "to" preference keys and any other value, 0 included,
     * to the "from" keys; check 1 opens DetailFragment and check 2 opens ImageFragment after a
     * selection.
     */
    private int passedArg, check;
    int recentpos1 = 0;
    /**
     * Starts empty and is replaced on the worker thread inside startServices; the click handler
     * indexes into it with the adapter position.
     */
    private ArrayList<LanguagesModel> countrylst = new ArrayList<>();
    /**
     * Snapshot of the recent-search rows, read once in onCreateView and used only to skip
     * inserting a language name that is already stored.
     */
    private ArrayList<LanguagesModel> countrylstRecent = new ArrayList<>();
    private DatabaseHelper dbManager;
    private Boolean from = true;
    private LinearLayout linear_first;
    private String goingFromSelect = "";
    private Boolean isAlreadyInserted = false;
    /**
     * Shown while the languages JSON is parsed and cancelled from the main-thread post once the
     * list is ready.
     */
    Dialog process_tts  ;
    /**
     * Set only when check is 1 or 2, right before the screen swap that follows a selection.
     */
    Fragment fragment ;
    /**
     * The arguments built here hold only param1 and param2, so the later getInt calls for "val"
     * and "check" return 0 and a selection goes to the "from" side.
     */
    public static SelectLnfFromFragment newInstance(String param1, String param2) {
        SelectLnfFromFragment fragment = new SelectLnfFromFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootview = inflater.inflate(R.layout.activity_select_lnf_from, container, false);
        lstFrom = rootview.findViewById(R.id.lstFrom);
        mContext = getActivity();
        lst_recent_lang = rootview.findViewById(R.id.lst_recent_lang);
        linear_first = rootview.findViewById(R.id.linear_first);
        process_tts = new Dialog(mContext);
        process_tts.setContentView(R.layout.dialog_processing_tts);
        // Cancelable, so the user can dismiss the dialog before loading ends; the later cancel
        // call still runs when parsing finishes.
        process_tts.setCancelable(true);
        process_tts.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        process_tts.show();

        FrameLayout adContainerView = rootview.findViewById(R.id.adView);
        View seprator = rootview.findViewById(R.id.seprator);

        // When the banner flag is off, both the ad container and its separator are hidden so no
        // empty strip is left.
        if (Constants.mbanner) {
            new AdaptiveBanner(getActivity(), adContainerView, getString(R.string.admob_banner_id));
        } else {
            adContainerView.setVisibility(View.GONE);
            seprator.setVisibility(View.GONE);
        }
        Constants.cont = 1;
        dbManager = new DatabaseHelper(mContext);
        // Opened here and closed in onDestroyView, so every database call, the click handler's
        // included, is expected to run while the view exists.
        dbManager.open();
        countrylstRecent = dbManager.showRecentSearches();
        // startServices runs before edSearch, passedArg and check are assigned below, but its
        // adapter code is posted to the main thread and cannot run until onCreateView returns, so
        // those values are set by then.
        startServices();
        edSearch = rootview.findViewById(R.id.edSearch);
        mContext = getActivity();
        // read which side is being chosen and which screen to return to
        try {
            // A missing key gives 0 from getInt; if there are no arguments at all, the exception
            // is swallowed and both fields keep 0.
            passedArg = getArguments().getInt("val");
            check = getArguments().getInt("check");
        } catch (Exception e) {
        }
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing hides the recent list; it is shown again only once the box is empty, for
                // example after the last character is deleted.
                lst_recent_lang.setVisibility(View.GONE);
                // Before the JSON finishes loading the adapter is null and the filter is skipped;
                // startServices applies the typed text when it creates the adapter.
                if (selectLanguageAdapter != null) {
                    selectLanguageAdapter.filter(edSearch.getText().toString());
                }
                if (edSearch.getText().length() <= 0) {
                    lst_recent_lang.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return rootview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the open call in onCreateView, so a view recreated later opens a fresh
        // helper.
        dbManager.close();
    }

    /**
     * Writes five values under either the "to…1" or "from…1" key set, picked by passedArg, so the
     * two sides of the pair are stored independently.
     */
    public void savePref(String countryCode , String langCode , String flag ,String langName ,String local) {
        if (passedArg == 1) {
            SharedPref.getInstance(mContext).savePref("tocountrycode1", countryCode);
            SharedPref.getInstance(mContext).savePref("tolangcodekey1", langCode);
            SharedPref.getInstance(mContext).savePref("toimgkey1", flag);
            SharedPref.getInstance(mContext).savePref("tolangnamekey1",langName);
            SharedPref.getInstance(mContext).savePref("tolocalekey1", local);
        } else {
            SharedPref.getInstance(mContext).savePref("fromcountrycode1", countryCode);
            SharedPref.getInstance(mContext).savePref("fromlangcodekey1", langCode);
            SharedPref.getInstance(mContext).savePref("fromimgkey1", flag);
            SharedPref.getInstance(mContext).savePref("fromlangnamekey1", langName);
            SharedPref.getInstance(mContext).savePref("fromlocalekey1", local);
        }
    }

    /**
     * Reads the languages JSON on a background thread so the UI is not blocked. The adapter and
     * views are touched only inside the handler post, which runs on the main thread and applies
     * any query typed before the list loaded.
     */
    public void startServices() {
        // A single-thread executor runs the one parsing task; shutdown below lets that task finish
        // and then releases the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; the list is only handed to views inside the handler
                // post, which runs after this assignment.
                countrylst = QueryUtils.getJsonLanguagesFile(mContext);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Loading is finished, so the processing dialog is removed before the list
                        // is shown.
                        process_tts.cancel();
                        selectLanguageAdapter = new SelectLangAdapterI(mContext, countrylst, passedArg);

                        selectLanguageAdapter.setClickListener(new SelectLangInterface() {
                            @Override
                            public void onclick(View view, int position, String tag, int flag) {
                                // Only "rad" is handled; any other tag leaves the selection
                                // unsaved and the screen unchanged.
                                switch (tag) {

                                    case "rad":
                                        if (passedArg == 1) {
                                            // The locale is the language code, a hyphen and the
                                            // country code, for example "en" and "US" give
                                            // "en-US".
                                            savePref(countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code(), countrylst.get(position).getFlag(),countrylst.get(position).getLanguage(),countrylst.get(position).getLanguage_code() + "-" + countrylst.get(position).getCountry_code());
                                            from = false;
                                            goingFromSelect = "yes";
                                            // The recent-table row count decides whether the
                                            // oldest row must be deleted before the insert.
                                            long countRecent = dbManager.countRecent();
                                            String langName = countrylst.get(position).getLanguage();
                                            // With 5 rows already stored, the oldest row is
                                            // deleted right before the insert, so the table stays
                                            // at five after it.
                                            if (countRecent == 5) {
                                                // Duplicates are found by language name against the
                                                // snapshot read in onCreateView, not by querying the
                                                // table again.
                                                for (int i = 0; i < countrylstRecent.size(); i++) {
                                                    if (langName.equals(countrylstRecent.get(i).getLanguage())) {
                                                        isAlreadyInserted = true;
                                                    }
                                                }
                                                if (!isAlreadyInserted) {
                                                    dbManager.deleteFirstRow();
                                                    // Row count 5 takes this branch; any other count, 6
                                                    // included, inserts through the else branch without
                                                    // deleting.
                                                    dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(), countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code());
                                                }
                                            } else {
                                                for (int i = 0; i < countrylstRecent.size(); i++) {
                                                    if (langName.equals(countrylstRecent.get(i).getLanguage())) {
                                                        isAlreadyInserted = true;
                                                    }
                                                }
                                                if (!isAlreadyInserted) {
                                                    dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(), countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code());
                                                }
                                            }
                                            // check picks the screen to open next: 1 gives
                                            // DetailFragment, 2 gives ImageFragment.
                                            if(check==1) {
                                                fragment = new DetailFragment();
                                            }
                                            else if(check==2)
                                            {
                                                fragment = new ImageFragment();
                                            }
                                            Bundle bundle = new Bundle();
                                            // The next screen receives "select" under the "frag"
                                            // key in its arguments.
                                            bundle.putString("frag", "select");
                                            fragment.setArguments(bundle);
                                            // The chosen screen replaces whatever is in the
                                            // content container, this fragment included.
                                            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
                                        } else {
                                            // Same save as the "to" branch, but passedArg is not
                                            // 1, so savePref writes the "from" keys.
                                            savePref(countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code(), countrylst.get(position).getFlag(),countrylst.get(position).getLanguage(),countrylst.get(position).getLanguage_code() + "-" + countrylst.get(position).getCountry_code());
                                            String langName = countrylst.get(position).getLanguage();
                                            from = true;
                                            goingFromSelect = "yes";
                                            long countRecent = dbManager.countRecent();
                                            // Same five-row cap as above: the oldest row is
                                            // removed right before an insert.
                                            if (countRecent == 5) {
                                                // The same duplicate check by name against the
                                                // snapshot, before removing the oldest row.
                                                for (int i = 0; i < countrylstRecent.size(); i++) {
                                                    if (langName.equals(countrylstRecent.get(i).getLanguage())) {
                                                        isAlreadyInserted = true;
                                                    }
                                                }
                                                if (!isAlreadyInserted) {
                                                    dbManager.deleteFirstRow();
                                                    dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(), countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code());
                                                }
                                            } else {
                                                for (int i = 0; i < countrylstRecent.size(); i++) {
                                                    if (langName.equals(countrylstRecent.get(i).getLanguage())) {
                                                        isAlreadyInserted = true;
                                                    }
                                                }
                                                if (!isAlreadyInserted) {
                                                    dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(), countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code());
                                                }
                                            }

                                            if(check==1) {
                                                fragment = new DetailFragment();
                                            }
                                            else if(check==2)
                                            {
                                                fragment = new ImageFragment();
                                            }
                                            Bundle bundle = new Bundle();
                                            bundle.putString("frag", "select");
                                            fragment.setArguments(bundle);
                                            // After saving and recording, control leaves for the
                                            // screen that check selects, exactly as in the "to"
                                            // branch.
                                            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
                                        }
                                        break;
                                }
                            }

                            @Override
                            public void onSeletecLanguage(View view, int position, String tag, String language) {
                            }
                        });
                        // The layout manager and adapter are set only once the data exists, so
                        // until then the list area shows nothing.
                        lstFrom.setLayoutManager(new LinearLayoutManager(mContext));
                        lstFrom.setAdapter(selectLanguageAdapter);
                        // Applies any query typed while the JSON was loading; an empty string is
                        // passed through to the adapter unchanged.
                        selectLanguageAdapter.filter(edSearch.getText().toString());

                    }
                });

            }
        });
        // Called right after execute, so the queued parsing task still runs, but the executor
        // accepts no further tasks.
        executor.shutdown();

    }

}
