/* Stand-in for the maker's core library dimension helpers (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.ui;

import android.content.Context;
import android.content.res.Resources;

public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dip2px(Context context, double dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /** With the system display density, for callers without a context. */
    public static int dip2px(double dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
