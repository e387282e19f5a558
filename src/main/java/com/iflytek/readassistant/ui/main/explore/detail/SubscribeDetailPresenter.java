/*
 * Data controller for the subscription detail page. It holds the paging state hasMore, pageType
 * and lastCursor. ArticleListPullCallback reads that state, and SubscribeDetailRequestCallback
 * writes it after each response. Requests go out through SubArticleRequestHelper.sendRequest with
 * requestCallback, whose results fill listPresenter and drive callback. Callers set the list view,
 * the callback and the subscribe info before loadNextPage, and they call release when done, which
 * unregisters from the event bus registered in the constructor.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.subscribe.SubArticleRequestHelper;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.main.article.util.ArticleMenuItems;
import com.iflytek.readassistant.ui.main.article.model.ArticleSourceType;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

/**
 * 公众号详情页面的数据控制主类。
 */
public final class SubscribeDetailPresenter {
    // 当前的订阅对象
    SubscribeInfo subscribeInfo;

    // 当前是否存在更多内容
    boolean hasMore = true;

    // 每次请求的数据大小
    private final int pageSize = 10;

    // 当前数据的页面类型
    String pageType = "1";

    // 游标
    long lastCursor = 0;

    // 内部列表视图
    private ArticleListView listView;

    // 内部的内容列表的适配控制器
    SubscribeArticleListPresenter listPresenter;

    //从服务器获取文章需要的相关帮助类
    private SubArticleRequestHelper articleRequester;

    //外部更新视图使用的回调接口
    SubscribeDetailCallback callback;

    /**
     * 请求回调接口实现
     */
    private ContentListListener<ArticleSourceType> listPullCallback = new ArticleListPullCallback(this);

    /**
     * 向服务器请求卡片数据的回调接口实现
     */
    private ResultCallback<ListenDetail> requestCallback = new SubscribeDetailRequestCallback(this);

    /**
     * The constructor creates the list controller and registers this instance for DOCUMENT events.
     * The registration is paired with the unregister call in release.
     */
    public SubscribeDetailPresenter() {

        // 初始化列表视图的控制类主类
        listPresenter = new SubscribeArticleListPresenter();
        // The subscribe_detail category identifies this list to the parent
        // HomeArticleListPresenter.
        listPresenter.setCategory(ArticleSourceType.subscribe_detail);

        //初始化获取文章需要的帮助类
        articleRequester = new SubArticleRequestHelper();

		/*
         * 注册事件
		 */
        EventBusManager.register(this, EventBusType.DOCUMENT);
    }

    /**
     * 设定内容的列表对象，同时对列表进行相应的初始化操作
     */
    public final void setContentListView(ArticleListView list) {
        // listPresenter is null only after release, and in that case the view is not attached.
        if (null == listPresenter) {
            Logger.debug("SubscribeDetailPresenter", "setContentListView()| list view presenter is null");
            return;
        } else {
            this.listView = list;
            listPresenter.setContentListView(list);
            // Pull-down refresh is off and load-more is on, so only onPullUp in listPullCallback
            // fetches further pages.
            listPresenter.setRefreshEnabled(false);
            listPresenter.setLoadMoreEnabled(true);
            listPresenter.setContentListListener(listPullCallback);
        }
    }

    /**
     * 外部显示回调方法
     */
    public final void setCallback(SubscribeDetailCallback callback) {
        this.callback = callback;
    }

    /**
     * 设定当前公众号的详情信息
     */
    public final void setSubscribeInfo(SubscribeInfo subscribeInfo) {
        // The static refresh updates the shared header card, so the card already shows this
        // account before any response arrives.
        this.subscribeInfo = subscribeInfo;

        //刷新列表中现有的数据项
        SubscribeArticleListPresenter.refreshSubscribeInfo(this.subscribeInfo);
    }

    /**
     * 加载下一页数据，两种情况：初始化一部分，或者继续请求后续内容
     */
    public final void loadNextPage() {
        // When there is no network, the callback shows the network error and no request is sent.
        // Otherwise the request goes out with the current paging state.
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable();
        if (!isNetworkAvailable) {
            if (null != callback) {
                callback.showNetworkError();
            }
            return;
        } else {
            this.requestSubArticle();
        }
    }

    /**
     * 请求公众号的文章
     */
    final void requestSubArticle() {
        // 检查是否有公众号信息
        if (this.subscribeInfo == null) {
            Logger.debug("SubscribeDetailPresenter", "requestSubArticle()| SubscribeInfo is null");
            return;
        }

        // The first request sends pageType "1" and cursor 0. After each successful page, the
        // request callback sets pageType to "2" and lastCursor to the smallest card min-article
        // time, so the next call continues from there.
        SubArticleRequestHelper.sendRequest(this.subscribeInfo.getId(), this.pageType,
                this.lastCursor, ArticleMenuItems.buildOptions(), this.requestCallback);
    }

    /**
     * Receives DOCUMENT events through EventBusManager. Any DocumentChangeEvent, whether a
     * deletion or a progress update, just refreshes the list view, and only after
     * setContentListView has stored it.
     */
    public final void onEventMainThread(EventBaseParam event) {
        Logger.debug("SubscribeDetailPresenter", "onEventMainThread()| event = " + event);
        if (event instanceof DocumentChangeEvent && listView != null) {
            // 对于本界面来说，删除文档和更新进度是同一处理结果
            listView.refresh();
        }
    }

    /**
     * 释放内存使用
     */
    protected final void release() {
        // The list controller is destroyed and cleared. The request and pull callbacks check for a
        // null listPresenter and stop.
        if (listPresenter != null) {
            listPresenter.destroy();
            listPresenter = null;
        }

        requestCallback = null;

        articleRequester = null;

        // This undoes the registration made in the constructor.
        EventBusManager.unregister(this, EventBusType.DOCUMENT);
    }
}
