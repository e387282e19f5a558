package com.iflytek.readassistant.ui.feature;

import com.iflytek.ys.core.settings.SettingsManager;

/**
 * Feature switches. A switch that is on cuts its feature: the callers hide the entries of a
 * feature whose switch is enabled. Each switch is kept in the settings under KEY_PREFIX + the
 * type's name; none is on unless stored so.
 */
public final class FeatureManager {
    private static final String KEY_PREFIX = "com.iflytek.readassistant.bookreader.KEY_FEATURE_SWITCH_";
    private static final FeatureManager INSTANCE = new FeatureManager();

    private FeatureManager() {
    }

    public static FeatureManager getInstance() {
        return INSTANCE;
    }

    public boolean isHidden(FeatureType type) {
        return SettingsManager.getSettings("FLYSETTING").getBoolean(KEY_PREFIX + type.name(), false);
    }
}
