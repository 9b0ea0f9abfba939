/*
 * Mutable bean with a no-argument constructor and a getter and setter for each of its five fields.
 * DatabaseHelper.showRecentSearches fills one from each recent_languages row, and the field names
 * follow that table's column names.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

/**
 * One entry of languages.json, or a row of the recent-languages table. flag is the name of the
 * flag's drawable.
 */
public class LanguagesModel {
    /**
     * Stays 0 until setId is called; in the code shown, only the database read sets it, to the
     * row's id.
     */
    private int id;
    private String country_code;
    private String language;
    private String language_code;
    private String flag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public void setLanguage_code(String language_code) {
        this.language_code = language_code;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
