/*
 * Runs searches for one search type and passes matching results on to the UI. It registers on the
 * SEARCH bus when built and asks a DefaultContentSearcher for first searches, reloads and further
 * pages. On each SearchResultEvent it drops results whose keyword or type differs from its own,
 * then updates a running result count, used as the offset for loadMore, and the has-more flag.
 * Results that pass are re-posted on the same bus as EventTypeSearchResult. destroy unregisters
 * and nulls the searcher, after which search, reload and loadMore do nothing.
 */
package com.iflytek.readassistant.ui.search.presenter;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.search.ContentSearcher;
import com.iflytek.readassistant.business.search.DefaultContentSearcher;
import com.iflytek.readassistant.business.search.SearchResultEvent;
import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.base.model.type.LabelMapper;
import com.iflytek.readassistant.ui.search.event.EventTypeSearchResult;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 搜索界面ContentList的搜索辅助类
 */
public final class TypeContentSearchHelper {
    /** 当前类型的结果数目 */
    private int resultCount;
    /** 是否还有更多结果 */
    private boolean hasMoreResults = true;
    /** 搜索的关键字 */
    private String keyWords;
    /** 搜索类型 */
    private SearchType searchType;
    /** 搜索器 */
    private ContentSearcher contentSearcher;

    public TypeContentSearchHelper(SearchType type) {
        if (type == null) {
            // A null type is rejected at once because every result is later matched against it.
            throw new RuntimeException("searchType is null");
        }
        this.searchType = type;
        this.contentSearcher = new DefaultContentSearcher();
        EventBusManager.register(this, EventBusType.SEARCH);
    }

    /**
     * 根据类型进行搜索<br/>
     * 第一次查询的时候调用
     * @param keyWords 查询的关键字
     */
    public void search(String keyWords) {
        Logger.d("TypeContentSearchHelper", "search()| keyWords= " + keyWords);
        if (StringUtils.isEmpty((CharSequence) keyWords)) {
            // 输入关键字为空
            Logger.d("TypeContentSearchHelper", "search()| keyWords is null, do nothing");
        } else {
            if (contentSearcher == null) {
                // 本页面已经destroy，不需要显示后面的一些异步搜索结果
                Logger.d("TypeContentSearchHelper", "search()| destroy() is called, do nothing");
            } else {
                // The keyword is stored before the request so the result event can be matched
                // against it.
                this.keyWords = keyWords;
                // 进行搜索
                contentSearcher.search(this.keyWords, searchType);
            }
        }
    }

    /**
     * 重载/刷新
     */
    public void reload() {
        if (contentSearcher == null) {
            // 本页面已经destroy，不需要显示后面的一些异步搜索结果
            Logger.d("TypeContentSearchHelper", "reloadEmpty()| destroy() is called, do nothing");
        } else {
            // reload repeats the last stored keyword, so it does nothing until search has accepted
            // a non-empty one.
            if (StringUtils.isEmpty((CharSequence) keyWords)) {
                // 输入关键字为空
                Logger.d("TypeContentSearchHelper", "search()| keyWords is null, do nothing");
            } else {
                // 重新搜索
                contentSearcher.search(keyWords, searchType);
            }
        }
    }

    /**
     * 有更多时搜索接口
     */
    public void loadMore() {
        Logger.d("TypeContentSearchHelper", "searchMore()");
        if (contentSearcher != null) {
            // resultCount is the offset of the next page; the stored keyword is sent as is, even
            // if no search has run.
            contentSearcher.searchMore(keyWords, searchType, resultCount);
        }
    }

    public boolean hasKeyWords() {
        return !StringUtils.isEmpty((CharSequence) keyWords);
    }

    /**
     * 判断是否有剩余的数据加载
     *
     */
    public boolean hasMoreResults() {
        return hasMoreResults;
    }

    /**
     * 恢复数据类
     */
    public void reset() {
        // Clears the paging state so the next page starts from offset 0; the searcher is used
        // without a null check and is set only between construction and destroy.
        resultCount = 0;
        hasMoreResults = true;
        contentSearcher.reset();
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // Unregistering first stops result events from arriving while the searcher is being torn
        // down.
        EventBusManager.unregister(this, EventBusType.SEARCH);
        if (contentSearcher != null) {
            contentSearcher.reset();
            contentSearcher = null;
        }
    }

    /**
     * 处理搜索事件
     */
    public void onEventMainThread(SearchResultEvent eventSearchResult) {
        Logger.d("TypeContentSearchHelper", "onEventMainThread()| event= " + eventSearchResult);
        handleSearchResult(eventSearchResult);
    }

    /**
     * 处理搜索事件
     */
    private void handleSearchResult(SearchResultEvent event) {
        Logger.d("TypeContentSearchHelper", "handleEventSearchResult()| event= " + event);
        String eventKeyWord = event.getSearchKey();
        // Results for an older keyword, or arriving before any search, are dropped and not
        // re-posted.
        if (keyWords == null || !keyWords.equals(eventKeyWord)) {
            // 当前关键词为空，或与事件不匹配
            Logger.d("TypeContentSearchHelper", "handleEventSearchResult()| not result for current mKeyWords= " + keyWords
                    + " searchWords= " + eventKeyWord);
            return;
        }
        // 查询类型不一致
        SearchType type = event.getSearchType();
        // Results for another search type are dropped the same way.
        if (searchType != type) {
            Logger.d("TypeContentSearchHelper", "handleEventSearchResult()| search type not match, current= "
                    + searchType);
            return;
        }
        // 结果数量
        List<CardsInfo> infos = event.getSearchInfoList();
        if (!CollectionUtils.isEmpty(infos)) {
            // 首次文章搜索结果中统计 listen 卡片数量，不计入结果数
            int localItemCount = 0;
            // Example: a first article search returning 10 cards, 2 of them listen cards, adds 8
            // to resultCount; on later pages or for other types every card counts.
            if (event.isFirstSearch() && event.getSearchType() == SearchType.article) {
                for (CardsInfo cardsInfo : infos) {
                    if (cardsInfo != null && cardsInfo.getCardsType() == LabelMapper.listen) {
                        localItemCount++;
                    }
                }
            }
            // 记录本次搜索的结果
            resultCount = resultCount + infos.size() - localItemCount;
        } else {
            // 首次搜索返回为空，表示没有更多的数据了
            String code = event.getCode();
            // Only an empty first search with code "000000" clears hasMoreResults; an empty later
            // page or another code leaves it true.
            if ("000000".equals(code) && event.isFirstSearch()) {
                hasMoreResults = false;
            }
        }
        // 发送搜索结果事件
        EventBusManager.getBus(EventBusType.SEARCH)
                .post(new EventTypeSearchResult(event));
    }
}
