/*
 * Loads related articles for the article open in the browser and passes them to the view. Binding
 * non-null browser data fires a request at once. showRelativeNews marks display as wanted and
 * either shows the cached list or retries the request. RelativeNewsResultCallback writes into the
 * package-private fields, so the result and the show call may come in either order: whichever
 * comes second shows a non-empty list, provided a view is attached.
 */
package com.iflytek.readassistant.ui.browser;

import android.text.TextUtils;

import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.relatedarticle.RelatedArticleRequestHelper;
import com.iflytek.readassistant.dependency.convert.SourceTypeUtils;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.readassistant.ui.main.article.util.ArticleMenuItems;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.net.NetworkUtils;

import java.util.List;

/**
 * 相关资讯presenter
 */

public final class RelativeNewsPresenter extends BasePresenter<RelativeNewsView> {

    private ResultCallback<ListenDetail> resultCallback = new RelativeNewsResultCallback(this);

    List<CardsInfo> relativeNews;
    boolean displayRequested;
    BrowserData browserData;
    boolean hasLoaded;
    /**
     * Along with hasLoaded, this blocks a new request while one is pending; hasLoaded then blocks
     * all further requests once any result arrives.
     */
    boolean isRequesting;

    public void bindBrowserData(BrowserData browserData) {
        Logger.d("RelativeNewsPresenter", "handleCreate() | browserData = " + browserData);
        if(browserData != null) {
            this.browserData = browserData;
            requestRelativeNews();
        }
    }

    private void requestRelativeNews() {
        Logger.d("RelativeNewsPresenter", "requestRelativeNewsInternal()");

        // Without a network no request is made and isRequesting stays false, so a later
        // showRelativeNews call can try again.
        if(!NetworkUtils.isNetworkAvailable()) {
            Logger.d("RelativeNewsPresenter", "requestRelativeNewsInternal() | not net work");
            return;
        }

        if(browserData == null) {
            Logger.d("RelativeNewsPresenter", "requestRelativeNewsInternal() | browserData is null");
            return;
        }

        // Requests only when related news is enabled, the source is a server source and the
        // article id is non-empty.
        if(browserData.isShowRelativeNews() && SourceTypeUtils.isServerSource(browserData.getSource())) {
            String articleId = browserData.getId();
            if(!TextUtils.isEmpty(articleId) && !hasLoaded && !isRequesting) {
                isRequesting = true;
                new RelatedArticleRequestHelper().requestRelatedArticles(articleId, ArticleMenuItems.buildOptions(), resultCallback);
            }
        }
    }

    /**
     * 显示相关资讯
     */
    public void showRelativeNews() {
        // 标记需要显示，请求结果回调时据此显示
        displayRequested = true;
        // 如果接口请求结果已经存在，显示结果
        if(!CollectionUtils.isEmpty(relativeNews)){
            if(view != null) {
                view.showNews(relativeNews);
            }
        } else {
            // 无结果则尝试通过接口获取相关资讯列表
            requestRelativeNews();
        }
    }
}
