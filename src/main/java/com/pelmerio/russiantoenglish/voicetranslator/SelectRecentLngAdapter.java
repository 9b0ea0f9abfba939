/*
 * Binds recent-language rows to a RecyclerView, each showing a flag, the language name and a radio
 * button. The radio button shows only on the row whose language matches the one stored in the
 * "RecentPosition" preferences, which getRecent reads on every bind. A tap on a row is passed to
 * the registered RecentLangInterface with the tag "rad", the row position and the resolved flag
 * drawable id.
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

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SelectRecentLngAdapter extends RecyclerView.Adapter<SelectRecentLngAdapter.Holder> {
    Context context;
    ArrayList<LanguagesModel> arrayList;
    ArrayList<LanguagesModel> dummylst;
    RecentLangInterface clickListener;
    int pos, val;

    public SelectRecentLngAdapter(Context context, ArrayList<LanguagesModel> arrayList, int val) {
        this.context = context;
        // The list is kept as given, and getItemCount and binding read it directly.
        this.arrayList = arrayList;
        this.val = val;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_select_from, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        String mDrawableName = "drawable/" + arrayList.get(position).getFlag();
        // The flag string is resolved as a drawable name, e.g. flag "us" looks up "drawable/us".
        // getIdentifier returns 0 when no such drawable exists, so the image is set only for
        // positive ids.
        final int imgId = context.getResources().getIdentifier(mDrawableName, null, context.getPackageName());
        if (imgId > 0  ) {
            holder.imageView.setImageResource(imgId);
        }

        holder.language.setText(arrayList.get(position).getLanguage());

        // Shared preferences are read again for each bound row. A row counts as current when its
        // language name equals the stored name, and a missing key gives "" for the stored name.
        LanguagesModel languagesModel = getRecent();
        if (arrayList.get(position).getLanguage().equals(languagesModel.getLanguage())) {

            holder.radioButton.setVisibility(View.VISIBLE);
        } else {
            holder.radioButton.setVisibility(View.GONE);
        }

        holder.linear_customrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setClickListenerRecent has been called. The position
                // passed on is the one captured when this row was bound.
                if (clickListener != null) {
                    clickListener.onclickRecent(view, position, "rad", imgId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView language;
        RadioButton radioButton;
        ImageView imageView;
        LinearLayout linear_customrow;

        public Holder(View itemView) {
            super(itemView);
            language = itemView.findViewById(R.id.txtlang);
            imageView = itemView.findViewById(R.id.imgFlag);
            radioButton = itemView.findViewById(R.id.radLng);
            linear_customrow = itemView.findViewById(R.id.linear_customrow);
        }
    }

    public void setClickListenerRecent(RecentLangInterface clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Builds a model from the "RecentPosition" preferences. Missing keys come back as "" for
     * strings and 0 for the id.
     */
    public LanguagesModel getRecent() {
        LanguagesModel lang = new LanguagesModel();
        SharedPreferences sh = context.getSharedPreferences("RecentPosition", Context.MODE_PRIVATE);
        String language = sh.getString("language", "");
        String countrycode = sh.getString("countrycode", "");
        String langcode = sh.getString("langcode", "");
        String flag = sh.getString("flag", "");
        int id = sh.getInt("id", 0);

        lang.setLanguage(language);
        lang.setCountry_code(countrycode);
        lang.setLanguage_code(langcode);
        lang.setFlag(flag);
        lang.setId(id);
        return lang;
    }

}
