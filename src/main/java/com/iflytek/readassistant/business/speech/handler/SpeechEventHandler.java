/*
 * Gives one shared handler for activity-name events. Its main-thread callback only writes the
 * received activity name to the debug log and keeps no state.
 */
package com.iflytek.readassistant.business.speech.handler;

import com.iflytek.readassistant.business.speech.event.page.ActivityNameEvent;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 播报相关的全局事件处理（在 SPEECH 总线上注册）
 */
public final class SpeechEventHandler {
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static final SpeechEventHandler INSTANCE = new SpeechEventHandler();

    public static SpeechEventHandler getInstance() {
        return INSTANCE;
    }

    public void onEventMainThread(ActivityNameEvent event) {
        Logger.d("SpeechEventHandler", "page selected: " + event.getActivityName());
    }
}
