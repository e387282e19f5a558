/* Stand-in for the maker's core library screen helpers (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.system;

import android.content.res.Resources;
import android.view.Window;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The screen width in pixels. */
    public static int getScreenSize() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Window window) {
        Resources res = window.getContext().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
