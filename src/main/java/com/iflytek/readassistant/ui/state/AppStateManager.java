package com.iflytek.readassistant.ui.state;

import com.iflytek.readassistant.base.app.activity.ActivityStack;

/** Whether the app is in the background (no screen of it started). */
public final class AppStateManager {
    private static final AppStateManager INSTANCE = new AppStateManager();

    private AppStateManager() {
    }

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isInBackground() {
        return !ActivityStack.getInstance().isAppForeground();
    }
}
