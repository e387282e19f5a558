/*
 * Retry handler for WebErrorView. When the network is available and a failed web view is known, it
 * hides the error view, reloads the web view while keeping it invisible, and sets reloading so
 * that WebErrorView shows the web view again once the page reports back.
 */
package com.iflytek.readassistant.ui.browser;

import android.view.View;

import com.iflytek.ys.core.util.net.NetworkUtils;

final class RetryClickListener implements View.OnClickListener {
    final WebErrorView view;
    RetryClickListener(WebErrorView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View p1) {
        // Does nothing offline or before any error, so the error view stays on screen.
        if (NetworkUtils.isNetworkAvailable() && view.webView != null) {
            view.setVisibility(View.GONE);

            view.webView.setVisibility(View.INVISIBLE);
            view.webView.reload();
            view.reloading = true;
        }
    }
}
