/* Stand-in for the maker's core library colour helpers (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.common;

public final class ColorUtils {
    private ColorUtils() {
    }

    /** "#RRGGBB" form of a colour, as HTML font tags take it. */
    public static String toHexString(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
