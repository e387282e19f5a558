/* Stand-in for the maker's common library web view listeners (com.iflytek.ys.common.browser), not available here. */
package com.iflytek.ys.common.browser.listener;

import com.iflytek.ys.common.browser.WebViewEx;

/** Told when the main page fails to load; if it is also a WebPageListener it gets the page events. */
public interface WebErrorHandler {
    void onReceivedError(WebViewEx webView, int errorCode, String description, String failingUrl);
}
