/* Stand-in for the maker's core library logger (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.log;

import android.util.Log;

public final class Logger {
    private static String sTagPrefix = "";
    private static boolean sDebug;

    private Logger() {
    }

    public static void setTagPrefix(String prefix) {
        sTagPrefix = prefix;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static boolean isDebugEnabled() {
        return sDebug;
    }

    public static void debug(String tag, String msg) {
        if (sDebug) Log.d(sTagPrefix + tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(sTagPrefix + tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(sTagPrefix + tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg, Throwable t) {
        Log.w(sTagPrefix + tag, String.valueOf(msg), t);
    }

    public static void error(String tag, String msg) {
        Log.e(sTagPrefix + tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(sTagPrefix + tag, String.valueOf(msg), t);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }
}
