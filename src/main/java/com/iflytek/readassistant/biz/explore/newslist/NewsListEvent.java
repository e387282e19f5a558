/*
 * Event for one load of a channel's news list. The channel id and load direction are set in the
 * constructor. The size, the list and the cached and initialized flags are filled in afterwards.
 * No method resets either flag once it is marked. newsSize has no getter; toString is its only
 * reader.
 */
package com.iflytek.readassistant.biz.explore.newslist;

import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.LoadDirection;
import com.iflytek.readassistant.route.EventBaseParam;

import java.util.List;

public final class NewsListEvent extends EventBaseParam {
    private String channelId;
    private LoadDirection direction;
    private int newsSize;
    private boolean cached;
    private boolean initialized;
    private List<CardsInfo> newsList;

    public NewsListEvent(String index, String redirectUrl, String channelId, LoadDirection direction) {
        super(index, redirectUrl);
        this.channelId = channelId;
        this.direction = direction;
    }

    public final String getChannelId() {
        return channelId;
    }

    public final LoadDirection getDirection() {
        return direction;
    }

    public final void setNewsSize(int newsSize) {
        this.newsSize = newsSize;
    }

    public final boolean isCached() {
        return cached;
    }

    /**
     * One-way: once marked, isCached stays true for this event.
     */
    public final void markCached() {
        this.cached = true;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    /**
     * One-way, like markCached.
     */
    public final void markInitialized() {
        this.initialized = true;
    }

    public final List<CardsInfo> getNewsList() {
        return newsList;
    }

    public final void setNewsList(List<CardsInfo> newsList) {
        // Stores the list reference as given, so later changes by the caller show through
        // getNewsList.
        this.newsList = newsList;
    }

    @Override
    public final String toString() {
        // The output ends with EventBaseParam's toString, after the closing brace.
        return "EventNewsList{mChannelId='" + this.channelId + '\'' + ", mDirection=" + this.direction + ", mNewsSize=" + this.newsSize + ", mIsCache=" + this.cached + ", mIsInit=" + this.initialized + ", mNewsList=" + this.newsList + '}' + ' ' + super.toString();
    }
}
