package com.iflytek.readassistant.ui.common.action;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.dependency.model.ActionInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.BrowserFlag;

/**
 * Carries out a server-given action: opens its article, else its link, in the browser.
 */
public final class ActionRouter {
    private ActionRouter() {
    }

    /**
     * @param source     name of the ArticleSource the action comes from (e.g. "column")
     * @param sourcePage the page it was taken on (e.g. "banner")
     */
    public static void route(ActionInfo action, String source, String sourcePage) {
        if (action == null) {
            return;
        }
        BrowserData data = null;
        if (action.getArticleInfo() != null) {
            ArticleSource articleSource = ArticleSource.unknown;
            for (ArticleSource s : ArticleSource.values()) {
                if (s.name().equals(source)) {
                    articleSource = s;
                }
            }
            data = BrowserData.fromArticleInfo(action.getArticleInfo(), articleSource, BrowserFlag.FLAG_SHOW_WITH_ACTION);
        } else if (!TextUtils.isEmpty(action.getLinkUrl())) {
            data = BrowserData.create().setUrl(action.getLinkUrl()).setTitle(action.getShareTitle());
        }
        if (data != null) {
            data.setSourcePage(sourcePage);
            ActivityNavigator.startActivity(ReadAssistantApp.getAppContext(), data);
        }
    }
}
