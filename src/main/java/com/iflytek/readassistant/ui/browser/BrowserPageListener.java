/*
 * Reacts to web page load events for BrowserActivity by reading and writing its fields directly.
 * On start and on finish it makes sure the loaded URL has an entry in playListMap, borrowing the
 * entry for initialUrl when it has none. It also sets shareTitleInput and refreshes the activity's
 * state, collection button and subscribe hint. On finish it may inject content and asks the
 * presenter for related news. On commit it posts a task that clears the container's minimum
 * height.
 */
package com.iflytek.readassistant.ui.browser;

import android.text.TextUtils;

import com.iflytek.readassistant.ui.theme.WebSkinHelper;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.WebPageListener;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

final class BrowserPageListener implements WebPageListener {
    final BrowserActivity activity;

    BrowserPageListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebViewEx p1, String urlString) {
        Logger.debug("BrowserActivity", "onPageStarted() url = " + urlString);
        BrowserActivity.logPageUrls(activity);
        activity.ensurePlayListForUrl(urlString);

        String originUrl = p1.getOriginalUrl();
        // shareTitleInput is set here only while it is still empty and the web view reports a
        // non-empty original URL.
        if (TextUtils.isEmpty(activity.shareTitleInput)) {
            if (!TextUtils.isEmpty(originUrl)) {
                // A URL with no play list of its own borrows the play list of initialUrl, so pages
                // opened inside the browser share the first page's play list.
                if (activity.playListMap.get(urlString) == null) {
                    activity.playListMap.put(urlString, activity.playListMap.get(activity.initialUrl));
                }
                activity.shareTitleInput = originUrl;
            }
        }
        activity.refreshState();
        activity.updateCollectionButton();
        activity.updateSubscribeHint();
        WebSkinHelper.updateWebShadow(activity.webView, activity.webViewShadow, urlString);
    }

    @Override
    public final void onPageFinished(WebViewEx p1, String urlString) {
        Logger.debug("BrowserActivity", "onPageFinished() url = " + urlString);
        // When browserData has no URL, content is injected into the web view after each finished
        // load.
        if (StringUtils.isEmpty((CharSequence) activity.browserData.getUrl())) {
            BrowserActivity.injectContentToWebView(activity, p1);
        }
        if (activity.webView.canGoBack()) {
            Logger.debug("BrowserActivity", "onPageFinished() can go back");
        } else {
            Logger.debug("BrowserActivity", "onPageFinished() can't go back");
            if (activity.playListMap.get(urlString) == null) {
                activity.playListMap.put(urlString, activity.playListMap.get(activity.initialUrl));
                activity.refreshState();
                activity.updateCollectionButton();
                activity.updateSubscribeHint();
            }
            activity.shareTitleInput = urlString;
        }
        BrowserActivity.logPageUrls(activity);

        if (activity.presenter != null) {
            activity.presenter.showRelativeNews();
        }
    }

    @Override
    public final void onPageCommitVisible(String url) {
        Logger.debug("BrowserActivity", "onPageCommitVisible() url = " + url);

        BrowserActivity.logPageUrls(activity);

        // Posted to the main handler, so the height change runs on the UI thread after this
        // callback has returned.
        ThreadManager.getMainHandler().post(new MinHeightResetTask(this));
    }
}
