/*
 * Carries one article's share details. When run, it starts a login check, and ShareAuthCallback
 * then performs the share with these fields.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.session.LoginHelper;

final class ShareArticleTask implements Runnable {
    final OperDetailUtils utils;
    final String articleId;
    final String title;
    final String content;
    final String imageUrl;
    final String source;

    ShareArticleTask(OperDetailUtils utils, String articleId, String title, String content, String imageUrl, String source) {
        this.utils = utils;
        this.articleId = articleId;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.source = source;
    }

    @Override
    public final void run() {
        LoginHelper.checkLoginWithResult(new ShareAuthCallback(this));
    }
}
