/*
 * Posted to tell the listener's current callback that the font scale was applied.
 */
package com.iflytek.readassistant.ui.font;

final class FontScaleAppliedRunnable implements Runnable {
    final FontSizeChangeListener listener;

    FontScaleAppliedRunnable(FontSizeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The callback is read when this runs, so one cleared meanwhile is skipped.
        if (listener.callback != null) {
            listener.callback.onApplied();
        }
    }
}
