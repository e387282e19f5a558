package com.iflytek.readassistant.business.search;

import android.text.TextUtils;

import com.iflytek.ys.core.settings.SettingsManager;

/** The hot search word the server configures (global config hot_search_key_word), shown as the search box hint. */
public final class SearchHintManager {
    private static final String KEY_HOT_WORDS = "com.iflytek.readassistant.bookreader.KEY_HOT_SEARCH_WORDS";
    private static final SearchHintManager INSTANCE = new SearchHintManager();

    private SearchHintManager() {
    }

    public static SearchHintManager getInstance() {
        return INSTANCE;
    }

    public void updateHotWords(String hotWords) {
        SettingsManager.getSettings("FLYSETTING").putString(KEY_HOT_WORDS, hotWords);
    }

    /** The stored word, or null when the server gave none. */
    public String getHint() {
        String hint = SettingsManager.getSettings("FLYSETTING").getString(KEY_HOT_WORDS);
        return TextUtils.isEmpty(hint) ? null : hint;
    }
}
