/*
 * Plain data holder for one numbered entry: a serial, a text of words, the same words as an id
 * string, and a count. Fields are public and also reachable through getters and setters, and each
 * constructor fills only some of them, so omitted strings stay null and omitted ints stay 0.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

public class NameModel {
    public int serial;
    public String words, wordsasids;
    /**
     * count is set only by the four-argument constructor or setCount; otherwise it stays 0.
     */
    public int count;





    public NameModel(){
    }

    public NameModel(int serial, String words, String wordsasids) {
        this.serial = serial;
        this.words = words;
        this.wordsasids = wordsasids;
    }

    public NameModel(int serial, String words, String wordsasids, int count) {
        this.serial = serial;
        this.words = words;
        this.wordsasids = wordsasids;
        this.count = count;
    }

    public NameModel(String words) {
        this.words = words;
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getWordsasids() {
        return wordsasids;
    }

    public void setWordsasids(String wordsasids) {
        this.wordsasids = wordsasids;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
