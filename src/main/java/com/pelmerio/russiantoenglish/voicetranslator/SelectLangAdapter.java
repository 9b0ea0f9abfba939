/*
 * Shows the selectable languages in a RecyclerView, one row per LanguagesModel with its flag and
 * name, and lets the user filter the list and pick one. A tap first stores the chosen language in
 * the "RecentPosition" preferences file through savePref, then reports it to the
 * SelectLangInterface listener. Every bind reads that file back with getRecent to decide which row
 * shows its radio button. filter narrows the displayed list by rebuilding it from the full copy in
 * dummylst.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

public class SelectLangAdapter extends RecyclerView.Adapter<SelectLangAdapter.Holder> {
    /**
     * Full, unfiltered copy of the languages, filled by the constructor. Because it is static, all
     * instances share it and each new adapter replaces it.
     */
    public static ArrayList<LanguagesModel> dummylst;
    /**
     * This is the caller's list, not a copy, so filter clears and refills the caller's list as
     * well.
     */
    ArrayList<LanguagesModel> arrayList;
    SelectLangInterface clickListener;
    Context context;
    int val;
    ArrayList<LanguagesModel> recentlst;
    int recentpos1 = 0;

    public SelectLangAdapter(Context context, ArrayList<LanguagesModel> arrayList, int val) {
        this.context = context;
        this.arrayList = arrayList;
        this.val = val;
        dummylst = new ArrayList<LanguagesModel>();
        dummylst.addAll(this.arrayList);
        recentlst = new ArrayList<>();
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_row_select_from, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        String uri = "drawable/" + arrayList.get(position).getFlag();
        // getIdentifier returns 0 when no drawable has that name, and the image view is then left
        // unchanged. A flag of "ru" looks up drawable/ru.
        final int imageResource = context.getResources().getIdentifier(uri, null, context.getPackageName());
        if (imageResource > 0) {
            holder.imageView.setImageResource(imageResource);
        }
        holder.language.setText(arrayList.get(position).getLanguage());
        // Preferences are read on every bind, so a new choice appears once rows are rebound. With
        // nothing saved, the name is empty and matches no row with a non-empty name.
        LanguagesModel languagesModel = getRecent();

        // Only the most recently chosen language shows its radio button
        if (arrayList.get(position).getLanguage().equals(languagesModel.getLanguage())) {
            holder.radioButton.setVisibility(View.VISIBLE);
        } else {
            holder.radioButton.setVisibility(View.GONE);
        }

        holder.linear_customrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is saved before the callbacks run, so the listener and any rebind it
                // triggers already see it. setClickListener must be called before a row is tapped.
                // position indexes the current, possibly filtered, list.
                savePref("RecentPosition", position);
                clickListener.onclick(v, position,"rad",imageResource);
                clickListener.onSeletecLanguage(v, position, "rad",arrayList.get(position).getLanguage());
            }
        });


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setClickListener(SelectLangInterface clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Holds the name, flag, radio button and row container found in custom_row_select_from.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView language;
        ImageView imageView;
        RadioButton radioButton;
        LinearLayout linear_customrow;

        public Holder(@NonNull View itemView) {
            super(itemView);
            language = itemView.findViewById(R.id.txtlang);
            imageView = itemView.findViewById(R.id.imgFlag);
            radioButton = itemView.findViewById(R.id.radLng);
            linear_customrow = itemView.findViewById(R.id.linear_customrow);
        }


    }

    /**
     * Lower-cases the query in the default locale and keeps each language whose lower-cased name
     * starts with it; "ru" keeps "Russian" but not "Belarusian". An empty query restores the full
     * list.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        arrayList.clear();
        if (charText.length() == 0) {
            arrayList.addAll(dummylst);
        } else {
            for (LanguagesModel wp : dummylst) {
                if (wp.getLanguage().toLowerCase(Locale.getDefault()).startsWith(charText)) {
                    arrayList.add(wp);
                    notifyDataSetChanged();
                }
            }
        }

        notifyDataSetChanged();


    }

    /**
     * key names the preferences file. The entry at position in the current list is stored field by
     * field under the keys that getRecent reads back.
     */
    public void savePref(String key, int position) {
        SharedPreferences recentPositionPrefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = recentPositionPrefs.edit();
        String lang = arrayList.get(position).getLanguage();
        String country_code = arrayList.get(position).getCountry_code();
        String lang_code = arrayList.get(position).getLanguage_code();
        String flag = arrayList.get(position).getFlag();
        int id = arrayList.get(position).getId();
        editor.putString("language", lang);
        editor.putString("countrycode", country_code);
        editor.putString("langcode", lang_code);
        editor.putString("flag", flag);
        editor.putInt("id", id);
        editor.apply();
    }

    public void savePrefLang(String key, int position, String val) {
        SharedPreferences recentLangPositionPrefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = recentLangPositionPrefs.edit();
        editor.putInt("position", position);
        editor.apply();
    }


    /**
     * Returns the int named val from the file named key, or 0 when it is absent. savePrefLang
     * writes such an int under "position".
     */
    public int getPref(String key, String val) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(val, 0);
    }

    /**
     * Rebuilds the last choice from the "RecentPosition" file, using empty strings and id 0 for
     * fields never saved.
     */
    public LanguagesModel getRecent() {
        LanguagesModel languagesModel = new LanguagesModel();
        SharedPreferences recentPositionPrefs = context.getSharedPreferences("RecentPosition", Context.MODE_PRIVATE);
        languagesModel.setLanguage(recentPositionPrefs.getString("language", ""));
        languagesModel.setCountry_code(recentPositionPrefs.getString("countrycode", ""));
        languagesModel.setLanguage_code(recentPositionPrefs.getString("langcode", ""));
        languagesModel.setFlag(recentPositionPrefs.getString("flag", ""));
        languagesModel.setId(recentPositionPrefs.getInt("id", 0));
        return languagesModel;
    }


}
