/* Stand-in for the maker's common library trace log (com.iflytek.ys.common.trace), not available here. */
package com.iflytek.ys.common.trace;

import android.os.SystemClock;
import android.util.Log;

/** Logs trace points with the milliseconds elapsed since the last init. */
public class TraceLog {
    private static volatile long start = SystemClock.elapsedRealtime();

    public static void init() {
        start = SystemClock.elapsedRealtime();
    }

    public static void info(String tag, String msg) {
        Log.i(tag, trace(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, trace(msg));
    }

    private static String trace(String msg) {
        return "[" + (SystemClock.elapsedRealtime() - start) + " ms] " + msg;
    }
}
