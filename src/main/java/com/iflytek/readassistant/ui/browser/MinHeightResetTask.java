/*
 * Posted after a page becomes visible. It clears the web view container's minimum height, but only
 * when the activity uses the default status bar and the container exists.
 */
package com.iflytek.readassistant.ui.browser;

final class MinHeightResetTask implements Runnable {
    final BrowserPageListener listener;
    MinHeightResetTask(BrowserPageListener mStateCallback) {
        listener = mStateCallback;
    }

    @Override
    public final void run() {
        if (listener.activity.useDefaultStatusBar() && listener.activity.webViewContainer != null) {
            listener.activity.webViewContainer.setMinimumHeight(0);
        }
    }
}
