/*
 * Completes NewsModelImpl.load: when the channel cache finishes initializing, it moves the model's
 * state machine to working and posts the initial cached list to the EXPLORE bus.
 */
package com.iflytek.readassistant.biz.explore.news;

import com.iflytek.readassistant.biz.explore.newslist.NewsListEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.model.LoadDirection;
import com.iflytek.readassistant.framework.state.ModelState;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 初始化当前状态的状态机
 */

 final class InitFinishCallback implements ResultCallback {
    final NewsModelImpl impl;

    InitFinishCallback(NewsModelImpl impl) {
        this.impl = impl;
    }

    @Override
    public final void onResult(Object o, long id) {
        // The result object must be a List or the cast throws; a null list posts size 0 with a
        // null news list.
        List cacheList = (List) o;
        Logger.debug("NewsModelImpl", "onInitFinish");
        // Inited comes before working; requestNews accepts requests only once working is set.
        this.impl.stateMachine.setState(ModelState.inited);//完成初始化
        this.impl.stateMachine.setState(ModelState.working);//准备运行
        // The id argument is not used; the event is always labelled pull_up and flagged as both
        // cached and initialized, however many cards were loaded.
        NewsListEvent event = new NewsListEvent("000000", "init cache", this.impl.channelId, LoadDirection.pull_up);
        event.setNewsSize(cacheList != null ? cacheList.size() : 0);
        event.setNewsList(cacheList);
        event.markCached();
        event.markInitialized();
        EventBusManager.getBus(EventBusType.EXPLORE).post(event);
    }
}
