package com.pelmerio.russiantoenglish.voicetranslator;

/**
 * A favourite translation. Only its type is used so far (MainlstAdapter.list2).
 */
public class FavrouitModel {
}
