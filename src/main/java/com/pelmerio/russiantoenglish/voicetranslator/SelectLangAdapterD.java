/*
 * Lists languages with flag and name in a RecyclerView, supports prefix filtering, and remembers
 * the row last tapped. The remembered choice goes to its own preferences file, "RecentPositiond",
 * under keys ending in "d", so it is kept apart from the other language adapters. On a tap,
 * savePref writes that file and the SelectLangInterface listener is then notified. Each bind reads
 * the file back through getRecent to mark the chosen row's radio button.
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

public class SelectLangAdapterD extends RecyclerView.Adapter<SelectLangAdapterD.Holder> {
    /**
     * Static full copy of the languages that filter restores from. Each constructor call replaces
     * it for every instance of this class.
     */
    public static ArrayList<LanguagesModel> dummylst;
    /**
     * The caller's list itself, which filter empties and refills in place.
     */
    ArrayList<LanguagesModel> arrayList;
    SelectLangInterface clickListener;
    Context context;
    int val;
    ArrayList<LanguagesModel> recentlst;
    int recentpos1 = 0;

    public SelectLangAdapterD(Context context, ArrayList<LanguagesModel> arrayList, int val) {
        this.context = context;
        this.arrayList = arrayList;
        this.val = val;
        dummylst = new ArrayList<LanguagesModel>();
        dummylst.addAll(this.arrayList);
        recentlst = new ArrayList<>();
    }


    @NonNull
    @Override
    public SelectLangAdapterD.Holder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_row_select_from, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final SelectLangAdapterD.Holder holder, final int position) {
        String uri = "drawable/" + arrayList.get(position).getFlag();
        // Returns 0 when the flag has no matching drawable, and the image is then not set; for
        // example a flag of "de" is looked up as drawable/de.
        final int imageResource = context.getResources().getIdentifier(uri, null, context.getPackageName());
        if (imageResource > 0) {
            holder.imageView.setImageResource(imageResource);
        }
        holder.language.setText(arrayList.get(position).getLanguage());
        // Read on each bind. With no saved choice, the name is "", so no row with a non-empty name
        // shows the radio button.
        LanguagesModel languagesModel = getRecent();
        if (arrayList.get(position).getLanguage().equals(languagesModel.getLanguage())) {
            holder.radioButton.setVisibility(View.VISIBLE);
        } else {
            holder.radioButton.setVisibility(View.GONE);
        }



        holder.linear_customrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the choice before calling the listener, so views rebound afterward
                // reflect it. clickListener must already be set. position refers to the list as
                // currently filtered.
                savePref("RecentPositiond", position);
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
     * Caches the row's name text, flag image, radio button and clickable container.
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
     * Lower-cases the text in the default locale and keeps names that start with it; "en" keeps
     * "English". Empty text brings back every language from dummylst.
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
     * Writes the fields of the entry at position into the file named key, using the "d"-suffixed
     * keys that getRecent expects.
     */
    public void savePref(String key, int position) {
        SharedPreferences recentPositionPrefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = recentPositionPrefs.edit();
        String lang = arrayList.get(position).getLanguage();
        String country_code = arrayList.get(position).getCountry_code();
        String lang_code = arrayList.get(position).getLanguage_code();
        String flag = arrayList.get(position).getFlag();
        int id = arrayList.get(position).getId();
        editor.putString("languaged", lang);
        editor.putString("countrycoded", country_code);
        editor.putString("langcoded", lang_code);
        editor.putString("flagd", flag);
        editor.putInt("idd", id);
        editor.apply();
    }

    public void savePrefLang(String key, int position, String val) {
        SharedPreferences recentLangPositionPrefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = recentLangPositionPrefs.edit();
        editor.putInt("position", position);
        editor.apply();
    }


    /**
     * Reads an int called val from the file named key, returning 0 if it was never stored.
     * savePrefLang stores its int under "position".
     */
    public int getPref(String key, String val) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(val, 0);
    }

    /**
     * Loads the saved choice from "RecentPositiond". Missing strings come back empty and a missing
     * id comes back as 0.
     */
    public LanguagesModel getRecent() {
        LanguagesModel languagesModel = new LanguagesModel();
        SharedPreferences recentPositionPrefs = context.getSharedPreferences("RecentPositiond", Context.MODE_PRIVATE);
        languagesModel.setLanguage(recentPositionPrefs.getString("languaged", ""));
        languagesModel.setCountry_code(recentPositionPrefs.getString("countrycoded", ""));
        languagesModel.setLanguage_code(recentPositionPrefs.getString("langcoded", ""));
        languagesModel.setFlag(recentPositionPrefs.getString("flagd", ""));
        languagesModel.setId(recentPositionPrefs.getInt("idd", 0));
        return languagesModel;
    }


}
