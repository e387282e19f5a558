package com.iflytek.readassistant.ui.browser;

/** Action asked for by the article page's script. */
interface BrowserActionListener {
    void onAction();
}
