/*
 * Returns the search URL prefix stored under a settings key, falling back to a built-in Baidu
 * query prefix when the setting is empty; callers append the encoded keywords.
 */
package com.iflytek.readassistant.biz.search.utils;

import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 搜索引擎设置
 */
public final class SearchEngine {
    public static String getEngineUrl() {
        String engineStr = SettingsManager.getSettings("FLYSETTING")
                .getString("KEY_SEARCH_WEB_ENGINE");

        if (StringUtils.isEmpty((CharSequence) engineStr)) {
            engineStr = "https://www.baidu.com/s?word=";
        }

        return engineStr;
    }
}
