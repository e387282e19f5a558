/* Stand-in for the maker's common library web view listeners (com.iflytek.ys.common.browser), not available here. */
package com.iflytek.ys.common.browser.listener;

/** Title and page events in one listener. */
public interface WebViewListener extends TitleListener, WebPageListener {
}
