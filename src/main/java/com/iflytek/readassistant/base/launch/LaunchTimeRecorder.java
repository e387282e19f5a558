package com.iflytek.readassistant.base.launch;

import android.content.Context;

import com.iflytek.readassistant.base.common.StartupLogger;

/**
 * Time at which this cold launch began (the app's StartupLogger start), until cleared.
 */
public final class LaunchTimeRecorder {
    private static boolean cleared;

    private LaunchTimeRecorder() {
    }

    /** -1 when unknown or already cleared. */
    public static long getStartTime(Context context) {
        return cleared ? -1L : StartupLogger.getStartTime();
    }

    public static void clearStartTime(Context context) {
        cleared = true;
    }
}
