/* Stand-in for the maker's core library Android version checks (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.system;

import android.os.Build;

public final class VersionUtils {
    private VersionUtils() {
    }

    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isMarshmallowOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
