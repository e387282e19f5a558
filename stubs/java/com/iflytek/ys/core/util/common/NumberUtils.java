/* Stand-in for the maker's core library number parsing (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.common;

public final class NumberUtils {
    private NumberUtils() {
    }

    /** 0 when the text is not a number. */
    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** 0 when the text is not a number. */
    public static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
