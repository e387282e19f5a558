/*
 * Share callback that, when a share finishes, records a share-to-earn-reward user action with the
 * page and source captured at construction and the target reported by the share.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.subscribe.UserActionManager;
import com.iflytek.readassistant.route.share.ShareCallback;

final class UrlRouteCallback implements ShareCallback {
    final String page;
    final String source;
    final BrowserActivity activity;

    UrlRouteCallback(BrowserActivity browserActivity, String page, String source) {
        activity = browserActivity;
        this.page = page;
        this.source = source;
    }

    @Override
    public void onShareResult(String target) {
        UserActionManager.getInstance().recordShareEarnRewardAction(page, target, source);
    }
}
