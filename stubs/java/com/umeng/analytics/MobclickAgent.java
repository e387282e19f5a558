/* Stand-in for the Umeng analytics SDK (com.umeng.analytics), not available here: it installs no crash handler. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    /** Logs the event; nothing is uploaded. */
    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        Log.d("MobclickAgent", "onEvent " + eventId + " " + params);
    }
}
