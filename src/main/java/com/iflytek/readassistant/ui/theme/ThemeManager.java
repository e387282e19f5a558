package com.iflytek.readassistant.ui.theme;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;

/**
 * Day/night mode of the app, kept in preferences and applied through the skin manager.
 */
public final class ThemeManager {
    private static final String KEY_NIGHT_MODE = "KEY_NIGHT_MODE";
    private static final ThemeManager INSTANCE = new ThemeManager();
    private SharedPreferences prefs;

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        if (prefs == null) {
            prefs = ReadAssistantApp.getAppContext().getSharedPreferences("ra_theme", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /** Applies the stored mode. */
    public void init() {
        SkinManager.getInstance().setDayMode(isDayMode());
    }

    public boolean isDayMode() {
        return !prefs().getBoolean(KEY_NIGHT_MODE, false);
    }

    /** Switches between day and night; the screen in front is told at once, others on resume. */
    public void toggleNightMode() {
        boolean day = !isDayMode();
        prefs().edit().putBoolean(KEY_NIGHT_MODE, !day).apply();
        SkinManager.getInstance().setDayMode(day);
        Activity top = ActivityStack.getInstance().getTopActivity();
        if (top instanceof BaseActivity) {
            ((BaseActivity) top).onSkinChanged();
        }
    }
}
