/* Stand-in for the iFlytek statistics SDK (com.iflytek.statssdk), not available here. Events go to the log. */
package com.iflytek.statssdk;

import android.content.Context;
import android.util.Log;

import com.iflytek.statssdk.api.StatsCallback;

import java.util.HashMap;
import java.util.Map;

/** Keeps the extra parameters and writes each event, with them, to the log while logging is on. */
public final class StatsAgent {
    private static final String TAG = "StatsAgent";
    private static final Map<String, String> extraParams = new HashMap<>();
    private static Context context;
    private static boolean logEnabled;

    private StatsAgent() {
    }

    public static void init(Context appContext, StatsCallback callback) {
        context = appContext;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static synchronized void setExtraParams(Map<String, String> params) {
        extraParams.clear();
        if (params != null) {
            extraParams.putAll(params);
        }
    }

    public static void activate() {
        onEvent("active", null, null);
    }

    public static void recordActiveScene(String scene) {
        onEvent("active", scene, null);
    }

    /** Events before init are dropped, as the SDK has nowhere to keep them. */
    public static synchronized void onEvent(String logType, String eventName, Map<String, String> params) {
        if (context != null && logEnabled) {
            Log.d(TAG, logType + " " + eventName + " " + params + " " + extraParams);
        }
    }
}
