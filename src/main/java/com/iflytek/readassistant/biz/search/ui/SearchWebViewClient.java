/*
 * Keeps the search screen's web view on the results page and tracks which page is showing.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.readassistant.ui.theme.WebSkinHelper;

final class SearchWebViewClient extends WebViewClient {
    final SearchWebActivity activity;

    SearchWebViewClient(SearchWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the web view from loading the link itself; the link opens in a
        // separate browser screen instead.
        activity.openInBrowser(url);
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.currentUrl = url;
        WebSkinHelper.updateWebShadow(view, activity.webShadow, url);
    }
}
