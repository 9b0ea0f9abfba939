/*
 * Displays the languages as flag-and-name rows in a RecyclerView, filters them by name prefix, and
 * records the row the user taps. The record lives in the "RecentPositioni" preferences file under
 * keys ending in "i", separate from the other language adapters. A tap runs savePref and then the
 * SelectLangInterface callbacks. Binding calls getRecent so that only the recorded language shows
 * its radio button.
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

public class SelectLangAdapterI extends RecyclerView.Adapter<SelectLangAdapterI.Holder> {
    /**
     * Static backup of the whole list used by filter; every new instance overwrites it for all
     * instances of this class.
     */
    public static ArrayList<LanguagesModel> dummylst;
    /**
     * The list handed in by the caller, not copied, so filtering changes it for the caller too.
     */
    ArrayList<LanguagesModel> arrayList;
    SelectLangInterface clickListener;
    Context context;
    int val;
    ArrayList<LanguagesModel> recentlst;
    int recentpos1 = 0;

    public SelectLangAdapterI(Context context, ArrayList<LanguagesModel> arrayList, int val) {
        this.context = context;
        this.arrayList = arrayList;
        this.val = val;
        dummylst = new ArrayList<LanguagesModel>();
        dummylst.addAll(this.arrayList);
        recentlst = new ArrayList<>();
    }


    @NonNull
    @Override
    public SelectLangAdapterI.Holder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_row_select_from, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final SelectLangAdapterI.Holder holder, final int position) {
        String uri = "drawable/" + arrayList.get(position).getFlag();
        // 0 means no drawable with that name exists; the image view then keeps whatever it showed
        // before. For example, a flag "fr" looks up drawable/fr.
        final int imageResource = context.getResources().getIdentifier(uri, null, context.getPackageName());
        if (imageResource > 0) {
            holder.imageView.setImageResource(imageResource);
        }
        holder.language.setText(arrayList.get(position).getLanguage());
        // Fetched from preferences on every bind; before anything is saved, the name is "" and
        // matches no named row.
        LanguagesModel languagesModel = getRecent();
        if (arrayList.get(position).getLanguage().equals(languagesModel.getLanguage())) {
            holder.radioButton.setVisibility(View.VISIBLE);
        } else {
            holder.radioButton.setVisibility(View.GONE);
        }



        holder.linear_customrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Persists the choice first so the listener and later binds see it. The listener
                // must have been set through setClickListener. position indexes the filtered list.
                savePref("RecentPositioni", position);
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
     * Looks up the views of one row from custom_row_select_from once, when the holder is created.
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
     * Matches the start of each name, ignoring case in the default locale, so "sp" keeps
     * "Spanish". An empty string refills the list with every language.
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
     * The file named key receives each field of the entry at position under the "i"-suffixed keys
     * that getRecent reads.
     */
    public void savePref(String key, int position) {
        SharedPreferences recentPositionPrefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = recentPositionPrefs.edit();
        String lang = arrayList.get(position).getLanguage();
        String country_code = arrayList.get(position).getCountry_code();
        String lang_code = arrayList.get(position).getLanguage_code();
        String flag = arrayList.get(position).getFlag();
        int id = arrayList.get(position).getId();
        editor.putString("languagei", lang);
        editor.putString("countrycodei", country_code);
        editor.putString("langcodei", lang_code);
        editor.putString("flagi", flag);
        editor.putInt("idi", id);
        editor.apply();
    }

    /**
     * Stores position under "positioni" in the file named key.
     */
    public void savePrefLang(String key, int position, String val) {
        SharedPreferences recentLangPositionPrefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = recentLangPositionPrefs.edit();
        editor.putInt("positioni", position);
        editor.apply();
    }


    /**
     * Returns the int val from the file named key, or 0 if it is not there.
     */
    public int getPref(String key, String val) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(val, 0);
    }

    /**
     * Reads the recorded choice from "RecentPositioni"; unsaved fields default to empty strings
     * and id 0.
     */
    public LanguagesModel getRecent() {
        LanguagesModel languagesModel = new LanguagesModel();
        SharedPreferences recentPositionPrefs = context.getSharedPreferences("RecentPositioni", Context.MODE_PRIVATE);
        languagesModel.setLanguage(recentPositionPrefs.getString("languagei", ""));
        languagesModel.setCountry_code(recentPositionPrefs.getString("countrycodei", ""));
        languagesModel.setLanguage_code(recentPositionPrefs.getString("langcodei", ""));
        languagesModel.setFlag(recentPositionPrefs.getString("flagi", ""));
        languagesModel.setId(recentPositionPrefs.getInt("idi", 0));
        return languagesModel;
    }


}
