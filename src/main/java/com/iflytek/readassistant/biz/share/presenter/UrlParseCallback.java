/*
 * Receives the web analysis result for a URL share. It either passes the parsed article, tagged as
 * coming from URL parsing, to the presenter or reports a failure.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.business.webanalysis.WebAnalysisCallback;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;

final class UrlParseCallback implements WebAnalysisCallback {
    final UrlParseArticleSharePresenter presenter;
    final String url;

    UrlParseCallback(UrlParseArticleSharePresenter paramUrlParseArticleSharePresenter,
            String paramString) {
        presenter = paramUrlParseArticleSharePresenter;
        url = paramString;
    }

    @Override
    public final void onWebAnalysisResult(WebAnalysisInfo paramWebAnalysisInfo) {
        // A null result is handled as an error with a fixed code, so the same message and dialog
        // close follow.
        if (paramWebAnalysisInfo == null) {
            onError(url, "801706");
            return;
        }
        presenter.hideLoading();
        presenter
                .setArticle(paramWebAnalysisInfo.getArticleInfo(), ArticleSource.url_parse);
    }

    /**
     * Both arguments are ignored: every error shows the same message, hides loading and closes the
     * dialog.
     */
    @Override
    public final void onError(String paramString1, String paramString2) {
        presenter.showError("未获取到内容");
        presenter.hideLoading();
        presenter.dismissDialog();
    }
}
