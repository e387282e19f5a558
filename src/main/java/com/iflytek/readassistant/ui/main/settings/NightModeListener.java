/*
 * Observer that NightModeSettingItem registers; both night-mode callbacks re-read the mode and
 * redraw the switch, so changes made elsewhere show on it.
 */
package com.iflytek.readassistant.ui.main.settings;

import com.iflytek.readassistant.ui.nightmode.NightModeObserver;

final class NightModeListener implements NightModeObserver{

    /**
     * 父设置项
     */
    final NightModeSettingItem settingItem;

    NightModeListener(NightModeSettingItem settingItem) {
        this.settingItem = settingItem;
    }

    @Override
    public void onNightModeOn() {
        settingItem.refreshSwitchState();
    }

    @Override
    public void onNightModeOff() {
        settingItem.refreshSwitchState();
    }
}
