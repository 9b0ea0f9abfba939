/*
 * Shows languages in a RecyclerView. Each row has a flag, found as a drawable by name, the
 * language name, and a radio button shown only on the row that matches the last pick. That last
 * pick is stored in the "RecentPositions" preferences file. A row click writes it through savePref
 * and then calls the listener's onclick and onSeletecLanguage, in that order. filter rebuilds the
 * shown list in place from a snapshot taken at construction, so the list given to the constructor
 * changes as the user searches.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import android.annotation.SuppressLint;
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

public class SelectLangAdapterS extends RecyclerView.Adapter<SelectLangAdapterS.Holder> {

    int recentpos1 = 0;
    Context context;
    ArrayList<LanguagesModel> arrayList;
    int val;
    SelectLangInterface clickListener;
    /**
     * Full list copied in the constructor. It is static, so each new adapter replaces it, and
     * filter always rebuilds from this copy.
     */
    public static ArrayList<LanguagesModel> dummylst;
    ArrayList<LanguagesModel> recentlst;

    public SelectLangAdapterS(Context context, ArrayList<LanguagesModel> arrayList, int val) {
        this.context = context;
        this.arrayList = arrayList;
        this.val = val;
        dummylst = new ArrayList<>();
        // The copy matters because filter clears arrayList. Without it, the first search would
        // lose the entries that did not match.
        dummylst.addAll(arrayList);
        recentlst = new ArrayList<>();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_select_from, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, @SuppressLint("RecyclerView") final int position) {

        String uri = "drawable/" + arrayList.get(position).getFlag();
        // getIdentifier returns 0 when no drawable has that name, for example "drawable/flag_x"
        // with no flag_x. The check below then leaves the ImageView showing whatever image it
        // already had.
        final int imageResource = context.getResources().getIdentifier(uri, null, context.getPackageName());

        if (imageResource>0) {
            holder.imageView.setImageResource(imageResource);
        }

        holder.language.setText(arrayList.get(position).getLanguage());

        // Read from preferences on each bind. Before any pick is saved, getRecent returns empty
        // strings, so only a row with an empty language name could match.
        LanguagesModel recentModel = getRecent();


        // Rows match by language name, not by id or code.
        if (arrayList.get(position).getLanguage().equals(recentModel.getLanguage())){
            holder.radioButton.setVisibility(View.VISIBLE);
        }else {
            holder.radioButton.setVisibility(View.GONE);

        }
        holder.linear_customrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving first means the next bind of any row marks this pick. The position is the
                // one captured at bind time and indexes the current, possibly filtered, arrayList.
                savePref("RecentPositions", position);
                // imageResource is 0 when no flag drawable was found.
                clickListener.onclick(view,position,"rad",imageResource);
                clickListener.onSeletecLanguage(view,position,"rad",arrayList.get(position).getLanguage());
            }
        });


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder{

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

    public void setClickListener(SelectLangInterface listener) {
        this.clickListener = listener;
    }

    /**
     * Lowercases with the default locale and keeps entries whose language name starts with the
     * query. For example, "ru" keeps "Russian" but not "Belarusian". An empty query restores the
     * whole snapshot.
     */
    public void filter(String charText) {
        String s = charText.toLowerCase(Locale.getDefault());
        arrayList.clear();
        if (s.length() == 0) {
            arrayList.addAll(SelectLangAdapterS.dummylst);
        } else {
            for (LanguagesModel c1 : SelectLangAdapterS.dummylst) {

                if (c1.getLanguage().toLowerCase(Locale.getDefault()).startsWith(s)) {
                    arrayList.add(c1);
                    notifyDataSetChanged();
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * key names the preferences file. The five fields of the row at position are written under
     * fixed keys that getRecent reads back when key is "RecentPositions".
     */
    public void savePref(String key,int position){
        SharedPreferences settings = context.getSharedPreferences(key, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        String languages,countrycodes,langcodes,flags;
        int ids ;

        languages = arrayList.get(position).getLanguage();
        countrycodes = arrayList.get(position).getCountry_code();
        langcodes = arrayList.get(position).getLanguage_code();
        flags = arrayList.get(position).getFlag();
        ids = arrayList.get(position).getId();

        editor.putString("languages",languages);
        editor.putString("countrycodes",countrycodes);
        editor.putString("langcodes",langcodes);
        editor.putString("flags",flags);
        editor.putInt("ids",ids);

        editor.apply();

    }

    /**
     * Stores only the position, under "positions", in the file named key. getPref(key,
     * "positions") reads it back.
     */
    public  void savePrefLang(String key,int position,String LangStr){
        SharedPreferences settings = context.getSharedPreferences(key, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        editor.putInt("positions",position);

        editor.apply();

    }

    /**
     * Returns 0 when the file has no int under key2.
     */
    public int getPref(String key1 ,String key2){
        SharedPreferences settings = context.getSharedPreferences(key1, Context.MODE_PRIVATE);

        return settings.getInt(key2, 0);
    }

    /**
     * Builds a model from the "RecentPositions" file written by savePref. Missing values come back
     * as empty strings and id 0.
     */
    public LanguagesModel getRecent(){
        LanguagesModel languagesModel = new LanguagesModel();

        int ids ;
        String languages,countrycodes,langcodes,flags;

        SharedPreferences settings = context.getSharedPreferences("RecentPositions", Context.MODE_PRIVATE);

        languages = settings.getString("languages","");
        countrycodes = settings.getString("countrycodes","");
        langcodes = settings.getString("langcodes","");
        flags = settings.getString("flags","");
        ids = settings.getInt("ids",0);


        languagesModel.setLanguage(languages);
        languagesModel.setCountry_code(countrycodes);
        languagesModel.setLanguage_code(langcodes);
        languagesModel.setFlag(flags);
        languagesModel.setId(ids);

        return  languagesModel;
    }

}
