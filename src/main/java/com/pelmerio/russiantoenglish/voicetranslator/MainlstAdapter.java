/*
 * Shows a list of saved translations, one card per HistoryModel, with both language names, both
 * flags, the input text and its translation. The favourite star for each card is read from the
 * database on every bind. Taps on the card and its buttons go out to a single SelectLangInterface
 * listener as string tags with the row position. The adapter itself handles only the text dialogs
 * and folding the button row. isfavt, fixed in the constructor, chooses one of two row layouts for
 * every row.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MainlstAdapter extends RecyclerView.Adapter<MainlstAdapter.Holder> {
    /**
     * The caller's list is held directly and sizes the adapter. Changes to it show only after the
     * caller notifies the adapter.
     */
    ArrayList<HistoryModel> list;
    ArrayList<FavrouitModel> list2;
    Context context ;
    /**
     * May stay null. Every handler below checks it before calling, so taps are then dropped.
     */
    SelectLangInterface clickListener;
    int tolng ;
    /**
     * Set to the row whose translated text was last tapped.
     */
    int clickedPosition=0;
    int count=0;
    int angle=0;
    int pos;
    /**
     * Replaced on each bind with a new helper that is closed within that bind.
     */
    DatabaseHelper dbManager;
    /**
     * 1 selects the favourites row layout and any other value selects the recent row layout. It is
     * set once, so all rows share one layout.
     */
    int isfavt;

    public void setClickListener(SelectLangInterface clickListener) {
        this.clickListener = clickListener;
    }
    public MainlstAdapter(ArrayList<HistoryModel> list, Context context, int isfavt) {
        this.list = list;
        this.context=context;
        this.isfavt=isfavt;
    }

    @NonNull
    @Override
    public MainlstAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used, so the layout depends only on isfavt.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if (isfavt ==1){
            view = inflater.inflate(R.layout.custom_row_favrt,parent,false);
            return new Holder(view);
        }
        view = inflater.inflate(R.layout.custom_row_recent,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.txt_first_language.setText(list.get(position).getLanguageNameFrom());
        holder.second_language.setText(list.get(position).getLangNameTo());
        holder.txt_word.setText(list.get(position).getInputSentence());
        holder.txt_meaning.setText(list.get(position).getTranslatedResult());
        String ImageURITo = "drawable/"+list.get(position).getFlagNameTo();
        // getIdentifier resolves "drawable/<name>" in this package and returns 0 when no drawable
        // has that name. For example, a flag name "fr" is looked up as "drawable/fr".
        int imageResourceTo = context.getResources().getIdentifier(ImageURITo, null, context.getPackageName());

        String ImageURIFrom = "drawable/"+list.get(position).getFlagNameFrom();
        int imageResourceFrom = context.getResources().getIdentifier(ImageURIFrom, null, context.getPackageName());
        holder.fimg.setImageResource(imageResourceFrom);
        holder.simg.setImageResource(imageResourceTo);

        // Read back from the TextViews after they are set, so each dialog shows the text this row
        // was bound with.
        String text=holder.txt_word.getText().toString();
        String mean=holder.txt_meaning.getText().toString();

        // A new DatabaseHelper is opened on every bind to look up the star state by history id,
        // and closed once it is read.
        dbManager= new DatabaseHelper(context);
        dbManager.open();
        // Looked up by the history item's id, so the star follows the database and not any state
        // kept in the model.
        Boolean ismatch=dbManager.isFavouriteWord(list.get(position).getId());
        dbManager.close();
        if (ismatch){
            holder.btnStarSecond.setImageResource(R.drawable.ic_favorite);
        }
        else {
            holder.btnStarSecond.setImageResource(R.drawable.ic_favorite_border);
        }




        //main parent
        holder.LinearparentId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The listener matches exact tag strings, so "parnet", "copyS", "shareS",
                // "DeleteS", "StarS", "speakS" and "Scroll" must keep their spelling. position is
                // the value from this bind.
                if (clickListener != null) {
                    clickListener.onclick(v, position, "parnet", 0);

                }
            }
        });


        //copy
        holder.btnCopyS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onclick(v, position,"copyS",0);
                }
            }
        });
        //share
        holder.btnShareS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onclick(v, position,"shareS",0);
                }
            }
        });

        //delete
        holder.btnDeleteSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onclick(v, position,"DeleteS",0);
                }
            }
        });
        //star
        holder.btnStarSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onclick(v, position,"StarS",0);
                }
            }
        });

        holder.btnSpeakerSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onclick(v, position,"speakS",0);
                }
            }
        });

        holder.txt_meaning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records which row's translation was opened before the dialog is shown.
                clickedPosition = position;
                showTextDialog(2,mean);

            }
        });

        holder.txt_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextDialog(1,text);

            }
        });


        // Row 0 is forced open with an up arrow here. Other rows get the open state of their
        // layout again, so a recycled view does not keep another row's fold.
        if(position==0)
        {
            holder.imgExpend.setImageResource(R.drawable.ic_arrow_up);
            holder.linearbuttons.setVisibility(View.VISIBLE);
        }
        else {
            holder.imgExpend.setImageResource(R.drawable.ic_arrow_up);
            holder.linearbuttons.setVisibility(View.VISIBLE);
        }
         holder.imgExpend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips this row's own state: an open row folds and a folded row opens.
                // count only records the last tap.
                if (holder.linearbuttons.getVisibility()==View.VISIBLE){
                    count=1;
                    holder.linearbuttons.setVisibility(View.GONE);
                    holder.imgExpend.setImageResource(R.drawable.ic_down);
                }
                else {
                    holder.imgExpend.setImageResource(R.drawable.ic_arrow_up);
                    count=0;
                    holder.linearbuttons.setVisibility(View.VISIBLE);
                    // When the last row is opened, the listener gets "Scroll" with that position.
                    // Opening any other row, or folding any row, sends nothing.
                    if (position==getItemCount()-1){
                        if (clickListener!=null){
                            clickListener.onclick(v,position,"Scroll",0);
                        }
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The same Holder serves both row layouts, so every id looked up here must exist in each
     * layout, or onBindViewHolder fails on a null view.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private ImageView btnDeleteFirst, btnStarFirst,btnSpeakerFirst,btnCopyF,btnShareF  ;
        ImageButton  btnSpeakFirst;
        private LinearLayout LinearparentId;
        private TextView txt_first_language, txt_word, txt_meaning,textView;
        private ImageView btnShareS, btnCopyS,btnSpeakerSecond,btnDeleteSecond,btnStarSecond,imgExpend,fimg,simg;
        private RelativeLayout relativeUpDown;
        private CardView relativeLayout;
        private LinearLayout linearbuttons;
        ImageButton btn_favrouit, btnDelete, speechBtnSecond;
        private TextView second_language;


        public Holder(@NonNull View itemView) {
            super(itemView);


            relativeUpDown=itemView.findViewById(R.id.relativeUpDown);
            linearbuttons=itemView.findViewById(R.id.linearbuttons);
            imgExpend=itemView.findViewById(R.id.imgExpend);
            txt_first_language = itemView.findViewById(R.id.txtFirstLng);
            btnShareS = itemView.findViewById(R.id.btnShareSecond);
              btnSpeakerSecond = itemView.findViewById(R.id.btnSpeakerSecond);
            btnCopyS = itemView.findViewById(R.id.btnCopySecond);
              btnDeleteSecond = itemView.findViewById(R.id.btnDeleteSecond);
            btnStarSecond = itemView.findViewById(R.id.btnStarSecond);
            txt_word = itemView.findViewById(R.id.txtWord);
            second_language = itemView.findViewById(R.id.txtsecondLng);
            txt_meaning = itemView.findViewById(R.id.txtmean);
            LinearparentId = itemView.findViewById(R.id.LinearparentId);
            fimg = itemView.findViewById(R.id.firstImg);
            simg = itemView.findViewById(R.id.secondImg);
        }
    }
    /**
     * Builds a new dialog on every call. w values 1 and 2 both show str, and any other value
     * leaves the text view as the layout defines it.
     */
    public void showTextDialog(int w,String str){
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.customtxt);
        TextView txt=dialog.findViewById(R.id.txtmean);
        if (w==1){
            txt.setText(str);
        }
        if (w==2){
            txt.setText(str);
        }

        dialog.show();
    }
}
