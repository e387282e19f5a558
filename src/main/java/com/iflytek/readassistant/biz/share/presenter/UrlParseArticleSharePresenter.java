/*
 * Prepares an article for sharing from a web page URL. After checking the data, the URL and the
 * network, it shows loading and asks the web analysis service to parse the page. The result
 * arrives in the URL parse callback, which sets the article on this presenter.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.biz.share.data.ShareData;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisWrapper;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

public final class UrlParseArticleSharePresenter
        extends BaseArticleSharePresenter {
    @Override
    public final void prepareContent(ShareData paramShareData) {
        // Null data returns silently, with no error shown and no dialog closing.
        if (paramShareData == null) {
            Logger.debug("UrlParseArticleSharePresenter", "prepareContent() shareData is null");
            return;
        }
        String str = paramShareData.getUrl();
        // An empty URL and a missing network both show an error and close the dialog before
        // returning.
        if (StringUtils.isEmpty(str)) {
            Logger.debug("UrlParseArticleSharePresenter", "prepareContent() url is null");
            showError("未获取到内容");
            dismissDialog();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.debug("UrlParseArticleSharePresenter", "prepareContent() not network");
            showError("网络未连接");
            dismissDialog();
            return;
        }
        // Loading is shown before the asynchronous request, and the callback hides it on both the
        // result path and the error path.
        showLoading();
        new WebAnalysisWrapper()
                .requestWebAnalysis(str, new UrlParseCallback(this, str));
    }

    @Override
    protected final String getLogTag() {
        return "UrlParseArticleSharePresenter";
    }
}
