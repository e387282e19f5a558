/*
 * Turns the click count gathered in HeadsetControlManager into one HeadsetEvent on the HEADSET
 * bus. Counts above 3 are capped, so four quick clicks post action 3. The count is reset before
 * posting, and nothing is posted when it was zero.
 */
package com.iflytek.readassistant.business.speech.document.headset;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;

/** 按连续点击次数发出耳机按键事件：单击播放/暂停，双击下一篇，三击及以上上一篇 */
final class ClickRunnable implements Runnable {
    final HeadsetControlManager manager;

    ClickRunnable(HeadsetControlManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        int action = Math.min(manager.clickCount, 3);
        manager.clickCount = 0;
        if (action > 0) {
            EventBusManager.getBus(EventBusType.HEADSET).post(new HeadsetEvent(action));
        }
    }
}
