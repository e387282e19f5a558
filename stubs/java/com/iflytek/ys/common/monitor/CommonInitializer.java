/* Stand-in for the maker's common library start-up (com.iflytek.ys.common.monitor), not available here. */
package com.iflytek.ys.common.monitor;

import android.content.Context;

/** Gives the common library the application context. */
public class CommonInitializer {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    static Context getContext() {
        return context;
    }
}
