package com.iflytek.readassistant.ui.nightmode;

/** Told when NightModeManager switches the mode. */
public interface NightModeObserver {
    void onNightModeOn();

    void onNightModeOff();
}
