/*
 * Keeps the in-memory list of online article cards, filled from a database cache or from paged
 * server requests. When the database upgrade controller is ready, the constructor registers on the
 * common bus and loads the cache once the init event arrives. Otherwise it posts CacheLoadTask to
 * a worker thread straight away. requestArticles sends a feed request whose reply goes to
 * ArticleListResultCallback, which writes into the package-visible fields here. The requesting
 * flag blocks overlapping requests until that callback clears it.
 */
package com.iflytek.readassistant.business.article;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.db.upgrade.DatabaseUpgradeController;
import com.iflytek.readassistant.business.data.db.upgrade.InitDoneEvent;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.SubArticleDbHelper;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.subscribe.ArticleFeedsRequestHelper;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.readassistant.ui.main.article.util.ArticleMenuItems;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线文章列表实现类
 */
final class ArticleListImpl implements ArticleListSource {

    // 文章卡片列表
    ArrayList<CardsInfo> cards = new ArrayList<>();
    // 是否正在请求文章信息
    volatile boolean requesting = false;
    // 记录最近一次文章拉取方向
    int slideDirection = 1;

    // 从缓存拿到的列表卡片数据
    ArrayList<CardsInfo> cachedCards = new ArrayList<>();
    /**
     * Set by CacheLoadTask right after its query, whether or not the cached cards end up being
     * used.
     */
    boolean cacheInited = false;
    /**
     * Becomes true once a server reply holds at least one valid card. After that, cache loads
     * neither start from the init event nor apply their rows.
     */
    boolean serverDataBack = false;
    /**
     * Earliest article time seen so far, used as the cursor when direction is 2. It stays at
     * Long.MAX_VALUE until cards are loaded.
     */
    long lastCursor = Long.MAX_VALUE;
    // 回调
    private ResultCallback<ListenDetail> resultCallback = new ArticleListResultCallback(this);

    private ArticleFeedsRequestHelper requestHelper = new ArticleFeedsRequestHelper();

    // 数据库
    SubArticleDbHelper cache;

    public ArticleListImpl() {
        cache = DbHelperFactory.getSubArticleDbHelper(ReadAssistantApp.getAppContext());
        if (DatabaseUpgradeController.getInstance().isReady()) {
            EventBusManager.getBus(EventBusType.COMMON).register(this);
        } else {
            loadCache();
        }
    }

    private void loadCache() {
        ThreadManager.getWorkHandler().post(new CacheLoadTask(this));
    }

    @Override
    public final void requestArticles(int direction) {
        Logger.debug("ArticleListImpl", "requestArticleInfo() | direction= " + direction);
        // 还在请求中
        if (requesting) {
            Logger.debug("ArticleListImpl", "requestArticleInfo()| is requesting, do nothing");
            return;
        }

        // 记录此次文章拉取方向
        slideDirection = direction;

        // 方向为 2 时从上次记录的游标继续拉取
        long cursor = 2 == direction ? lastCursor : 0;
        // Set before sending and cleared only in the result callback's onResult or onError. Until
        // one of those runs, further calls return at the check above.
        requesting = true;
        // 请求文章详情(文章内容)信息
        requestHelper.sendRequest(String.valueOf(slideDirection), cursor,
                ArticleMenuItems.buildOptions(), resultCallback);
    }


    @Override
    public final List<CardsInfo> getArticles() {
        // Returns a new list, so callers cannot change this object's list. The CardsInfo objects
        // themselves are shared.
        ArrayList<CardsInfo> allCards = new ArrayList<CardsInfo>(cards);
        return allCards;
    }

    /**
     * db数据初始化加载事件
     */
    public final void onEventBackgroundThread(InitDoneEvent event) {
        Logger.debug("ArticleListImpl", "onEventBackgroundThread() mIsServerDataBack= " + serverDataBack);
        // Unregisters before anything else so a repeated event cannot start a second load. The
        // load is skipped if server data has already arrived.
        EventBusManager.getBus(EventBusType.COMMON).unregister(this);
        if (serverDataBack) {
            return;
        }
        loadCache();
    }

}
