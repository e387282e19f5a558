package com.iflytek.readassistant.ui.common;

import android.text.TextUtils;
import android.webkit.WebView;

/** Runs a page's configured script in it once the page has loaded. */
public final class WebViewInjector {
    private WebViewInjector() {
    }

    public static void inject(WebView webView, String script, String url) {
        if (webView == null || TextUtils.isEmpty(script) || TextUtils.isEmpty(url)) {
            return;
        }
        webView.evaluateJavascript(script, null);
    }
}
