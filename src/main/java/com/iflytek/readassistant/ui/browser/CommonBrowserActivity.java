/*
 * Builds an optional title view above a FrameLayout that stacks the web view and a WebErrorView.
 * WebViewBuilder then binds one CommonBrowserWebListener and the error view to the web view, and
 * the subclass's url is loaded. Subclasses supply the hooks; createTitleView is called only when
 * useCustomTitle returns true. Back steps through the page history before leaving, and the web
 * view is destroyed when the screen is.
 */
package com.iflytek.readassistant.ui.browser;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.ys.common.browser.WebViewBuilder;
import com.iflytek.ys.common.browser.WebViewEx;

/** Plain web page screen: an optional title view above a web view that loads getUrl(). */
public abstract class CommonBrowserActivity extends BaseActivity {
    protected WebViewEx webView;
    /** Script run in every finished page; none unless a subclass sets it. */
    String webConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (useCustomTitle()) {
            root.addView(createTitleView());
        }
        FrameLayout content = new FrameLayout(this);
        webView = new WebViewEx(this);
        content.addView(webView);
        // Added after the web view, so the error view draws above it inside the FrameLayout.
        WebErrorView errorView = new WebErrorView(this);
        content.addView(errorView);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // One listener object serves as both the title listener and the page listener.
        CommonBrowserWebListener listener = new CommonBrowserWebListener(this);
        new WebViewBuilder().setTitleListener(listener).setPageListener(listener).setErrorView(errorView).bind(webView);
        // Loaded only after bind, so the listeners and the error view already see the first load.
        webView.loadUrl(getUrl());
    }

    @Override
    public void onBackPressed() {
        // Back goes through the page's own history first; only with none left does the activity
        // close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before super.onDestroy() while the activity is still intact.
        webView.destroyWebView();
        super.onDestroy();
    }

    protected abstract boolean useCustomTitle();

    protected abstract boolean isMenuEnabled();

    protected abstract String getUrl();

    protected abstract View createTitleView();
}
