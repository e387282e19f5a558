/*
 * Overlay that replaces a failed web view with an error message and a retry button.
 * onReceivedError hides the web view, shows this view and remembers the failing web view.
 * RetryClickListener then reloads that web view with reloading set. Whichever of onPageFinished or
 * onPageCommitVisible comes first makes the web view visible again. The overlay starts hidden.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.WebErrorHandler;
import com.iflytek.ys.common.browser.listener.WebPageListener;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

public class WebErrorView extends FrameLayout implements WebErrorHandler, WebPageListener {
    private ErrorView errorView;
    /**
     * Set on each error, then read by RetryClickListener and by the page callbacks.
     */
    WebViewEx webView;
    /**
     * True from a retry click until the reloaded page reports finish or commit. While it is false,
     * page callbacks leave the web view's visibility alone.
     */
    boolean reloading;

    private View.OnClickListener retryListener = new RetryClickListener(this);

    public WebErrorView(@NonNull Context context) {
        this(context, null);
    }

    public WebErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.ra_view_web_error, this);

        errorView = (ErrorView) findViewById(R.id.error_view);

        setVisibility(GONE);
    }

    @Override
    public final void onReceivedError(WebViewEx wv, int errorCode, String description, String failingUrl) {
        Logger.debug("WebErrorView", "onReceivedError() ");

        wv.setVisibility(GONE);
        setVisibility(VISIBLE);

        webView = wv;
        // Cleared so that a retry left over from an earlier error cannot reveal the web view for
        // this one.
        reloading = false;

        // The error text depends on whether the network is available; both variants use the same
        // retry listener.
        if (NetworkUtils.isNetworkAvailable()) {
            errorView.setErrorText("加载失败，请点击页面重试").show(retryListener);
        } else {
            errorView.setErrorText("网络未连接").show(retryListener);
        }
    }

    @Override
    public final void onPageStarted(WebViewEx wv, String url) {
        Logger.debug("WebErrorView", "onPageStarted() ");
    }

    @Override
    public final void onPageFinished(WebViewEx wv, String url) {
        // The flag is cleared first, so the second of the two callbacks for the same load does
        // nothing.
        if (reloading) {
            reloading = false;
            webView.setVisibility(VISIBLE);
        }
    }

    @Override
    public final void onPageCommitVisible(String url) {
        Logger.debug("WebErrorView", "onPageCommitVisible() ");

        if (reloading) {
            reloading = false;
            webView.setVisibility(VISIBLE);
        }
    }
}
