package com.iflytek.readassistant.ui.copy.sourcehint;

import android.text.TextUtils;

import com.iflytek.ys.core.settings.SettingsManager;

/** The source hint (read more from the article's site) is shown once. */
public final class SourceHintHelper {
    private static final String KEY_SHOWN = "com.iflytek.readassistant.bookreader.KEY_COPY_READ_SOURCE_HINT_SHOWN";
    private static final SourceHintHelper INSTANCE = new SourceHintHelper();

    private SourceHintHelper() {
    }

    public static SourceHintHelper getInstance() {
        return INSTANCE;
    }

    public boolean isHintShown() {
        return SettingsManager.getSettings("FLYSETTING").getBoolean(KEY_SHOWN, false);
    }

    /** A hint needs the id of a guide site. */
    public boolean shouldShowHint(String guideSiteId) {
        return !TextUtils.isEmpty(guideSiteId) && !isHintShown();
    }

    void setHintShown() {
        SettingsManager.getSettings("FLYSETTING").putBoolean(KEY_SHOWN, true);
    }
}
