/*
 * Keeps the CPU awake for one broadcast session. The constructor acquires a partial wake lock with
 * no timeout, and it stays held until release is called.
 */
package com.iflytek.readassistant.business.speech.session;

import android.content.Context;
import android.os.PowerManager;

import com.iflytek.readassistant.ReadAssistantApp;

/**
 * 播报会话：从开始播报一个列表到停止播报，期间保持 CPU 运行，锁屏后也能继续播报。
 */
public final class BroadcastSession {
    private final PowerManager.WakeLock wakeLock;

    public BroadcastSession() {
        PowerManager pm = (PowerManager) ReadAssistantApp.getAppContext().getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "readassistant:broadcast");
        wakeLock.acquire();
    }

    public void release() {
        // The isHeld check lets release be called more than once; releasing a wake lock that is no
        // longer held would throw.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
