/*
 * Presents the languages in a RecyclerView as rows with flag and name, narrows them by name
 * prefix, and remembers the last row tapped. That memory uses the "RecentPositionk" preferences
 * file with keys ending in "k", so it does not mix with the other language adapters. Tapping a row
 * calls savePref and then the SelectLangInterface listener. Binding reads the choice back through
 * getRecent to show the radio button on the matching row only.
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

public class SelectLangAdapterK extends RecyclerView.Adapter<SelectLangAdapterK.Holder> {
    /**
     * Static full list that filter rebuilds from. Constructing another adapter of this class
     * replaces it for all instances.
     */
    public static ArrayList<LanguagesModel> dummylst;
    /**
     * Shares the caller's list object, so filter's clear and refill change it in place.
     */
    ArrayList<LanguagesModel> arrayList;
    SelectLangInterface clickListener;
    Context context;
    int val;
    ArrayList<LanguagesModel> recentlst;
    int recentpos1 = 0;

    public SelectLangAdapterK(Context context, ArrayList<LanguagesModel> arrayList, int val) {
        this.context = context;
        this.arrayList = arrayList;
        this.val = val;
        dummylst = new ArrayList<LanguagesModel>();
        dummylst.addAll(this.arrayList);
        recentlst = new ArrayList<>();

    }


    @NonNull
    @Override
    public SelectLangAdapterK.Holder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_row_select_from, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final SelectLangAdapterK.Holder holder, final int position) {
        String uri = "drawable/" + arrayList.get(position).getFlag();
        // Returns 0 when no drawable matches the flag, and the image is then not updated; a flag
        // "it" resolves via drawable/it.
        final int imageResource = context.getResources().getIdentifier(uri, null, context.getPackageName());
        if (imageResource > 0) {
            holder.imageView.setImageResource(imageResource);
        }
        holder.language.setText(arrayList.get(position).getLanguage());
        // Preferences are reread for each row. Until a choice is saved, the name is "" and no
        // named row gets a radio button.
        LanguagesModel languagesModel = getRecent();
        if (arrayList.get(position).getLanguage().equals(languagesModel.getLanguage())) {
            holder.radioButton.setVisibility(View.VISIBLE);
        } else {
            holder.radioButton.setVisibility(View.GONE);
        }



        holder.linear_customrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving before notifying means any rebind triggered by the listener already marks
                // this row. setClickListener must come first. position is an index into the
                // filtered list.
                savePref("RecentPositionk", position);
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
     * Keeps the row's text, flag image, radio button and container, found once per holder.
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
     * Case-insensitive prefix match in the default locale; "ko" keeps "Korean". Empty input
     * restores all languages from dummylst.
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
     * Saves the entry at position into the file named key under the "k"-suffixed keys that
     * getRecent reads.
     */
    public void savePref(String key, int position) {
        SharedPreferences recentPositionPrefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = recentPositionPrefs.edit();
        String lang = arrayList.get(position).getLanguage();
        String country_code = arrayList.get(position).getCountry_code();
        String lang_code = arrayList.get(position).getLanguage_code();
        String flag = arrayList.get(position).getFlag();
        int id = arrayList.get(position).getId();
        editor.putString("languagek", lang);
        editor.putString("countrycodek", country_code);
        editor.putString("langcodek", lang_code);
        editor.putString("flagk", flag);
        editor.putInt("idk", id);
        editor.apply();
    }

    /**
     * Stores position under "positionk" in the file named key.
     */
    public void savePrefLang(String key, int position, String val) {
        SharedPreferences recentLangPositionPrefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = recentLangPositionPrefs.edit();
        editor.putInt("positionk", position);
        editor.apply();
    }


    /**
     * Gives the int val from the file named key, defaulting to 0.
     */
    public int getPref(String key, String val) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(val, 0);
    }

    /**
     * Reconstructs the remembered language from "RecentPositionk"; fields never saved default to
     * empty strings and id 0.
     */
    public LanguagesModel getRecent() {
        LanguagesModel languagesModel = new LanguagesModel();
        SharedPreferences recentPositionPrefs = context.getSharedPreferences("RecentPositionk", Context.MODE_PRIVATE);
        languagesModel.setLanguage(recentPositionPrefs.getString("languagek", ""));
        languagesModel.setCountry_code(recentPositionPrefs.getString("countrycodek", ""));
        languagesModel.setLanguage_code(recentPositionPrefs.getString("langcodek", ""));
        languagesModel.setFlag(recentPositionPrefs.getString("flagk", ""));
        languagesModel.setId(recentPositionPrefs.getInt("idk", 0));
        return languagesModel;
    }


}
