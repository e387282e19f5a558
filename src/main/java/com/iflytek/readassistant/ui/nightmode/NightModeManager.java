package com.iflytek.readassistant.ui.nightmode;

import com.iflytek.readassistant.ui.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The night-mode switch of the settings: the mode itself is ThemeManager's; this tells the
 * observers when it is switched here.
 */
public final class NightModeManager {
    private static final NightModeManager INSTANCE = new NightModeManager();
    private final List<NightModeObserver> observers = new ArrayList<NightModeObserver>();

    public static NightModeManager getInstance() {
        return INSTANCE;
    }

    public boolean isNightMode() {
        return !ThemeManager.getInstance().isDayMode();
    }

    /** The mode can always be switched in this app. */
    public boolean isNightModeDisabled() {
        return false;
    }

    public void toggleNightMode() {
        ThemeManager.getInstance().toggleNightMode();
        boolean night = isNightMode();
        for (NightModeObserver observer : new ArrayList<NightModeObserver>(observers)) {
            if (night) {
                observer.onNightModeOn();
            } else {
                observer.onNightModeOff();
            }
        }
    }

    public void addObserver(NightModeObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(NightModeObserver observer) {
        observers.remove(observer);
    }
}
