package com.iflytek.readassistant.ui.edit;

import com.iflytek.ys.core.settings.SettingsManager;

/**
 * The text preset in the add-article edit box: the server's "document_input_placeholder_text"
 * (global config), else a built-in one.
 */
public final class EditHintHelper {
    private static final String DEFAULT_HINT = "在这里输入或粘贴文字，点击播放按钮即可收听";

    private EditHintHelper() {
    }

    public static String getHint() {
        return SettingsManager.getSettings("FLYSETTING").getString("key_article_edit_default_text", DEFAULT_HINT);
    }
}
