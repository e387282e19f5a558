/* Stand-in for the maker's core library settings store (com.iflytek.ys.core.settings), not available here. */
package com.iflytek.ys.core.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.iflytek.ys.core.util.toolkit.ToolkitInitializer;

/** A named key-value store ("FLYSETTING", ...) kept in SharedPreferences, so values survive a restart. */
public final class SettingsManager {
    private final String name;

    private SettingsManager(String name) {
        this.name = name;
    }

    public static SettingsManager getSettings(String name) {
        return new SettingsManager(name);
    }

    private SharedPreferences prefs() {
        return ToolkitInitializer.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return prefs().contains(key);
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public float getFloat(String key, float def) {
        return prefs().getFloat(key, def);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }
}
