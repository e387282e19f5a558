/*
 * Receives the filtered cards for a finished network request and posts the outcome to the EXPLORE
 * event bus, using the channel id, direction and model held by the NewsResultCallback that created
 * it.
 */
package com.iflytek.readassistant.biz.explore.news;

import com.iflytek.readassistant.biz.explore.news.cache.FilterCallback;
import com.iflytek.readassistant.biz.explore.newslist.NewsListEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 过滤缓存完毕回调
 */

final class CacheFilterCallback implements FilterCallback {
    final NewsResultCallback parent;

    CacheFilterCallback(NewsResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(List<CardsInfo> list) {
        NewsListEvent event = new NewsListEvent("000000", "success", parent.channelId, parent.direction);
        // A non-empty list is attached to the event and saved in the channel cache under the
        // request direction; a null or empty list still posts a success event, with size 0, and
        // saves nothing.
        if (!CollectionUtils.isEmpty(list)) {
            Logger.debug("NewsModelImpl", "onFilter cacheList size = " + list.size());
            event.setNewsSize(list.size());
            event.setNewsList(list);
            parent.model.cache.saveNews(parent.direction, list);//缓存数据
        } else {
            event.setNewsSize(0);
        }
        EventBusManager.getBus(EventBusType.EXPLORE).post(event);
    }
}
