/* Stand-in for the maker's core library boolean helper (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.common;

public final class BooleanUtils {
    private BooleanUtils() {
    }

    public static String toText(boolean value) {
        return value ? "true" : "false";
    }
}
