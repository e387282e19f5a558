/* Stand-in for the maker's core library locale helper (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.common;

import java.util.Locale;

public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static Locale getLocale() {
        return Locale.getDefault();
    }
}
