/*
 * Sends analytics events to MobclickAgent and writes a debug log line before each send.
 * recordEvent is static, recordEventValue needs the singleton, and the bus handler only logs what
 * arrives.
 */
package com.iflytek.readassistant.business.stats;

import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/** UMeng analytics events. */
public final class UMengStatsHelper {
    private static final String TAG = "UMengStatsHelper";
    private static final UMengStatsHelper INSTANCE = new UMengStatsHelper();

    private UMengStatsHelper() {
    }

    public static UMengStatsHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Static so it can be called without the instance, as DefaultUmengEventHelper does with the
     * application context.
     */
    public static void recordEvent(Context context, String eventId) {
        Logger.debug(TAG, "recordEvent() eventId = " + eventId);
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * The map is passed unchanged as the event's attributes, and the log line prints the whole
     * map.
     */
    public void recordEventValue(Context context, String eventId, Map<String, String> params) {
        Logger.debug(TAG, "recordEventValue() eventId = " + eventId + ", params = " + params);
        MobclickAgent.onEvent(context, eventId, params);
    }

    /** Registered on the APP bus (AppLoader); EventBus needs a handler, nothing is recorded. */
    public void onEventMainThread(Object event) {
        Logger.debug(TAG, "onEventMainThread() event = " + event);
    }
}
