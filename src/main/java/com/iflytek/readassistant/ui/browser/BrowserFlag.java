package com.iflytek.readassistant.ui.browser;

/** Whether a browser bottom-bar action is shown. */
public enum BrowserFlag {
    FLAG_SHOW_WITH_ACTION,
    FLAG_NOT_SHOW
}
