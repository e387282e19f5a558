/*
 * Keeps one playback mode for the whole app. On first access it reads the mode from the FLYSETTING
 * settings, and it uses ORDER when nothing is stored. setMode, called directly or through
 * switchToNextMode, updates the field first. It then writes the constant's name back under the
 * same key and posts a BroadcastModeChangedEvent on the BROADCAST bus.
 */
package com.iflytek.readassistant.business.speech.document.broadcastmode;

import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;

/**
 * 播放模式管理类。
 *
 */
public class BroadcastModeManager {
    /**
     * Volatile so that a thread which sees a non-null instance in getInstance's unlocked check
     * also sees the fields the constructor set.
     */
    private static volatile BroadcastModeManager instance = null;

    private BroadcastMode broadcastMode;

    private BroadcastModeManager() {
        String name = SettingsManager.getSettings("FLYSETTING").getString("com.iflytek.readassistant.bookreader.business.speech.document.broadcastmode.KEY_BROADCAST_MODE", null);
        if (name == null) {
            broadcastMode = BroadcastMode.ORDER;
        } else {
            // The stored string is whatever setMode wrote with name(), so it must
            // match a BroadcastMode constant exactly.
            broadcastMode = BroadcastMode.valueOf(name);
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static BroadcastModeManager getInstance() {
        if (instance == null) {
            synchronized (BroadcastModeManager.class) {
                if (instance == null) {
                    instance = new BroadcastModeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 播放模式的名称
     */
    public static String modeToName(BroadcastMode mode) {
        // Only SINGE_RECYCLE and RANDOM have their own labels; ORDER and any other constant fall
        // through to the default label, and a null mode throws NullPointerException at the switch.
        switch (mode) {
            case SINGE_RECYCLE:
                return "单曲循环";
            case RANDOM:
                return "随机播放";
            default:
                return "顺序播放";
        }
    }

    public final String getModeName() {
        return modeToName(broadcastMode);
    }

    /**
     * 获取当前设置的播放模式
     *
     * @return 当前设置的播放模式
     */
    public final BroadcastMode getMode() {
        return broadcastMode;
    }

    /**
     * 切换播放模式
     */
    public final void switchToNextMode() {
        // 按枚举顺序循环切换播放模式
        int index = (broadcastMode.ordinal() + 1) % BroadcastMode.values().length;
        // With n constants the last one wraps to the first, e.g. (2 + 1) % 3 = 0, and the step
        // goes through setMode so it is persisted and announced.
        setMode(BroadcastMode.values()[index]);
    }

    /**
     * 设置播放模式
     */
    public final void setMode(BroadcastMode mode) {
        // Assigned before the event is posted so that a listener calling getMode already sees the
        // new value.
        broadcastMode = mode;
        SettingsManager.getSettings("FLYSETTING").putString("com.iflytek.readassistant.bookreader.business.speech.document.broadcastmode.KEY_BROADCAST_MODE", broadcastMode.name());
        // The event carries no data; listeners read the new mode through getMode.
        EventBusManager.getBus(EventBusType.BROADCAST).post(new BroadcastModeChangedEvent());
    }
}
