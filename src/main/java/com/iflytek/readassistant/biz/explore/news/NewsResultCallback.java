/*
 * Receives the network result of one sendRequest call for a channel and direction. It clears that
 * direction's in-flight flag on every result or error so later requests can go out. It then either
 * posts an empty or error event, or hands the chapters to the channel cache for filtering; the
 * CacheFilterCallback doing that reads this object's model, channelId and direction.
 */
package com.iflytek.readassistant.biz.explore.news;

import com.iflytek.readassistant.biz.explore.newslist.NewsListEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.readassistant.dependency.model.LoadDirection;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 新闻请求回调
 */

 final class NewsResultCallback implements ResultCallback {
    final NewsModelImpl model;
    String channelId;
     LoadDirection direction;

   NewsResultCallback(NewsModelImpl model, String channelId, LoadDirection direction) {
        this.model = model;
        this.channelId = channelId;
        this.direction = direction;
    }

    @Override
    public final void onResult(Object body, long charset) {
          ListenDetail listenDetail = (ListenDetail) body;
        Logger.debug("NewsModelImpl", "onResult()| result = " + listenDetail);
        // Cleared before any branch, so a null body still releases the direction.
        model.requesting.put(direction, false);
        if (listenDetail == null) {//接收返回数据为空
            NewsListEvent event = new NewsListEvent("000000", "no data", channelId, direction);
            event.setNewsSize(0);
            EventBusManager.getBus(EventBusType.EXPLORE).post(event);
        } else if (model.cache != null) {//接收数据不为空且缓存不为空
            // No event is posted here; CacheFilterCallback posts it once filtering ends.
            model.cache.filterNews(direction, listenDetail.getChapters(), new CacheFilterCallback(this));
        }

    }

    @Override
    public final void onError(String errorCode, String errorMsg, long requestId) {
        Logger.debug("NewsModelImpl", "onErrorResponse = " + errorCode);
        model.requesting.put(direction, false);
        // The error code and message pass through unchanged as the event's code and tip.
        NewsModelImpl.postResult(channelId, direction, errorCode, errorMsg);
    }
}
