/*
 * Immutable record of one translation: its id, the two language names, the input text, its result
 * and the drawable names of both flags. The constructor sets them all once, and plain getters read
 * them back.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

/**
 * One translation of the history, as a MainlstAdapter row shows it. The flags are drawable names.
 */
public class HistoryModel {
    private final int id;
    private final String languageNameFrom, langNameTo, inputSentence, translatedResult, flagNameFrom, flagNameTo;

    /**
     * Arguments are stored in the order the fields are declared. Six of them are Strings, so
     * swapping two at a call site still compiles and silently mislabels the row.
     */
    public HistoryModel(int id, String languageNameFrom, String langNameTo, String inputSentence,
                        String translatedResult, String flagNameFrom, String flagNameTo) {
        this.id = id;
        this.languageNameFrom = languageNameFrom;
        this.langNameTo = langNameTo;
        this.inputSentence = inputSentence;
        this.translatedResult = translatedResult;
        this.flagNameFrom = flagNameFrom;
        this.flagNameTo = flagNameTo;
    }

    public int getId() {
        return id;
    }

    public String getLanguageNameFrom() {
        return languageNameFrom;
    }

    public String getLangNameTo() {
        return langNameTo;
    }

    public String getInputSentence() {
        return inputSentence;
    }

    public String getTranslatedResult() {
        return translatedResult;
    }

    public String getFlagNameFrom() {
        return flagNameFrom;
    }

    public String getFlagNameTo() {
        return flagNameTo;
    }
}
