package com.pelmerio.russiantoenglish.voicetranslator;

/**
 * DetailFragment's screen, to which the language picker returns with check 2.
 */
public class ImageFragment extends DetailFragment {
    public ImageFragment() {
        check = 2;
    }
}
