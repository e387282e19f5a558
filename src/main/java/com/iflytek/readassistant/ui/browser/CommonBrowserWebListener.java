/*
 * WebView listener for CommonBrowserActivity that acts only when a page finishes loading,
 * injecting the activity's web config into that page for its url; title and page-start events do
 * nothing.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.ui.common.WebViewInjector;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.WebViewListener;

final class CommonBrowserWebListener implements WebViewListener {
    final CommonBrowserActivity activity;

    CommonBrowserWebListener(CommonBrowserActivity browserActivity) {
        activity = browserActivity;
    }

    @Override
    public void onReceivedTitle(String url) {
    }

    @Override
    public void onPageFinished(WebViewEx webViewEx, String url) {
        WebViewInjector.inject(webViewEx, activity.webConfig, url);
    }

    @Override
    public void onPageStarted(WebViewEx webViewEx, String url) {
    }
}
