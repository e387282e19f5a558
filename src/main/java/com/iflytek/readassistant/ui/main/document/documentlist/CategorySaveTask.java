/*
 * Writes one category id into the FLYSETTING settings under the user-selected-category key when
 * run. This lets CategorySelector post the write to a worker handler instead of doing it inline.
 */
package com.iflytek.readassistant.ui.main.document.documentlist;

import com.iflytek.ys.core.settings.SettingsManager;

final class CategorySaveTask implements Runnable {
    final String category;

    CategorySaveTask(CategorySelector owner, String category) {
        this.category = category;
    }

    @Override
    public final void run() {
        SettingsManager.getSettings("FLYSETTING").putString(
                "com.iflytek.readassistant.bookreader.KEY_USER_SELECTED_CATEGORY", category);
    }
}
