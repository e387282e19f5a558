/*
 * Gives a static shortcut that records an analytics event with the application context, so callers
 * need no Context of their own.
 */
package com.iflytek.readassistant.business.stats.umeng;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.stats.UMengStatsHelper;

/** Records a UMeng event with the app context. */
public final class DefaultUmengEventHelper {
    private DefaultUmengEventHelper() {
    }

    public static void recordEvent(String eventId) {
        UMengStatsHelper.recordEvent(ReadAssistantApp.getAppContext(), eventId);
    }
}
