/*
 * Carries the action code in its own field while the base-class arguments stay null; ClickRunnable
 * caps the code at 3.
 */
package com.iflytek.readassistant.business.speech.document.headset;

import com.iflytek.readassistant.route.EventBaseParam;

/** 耳机按键：1 播放/暂停，2 下一篇，3 上一篇 */
public final class HeadsetEvent extends EventBaseParam {
    private final int action;

    public HeadsetEvent(int action) {
        super(null, null);
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
