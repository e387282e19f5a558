/* Stand-in for the maker's core library toolkit start-up (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.toolkit;

import android.content.Context;

public final class ToolkitInitializer {
    private static Context sContext;
    private static Object sConfig;

    private ToolkitInitializer() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** The application context the helpers without a context argument work on. */
    public static Context getContext() {
        if (sContext == null) {
            // Reached before init(): the running application, as the framework holds it.
            try {
                sContext = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
        return sContext;
    }

    public static void setConfig(Object config) {
        sConfig = config;
    }
}
