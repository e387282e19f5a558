package com.iflytek.readassistant.base.common;

import android.content.Context;
import android.util.Log;

/**
 * Logs the steps of the app start with the time since start() (or begin()).
 */
public final class StartupLogger {
    private static final String TAG = "Ra_Startup";
    private static long startTime = -1L;

    private StartupLogger() {
    }

    /** Start of a helper process's startup. */
    public static void begin(Context context) {
        startTime = System.currentTimeMillis();
        Log.d(TAG, "begin() " + context.getPackageName());
    }

    public static void start() {
        startTime = System.currentTimeMillis();
        Log.d(TAG, "start()");
    }

    public static void log(String step) {
        Log.d(TAG, step + (startTime < 0 ? "" : " +" + (System.currentTimeMillis() - startTime) + "ms"));
    }

    /** -1 before start()/begin(). */
    public static long getStartTime() {
        return startTime;
    }
}
