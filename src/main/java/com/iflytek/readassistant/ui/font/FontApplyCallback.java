package com.iflytek.readassistant.ui.font;

/** Told on the main thread whether a font scale was applied or cancelled. */
interface FontApplyCallback {
    void onApplied();

    void onCanceled();
}
