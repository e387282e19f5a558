package com.iflytek.readassistant.business.urlmatch;

import com.iflytek.ys.core.settings.SettingsManager;

/** Keeps the url pattern of the sites the app reads (global config htys_site_url_pattern). */
public final class WebUrlMatchHelper {
    private static final String KEY_URL_PATTERN = "com.iflytek.readassistant.bookreader.KEY_SITE_URL_PATTERN";
    private static final WebUrlMatchHelper INSTANCE = new WebUrlMatchHelper();

    private WebUrlMatchHelper() {
    }

    public static WebUrlMatchHelper getInstance() {
        return INSTANCE;
    }

    public void setUrlPattern(String pattern) {
        SettingsManager.getSettings("FLYSETTING").putString(KEY_URL_PATTERN, pattern);
    }
}
