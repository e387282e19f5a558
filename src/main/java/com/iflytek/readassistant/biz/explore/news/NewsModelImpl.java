/*
 * Runs the news list for a single channel. load starts the channel cache's initialization once,
 * and InitFinishCallback then moves the state machine to working; until then, requestNews answers
 * with a "-2" event. Pull-up requests first query the cache through CacheQueryCallback, which
 * falls back to sendRequest, while other directions go straight to sendRequest. sendRequest marks
 * its direction in flight and fetches the uid through UserNewsRequestCallback; NewsResultCallback
 * clears the flag and filters the cards through CacheFilterCallback. Every outcome reaches
 * listeners as a NewsListEvent on the EXPLORE bus.
 */
package com.iflytek.readassistant.biz.explore.news;

import com.iflytek.readassistant.biz.explore.news.cache.NewsInfoCacheHelper;
import com.iflytek.readassistant.biz.explore.newslist.NewsListEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.uid.UidJudger;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ImageTemplate;
import com.iflytek.readassistant.dependency.model.LoadDirection;
import com.iflytek.readassistant.framework.state.ModelState;
import com.iflytek.readassistant.framework.state.ModelStateMachine;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.NumberUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 新闻功能实现类
 */

final class NewsModelImpl implements NewsModel {
    ModelStateMachine stateMachine;
    final String channelId;    //频道id
    /**
     * Set to true by sendRequest and back to false only by NewsResultCallback on result or error,
     * so a direction with a pending request is skipped.
     */
    Map<LoadDirection, Boolean> requesting;//各加载方向是否正在请求
    /**
     * Also used by NewsResultCallback to filter incoming cards and by CacheFilterCallback to save
     * them.
     */
    NewsInfoCacheHelper cache;//文章列表缓存
    private NewsRequestContext requestContext;//请求文章上下文

    public NewsModelImpl(String channelId) {
        this.stateMachine = new ModelStateMachine();
        // Both directions start false so the lookup in sendRequest never unboxes a missing entry
        // for them.
        this.requesting = new ConcurrentHashMap();
        this.requesting.put(LoadDirection.pull_down, Boolean.valueOf(false));
        this.requesting.put(LoadDirection.pull_up, Boolean.valueOf(false));
        // A null id throws here, so every constructed model has a channel id and a cache.
        if (channelId == null) {
            throw new RuntimeException("channelId is null");
        } else {
            this.channelId = channelId;
            this.cache = new NewsInfoCacheHelper(channelId);
            this.requestContext = new NewsRequestContext();
        }
    }

    @Override
    public final boolean isInited() {
        return this.stateMachine.isInited();
    }

    /**
     * 初始化文章的缓存
     */
    @Override
    public final void load() {
        Logger.debug("NewsModelImpl", "init()");
        // hasStartedInit keeps cache initialization from starting twice; calls after the first are
        // only logged.
        if (this.stateMachine.hasStartedInit()) {
            Logger.debug("NewsModelImpl", "init()| is inited");
        } else {
            this.stateMachine.setState(ModelState.initing);
            this.cache.init(new InitFinishCallback(this));
        }
    }

    /**
     * 请求新闻数据，上拉加载时先查询缓存
     *
     * @param direction  加载/刷新数据
     * @param templateList
     */
    @Override
    public final void requestNews(LoadDirection direction, List<ImageTemplate> templateList) {
        String channelId = this.channelId;
        Logger.debug("NewsModelImpl", "requestCardsInfo channelId= " + channelId + " direction= " + direction
                + " templateList=" + templateList);
        //判断状态机是否在运行
        if (!this.stateMachine.isWorking()) {
            Logger.warn("NewsModelImpl", "requestNews()| not working, do nothing");
            // Requests made before init finishes are not queued; the caller only receives a "-2"
            // event with size 0.
            postResult(channelId, direction, "-2", "initing cache,donot send request");
        } else if (direction != null && !CollectionUtils.isEmpty(templateList)) {
            if (LoadDirection.pull_up == direction) {
                //在缓存的第一篇以上去获取新的数据
                this.cache.queryCache(this.cache.getFirstNews(), new CacheQueryCallback(this, channelId, direction, templateList));
            } else {
                this.sendRequest(this.channelId, direction, templateList);
            }

        } else {
            Logger.debug("NewsModelImpl", "requestNews()| param illegal");
            postResult(channelId, direction, "300006", "param illegal");
        }
    }

    //数据事件
    static void postResult(String channelId, LoadDirection direction, String code, String tip) {
        // Status and error events carry size 0 and never have a news list set.
        NewsListEvent event = new NewsListEvent(code, tip, channelId, direction);
        event.setNewsSize(0);
        EventBusManager.getBus(EventBusType.EXPLORE).post(event);
    }

    /**
     * 从缓存中获取新闻数据
     */
    @Override
    public final List<CardsInfo> getCache() {
        return this.cache.getCacheCardsList();
    }

    /**
     * 执行网络请求
     *
     */
    final void sendRequest(String channelId, LoadDirection direction, List<ImageTemplate> templateList) {
        if (this.requesting.get(direction).booleanValue()) {//判断是否正在请求
            Logger.debug("NewsModelImpl", "sendRequest()| is requesting, do nothing");
        } else if (!NetworkUtils.isNetworkAvailable()) {//检查网络
            Logger.warn("NewsModelImpl", "sendRequest()| network not available");
            postResult(channelId, direction, "800001", "no network");
        } else {
            // The flag is set before the uid lookup, so a second call for the same direction is
            // ignored until NewsResultCallback clears it.
            this.requesting.put(direction, true);
            NewsRequestContext context = this.requestContext;
            long channelIdValue = NumberUtils.parseLong(channelId);//获取channelID
            String actionCode = direction.getCode();//根据刷新状态获得这次的动作
            NewsResultCallback resultCallback = new NewsResultCallback(this, channelId, direction);
            Logger.debug("GetUserNewsRequestHelper", "sendRequest()");
            UidJudger.judgeUid(new UserNewsRequestCallback(context, channelIdValue, actionCode, templateList, resultCallback));
        }
    }
}
