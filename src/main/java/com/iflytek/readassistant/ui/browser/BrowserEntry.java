package com.iflytek.readassistant.ui.browser;

/** How the browser was opened; URL pages carry their share data in businessData. */
public enum BrowserEntry {
    URL
}
