/* Stand-in for the maker's core library character helper (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.common;

public final class CharUtils {
    private CharUtils() {
    }

    /** Punctuation in any script (commas, full stops, colons, enumeration commas, quotes...). */
    public static boolean isPunctuation(char c) {
        switch (Character.getType(c)) {
            case Character.CONNECTOR_PUNCTUATION:
            case Character.DASH_PUNCTUATION:
            case Character.START_PUNCTUATION:
            case Character.END_PUNCTUATION:
            case Character.INITIAL_QUOTE_PUNCTUATION:
            case Character.FINAL_QUOTE_PUNCTUATION:
            case Character.OTHER_PUNCTUATION:
                return true;
            default:
                return false;
        }
    }
}
