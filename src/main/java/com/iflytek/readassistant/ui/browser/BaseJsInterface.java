package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.webkit.WebView;

/** Base of the objects a page's script reaches through addJavascriptInterface. */
public abstract class BaseJsInterface {
    protected final Context mContext;
    protected final WebView mWebView;

    public BaseJsInterface(Context context, WebView webView) {
        mContext = context;
        mWebView = webView;
    }

    /** Hands a JSON result of a client operation to the page's webViewClientOptionDone(). */
    public void injectWebViewClientOptionDone(final String json) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:webViewClientOptionDone(" + json + ")");
            }
        });
    }
}
