/*
 * Browser action listener that asks the activity it holds to share its current page each time an
 * action fires.
 */
package com.iflytek.readassistant.ui.browser;

final class BrowserActivityCallback implements BrowserActionListener {
    final BrowserActivity activity;

    BrowserActivityCallback(BrowserActivity browserActivity) {
        activity = browserActivity;
    }

    @Override
    public void onAction() {
        activity.shareCurrentPage();
    }
}
