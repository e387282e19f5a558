/* Stand-in for the maker's common library web view (com.iflytek.ys.common.browser), not available here. */
package com.iflytek.ys.common.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

/** A WebView that knows the URL of the page being loaded, set up by WebViewBuilder. */
public class WebViewEx extends WebView {
    private String currentUrl;

    public WebViewEx(Context context) {
        super(context);
    }

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setCurrentUrl(String url) {
        currentUrl = url;
    }

    /** The URL of the page last started, else the WebView's URL. */
    public String getCurrentUrl() {
        return currentUrl != null ? currentUrl : getUrl();
    }

    /** Detaches and destroys the view. */
    public void destroyWebView() {
        stopLoading();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
