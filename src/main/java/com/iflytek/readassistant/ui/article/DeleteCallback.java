package com.iflytek.readassistant.ui.article;

/** The two ways to delete the checked listen lists. */
interface DeleteCallback {
    /** Deletes the lists; their articles stay, uncategorized. */
    void onDeleteAll();

    /** Deletes the lists with their articles. */
    void onClearAll();
}
