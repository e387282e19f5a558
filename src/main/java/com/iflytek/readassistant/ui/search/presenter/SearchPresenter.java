/*
 * Turns user input into SEARCH bus events for the result lists. startNewSearch rejects empty
 * keywords with a tip, stores the keyword, clears the view and posts an EventActionSearch.
 * setCurrentType stores the type and posts an EventTypeChange carrying the last stored keyword.
 * The type starts as article and the keyword stays null until the first non-empty search.
 */
package com.iflytek.readassistant.ui.search.presenter;

import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.readassistant.ui.search.event.EventActionSearch;
import com.iflytek.readassistant.ui.search.event.EventTypeChange;
import com.iflytek.readassistant.ui.search.view.SearchView;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 搜索视图的 P 层
 */
public final class SearchPresenter extends BasePresenter<SearchView> {
    /** 搜索类型 */
    private SearchType searchType = SearchType.article;
    /** 搜索关键字 */
    private String keyWords;

    /**
     * 搜索文章
     */
    public void startNewSearch(String keyWords) {
        Logger.d("SearchPresenter", "startNewSearch()| keyWords= " + keyWords);
        // An empty or null keyword leaves the stored keyword and the shown results untouched.
        if (StringUtils.isEmpty((CharSequence) keyWords)) {
            // 输入关键字为空
            if (view != null) {
                view.showTip("请输入搜索内容");
            }
            return;
        }
        this.keyWords = keyWords;
        // The view may be detached, so each view call is guarded, and the event is posted even
        // without a view.
        if (view != null) {
            // 清除结果
            view.clearResults();
        }
        // 发送搜索事件，列表需要处理
        EventBusManager.getBus(EventBusType.SEARCH)
                .post(new EventActionSearch(searchType, keyWords));
    }

    /**
     * 设置当前类型
     */
    public void setCurrentType(SearchType type) {
        Logger.d("SearchPresenter", "setCurrentType()| searchType= " + type);
        // A null type is ignored and no event is posted.
        if (type != null) {
            this.searchType = type;
            EventBusManager.getBus(EventBusType.SEARCH)
                    .post(new EventTypeChange(searchType, keyWords));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
