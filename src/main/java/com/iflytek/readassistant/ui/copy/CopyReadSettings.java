package com.iflytek.readassistant.ui.copy;

import com.iflytek.ys.core.settings.SettingsManager;

/** Copy-read settings: auto-read of copied links and of copied text, and the text length limit. */
final class CopyReadSettings {
    private static final String KEY_LINK = "com.iflytek.readassistant.bookreader.KEY_COPY_READ_LINK_ENABLED";
    private static final String KEY_TEXT = "com.iflytek.readassistant.bookreader.KEY_COPY_READ_TEXT_ENABLED";
    private static final String KEY_TEXT_LIMIT = "com.iflytek.readassistant.bookreader.KEY_COPY_READ_TEXT_LIMIT";

    private CopyReadSettings() {
    }

    private static SettingsManager settings() {
        return SettingsManager.getSettings("FLYSETTING");
    }

    static boolean isLinkCopyEnabled() {
        return settings().getBoolean(KEY_LINK, false);
    }

    static void setLinkCopyEnabled(boolean enabled) {
        settings().putBoolean(KEY_LINK, enabled);
    }

    static boolean isTextCopyEnabled() {
        return settings().getBoolean(KEY_TEXT, false);
    }

    static void setTextCopyEnabled(boolean enabled) {
        settings().putBoolean(KEY_TEXT, enabled);
    }

    /** Copied text shorter than this is not offered for reading; 0 for no limit. */
    static int getTextLimit() {
        return settings().getInt(KEY_TEXT_LIMIT, 0);
    }

    static void setTextLimit(int limit) {
        settings().putInt(KEY_TEXT_LIMIT, limit);
    }
}
