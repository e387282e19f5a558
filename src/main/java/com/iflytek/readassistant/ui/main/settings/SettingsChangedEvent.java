/*
 * Payload-free signal that a setting changed; receivers re-read the settings themselves, as the
 * push history entry does.
 */
package com.iflytek.readassistant.ui.main.settings;

import com.iflytek.readassistant.route.EventBaseParam;

/**
 * 设置项改变事件
 */
public final class SettingsChangedEvent extends EventBaseParam {
    public SettingsChangedEvent() {
        super(null, null);
    }
}
