package com.pelmerio.russiantoenglish.voicetranslator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Shows the source and target languages that SelectLnfFromFragment saved. A tap on either opens
 * that picker for its side (val 0 source, 1 target), which comes back here through check.
 */
public class DetailFragment extends Fragment {
    // the screen SelectLnfFromFragment returns to: 1 this one, 2 ImageFragment
    protected int check = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_detail, container, false);
        showSide(rootview.findViewById(R.id.txtFromLang), "fromlangnamekey1", 0);
        showSide(rootview.findViewById(R.id.txtToLang), "tolangnamekey1", 1);
        return rootview;
    }

    private void showSide(TextView language, String key, int val) {
        language.setText(SharedPref.getInstance(getActivity()).getStringPref(key, ""));
        language.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putInt("val", val);
            args.putInt("check", check);
            Fragment picker = new SelectLnfFromFragment();
            picker.setArguments(args);
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, picker).commit();
        });
    }
}
