/* Stand-in for the maker's common library web view listeners (com.iflytek.ys.common.browser), not available here. */
package com.iflytek.ys.common.browser.listener;

import com.iflytek.ys.common.browser.WebViewEx;

public interface WebPageListener {
    void onPageStarted(WebViewEx webView, String url);

    void onPageFinished(WebViewEx webView, String url);

    /** The new page's content became visible (API 23+). */
    default void onPageCommitVisible(String url) {
    }
}
