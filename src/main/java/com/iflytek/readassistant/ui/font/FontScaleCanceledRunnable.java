/*
 * Posted to tell the listener's current callback that the font scale change was cancelled.
 */
package com.iflytek.readassistant.ui.font;

final class FontScaleCanceledRunnable implements Runnable {
    final FontSizeChangeListener listener;

    FontScaleCanceledRunnable(FontSizeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The callback is read when this runs, so one cleared meanwhile is skipped.
        if (listener.callback != null) {
            listener.callback.onCanceled();
        }
    }
}
