/*
 * Carries the outcome of an article list load to event bus subscribers. It holds the code and
 * message kept by EventBaseParam, the filtered cards, the requested direction, and flags for cache
 * origin, cache clearing and whether the server has more. The constructor fixes the code, message,
 * direction and clear flag. The poster sets the cards, hasMore and cache mark afterwards.
 */
package com.iflytek.readassistant.business.article;

import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.route.EventBaseParam;

import java.util.List;

/**
 * 在线文章列表请求结果消息事件
 */
public final class ArticleResultEvent extends EventBaseParam {
    /**
     * 生效的项
     */
    private List<CardsInfo> cardInfoList;

    /**
     * 滑动方向
     */
    private int slideDirection;

    /**
     * 是否是从缓存拿到的数据，默认否
     */
    private boolean isCache = false;

    /**
     * 是否是首次拉取
     */
    private boolean isInit;

    /**
     * 是否需要清缓存
     */
    private boolean clearCacheFlag = false;

    /**
     * 服务器是否还有更多数据
     */
    private boolean hasMore = true;

    /**
     * @param mscCode        消息错误码
     * @param message        结果失败原因信息
     * @param slideDirection 滑动方向
     */
    public ArticleResultEvent(String mscCode, String message,
                              int slideDirection,
                              boolean clearCacheFlag) {
        super(mscCode, message);
        this.slideDirection = slideDirection;
        this.clearCacheFlag = clearCacheFlag;
    }

    public final int getSlideDirection() {
        return slideDirection;
    }


    public final boolean isCache() {
        return isCache;
    }

    /**
     * Called for events built from database rows rather than from a server reply.
     */
    public final void markCache() {
        this.isCache = true;
    }


    public final List<CardsInfo> getCardInfoList() {
        return cardInfoList;
    }

    public final void setCardInfoList(List<CardsInfo> cardInfoList) {
        this.cardInfoList = cardInfoList;
    }

    public final boolean isClearCacheFlag() {
        return this.clearCacheFlag;
    }

    /**
     * Defaults to true, so an event whose poster never calls setHasMore, such as an error event,
     * reports that more data is available.
     */
    public final boolean isHasMore() {
        return this.hasMore;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public final String toString() {
        return "EventArticleResultList{mSlideDirection=" + this.slideDirection + ", cardInfoList=" + this.cardInfoList + ", mIsCache=" + this.isCache + ", mIsInit=" + this.isInit + ", mClearCacheFlag=" + this.clearCacheFlag + ", mHasMore=" + this.hasMore + "}" + super.toString();
    }
}
