/*
 * Callback that reports a tap on the item at the given position.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

public interface Onclick {
    public void onClick(int pos);
}
