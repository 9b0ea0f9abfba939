package com.pelmerio.russiantoenglish.voicetranslator;

import java.util.ArrayList;

/**
 * Lists shared across screens. QueryUtils appends to them each time it reads the language file.
 */
public class SharedClass {
    public static ArrayList<String> LANGUAGE_CODES = new ArrayList<>();
    // "language-country" locales, e.g. "en-US"
    public static ArrayList<String> locale_list = new ArrayList<>();
}
