/*
 * Loads a theme's articles page by page and feeds them to a list presenter that owns the article
 * list. requestPage sends the theme id with a cursor and a minimum time.
 * ColumnHotThemeResultCallback stores each page and updates the cursor, minimum time and hasMore
 * for the next call, and ColumnHotThemeLoadMoreCallback calls requestPage again on pull-up. The
 * presenter listens for document changes on the event bus from construction until release, which
 * also drops the list presenter.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.content.request.ArticleDataRequester;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.readassistant.dependency.base.model.theme.ReadConfig;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.main.article.model.ArticleSourceType;
import com.iflytek.readassistant.ui.main.article.util.ArticleMenuItems;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;
import com.iflytek.readassistant.ui.main.article.view.cards.ArticleDisplayConfig;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

public final class ColumnHotThemePresenter {
    /**
     * Receives loading outcomes. It may be null, and each use checks for that.
     */
    ColumnHotThemeCallback callback;
    private ArticleDataRequester dataRequester;
    private ContentListListener<ArticleSourceType> listListener = new ColumnHotThemeLoadMoreCallback(this);
    private ArticleListView listView;
    private ResultCallback<ListenDetail> resultCallback = new ColumnHotThemeResultCallback(this);
    ReadConfig themeInfo;
    /**
     * Paging cursor and lower time bound taken from the last page. Both start at 0, so the first
     * request carries zeros.
     */
    long lastCursor;
    ThemeDetailArticleListViewPresenter listPresenter = new ThemeDetailArticleListViewPresenter();
    long minTime;
    /**
     * Starts true so the first pull-up can page. The result callback replaces it from each
     * response.
     */
    boolean hasMore = true;

    public ColumnHotThemePresenter() {
        this.listPresenter.setCategory(ArticleSourceType.theme_detail);
        this.dataRequester = new ArticleDataRequester();
        // This registration must be matched by a call to release, which unregisters.
        EventBusManager.register(this, EventBusType.DOCUMENT);
    }

    /**
     * Enables pull-up only: the load-more callback pages on onPullUp (its onPullDown is empty).
     */
    public final void setContentListView(ArticleListView articleListView) {
        // Once release has run, the list presenter is null and this call is ignored.
        if (this.listPresenter == null) {
            Logger.debug("ColumnHotThemeDetailPresenter", "setContentListView()| list view presenter is null");
            return;
        }
        this.listView = articleListView;
        this.listView.setListener(ArticleDisplayConfig.create().showSource(true).build());
        this.listPresenter.setContentListView(articleListView);
        this.listPresenter.setLoadMoreEnabled(true);
        this.listPresenter.setRefreshEnabled(false);
        this.listPresenter.setContentListListener(this.listListener);
    }

    public final void setThemeInfo(ReadConfig infoList) {
        this.themeInfo = infoList;
    }

    public final void setCallback(ColumnHotThemeCallback callback) {
        this.callback = callback;
    }

    public final void requestPage() {
        if (this.themeInfo != null) {
            // Without network, the callback shows the network error and no request is sent.
            if (!NetworkUtils.isNetworkAvailable()) {
                if (this.callback != null) {
                    this.callback.showNetworkError();
                    return;
                }
                return;
            }
            this.dataRequester.requestArticles(this.themeInfo.getId(), this.lastCursor, this.minTime, ArticleMenuItems.buildOptions(), this.resultCallback);
        }
    }

    public final void onEventMainThread(EventBaseParam param) {
        Logger.debug("ColumnHotThemeDetailPresenter", "onEventMainThread()| event = " + param);
        // Any document change reloads the visible list; other events are ignored.
        if (param != null && (param instanceof DocumentChangeEvent) && this.listView != null) {
            this.listView.refresh();
        }
    }

    protected final void release() {
        // The callbacks and posted tasks test listPresenter for null, so clearing it here stops
        // them working after release.
        if (this.listPresenter != null) {
            this.listPresenter.destroy();
            this.listPresenter = null;
        }
        this.resultCallback = null;
        this.dataRequester = null;
        EventBusManager.unregister(this, EventBusType.DOCUMENT);
    }
}
