/*
 * Screen callbacks the web search presenter uses to open, load, remember and warn.
 */
package com.iflytek.readassistant.biz.search.presenter;

/**
 * 搜索网页View
 */
public interface SearchWebView {
    void openInBrowser(String url);
    void loadUrl(String url);

    void saveKeyword(String keyword);

    void showEmptyWarning(String emptyWarning);
}
