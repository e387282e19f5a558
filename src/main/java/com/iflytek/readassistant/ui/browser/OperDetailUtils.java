/*
 * Script bridge of operation-article pages. Every call is posted to the main handler, because
 * script calls arrive on a WebView background thread: sharing and earning an award become
 * ShareArticleTask and EarnAwardTask, and opening the user's shares runs a sign-in check with
 * ShareLoginCallback.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.readassistant.business.session.LoginHelper;
import com.iflytek.ys.core.thread.ThreadManager;

/** The page's "OperDetailUtils" of operation articles: share, earn award, the user's shares. */
public class OperDetailUtils extends BaseJsInterface {

    public OperDetailUtils(Context context, WebView webView) {
        super(context, webView);
    }

    @JavascriptInterface
    public void shareArticle(String articleId, String title, String content, String imageUrl, String source) {
        // The five strings from the page go into the task unchanged; any checking is left to
        // ShareArticleTask.
        ThreadManager.getMainHandler().post(new ShareArticleTask(this, articleId, title, content, imageUrl, source));
    }

    @JavascriptInterface
    public void earnAward(String articleId, String source) {
        ThreadManager.getMainHandler().post(new EarnAwardTask(this, articleId, source));
    }

    /** Signs in, then opens the user's shared articles. */
    @JavascriptInterface
    public void openUserShare() {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                LoginHelper.checkLoginWithResult(new ShareLoginCallback(OperDetailUtils.this));
            }
        });
    }
}
