/* Stand-in for the maker's common library web view setup (com.iflytek.ys.common.browser), not available here. */
package com.iflytek.ys.common.browser;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.ys.common.browser.listener.TitleListener;
import com.iflytek.ys.common.browser.listener.WebErrorHandler;
import com.iflytek.ys.common.browser.listener.WebPageListener;
import com.iflytek.ys.common.browser.listener.WebProgressIndicator;

/** Collects the listeners of a WebViewEx and installs its WebViewClient and WebChromeClient. */
public class WebViewBuilder {
    private TitleListener titleListener;
    private WebPageListener pageListener;
    private WebErrorHandler errorHandler;
    private WebProgressIndicator progressView;

    public WebViewBuilder setTitleListener(TitleListener listener) {
        titleListener = listener;
        return this;
    }

    public WebViewBuilder setPageListener(WebPageListener listener) {
        pageListener = listener;
        return this;
    }

    public WebViewBuilder setErrorView(WebErrorHandler handler) {
        errorHandler = handler;
        return this;
    }

    public WebViewBuilder setProgressView(WebProgressIndicator view) {
        progressView = view;
        return this;
    }

    public void bind(final WebViewEx webView) {
        final WebPageListener errorPages = errorHandler instanceof WebPageListener ? (WebPageListener) errorHandler : null;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                webView.setCurrentUrl(url);
                if (errorPages != null) {
                    errorPages.onPageStarted(webView, url);
                }
                if (pageListener != null) {
                    pageListener.onPageStarted(webView, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (errorPages != null) {
                    errorPages.onPageFinished(webView, url);
                }
                if (pageListener != null) {
                    pageListener.onPageFinished(webView, url);
                }
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                if (errorPages != null) {
                    errorPages.onPageCommitVisible(url);
                }
                if (pageListener != null) {
                    pageListener.onPageCommitVisible(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (errorHandler != null) {
                    errorHandler.onReceivedError(webView, errorCode, description, failingUrl);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressView != null) {
                    progressView.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleListener != null) {
                    titleListener.onReceivedTitle(title);
                }
            }
        });
    }
}
