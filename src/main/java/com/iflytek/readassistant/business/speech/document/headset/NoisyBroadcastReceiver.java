/*
 * Forwards every broadcast it receives as a HeadsetUnplugEvent on the HEADSET bus without checking
 * the intent's action, so it has to be registered only for the noisy-audio action.
 */
package com.iflytek.readassistant.business.speech.document.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;

/** 收到 AUDIO_BECOMING_NOISY（耳机拔出）时通知播报暂停 */
final class NoisyBroadcastReceiver extends BroadcastReceiver {
    final HeadsetControlManager manager;

    NoisyBroadcastReceiver(HeadsetControlManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBusManager.getBus(EventBusType.HEADSET).post(new HeadsetUnplugEvent());
    }
}
